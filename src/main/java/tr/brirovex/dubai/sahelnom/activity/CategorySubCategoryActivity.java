/*
 * Shows a three-level menu browser: a vertical list of categories for one top-level group, an
 * optional two-column grid of sub-categories, and a two-column grid of products. All three are
 * read from local SQLite tables, and a banner image is also fetched from the API. The group id
 * from the launching intent picks which categories load, and the three menu tabs switch it to "2",
 * "1" or "3" and reload. Loading cascades through adapter binding: binding the category row at
 * index selected loads its sub-categories or products, and binding the sub-category tile at
 * selectedSub loads that sub-category's products. The shared fields selectedCategoryId,
 * selectedSubId and productDataList carry the current choice between these steps, and tapping a
 * product opens a full-screen pager over the same product list.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import tr.brirovex.dubai.sahelnom.App;
import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.adapter.CustomAdapter;
import tr.brirovex.dubai.sahelnom.extras.BaseActivity;
import tr.brirovex.dubai.sahelnom.extras.HeightWrappingViewPager;
import tr.brirovex.dubai.sahelnom.helper.SQLiteHandler;
import tr.brirovex.dubai.sahelnom.manager.api.model.CategoryData;
import tr.brirovex.dubai.sahelnom.manager.api.model.ProductData;
import tr.brirovex.dubai.sahelnom.manager.api.model.SubCategoryData;
import tr.brirovex.dubai.sahelnom.manager.api.response.GetBanner;
import tr.brirovex.dubai.sahelnom.util.Base64;

public class CategorySubCategoryActivity extends BaseActivity {

    /**
     * Intent key for the top-level group id; initScreen reads it, and the category query uses it
     * as the pId filter.
     */
    private static final String EXTRA_ID = "extra.Id";
    /**
     * Categories of the current group in sort order. The list object is kept and refilled in
     * place, so rvAdapter always reads the same instance.
     */
    private List<CategoryData> categoryDataList;
    /**
     * Sub-categories of the current category, refilled in place by veriGosterSub and read by
     * rvAdapterSub.
     */
    private List<SubCategoryData> subCategoryDataList;
    /**
     * Products for the current category or sub-category. setData creates this list, so veriGoster
     * must have run before veriGosterProduct or the product adapter touch it. The pager dialog is
     * handed this same list object.
     */
    private List<ProductData> productDataList;
    /**
     * Local database helper; each load opens the database through getWritableDatabase and runs one
     * read query.
     */
    SQLiteHandler veritabani;
    /**
     * id is the current top-level group (the pId filter). selectedCategoryId is the category whose
     * subs or products are shown; binding a sub tile also overwrites it with that sub-category's
     * parent id.
     */
    String id, selectedCategoryId;
    /**
     * Sub-category id used by the product query; "0" means no sub-category, so products are
     * filtered by category id instead.
     */
    String selectedSubId = "0";
    /**
     * Adapter position of the highlighted sub-category tile; it is reset to 0 each time the
     * sub-categories reload.
     */
    int selectedSub = 0;
    /**
     * Adapter position of the highlighted category row; the menu tabs reset it to 0 so the first
     * category of the new group becomes active.
     */
    int selected = 0;

    @BindView(R.id.menu1)
    TextView menu1;
    @BindView(R.id.menu2)
    TextView menu2;
    @BindView(R.id.menu3)
    TextView menu3;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    rvAdapter myAdapter;
    rvAdapterProduct myAdapterProduct;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.rvSubCategoy)
    RecyclerView rvSubCategoy;
    @BindView(R.id.tvSubCatName)
    TextView tvSubCatName;
    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    rvAdapterSub myAdapterSub;

    /**
     * This activity, held for use as a Context inside listeners and dialogs.
     */
    Activity m_activity;

    /**
     * Launches the screen for one top-level group. The id is passed as a string and compared
     * against "1", "2" and "3", the same values the menu tabs assign.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, CategorySubCategoryActivity.class);
        starter.putExtra(EXTRA_ID, id);
        context.startActivity(starter);
    }

    /**
     * Sets up the three lists and the tab handlers, then loads the categories and requests a
     * banner. The adapters must exist before veriGoster runs, because it calls
     * notifyDataSetChanged on them. veriGoster must also run before any product load, because
     * setData creates productDataList.
     */
    @Override
    public void initScreen() {

        id = getIntent().getStringExtra(EXTRA_ID);
        veritabani = new SQLiteHandler(getApplicationContext());
        categoryDataList = new ArrayList<>();
        subCategoryDataList = new ArrayList<>();
        m_activity = this;

        layBack.setOnClickListener(view -> finish());

        myAdapter = new rvAdapter();
        rvCategory.setAdapter(myAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvCategory.setLayoutManager(linearLayoutManager);
        rvCategory.setNestedScrollingEnabled(false);

        // Only the category rows get the divider drawable between them; the two grids have no
        // decoration.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        rvCategory.addItemDecoration(itemDecorator);

        myAdapterProduct = new rvAdapterProduct();
        rvProduct.setAdapter(myAdapterProduct);
        // Products and sub-categories both appear as two-column grids.
        rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
        rvProduct.setNestedScrollingEnabled(false);

        myAdapterSub = new rvAdapterSub();
        rvSubCategoy.setAdapter(myAdapterSub);
        rvSubCategoy.setLayoutManager(new GridLayoutManager(this, 2));
        rvSubCategoy.setNestedScrollingEnabled(false);
        rvSubCategoy.setNestedScrollingEnabled(false);

        // Highlights the tab that matches the starting group: menu1 stands for group "2", menu2
        // for "1" and menu3 for "3". Any other id leaves all three tabs in their layout colours.
        if (id.contentEquals("2")) {
            menu1.setTextColor(ContextCompat.getColor(m_activity, R.color.kahve));
            menu2.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
            menu3.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
        } else if (id.contentEquals("1")) {
            menu2.setTextColor(ContextCompat.getColor(m_activity, R.color.kahve));
            menu1.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
            menu3.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
        } else if (id.contentEquals("3")) {
            menu3.setTextColor(ContextCompat.getColor(m_activity, R.color.kahve));
            menu2.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
            menu1.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
        }

        // Each tab switches the group, highlights itself and resets selected to 0 before
        // reloading. The first category of the new group is then rebound as selected and loads its
        // own subs or products.
        menu1.setOnClickListener(view -> {
            id = "2";
            selected = 0;
            menu1.setTextColor(ContextCompat.getColor(m_activity, R.color.kahve));
            menu2.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
            menu3.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
            veriGoster();
        });
        menu2.setOnClickListener(view -> {
            id = "1";
            selected = 0;
            menu2.setTextColor(ContextCompat.getColor(m_activity, R.color.kahve));
            menu1.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
            menu3.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
            veriGoster();
        });
        menu3.setOnClickListener(view -> {
            id = "3";
            selected = 0;
            menu3.setTextColor(ContextCompat.getColor(m_activity, R.color.kahve));
            menu2.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
            menu1.setTextColor(ContextCompat.getColor(m_activity, R.color.colorWhite));
            veriGoster();
        });

        // Categories load synchronously from SQLite. The banner request runs in the background and
        // may show its dialog later.
        veriGoster();
        getControl();
    }

    /**
     * Reads every category whose pId equals id and maps each row to a CategoryData. The order is
     * sort_order cast to an integer, so "10" sorts after "2". Rows are collected into a new list
     * and then copied into categoryDataList, so the adapter keeps its list instance. A group with
     * no rows leaves the list empty, and no sub-categories or products load.
     */
    private void veriGoster() {
        categoryDataList.clear();
        List<CategoryData> categoryDataList_new = new ArrayList<>();
        SQLiteDatabase db = veritabani.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM category WHERE pId=? ORDER BY CAST(sort_order  AS INTEGER) ASC ", new String[]{id});

        while (c.moveToNext()) {
            String category_id = c.getString(c.getColumnIndex("id"));
            String category_trName = c.getString(c.getColumnIndex("trName"));
            String category_enName = c.getString(c.getColumnIndex("enName"));
            String category_arName = c.getString(c.getColumnIndex("arName"));
            String category_image = c.getString(c.getColumnIndex("image"));
            String category_isHaveSub = c.getString(c.getColumnIndex("isHaveSub"));
            String category_isNewCategory = c.getString(c.getColumnIndex("isNewCategory"));
            String category_openHour = c.getString(c.getColumnIndex("openHour"));
            String category_closeHour = c.getString(c.getColumnIndex("closeHour"));
            String category_dayIncrementer = c.getString(c.getColumnIndex("dayIncrementer"));
            String category_imagePath = c.getString(c.getColumnIndex("imagePath"));
            String category_imagePathSaved = c.getString(c.getColumnIndex("imagePathSaved"));

            String category_sort_order = c.getString(c.getColumnIndex("sort_order"));

            CategoryData categoryData = new CategoryData();
            categoryData.setId(category_id);
            categoryData.setTrName(category_trName);
            categoryData.setEnName(category_enName);
            categoryData.setArName(category_arName);
            categoryData.setImage(category_image);
            categoryData.setIsHaveSub(category_isHaveSub);
            categoryData.setIsNewCategory(category_isNewCategory);
            categoryData.setOpenHour(category_openHour);
            categoryData.setCloseHour(category_closeHour);
            categoryData.setDayIncrementer(category_dayIncrementer);
            categoryData.setImagePath(category_imagePath);
            categoryData.setImageSavedPath(category_imagePathSaved);
            categoryData.setSort_order(category_sort_order);
            categoryDataList_new.add(categoryData);
        }
        c.close();
        categoryDataList.addAll(categoryDataList_new);
        setData();
    }

    /**
     * Refreshes the category list, starts a fresh empty product list and defaults
     * selectedCategoryId to the first category; an empty category list keeps the previous
     * selectedCategoryId. The sub-category or product load itself happens later, when the row at
     * index selected is bound.
     */
    private void setData() {
        myAdapter.notifyDataSetChanged();
        productDataList = new ArrayList<>();
        productDataList.clear();
        if (!categoryDataList.isEmpty()) {
            selectedCategoryId = categoryDataList.get(0).getId();
        }
    }

    /**
     * Sends the current user's getId and getUserId values and the current language to the banner
     * endpoint, each Base64-encoded, and shows the returned image if there is one. App.main_user
     * must be set before this screen opens.
     */
    private void getControl() {
        String userID = Base64.encode(App.main_user.getId());
        String userTel = Base64.encode(App.main_user.getUserId());
        String languageID = Base64.encode(MainActivity.language);

        Call<GetBanner> serviceCall = getApp().getApiEndpoint().createBannerRequest(userID, userTel, languageID);
        serviceCall.enqueue(new retrofit2.Callback<GetBanner>() {
            // Runs on the main thread, as Retrofit delivers callbacks there on Android, so it may
            // build the dialog directly.
            @Override
            public void onResponse(Call<GetBanner> call, Response<GetBanner> response) {

                // A banner appears only when a body came back and its part1 address is non-empty.
                // part1 must not be null here, since contentEquals is called on it.
                if (response.body() != null && !response.body().equals("") && !response.body().getPart1().contentEquals(""))
                    showImageDialog(response.body().getPart1());
            }

            // A failed request is ignored, so the screen just shows no banner.
            @Override
            public void onFailure(Call<GetBanner> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the banner in a cancellable, title-less dialog with a transparent window; the drawee
     * view loads the image from the given address. The back key, a touch outside, the main
     * container and the close area all dismiss it.
     */
    private void showImageDialog(String imageUrl) {
        final Dialog imageDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
        imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageDialog.setContentView(R.layout.dialog_image);
        imageDialog.setCancelable(true);

        imageDialog.setCanceledOnTouchOutside(true);
        LinearLayout main = imageDialog.findViewById(R.id.main);
        LinearLayout lay_close = imageDialog.findViewById(R.id.lay_close);
        SimpleDraweeView image = imageDialog.findViewById(R.id.image);

        image.setImageURI(imageUrl);

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        lay_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        imageDialog.show();
    }

    /**
     * Opens a full-screen black pager over productDataList, starting at the tapped product, with
     * left and right buttons and an "n / total" counter. selectedPosition is an adapter position
     * passed as a string and parsed back with Integer.valueOf, so it must be numeric. Example:
     * tapping the third of five products passes "2", so the pager opens on page index 2 and the
     * counter reads "3 / 5".
     */
    private void showDialogViewPager(String selectedPosition) {
        final Dialog dialog = new Dialog(m_activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.viewpager_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        // Only the finish button or the back key closes it; touches outside do not.
        dialog.setCanceledOnTouchOutside(false);

        HeightWrappingViewPager mViewPager = dialog.findViewById(R.id.pager);
        LinearLayout layLeft = dialog.findViewById(R.id.layLeft);
        LinearLayout layRight = dialog.findViewById(R.id.layRight);

        ImageView btnFinish = dialog.findViewById(R.id.btnFinish);
        btnFinish.setOnClickListener(view -> dialog.dismiss());

        TextView pageSize = dialog.findViewById(R.id.pageSize);

        // The pager pages over the same products as the grid, in the same order, so a grid
        // position equals a page index.
        mViewPager.setAdapter(new CustomAdapter(m_activity, productDataList, MainActivity.language));
        mViewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViewPager.setCurrentItem(Integer.valueOf(selectedPosition));

        int page = Integer.valueOf(selectedPosition);
        String pageNumber = String.valueOf(page + 1);

        // Steps one page back, and stays at index 0 on the first page. The counter is rebuilt from
        // the pager's current item, made one-based.
        layLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int page = mViewPager.getCurrentItem();
                if (page > 0) {
                    page = page - 1;
                    mViewPager.setCurrentItem(page);
                } else if (page == 0) {
                    mViewPager.setCurrentItem(page);
                }
                int new_page = mViewPager.getCurrentItem() + 1;
                String pageNumber = String.valueOf(new_page);
                pageSize.setText(pageNumber + " / " + productDataList.size());

            }
        });

        // Steps one page forward. ViewPager keeps the index within its page count, so on the last
        // page the item stays put and the counter still reads, for example, "5 / 5".
        layRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int page = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(page);
                int new_page = mViewPager.getCurrentItem() + 1;
                String pageNumber = String.valueOf(new_page);
                pageSize.setText(pageNumber + " / " + productDataList.size());

            }
        });

        // Keeps the counter in step with swipes as well as button taps; position is zero-based, so
        // page 0 shows "1 / n".
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String pageNumber = String.valueOf(position + 1);
                pageSize.setText(pageNumber + " / " + productDataList.size());
            }
        });

        // Sets the initial counter before show, so the first frame already shows the starting
        // page.
        pageSize.setText(pageNumber + " / " + productDataList.size());
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_sub_category;
    }

    /**
     * Loads the sub-categories whose sub_parent_id equals selectedCategoryId, ordered by
     * sub_sort_order as an integer. It resets selectedSub to 0 so the first tile becomes active.
     * It only refreshes the grid; binding that tile then loads its products and sets the heading.
     * selectedCategoryId must already be set, which the category row binding does before calling
     * here.
     */
    private void veriGosterSub() {
        subCategoryDataList.clear();
        List<SubCategoryData> subCategoryDataList_new = new ArrayList<>();
        SQLiteDatabase db = veritabani.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM category_sub WHERE sub_parent_id=? ORDER BY CAST(sub_sort_order  AS INTEGER) ASC ", new String[]{selectedCategoryId});

        while (c.moveToNext()) {
            String sub_category_id = c.getString(c.getColumnIndex("sub_id"));
            String sub_category_parent_id = c.getString(c.getColumnIndex("sub_parent_id"));
            String sub_category_trName = c.getString(c.getColumnIndex("sub_trName"));
            String sub_category_enName = c.getString(c.getColumnIndex("sub_enName"));
            String sub_category_arName = c.getString(c.getColumnIndex("sub_arName"));
            String sub_category_image = c.getString(c.getColumnIndex("sub_image"));
            String sub_category_isNewSubCategory = c.getString(c.getColumnIndex("sub_isNewCategory"));
            String sub_category_openHour = c.getString(c.getColumnIndex("sub_openHour"));
            String sub_category_closeHour = c.getString(c.getColumnIndex("sub_closeHour"));
            String sub_category_dayIncrementer = c.getString(c.getColumnIndex("sub_dayIncrementer"));
            String sub_category_imagePath = c.getString(c.getColumnIndex("sub_imagePath"));
            String sub_category_imagePathSaved = c.getString(c.getColumnIndex("sub_imagePathSaved"));

            String sub_category_sort_order = c.getString(c.getColumnIndex("sub_sort_order"));

            SubCategoryData subCategoryData = new SubCategoryData();
            subCategoryData.setSubCategoryId(sub_category_id);
            subCategoryData.setCategoryId(sub_category_parent_id);
            subCategoryData.setTrName(sub_category_trName);
            subCategoryData.setEnName(sub_category_enName);
            subCategoryData.setArName(sub_category_arName);
            subCategoryData.setImage(sub_category_image);
            subCategoryData.setNewCategory(sub_category_isNewSubCategory);
            subCategoryData.setOpenHour(sub_category_openHour);
            subCategoryData.setCloseHour(sub_category_closeHour);
            subCategoryData.setDayIncrementer(sub_category_dayIncrementer);
            subCategoryData.setImagePath(sub_category_imagePath);
            subCategoryData.setFiziksel_imagePath(sub_category_imagePathSaved);
            subCategoryData.setSub_sort_order(sub_category_sort_order);
            subCategoryDataList_new.add(subCategoryData);
        }
        c.close();
        subCategoryDataList.addAll(subCategoryDataList_new);
        selectedSub = 0;
        setDataSub();
    }

    private void setDataSub() {
        myAdapterSub.notifyDataSetChanged();
    }

    /**
     * Sub-category grid whose selected tile drives the product list; the selection lives in the
     * outer selectedSub field, not in the adapter.
     */
    class rvAdapterSub extends RecyclerView.Adapter<rvAdapterSub.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_cat_new, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final SubCategoryData item = subCategoryDataList.get(position);

            Uri imageUri = Uri.fromFile(new File(item.getFiziksel_imagePath()));
            holder.image.setImageURI(imageUri);

            // Language "1" shows the English name and "2" the Arabic one; neither branch uses the
            // Turkish name.
            if (MainActivity.language.contentEquals("1")) {
                holder.tvName.setText(item.getEnName());
            } else if (MainActivity.language.contentEquals("2")) {
                holder.tvName.setText(item.getArName());
            }

            // Flag "1" shows the new badge and any other value hides it. The flag must not be
            // null, since contentEquals is called on it.
            if (item.getNewCategory().contentEquals("1")) {
                holder.layNew.setVisibility(View.VISIBLE);
            } else {
                holder.layNew.setVisibility(View.GONE);
            }


            if (selectedSub == position) {
                holder.laySelect.setVisibility(View.VISIBLE);

                // Takes the sub-category's own parent id, so selectedCategoryId matches the
                // category that owns the tile.
                selectedCategoryId = subCategoryDataList.get(position).getCategoryId();
                selectedSubId = subCategoryDataList.get(position).getSubCategoryId();
                veriGosterProduct();

                if (MainActivity.language.contentEquals("1")) {
                    tvSubCatName.setText(subCategoryDataList.get(position).getEnName());
                } else if (MainActivity.language.contentEquals("2")) {
                    tvSubCatName.setText(subCategoryDataList.get(position).getArName());
                }

            } else {
                holder.laySelect.setVisibility(View.GONE);
            }

            // A tap only moves the selection and refreshes the grid; the products load when the
            // newly selected tile is rebound. The captured position is the one from bind time.
            holder.llRootButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedSub = position;
                    myAdapterSub.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return subCategoryDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout llRootButton, laySelect, layNew;
            public SimpleDraweeView image;
            public TextView tvName;

            public ViewHolder(View view) {
                super(view);
                llRootButton = view.findViewById(R.id.llRootButton);
                laySelect = view.findViewById(R.id.laySelect);
                tvName = view.findViewById(R.id.tvName);
                layNew = view.findViewById(R.id.layNew);
                image = view.findViewById(R.id.image);
            }
        }
    }

    /**
     * Fills productDataList for the current choice. When selectedSubId is "0" it takes products
     * whose product_parent_id is selectedCategoryId; otherwise it takes those whose product_sub_id
     * is selectedSubId. Both are ordered by product_sort_order as an integer. Example:
     * selectedSubId "0" with selectedCategoryId "7" lists category 7's products, while
     * selectedSubId "12" lists only sub-category 12's, whatever the category. The list is cleared
     * and refilled in place, so setData must have created it first.
     */
    private void veriGosterProduct() {
        List<ProductData> productDataList_new = new ArrayList<>();
        productDataList.clear();
        SQLiteDatabase db = veritabani.getWritableDatabase();
        Cursor c;

        if (selectedSubId.contentEquals("0")) {
            c = db.rawQuery("SELECT * FROM product WHERE product_parent_id=? ORDER BY CAST(product_sort_order  AS INTEGER) ASC ", new String[]{selectedCategoryId});
        } else {
            c = db.rawQuery("SELECT * FROM product WHERE product_sub_id=? ORDER BY CAST(product_sort_order  AS INTEGER) ASC ", new String[]{selectedSubId});
        }

        while (c.moveToNext()) {
            String product_id = c.getString(c.getColumnIndex("product_id"));
            String product_parentID = c.getString(c.getColumnIndex("product_parent_id"));
            String product_subID = c.getString(c.getColumnIndex("product_sub_id"));
            String product_trName = c.getString(c.getColumnIndex("product_trName"));
            String product_trDesc = c.getString(c.getColumnIndex("product_trDesc"));
            String product_enName = c.getString(c.getColumnIndex("product_enName"));
            String product_enDesc = c.getString(c.getColumnIndex("product_enDesc"));
            String product_arName = c.getString(c.getColumnIndex("product_arName"));
            String product_arDesc = c.getString(c.getColumnIndex("product_arDesc"));
            String product_price = c.getString(c.getColumnIndex("product_price"));
            String product_image = c.getString(c.getColumnIndex("product_image"));
            String product_video = c.getString(c.getColumnIndex("product_video"));
            String product_isNew = c.getString(c.getColumnIndex("product_isNewProduct"));
            String product_openHour = c.getString(c.getColumnIndex("product_openHour"));
            String product_closeHour = c.getString(c.getColumnIndex("product_closeHour"));
            String product_dayIncrementer = c.getString(c.getColumnIndex("product_dayIncrementer"));
            String product_option = c.getString(c.getColumnIndex("product_option"));
            String product_suggest = c.getString(c.getColumnIndex("product_suggest"));
            String product_imagePath = c.getString(c.getColumnIndex("product_imagePath"));
            String product_imagePathSaved = c.getString(c.getColumnIndex("product_imagePathSaved"));


            ProductData product = new ProductData();
            product.setProductId(product_id);
            product.setCategoryId(product_parentID);
            product.setSubCategoryId(product_subID);
            product.setTrName(product_trName);
            product.setTrDesc(product_trDesc);
            product.setEnName(product_enName);
            product.setEnDesc(product_enDesc);
            product.setArName(product_arName);
            product.setArDesc(product_arDesc);
            product.setPrice(product_price);
            product.setImage(product_image);
            product.setVideoUrl(product_video);
            product.setIsNewProduct(product_isNew);
            product.setOpenHour(product_openHour);
            product.setCloseHour(product_closeHour);
            product.setDayIncrementer(product_dayIncrementer);
            product.setProductOptionList(product_option);
            product.setSuggesteProductList(product_suggest);
            product.setImagePath(product_imagePath);
            product.setFiziksel_imagePath(product_imagePathSaved);
            productDataList_new.add(product);
        }
        c.close();
        productDataList.addAll(productDataList_new);
        setDataProduct();
    }

    private void setDataProduct() {
        myAdapterProduct.notifyDataSetChanged();
    }

    /**
     * Product grid; each tile opens the pager dialog at its own position.
     */
    class rvAdapterProduct extends RecyclerView.Adapter<rvAdapterProduct.ViewHolder> {

        @Override
        public rvAdapterProduct.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(rvAdapterProduct.ViewHolder holder, final int position) {
            final ProductData item = productDataList.get(position);

            Uri imageUri = Uri.fromFile(new File(item.getFiziksel_imagePath()));
            holder.image.setImageURI(imageUri);


            if (MainActivity.language.contentEquals("1")) {
                holder.tvName.setText(item.getEnName());
                holder.tvPrice.setText(item.getPrice());
            } else if (MainActivity.language.contentEquals("2")) {
                holder.tvName.setText(item.getArName());
                holder.tvPrice.setText(item.getPrice());
            }

            // Flag "1" shows the new badge, other values hide it; the flag must not be null.
            if (item.getIsNewProduct().contentEquals("1")) {
                holder.layNew.setVisibility(View.VISIBLE);
            } else {
                holder.layNew.setVisibility(View.GONE);
            }

            // Passes the adapter position as a string; showDialogViewPager parses it back to pick
            // the start page.
            holder.llRootButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogViewPager(String.valueOf(position));
                }
            });

        }

        @Override
        public int getItemCount() {
            return productDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout llRootButton, layNew;
            public SimpleDraweeView image;
            public TextView tvName, tvPrice;

            public ViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.image);
                tvName = view.findViewById(R.id.tvName);
                tvPrice = view.findViewById(R.id.tvPrice);
                llRootButton = view.findViewById(R.id.llRootButton);
                layNew = view.findViewById(R.id.layNew);
            }
        }
    }

    /**
     * Category list. Binding the row at index selected loads that category's sub-categories or
     * products, so the first bind after veriGoster starts the whole cascade.
     */
    class rvAdapter extends RecyclerView.Adapter<rvAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final CategoryData item = categoryDataList.get(position);

            Uri imageUri = Uri.fromFile(new File(item.getImageSavedPath()));
            holder.image.setImageURI(imageUri);
            // FIT_XY stretches the category picture to fill the view whatever its aspect ratio.
            holder.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

            if (MainActivity.language.contentEquals("1")) {
                holder.tvName.setText(item.getEnName());
            } else if (MainActivity.language.contentEquals("2")) {
                holder.tvName.setText(item.getArName());
            }

            if (item.getIsNewCategory().contentEquals("1")) {
                holder.layNew.setVisibility(View.VISIBLE);
            } else {
                holder.layNew.setVisibility(View.GONE);
            }

            // A tap makes the category current, refreshes the list and loads products at once
            // using the present selectedSubId. The rebind of the newly selected row then sets
            // selectedSubId to "0" and loads either sub-categories or products again.
            holder.llRootButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCategoryId = categoryDataList.get(position).getId();
                    selected = position;
                    myAdapter.notifyDataSetChanged();
                    veriGosterProduct();
                }
            });


            // Runs only for the selected row. A category whose isHaveSub is "1" loads its
            // sub-categories, and their first tile then loads products. Otherwise selectedSubId
            // becomes "0" and products load directly by category id. notifyDataSetChanged rebinds
            // visible rows, so this block reruns each time the category list is refreshed.
            if (selected == position) {
                holder.laySelectNoSub.setVisibility(View.VISIBLE);
                if (item.getIsHaveSub().contentEquals("1")) {
                    selectedCategoryId = categoryDataList.get(position).getId();
                    rvProduct.setVisibility(View.GONE);
                    selectedCategoryId = categoryDataList.get(position).getId();
                    selectedSubId = "0";
                    veriGosterSub();

                } else {
                    rvProduct.setVisibility(View.VISIBLE);
                    selectedCategoryId = categoryDataList.get(position).getId();
                    selectedSubId = "0";
                    veriGosterProduct();

                }

                // Shows the sub-category grid and heading only for categories with subs. The
                // product grid ends up visible in both branches, replacing the GONE set above
                // before the frame is drawn.
                if (item.getIsHaveSub().contentEquals("1")) {
                    rvSubCategoy.setVisibility(View.VISIBLE);
                    tvSubCatName.setVisibility(View.VISIBLE);

                    rvProduct.setVisibility(View.VISIBLE);
                } else {
                    rvSubCategoy.setVisibility(View.GONE);
                    tvSubCatName.setVisibility(View.GONE);
                    rvProduct.setVisibility(View.VISIBLE);
                }


            } else {
                holder.laySelectNoSub.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            return categoryDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout llRootButton, laySelectNoSub, layNew;
            public SimpleDraweeView image;
            public TextView tvName;

            public ViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.image);
                tvName = view.findViewById(R.id.tvName);
                llRootButton = view.findViewById(R.id.llRootButton);
                layNew = view.findViewById(R.id.layNew);
                laySelectNoSub = view.findViewById(R.id.laySelectNoSub);
            }
        }
    }

}
