/*
 * Defines the local menu database's schema: categories, subcategories, products and background
 * images. SQLiteOpenHelper calls onCreate only when menu.db does not exist yet, so these
 * statements run once per install. An existing file is never rebuilt by this code. The columns
 * have no keys or constraints, so duplicate or missing ids are stored as given.
 */
package tr.brirovex.dubai.sahelnom.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local menu database. The restaurant loads its rows; the screens only read them. Every
 * column is text, sort orders included, which the queries cast to integers.
 */
public class SQLiteHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "menu.db";
    /**
     * SQLiteOpenHelper compares this number with the one stored in the file. Raising it routes
     * existing databases through onUpgrade, not onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public SQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Holds top-level categories. isHaveSub tells whether a category_sub list exists for it,
        // and sort_order is the text that queries cast for ordering.
        db.execSQL("CREATE TABLE category (id TEXT, pId TEXT, trName TEXT, enName TEXT, arName TEXT, image TEXT,"
                + " isHaveSub TEXT, isNewCategory TEXT, openHour TEXT, closeHour TEXT, dayIncrementer TEXT,"
                + " imagePath TEXT, imagePathSaved TEXT, sort_order TEXT)");
        // category_sub mirrors category with a sub_ prefix on each column and no isHaveSub column.
        // This matches SubCategoryAdapter always passing "0" for a tapped subcategory.
        db.execSQL("CREATE TABLE category_sub (sub_id TEXT, sub_parent_id TEXT, sub_trName TEXT, sub_enName TEXT,"
                + " sub_arName TEXT, sub_image TEXT, sub_isNewCategory TEXT, sub_openHour TEXT, sub_closeHour TEXT,"
                + " sub_dayIncrementer TEXT, sub_imagePath TEXT, sub_imagePathSaved TEXT, sub_sort_order TEXT)");
        // Each language has its own name and description column, matching ProductData's tr, en and
        // ar fields. The price is stored as text, so no numeric rounding happens in the database.
        db.execSQL("CREATE TABLE product (product_id TEXT, product_parent_id TEXT, product_sub_id TEXT,"
                + " product_trName TEXT, product_trDesc TEXT, product_enName TEXT, product_enDesc TEXT,"
                + " product_arName TEXT, product_arDesc TEXT, product_price TEXT, product_image TEXT,"
                + " product_video TEXT, product_isNewProduct TEXT, product_openHour TEXT, product_closeHour TEXT,"
                + " product_dayIncrementer TEXT, product_option TEXT, product_suggest TEXT, product_imagePath TEXT,"
                + " product_imagePathSaved TEXT, product_sort_order TEXT)");
        // Background images keep both a remote URL and a saved local copy, just as the other
        // tables keep imagePath and imagePathSaved.
        db.execSQL("CREATE TABLE backImage (backId TEXT, backUrl TEXT, backSaved TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
