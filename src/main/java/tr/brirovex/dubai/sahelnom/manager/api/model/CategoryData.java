/*
 * Carries one category row from the local database to the screens. It holds names in three
 * languages, "1"/"0" flags, schedule text and two image paths. Every value stays a String exactly
 * as stored, and nothing is parsed or checked. A caller fills it field by field with the setters,
 * and the screens read back only the subset that has getters.
 */
package tr.brirovex.dubai.sahelnom.manager.api.model;

/**
 * A row of the category table. isHaveSub and isNewCategory are "1" or "0".
 */
public class CategoryData {
    /**
     * Text, like every field. Ids are compared as strings, so "07" and "7" differ.
     */
    private String id;
    private String trName;
    private String enName;
    private String arName;
    private String image;
    private String isHaveSub;
    private String isNewCategory;
    private String openHour;
    private String closeHour;
    private String dayIncrementer;
    private String imagePath;
    private String imageSavedPath;
    /**
     * Kept as text. Numeric order comes only from the query's cast, so sorting these objects by
     * this string would put "10" before "9".
     */
    private String sort_order;

    public String getId() {
        return id;
    }

    public String getTrName() {
        return trName;
    }

    public String getEnName() {
        return enName;
    }

    public String getArName() {
        return arName;
    }

    /**
     * A String flag. Callers compare it with "1" rather than treating it as a boolean, and null is
     * not turned into "0".
     */
    public String getIsHaveSub() {
        return isHaveSub;
    }

    public String getIsNewCategory() {
        return isNewCategory;
    }

    /**
     * Returns the locally saved image path, which is kept apart from the imagePath set below.
     */
    public String getImageSavedPath() {
        return imageSavedPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTrName(String trName) {
        this.trName = trName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setArName(String arName) {
        this.arName = arName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Stored as given, with no check that the value is "1" or "0".
     */
    public void setIsHaveSub(String isHaveSub) {
        this.isHaveSub = isHaveSub;
    }

    public void setIsNewCategory(String isNewCategory) {
        this.isNewCategory = isNewCategory;
    }

    public void setOpenHour(String openHour) {
        this.openHour = openHour;
    }

    public void setCloseHour(String closeHour) {
        this.closeHour = closeHour;
    }

    public void setDayIncrementer(String dayIncrementer) {
        this.dayIncrementer = dayIncrementer;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageSavedPath(String imageSavedPath) {
        this.imageSavedPath = imageSavedPath;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }
}
