/*
 * Shows a menu screen with two lists: categories read from the local SQLite tables, and a
 * three-column grid of the products under the highlighted category, plus a background image and an
 * optional banner. The parent key arrives as an intent extra and is kept in id. Each of the three
 * menu tabs overwrites it, recolours the tabs and reloads the categories and the background.
 * veriGoster fills categoryDataList and calls setData, which preselects the first category and
 * calls veriGosterProduct; that fills productDataList and calls setDataProduct, so one call
 * rebuilds both lists in order. Tapping a product opens a full-screen pager over the same product
 * list, starting at that product.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.app.ActivityManager;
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
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.dubai.sahelnom.App;
import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.adapter.CustomAdapter;
import tr.brirovex.dubai.sahelnom.extras.BaseActivity;
import tr.brirovex.dubai.sahelnom.extras.HeightWrappingViewPager;
import tr.brirovex.dubai.sahelnom.helper.SQLiteHandler;
import tr.brirovex.dubai.sahelnom.manager.api.model.BackImageData;
import tr.brirovex.dubai.sahelnom.manager.api.model.CategoryData;
import tr.brirovex.dubai.sahelnom.manager.api.model.ProductData;
import tr.brirovex.dubai.sahelnom.manager.api.response.GetBanner;
import tr.brirovex.dubai.sahelnom.util.Base64;

/**
 * Layout, view binding and the initScreen hook come from BaseActivity. initScreen is where all
 * loading starts.
 */
