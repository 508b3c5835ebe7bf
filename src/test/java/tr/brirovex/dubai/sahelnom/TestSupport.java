/*
 * Supports the screen tests. startServer points the app's base URL at a local mock server,
 * waitUntil pumps the main looper until background answers land, and fields decodes what the app
 * sent into named values.
 */
package tr.brirovex.dubai.sahelnom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class TestSupport {

    /**
     * Starts a server on this machine and points the app at it.
     */
    public static MockWebServer startServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        Constants.BASE_URL = server.url("/menu/").toString();
        return server;
    }

    /**
     * Runs the main looper until done holds, for at most five seconds.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms give the five-second cap; idling each round runs callbacks posted
        // from network threads.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The request's fields, Base64-decoded; a file part gives its file name. */
    public static Map<String, String> fields(RecordedRequest request) throws Exception {
        // ISO-8859-1 maps each byte to one char, so binary photo bytes survive the matching.
        String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        // For a form-encoded body, each value is URL-decoded and then Base64-decoded, so
        // "MQ%3D%3D" becomes "MQ==" and then "1".
        if (!request.getHeader("Content-Type").startsWith("multipart/")) {
            for (String pair : body.split("&"))
                fields.put(pair.split("=")[0], decode(URLDecoder.decode(pair.split("=", 2)[1], "UTF-8")));
            return fields;
        }
        // Each match is one multipart part: its name, an optional file name, and its body up to
        // the next boundary. File parts record the file name, not the bytes.
        Matcher part = Pattern.compile("name=\"(\\w+)\"(?:; filename=\"([^\"]+)\")?.*?\r\n\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
        while (part.find())
            fields.put(part.group(1), part.group(2) != null ? part.group(2) : decode(part.group(3)));
        return fields;
    }

    private static String decode(String value) {
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }
}
