package tr.brirovex.dubai.sahelnom.extras;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A multipart/form-data POST. execute blocks, so it must run off the main thread.
 */
public class MultipartRequest {
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public MultipartRequest(Context context) {
    }

    public void addString(String name, String value) {
        body.addFormDataPart(name, value);
    }

    public void addFile(String name, String path, String fileName) {
        body.addFormDataPart(name, fileName, RequestBody.create(MediaType.parse("image/jpeg"), new File(path)));
    }

    /**
     * Returns the response body whatever its HTTP status, or "fail" when there is no answer.
     */
    public String execute(String url) {
        try {
            Request request = new Request.Builder().url(url).post(body.build()).build();
            Response response = new OkHttpClient().newCall(request).execute();
            return response.body().string();
        } catch (IOException | RuntimeException e) {
            return "fail";
        }
    }
}
