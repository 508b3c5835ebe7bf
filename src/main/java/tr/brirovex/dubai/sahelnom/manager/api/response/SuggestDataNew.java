/*
 * Holds one suggested product as it was received. With no constructor or setters, its fields are
 * filled only by deserialization. Every value, price included, stays as text for the screen to
 * format.
 */
package tr.brirovex.dubai.sahelnom.manager.api.response;

/**
 * A suggested product as the server sends it.
 */
public class SuggestDataNew {
    private String enName;
    private String arName;
    private String price;
    private String desc2;
    private String desc3;
    private String fiziksel_imagePath;

    public String getEnName() {
        return enName;
    }

    public String getArName() {
        return arName;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getDesc3() {
        return desc3;
    }

    public String getFiziksel_imagePath() {
        return fiziksel_imagePath;
    }
}
