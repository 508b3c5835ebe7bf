package tr.brirovex.dubai.sahelnom.manager.api.response;

/**
 * part1 is "OK" or "FAIL", part2 the server's message and part3 the user's fields joined by "[#]".
 */
public class LoginResponse {
    private String part1;
    private String part2;
    private String part3;

    public boolean isSuccess() {
        return "OK".equals(part1);
    }

    public String getPart2() {
        return part2;
    }

    public String getPart3() {
        return part3;
    }
}
