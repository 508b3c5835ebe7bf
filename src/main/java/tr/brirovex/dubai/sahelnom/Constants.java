package tr.brirovex.dubai.sahelnom;

public class Constants {
    /**
     * The instance token, set by SplashScreenActivity before the QR check and the login use it.
     */
    public static String TOKEN = "";
    /**
     * The restaurant server's base URL, ending with "/". The JVM system property api.url points it
     * at another server, such as a local one.
     */
    public static String BASE_URL = System.getProperty("api.url", "https://feedback-host.example/menu/");
}
