package tr.brirovex.dubai.sahelnom.manager.api.response;

/**
 * part1 is "OK" or "FAIL"; part2 is the server's message.
 */
public class CheckQrCodeResponse {
    private String part1;
    private String part2;

    public String getPart1() {
        return part1;
    }

    public String getPart2() {
        return part2;
    }
}