public class CategoryActivity extends BaseActivity {

    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.menu1)
    TextView     menu1;
    @BindView(R.id.menu2)
    TextView     menu2;
    @BindView(R.id.menu3)
    TextView     menu3;
    @BindView(R.id.view1)
    View         view1;
    @BindView(R.id.view2)
    View         view2;

    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    /**
     * Parent key shared by veriGoster (category.pId) and veriGosterBackground (backImage.backId);
     * the menu clicks overwrite it before reloading.
     */
    String       id;
    /**
     * Category id used as product_parent_id when loading products. It is set by setData to the
     * first category and by a tap on a category row.
     */
    String       selectedCategoryId;
    /**
     * Intent extra key shared by start and initScreen; both must use the same string.
     */
    private static final String EXTRA_ID = "extra.Id";
   private List<CategoryData> categoryDataList;
   private List<ProductData> productDataList;
    /**
     * Adapter position of the highlighted category row. It is reset to 0 on every tab switch so it
     * matches the category that setData preselects.
     */
    int selected =0;

    /**
     * Helper that opens the local database; veriGoster, veriGosterBackground and veriGosterProduct
     * all query through it.
     */
    SQLiteHandler veritabani;
    private List<BackImageData> backImageDataList;
    @BindView(R.id.image)
    SimpleDraweeView image;

    /**
     * Stored path of the background image. It is a field, so it keeps its value between calls to
     * veriGosterBackground.
     */
    String imagePathSave;

    /**
     * Starts this screen with s as the parent key that initScreen reads into id.
     */
    public static void start(Context context, String s) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra(EXTRA_ID, s);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }
    @Override
    public void initScreen() {

        // id must be set before the loaders run, because each query binds it as its parameter.
        id = getIntent().getStringExtra(EXTRA_ID);
        veritabani = new SQLiteHandler(getApplicationContext());
        categoryDataList  = new       ArrayList < > ();
        backImageDataList  = new       ArrayList < > ();
        // Categories load first, since setData needs categoryDataList to pick the first category
        // for the product query.
        veriGoster();
        veriGosterBackground();

        // Fires the banner request in the background; the result arrives later in a callback.
        getControl();

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        

        // Highlights the tab that matches the incoming key: "2" is menu1, "1" is menu2 and "3" is
        // menu3, the same values the click handlers below assign. Any other key leaves every tab
        // in its layout colour.
        if (id.contentEquals("2")) {
            menu1.setTextColor(ContextCompat.getColor(this,R.color.kahve));
            menu2.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
            menu3.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
        }
        else if(id.contentEquals("1")){
            menu2.setTextColor(ContextCompat.getColor(this,R.color.kahve));
            menu1.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
            menu3.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
            veriGosterBackground();
        }
        else if(id.contentEquals("3")){
            menu3.setTextColor(ContextCompat.getColor(this,R.color.kahve));
            menu2.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
            menu1.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
        }

        // Each tab handler runs the same four steps in the same order: set id, reset selected,
        // recolour the tabs, then reload. The reloads read the new id, so id must change first.
        menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id = "2";
                selected =0;
                menu1.setTextColor(ContextCompat.getColor(CategoryActivity.this,R.color.kahve));
                menu2.setTextColor(ContextCompat.getColor(CategoryActivity.this,R.color.colorWhite));
                menu3.setTextColor(ContextCompat.getColor(CategoryActivity.this,R.color.colorWhite));
                veriGoster();
                veriGosterBackground();
            }
        });
        menu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id = "1";
                selected =0;
                menu2.setTextColor(ContextCompat.getColor(CategoryActivity.this,R.color.kahve));
                menu1.setTextColor(ContextCompat.getColor(CategoryActivity.this,R.color.colorWhite));
                menu3.setTextColor(ContextCompat.getColor(CategoryActivity.this,R.color.colorWhite));
                veriGoster();
                veriGosterBackground();
            }
        });
        menu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id = "3";
                selected =0;
                menu3.setTextColor(ContextCompat.getColor(CategoryActivity.this,R.color.kahve));
                menu2.setTextColor(ContextCompat.getColor(CategoryActivity.this,R.color.colorWhite));
                menu1.setTextColor(ContextCompat.getColor(CategoryActivity.this,R.color.colorWhite));
                veriGoster();
                veriGosterBackground();
            }
        });
    }


    /**
     * Sends the user id, the account's user id and the current language to the banner endpoint,
     * passing each one through Base64.encode first.
     */
    private void getControl() {

        String idStrEncoded = Base64.encode(App.main_user.getId());
        String userIdStrEncoded = Base64.encode(App.main_user.getUserId());
        String langStrEncoded = Base64.encode(MainActivity.language);


        getApp().getApiEndpoint().createBannerRequest(idStrEncoded, userIdStrEncoded, langStrEncoded)
                .enqueue(new Callback<GetBanner>() {
                    @Override
                    public void onResponse(Call<GetBanner> call, Response<GetBanner> response) {
                        // A banner is shown only when a body arrives and its part1 value is not
                        // empty. A failed call does nothing at all, so the screen works the same
                        // with no banner.
                        if (response.body() != null && !response.body().getPart1().contentEquals("")) {
                            showImageDialog(response.body().getPart1());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetBanner> call, Throwable t) {

                    }
                });

    }

    /**
     * Shows the image at imageUrl in a dialog. A tap on the back button, outside the window, on
     * the main layout or on the close area dismisses it.
     */
    private void showImageDialog(String imageUrl) {



        final Dialog imageDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);

        // The transparent background lets the area around the dialog layout show through.
        imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before content is added, so this call
        // comes before setContentView.
        imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageDialog.setContentView(R.layout.dialog_image);
        imageDialog.setCancelable(true);
        imageDialog.setCanceledOnTouchOutside(true);

        final LinearLayout layMain = imageDialog.findViewById(R.id.main);
        final LinearLayout layClose = imageDialog.findViewById(R.id.lay_close);
        // This local image shadows the activity's background image field. Only the dialog's view
        // is changed here.
        final SimpleDraweeView image = imageDialog.findViewById(R.id.image);

        image.setImageURI(imageUrl);



        layMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });

        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });

        imageDialog.show();
    }

    /**
     * Rebuilds categoryDataList from the category rows whose pId equals the current id. It then
     * calls setData, which also reloads the products.
     */
    private void veriGoster() {

        // Cleared in place, because the category adapter reads this same list object.
        categoryDataList .clear();
        List < CategoryData > itemList = new ArrayList < > ();
        SQLiteDatabase database = veritabani.getWritableDatabase();
        // The CAST sorts sort_order as numbers, not as text. With values "2" and "10", text order
        // would put "10" first; numeric order gives 2 then 10.
        String query = "SELECT * FROM category WHERE pId=? ORDER BY CAST(sort_order  AS INTEGER) ASC ";
        // The field id is bound here as the query parameter before the loop starts.
        Cursor cursor = database.rawQuery(query, new String[]{id});

        while (cursor.moveToNext()) {

            // Inside the loop, this local id holds the row's own id column and hides the field id.
            // Code later in the loop that needs the parent key must use this.id.
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String trName = cursor.getString(cursor.getColumnIndex("trName"));
            String enName = cursor.getString(cursor.getColumnIndex("enName"));
            String arName = cursor.getString(cursor.getColumnIndex("arName"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            String isHaveSub = cursor.getString(cursor.getColumnIndex("isHaveSub"));
            String isNewCategory = cursor.getString(cursor.getColumnIndex("isNewCategory"));
            String openHour = cursor.getString(cursor.getColumnIndex("openHour"));
            String closeHour = cursor.getString(cursor.getColumnIndex("closeHour"));
            String dayIncrementer = cursor.getString(cursor.getColumnIndex("dayIncrementer"));

            String imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
            String imagePathSaved = cursor.getString(cursor.getColumnIndex("imagePathSaved"));

            String sort_order = cursor.getString(cursor.getColumnIndex("sort_order"));


            CategoryData item = new CategoryData();
            item.setId(id);
            item.setTrName(trName);
            item.setEnName(enName);
            item.setArName(arName);
            item.setImage(image);
            item.setIsHaveSub(isHaveSub);
            item.setIsNewCategory(isNewCategory);
            item.setOpenHour(openHour);
            item.setCloseHour(closeHour);
            item.setDayIncrementer(dayIncrementer);

            item.setImagePath(imagePath);
            item.setImageSavedPath(imagePathSaved);

            item.setSort_order(sort_order);


         itemList.add(item);

        }
        cursor.close();
        categoryDataList .addAll(itemList);
        setData();
    }


    /**
     * Loads the background image for the current id from the backImage table. If several rows
     * match, the last one read wins.
     */
    private void veriGosterBackground() {

        SQLiteDatabase database = veritabani.getWritableDatabase();
        String query = "SELECT * FROM backImage WHERE backId=?";
        Cursor cursor = database.rawQuery(query, new String[]{id});

        while (cursor.moveToNext()) {

            // Only the stored file path is read. The image is then loaded from local storage, not
            // from the network.
            imagePathSave = cursor.getString(cursor.getColumnIndex("backSaved"));

        }
        cursor.close();


        // No row read yet: no background to show.
        if (imagePathSave != null) {
            // The stored path is used as a local file, wrapped as a file URI for the Drawee view.
            Uri imageUri1 = Uri.fromFile(new File(imagePathSave));
            image.setImageURI(imageUri1);
        }
    }

    /**
     * Installs a new category adapter and a vertical layout on every call. It then picks the first
     * category and loads its products.
     */
    private void setData() {

        // A new adapter is created on each call. The field myAdapter must point to it, because row
        // clicks call notifyDataSetChanged through the field.
        myAdapter = new rvAdapter();
        rvCategory.setAdapter(myAdapter);
        LinearLayoutManager manager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCategory.setLayoutManager(manager);
        // Nested scrolling is turned off so this list scrolls with its parent instead of on its
        // own.
        rvCategory.setNestedScrollingEnabled(false);
        // setData runs on every menu switch; add the divider only once
        if (rvCategory.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration =
                    new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.driver_new));
            rvCategory.addItemDecoration(dividerItemDecoration);
        }
        myAdapter.notifyDataSetChanged();


        // A new list object replaces the old one. The product adapter reads the field on each
        // bind, and the product pager is given the list only when it opens, so both see the new
        // list.
        productDataList = new ArrayList<>();
        productDataList.clear();


        // Preselects the first category, matching selected = 0. With no category there is no id,
        // and the product query matches nothing.
        selectedCategoryId = categoryDataList.isEmpty() ? null : categoryDataList.get(0).getId();

        veriGosterProduct();
    }

    /**
     * Rebuilds productDataList with the products whose product_parent_id equals
     * selectedCategoryId, sorted numerically by product_sort_order. It then rebinds the grid
     * through setDataProduct.
     */
    private void veriGosterProduct() {

        List < ProductData > itemList = new ArrayList < > ();
        productDataList.clear();

        SQLiteDatabase database = veritabani.getWritableDatabase();
        // selectedCategoryId is put into the SQL text directly, not bound as a parameter, so the
        // id is matched as written in the text.
        String query = "SELECT * FROM product WHERE product_parent_id="+selectedCategoryId+" ORDER BY CAST(product_sort_order  AS INTEGER) ASC ";
        Cursor cursor = database.rawQuery(query, null);

        while (cursor.moveToNext()) {

            // product_parent_id is stored as the category id and product_sub_id as the
            // sub-category id. product_imagePathSaved is the local file that the grid and pager
            // load.
            String id = cursor.getString(cursor.getColumnIndex("product_id"));
            String parentId = cursor.getString(cursor.getColumnIndex("product_parent_id"));
            String subId = cursor.getString(cursor.getColumnIndex("product_sub_id"));

            String trName = cursor.getString(cursor.getColumnIndex("product_trName"));
            String trDesc = cursor.getString(cursor.getColumnIndex("product_trDesc"));

            String enName = cursor.getString(cursor.getColumnIndex("product_enName"));
            String enDesc = cursor.getString(cursor.getColumnIndex("product_enDesc"));

            String arName = cursor.getString(cursor.getColumnIndex("product_arName"));
            String arDesc = cursor.getString(cursor.getColumnIndex("product_arDesc"));

            String price = cursor.getString(cursor.getColumnIndex("product_price"));
            String image = cursor.getString(cursor.getColumnIndex("product_image"));
            String video = cursor.getString(cursor.getColumnIndex("product_video"));
            String isNewProduct = cursor.getString(cursor.getColumnIndex("product_isNewProduct"));

            String openHour = cursor.getString(cursor.getColumnIndex("product_openHour"));
            String closeHour = cursor.getString(cursor.getColumnIndex("product_closeHour"));
            String dayIncrementer = cursor.getString(cursor.getColumnIndex("product_dayIncrementer"));

            String Option = cursor.getString(cursor.getColumnIndex("product_option"));
            String Suggest = cursor.getString(cursor.getColumnIndex("product_suggest"));

            String imagePath = cursor.getString(cursor.getColumnIndex("product_imagePath"));
            String imagePathSaved = cursor.getString(cursor.getColumnIndex("product_imagePathSaved"));



            ProductData item = new ProductData();
            item.setProductId(id);
            item.setCategoryId(parentId);
            item.setSubCategoryId(subId);

            item.setTrName(trName);
            item.setTrDesc(trDesc);

            item.setEnName(enName);
            item.setEnDesc(enDesc);

            item.setArName(arName);
            item.setArDesc(arDesc);

            item.setPrice(price);
            item.setImage(image);
            item.setVideoUrl(video);
            item.setIsNewProduct(isNewProduct);
            item.setOpenHour(openHour);
            item.setCloseHour(closeHour);
            item.setDayIncrementer(dayIncrementer);
            item.setProductOptionList(Option);
            item.setSuggesteProductList(Suggest);
            item.setImagePath(imagePath);
            item.setFiziksel_imagePath(imagePathSaved);

            itemList.add(item);

        }
        cursor.close();
        // The list is filled only after the cursor is fully read and closed, so the adapter never
        // sees a partly filled list.
        productDataList.addAll(itemList);
        setDataProduct();
    }

    /**
     * Puts a new product adapter into a three-column grid. This runs after every product reload,
     * from both setData and a category click.
     */
    private void setDataProduct() {

        myAdapterProduct = new rvAdapterProduct();
        rvProduct.setAdapter(myAdapterProduct);
        rvProduct.setLayoutManager(new GridLayoutManager(this, 3));
        rvProduct.setNestedScrollingEnabled(false);


        myAdapterProduct.notifyDataSetChanged();
    }



    // While the app is the default launcher, keep its task in front unless leaving was requested
    @Override
    protected void onPause() {
        super.onPause();
        // can_exit is set to true only by onBackPressed, so a back press lets the screen finish
        // without being pulled back to the front.
        if(isMyAppLauncherDefault() && !can_exit){
            ActivityManager myManager = (ActivityManager) getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            myManager.moveTaskToFront(getTaskId(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is set before finish, so the onPause that follows sees it and does not bring
        // the task back to the front.
        can_exit=true;
        finish();
    }

    /**
     * Binds categoryDataList to item_category rows. It marks the row at index selected, and a tap
     * on a row moves the mark and loads that category's products.
     */
    class rvAdapter extends RecyclerView.Adapter < rvAdapter.ViewHolder > {
        public rvAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_category, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final CategoryData item = categoryDataList .get(position);

            // The category image is loaded from its saved local file. FIT_XY stretches it to fill
            // the view exactly, without keeping its proportions.
            Uri imageUri = Uri.fromFile(new File(item.getImageSavedPath()));
            holder.image.setImageURI(imageUri);
            holder.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

            // Language "1" shows the English name and "2" the Arabic name. For any other code,
            // tvName is not set here.
            if (MainActivity.language.contentEquals("1")) {
                holder.tvName.setText(item.getEnName());
            } else if (MainActivity.language.contentEquals("2")) {
                holder.tvName.setText(item.getArName());
            }

            // The "new" badge shows only when isNewCategory is exactly "1". It is hidden
            // otherwise, so a recycled row does not keep an old badge.
            if (item.getIsNewCategory().contentEquals("1")) {
                holder.layNew.setVisibility(View.VISIBLE);
            }
            else{
                holder.layNew.setVisibility(View.GONE);
            }

            // Both branches set the visibility, so a recycled row drops an earlier highlight. With
            // selected = 2, only the third row shows laySelectNoSub.
            if(selected== position){
                holder.laySelectNoSub.setVisibility(View.VISIBLE);
            }
            else{
                holder.laySelectNoSub.setVisibility(View.GONE);
            }

            holder.llRootButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This reads the id again from the list at the row's bound position. The id
                    // and the highlight index change together before the redraw.
                    selectedCategoryId = categoryDataList.get(position).getId();
                    selected=position;
                    // The whole list is redrawn so the old highlighted row loses its mark and the
                    // new one gains it.
                    myAdapter.notifyDataSetChanged();
                    // Reloads only the products; the category list and the background stay as they
                    // are.
                    veriGosterProduct();
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryDataList .size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout llRootButton,layNew,laySelectNoSub;
            public TextView tvName;
            public SimpleDraweeView image;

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

    rvAdapter myAdapter;



    /**
     * Binds productDataList to item_product cells in the three-column grid. A tap on a cell opens
     * the product pager at that cell's index.
     */
    class rvAdapterProduct extends RecyclerView.Adapter < rvAdapterProduct.ViewHolder > {
        public rvAdapterProduct() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final ProductData item = productDataList.get(position);


            // The product image comes from the saved local file path, not from the remote image
            // value.
            Uri imageUri = Uri.fromFile(new File(item.getFiziksel_imagePath()));
            holder.image.setImageURI(imageUri);

            // In both language branches the price is the raw stored string. Only the name changes,
            // between the English and Arabic fields.
            if (MainActivity.language.contentEquals("1")) {
                holder.tvName.setText(item.getEnName());
                holder.tvPrice.setText(item.getPrice());

            } else if (MainActivity.language.contentEquals("2")) {
                holder.tvName.setText(item.getArName());
                holder.tvPrice.setText(item.getPrice());
            }

            // The badge shows only for isNewProduct "1". Both branches set the visibility, so a
            // recycled cell does not keep an old state.
            if (item.getIsNewProduct().contentEquals("1")) {

                holder.layNew.setVisibility(View.VISIBLE);
            }
            else {
                holder.layNew.setVisibility(View.GONE);
            }


            holder.llRootButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is passed as text and turned back into an int in
                    // showDialogViewPager.
                    showDialogViewPager(String.valueOf(position));
                }
            });
        }


        @Override
        public int getItemCount() {
            return productDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout llRootButton,layNew;
            public TextView tvName,tvPrice;
            public SimpleDraweeView image;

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

    rvAdapterProduct myAdapterProduct;


    /**
     * selectedPosition is the starting page index as a decimal string; Integer.valueOf throws
     * NumberFormatException for anything else.
     */
    private void showDialogViewPager(String selectedPosition) {


        HeightWrappingViewPager mViewPager;

        // A full-screen dialog with a black background. A tap outside does not close it; only the
        // finish button or the back button does.
        final Dialog dialog = new Dialog(CategoryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.viewpager_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.setCanceledOnTouchOutside(false);

        mViewPager = dialog.findViewById(R.id.pager);

        final LinearLayout layLeft = dialog.findViewById(R.id.layLeft);
        final LinearLayout layRight = dialog.findViewById(R.id.layRight);
        ImageView btnFinish = dialog.findViewById(R.id.btnFinish);

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                dialog.dismiss();
            }
        });

        final TextView tvPageSize = dialog.findViewById(R.id.pageSize);


        // The pager is given the current productDataList, so its pages follow the same order as
        // the grid.
        CustomAdapter adapter = new CustomAdapter(CategoryActivity.this, productDataList, MainActivity.language);
        mViewPager.setAdapter(adapter);
        mViewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // This runs before the page listener is added, so onPageSelected does not fire for the
        // first page and the label is set separately below. For example, selectedPosition "4" opens
        // the fifth page and shows "5 / 12" for 12 products.
        mViewPager.setCurrentItem(Integer.valueOf(selectedPosition));

        // The label shows positions starting at 1, while the pager counts pages from 0.
        String pageNumber = String.valueOf(1 + Integer.valueOf(selectedPosition));
        layLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View w) {
                int mPage = mViewPager.getCurrentItem();


                // On the first page the pager stays on page 0; it never goes to a negative index.
                // The label is refreshed either way.
                if(mPage >0){
                    mViewPager.setCurrentItem(mPage-1);
                }

                else if (mPage == 0) {
                    mViewPager.setCurrentItem(mPage);
                }

                String pageNumber = String.valueOf(1 + mViewPager.getCurrentItem());

                tvPageSize.setText(pageNumber + " / " + productDataList.size());
            }
        });

        layRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View w) {
                // If this asks for a page past the last one, ViewPager keeps the last page. The
                // label is then read from the pager's actual current item.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
                String pageNumber = String.valueOf(1 + mViewPager.getCurrentItem());
                tvPageSize.setText(pageNumber + " / " + productDataList.size());
            }
        });

        // Also keeps the label right after swipes, which the left and right buttons do not handle.
        // Both paths write the same text.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // This method will be invoked when a new page becomes
            // selected.
            @Override
            public void onPageSelected(int position) {
                tvPageSize.setText((position + 1) + " / " + productDataList.size());
            }
        });

        // Sets the label for the starting page, because the page listener was added after
        // setCurrentItem.
        tvPageSize.setText(pageNumber + " / " + productDataList.size());




        dialog.show();
    }

}
