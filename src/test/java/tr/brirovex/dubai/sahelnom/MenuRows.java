package tr.brirovex.dubai.sahelnom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tr.brirovex.dubai.sahelnom.activity.MainActivity;
import tr.brirovex.dubai.sahelnom.helper.SQLiteHandler;
import tr.brirovex.dubai.sahelnom.manager.api.model.User;

/**
 * Menu rows for the screens' tests. Group "2": Cat22 (sort "9", subcategories Sub222 sort "9" and
 * Sub221 sort "10") before Cat21 (sort "10", none). Group "1": Cat11, Cat12, no subcategories.
 * Products: Prod1 (sort "10", new, options) and Prod2 (sort "9") in Sub222, Prod3 in Sub221,
 * Prod4 in Cat21, Prod5..7 (sorts "10", "9", "2") in Cat11, Prod8 in Cat12. Images are /menu/*.png.
 */
public class MenuRows {
    /** What the banner call answers as part1. */
    public static String banner = "";
    public static MockWebServer server;

    /** Inserts the rows, logs a user in, sets English and answers banner calls. */
    public static void load() throws Exception {
        SQLiteDatabase db = new SQLiteHandler(RuntimeEnvironment.getApplication()).getWritableDatabase();
        category(db, "22", "2", "9", "1");
        category(db, "21", "2", "10", "0");
        category(db, "11", "1", "1", "0");
        category(db, "12", "1", "2", "0");
        for (String[] s : new String[][]{{"222", "9"}, {"221", "10"}})
            insert(db, "category_sub", "sub_id", s[0], "sub_parent_id", "22", "sub_enName", "Sub" + s[0], "sub_arName", "ar-Sub" + s[0],
                    "sub_isNewCategory", "0", "sub_imagePathSaved", "/menu/sub" + s[0] + ".png", "sub_sort_order", s[1]);
        product(db, "1", "22", "222", "10", "1", "1[-]Spicy[--]3[-]Vegan");
        product(db, "2", "22", "222", "9", "0", "");
        product(db, "3", "22", "221", "1", "0", "");
        product(db, "4", "21", "0", "1", "0", "");
        product(db, "5", "11", "0", "10", "0", "");
        product(db, "6", "11", "0", "9", "0", "");
        product(db, "7", "11", "0", "2", "0", "");
        product(db, "8", "12", "0", "1", "0", "");
        insert(db, "backImage", "backId", "1", "backSaved", "/menu/back1.png");
        insert(db, "backImage", "backId", "2", "backSaved", "/menu/back2.png");
        App.main_user = new User("7", "70", "Waiter", "Downtown", "");
        MainActivity.language = "1";
        banner = "";
        if (server != null)
            server.shutdown(); // the previous test's
        server = TestSupport.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"part1\":\"" + banner + "\"}");
            }
        });
    }

    private static void category(SQLiteDatabase db, String id, String group, String sort, String hasSub) {
        insert(db, "category", "id", id, "pId", group, "enName", "Cat" + id, "arName", "ar-Cat" + id, "isHaveSub", hasSub,
                "isNewCategory", "0", "imagePathSaved", "/menu/cat" + id + ".png", "sort_order", sort);
    }

    private static void product(SQLiteDatabase db, String id, String parent, String sub, String sort, String isNew, String options) {
        insert(db, "product", "product_id", id, "product_parent_id", parent, "product_sub_id", sub, "product_enName", "Prod" + id,
                "product_arName", "ar-Prod" + id, "product_enDesc", "<b>Desc" + id + "</b>", "product_arDesc", "ar-Desc" + id,
                "product_price", id + ".50", "product_isNewProduct", isNew, "product_option", options,
                "product_imagePathSaved", "/menu/prod" + id + ".png", "product_sort_order", sort);
    }

    /** Sets one column of product productId. */
    public static void setProduct(String productId, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        new SQLiteHandler(RuntimeEnvironment.getApplication()).getWritableDatabase().update("product", values, "product_id=?", new String[]{productId});
    }

    /** A handler on the same database that keeps every cursor its queries make in cursors. */
    public static SQLiteHandler tracking(List<Cursor> cursors) {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("menu.db").getPath(), (database, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }, SQLiteDatabase.OPEN_READWRITE);
        return new SQLiteHandler(app) {
            @Override
            public SQLiteDatabase getWritableDatabase() {
                return db;
            }
        };
    }

    private static void insert(SQLiteDatabase db, String table, String... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2)
            values.put(columnsAndValues[i], columnsAndValues[i + 1]);
        db.insert(table, null, values);
    }

    /** Calls the screen's own start from the home screen, then creates and shows what it started. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Consumer<Context> start) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        start.accept(home);
        ActivityController<T> screen = Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The file or URL a Drawee view was given. */
    public static String image(View view) throws Exception {
        Method mainUri = PipelineDraweeController.class.getDeclaredMethod("getMainUri");
        mainUri.setAccessible(true);
        return String.valueOf(mainUri.invoke(((SimpleDraweeView) view).getController()));
    }

    /** The texts of view id in each laid-out row of list, in adapter order. */
    public static List<String> texts(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        return texts;
    }

    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps row position's llRootButton and lets the screen react. */
    public static void tap(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.llRootButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
