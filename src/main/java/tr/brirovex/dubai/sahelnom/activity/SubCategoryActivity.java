/*
 * Shows the child categories of one parent category in a list, read from the local SQLite table
 * category_sub. start() packs the parent id and display name into the intent. initScreen reads
 * them back, builds the adapter over an empty list and then calls veriGoster to fill it with one
 * query. The inherited can_exit flag links the lifecycle methods: onResume clears it when
 * isMyAppLauncherDefault() holds, and onPause then moves this task back to the front unless back
 * or a menu selection has set the flag first.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.adapter.SubCategoryAdapter;
import tr.brirovex.dubai.sahelnom.extras.BaseActivity;
import tr.brirovex.dubai.sahelnom.extras.MyTextView;
import tr.brirovex.dubai.sahelnom.helper.SQLiteHandler;
import tr.brirovex.dubai.sahelnom.manager.api.model.SubCategoryData;

public class SubCategoryActivity extends BaseActivity {

    /**
     * Intent extra keys; start() and initScreen must use the same pair, or id and name read back
     * as null.
     */
    private static final String EXTRA_ID = "extra.Id";
    private static final String EXTRA_NAME = "extra.Name";

    String id, name;

    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.tvName)
    MyTextView tvName;
    private SubCategoryAdapter subCategoryAdapter;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    private List<SubCategoryData> subCategoryDataList;
    SQLiteHandler veritabani;

    public static void start(Context context, String id, String name) {
        Intent starter = new Intent(context, SubCategoryActivity.class);
        starter.putExtra(EXTRA_ID, id);
        starter.putExtra(EXTRA_NAME, name);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here so that a later pause brings the task forward again in onPause, unless back
        // or a selection sets the flag first.
        if (isMyAppLauncherDefault()) {
            can_exit = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_category;
    }

    @Override
    public void onBackPressed() {
        // Set before finish() so that the onPause which follows finishing does not pull the task
        // back to the front.
        can_exit = true;
        finish();
    }

    @Override
    public void initScreen() {
        id = getIntent().getStringExtra(EXTRA_ID);
        name = getIntent().getStringExtra(EXTRA_NAME);
        tvName.setText(name);
        veritabani = new SQLiteHandler(getApplicationContext());

        // The adapter is built over this empty list, and veriGoster later refills this same list
        // object rather than replacing it.
        subCategoryDataList = new ArrayList<>();
        subCategoryAdapter = new SubCategoryAdapter(this, subCategoryDataList);
        subCategoryAdapter.setCallback(mCallback);
        rvData.setAdapter(subCategoryAdapter);

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        veriGoster();
    }

    private void veriGoster() {
        // Cleared first so that a repeat call does not append duplicates of rows already shown.
        subCategoryDataList.clear();
        List<SubCategoryData> setItems = new ArrayList<>();
        SQLiteDatabase db = veritabani.getWritableDatabase();
        // The parent id is bound as an argument rather than spliced into the SQL. A missing id
        // becomes the text "null" through String.valueOf. The sort order is stored as text, so the
        // cast makes the sort numeric: values 1, 2, 10 come out in that order instead of the text
        // order 1, 10, 2.
        Cursor c = db.rawQuery("SELECT * FROM category_sub WHERE sub_parent_id=? ORDER BY CAST(sub_sort_order  AS INTEGER) ASC ", new String[]{String.valueOf(id)});

        while (c.moveToNext()) {
            String sub_id = c.getString(c.getColumnIndex("sub_id"));
            String sub_parent_id = c.getString(c.getColumnIndex("sub_parent_id"));
            String sub_trName = c.getString(c.getColumnIndex("sub_trName"));
            String sub_enName = c.getString(c.getColumnIndex("sub_enName"));
            String sub_arName = c.getString(c.getColumnIndex("sub_arName"));
            String sub_image = c.getString(c.getColumnIndex("sub_image"));
            String sub_isNewCategory = c.getString(c.getColumnIndex("sub_isNewCategory"));
            String sub_openHour = c.getString(c.getColumnIndex("sub_openHour"));
            String sub_closeHour = c.getString(c.getColumnIndex("sub_closeHour"));
            String sub_dayIncrementer = c.getString(c.getColumnIndex("sub_dayIncrementer"));
            String sub_imagePath = c.getString(c.getColumnIndex("sub_imagePath"));
            String sub_imagePathSaved = c.getString(c.getColumnIndex("sub_imagePathSaved"));
            String sub_sort_order = c.getString(c.getColumnIndex("sub_sort_order"));

            // Each row maps column for column onto one SubCategoryData; sub_imagePathSaved goes to
            // setFiziksel_imagePath.
            SubCategoryData ld = new SubCategoryData();
            ld.setSubCategoryId(sub_id);
            ld.setCategoryId(sub_parent_id);
            ld.setTrName(sub_trName);
            ld.setEnName(sub_enName);
            ld.setArName(sub_arName);
            ld.setImage(sub_image);
            ld.setNewCategory(sub_isNewCategory);
            ld.setOpenHour(sub_openHour);
            ld.setCloseHour(sub_closeHour);
            ld.setDayIncrementer(sub_dayIncrementer);
            ld.setImagePath(sub_imagePath);
            ld.setFiziksel_imagePath(sub_imagePathSaved);
            ld.setSub_sort_order(sub_sort_order);

            setItems.add(ld);
        }
        c.close();

        // Rows are gathered in a separate list and added in one step, followed by a single full
        // rebind of the adapter.
        subCategoryDataList.addAll(setItems);
        subCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The task is moved back to the front only when the app is the default launcher and
        // can_exit is still false. A pause that was not preceded by back or a selection therefore
        // returns the user to this screen.
        if (isMyAppLauncherDefault() && !can_exit) {
            ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(getTaskId(), 0);
        }
    }

    /**
     * A selection only sets can_exit to true, so onPause does not undo the pause that follows it.
     */
    private SubCategoryAdapter.Callback mCallback = new SubCategoryAdapter.Callback() {
        @Override
        public void onMenuSelect(String id, String isHaveSub, String name) {

            can_exit = true;

        }
    };

}
