package tr.brirovex.dubai.sahelnom.util;

import java.nio.charset.StandardCharsets;

/**
 * The server's encoding of every value: Base64 of the UTF-8 text, without line breaks.
 */
public class Base64 {

    public static String encode(String text) {
        return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        return new String(android.util.Base64.decode(encoded, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
