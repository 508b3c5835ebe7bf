/*
 * Carries one product row from the local database to the screens. It holds names and descriptions
 * in three languages, price, media references, schedule text and option and suggestion lists.
 * Everything stays a String as stored. The price in particular is never parsed, so it is shown
 * exactly as the database holds it. Screens set every field with the setters and read back the
 * subset that has getters.
 */
package tr.brirovex.dubai.sahelnom.manager.api.model;

/**
 * A row of the product table. fiziksel_imagePath is the saved local image file.
 */
public class ProductData {
    /**
     * Text id. It identifies the product when it is passed between screens and compared as a
     * string.
     */
    private String productId;
    private String categoryId;
    private String subCategoryId;
    private String trName;
    private String trDesc;
    private String enName;
    private String enDesc;
    private String arName;
    private String arDesc;
    /**
     * Text, not a number, so formatting and currency are whatever the stored value holds. Nothing
     * here adds or rounds digits.
     */
    private String price;
    private String image;
    private String videoUrl;
    private String isNewProduct;
    private String openHour;
    private String closeHour;
    private String dayIncrementer;
    /**
     * The options are held as one unparsed string. Splitting it, if needed, happens wherever it is
     * read.
     */
    private String productOptionList;
    /**
     * The suggested products are likewise held as one raw string.
     */
    private String suggesteProductList;
    private String imagePath;
    /**
     * Local file path of the saved image. A screen can build a file Uri from it without network
     * access.
     */
    private String fiziksel_imagePath;

    public String getProductId() {
        return productId;
    }

    public String getTrName() {
        return trName;
    }

    public String getEnName() {
        return enName;
    }

    public String getEnDesc() {
        return enDesc;
    }

    public String getArName() {
        return arName;
    }

    public String getArDesc() {
        return arDesc;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returned as text. Badge logic compares it with "1", as SubCategoryAdapter does for
     * categories.
     */
    public String getIsNewProduct() {
        return isNewProduct;
    }

    public String getFiziksel_imagePath() {
        return fiziksel_imagePath;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setTrName(String trName) {
        this.trName = trName;
    }

    public void setTrDesc(String trDesc) {
        this.trDesc = trDesc;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setEnDesc(String enDesc) {
        this.enDesc = enDesc;
    }

    public void setArName(String arName) {
        this.arName = arName;
    }

    public void setArDesc(String arDesc) {
        this.arDesc = arDesc;
    }

    /**
     * No validation, so an empty or non-numeric price is kept and shown as is.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setIsNewProduct(String isNewProduct) {
        this.isNewProduct = isNewProduct;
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

    public void setProductOptionList(String productOptionList) {
        this.productOptionList = productOptionList;
    }

    public void setSuggesteProductList(String suggesteProductList) {
        this.suggesteProductList = suggesteProductList;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setFiziksel_imagePath(String fiziksel_imagePath) {
        this.fiziksel_imagePath = fiziksel_imagePath;
    }
}
