// Stand-in for Firebase's instance-ID result (com.google.firebase.iid), which can't be had here:
// it holds the token that FirebaseInstanceId made on the device.
package com.google.firebase.iid;

public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
