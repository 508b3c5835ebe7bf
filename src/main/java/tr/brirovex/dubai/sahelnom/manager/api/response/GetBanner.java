package tr.brirovex.dubai.sahelnom.manager.api.response;

/**
 * part1 is the banner's image URL, or empty when there is no banner.
 */
public class GetBanner {
    private String part1;

    public String getPart1() {
        return part1;
    }
}
