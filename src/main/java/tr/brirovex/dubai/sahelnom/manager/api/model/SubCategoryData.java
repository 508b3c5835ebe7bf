/*
 * Carries one subcategory's values between the database and the screens. Each column is a String,
 * set through its setter and read through its getter. Nothing is parsed, checked or converted in
 * between.
 */
package tr.brirovex.dubai.sahelnom.manager.api.model;

/**
 * A row of the category_sub table. fiziksel_imagePath is the saved local image file.
 */
public class SubCategoryData {
    private String subCategoryId;
    /**
     * Id of the parent category, held as text like every other field here.
     */
    private String categoryId;
    private String trName;
    /**
     * One name per display language; which one a screen shows is decided outside this class.
     */
    private String enName;
    private String arName;
    private String image;
    private String newCategory;
    /**
     * Opening and closing hours are stored exactly as given, with no time parsing.
     */
    private String openHour;
    private String closeHour;
    private String dayIncrementer;
    private String imagePath;
    private String fiziksel_imagePath;
    /**
     * Sort order kept as text. The menu tests expect "10" after "9", so any ordering on this value
     * must be numeric, because plain string order would put "10" first.
     */
    private String sub_sort_order;

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getCategoryId() {
        return categoryId;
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

    public String getNewCategory() {
        return newCategory;
    }

    public String getFiziksel_imagePath() {
        return fiziksel_imagePath;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public void setNewCategory(String newCategory) {
        this.newCategory = newCategory;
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

    public void setFiziksel_imagePath(String fiziksel_imagePath) {
        this.fiziksel_imagePath = fiziksel_imagePath;
    }

    public void setSub_sort_order(String sub_sort_order) {
        this.sub_sort_order = sub_sort_order;
    }
}
