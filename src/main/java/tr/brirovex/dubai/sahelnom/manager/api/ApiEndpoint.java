/*
 * Declares the restaurant server's form-encoded POST calls, which Retrofit turns into requests.
 * Paths are relative, so they resolve against BASE_URL, and Retrofit accepts that base only when
 * it ends with "/". Each argument becomes the field paramN in declaration order. Encoding values
 * is the caller's job, because nothing here transforms them.
 */
package tr.brirovex.dubai.sahelnom.manager.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tr.brirovex.dubai.sahelnom.manager.api.response.CheckQrCodeResponse;
import tr.brirovex.dubai.sahelnom.manager.api.response.GetBanner;
import tr.brirovex.dubai.sahelnom.manager.api.response.GetBranch;
import tr.brirovex.dubai.sahelnom.manager.api.response.LoginResponse;

/**
 * The restaurant server's calls. Every value is sent Base64-encoded, by position as param1..paramN.
 */
public interface ApiEndpoint {

    @FormUrlEncoded
    @POST("check_qr.php")
    Call<CheckQrCodeResponse> createCheckQrCodeRequest(@Field("param1") String qrCode);

    @FormUrlEncoded
    @POST("get_branch.php")
    Call<GetBranch> createBranchRequest(@Field("param1") String param1, @Field("param2") String param2,
                                        @Field("param3") String param3, @Field("param4") String param4,
                                        @Field("param5") String param5);

    @FormUrlEncoded
    @POST("login.php")
    Call<LoginResponse> createLoginRequest(@Field("param1") String branchName, @Field("param2") String password,
                                           @Field("param3") String token, @Field("param4") String deviceId,
                                           @Field("param5") String deviceId2, @Field("param6") String version,
                                           @Field("param7") String branchId, @Field("param8") String name,
                                           @Field("param9") String param9);

    @FormUrlEncoded
    @POST("get_banner.php")
    Call<GetBanner> createBannerRequest(@Field("param1") String userId, @Field("param2") String userNumber,
                                        @Field("param3") String language);
}
