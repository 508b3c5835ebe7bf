/*
 * Shows one product in a header (name, price, local image file and HTML detail) above a two-column
 * grid of the products whose parent id equals the pid extra, all read from the local SQLite
 * product table. start packs the values into intent extras, and initScreen reads them back, fills
 * the grid through veriGoster and setDataProduct, then fills the header. A single tap on a grid
 * row copies that row into the header and into selectedIndex. A second tap on the same row within
 * 300 ms, or a tap on the header image, opens a full-screen pager over the same productDataList at
 * selectedIndex. When isMyAppLauncherDefault() returns true, onResume, onPause and onBackPressed
 * use the inherited can_exit flag to decide whether pausing brings the task back to the front.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.adapter.CustomAdapter;
import tr.brirovex.dubai.sahelnom.extras.BaseActivity;
import tr.brirovex.dubai.sahelnom.extras.HeightWrappingViewPager;
import tr.brirovex.dubai.sahelnom.extras.MyTextView;
import tr.brirovex.dubai.sahelnom.helper.SQLiteHandler;
import tr.brirovex.dubai.sahelnom.manager.api.model.ProductData;

public class ProductActivity extends BaseActivity {

    /**
     * Keys for the extras that start writes and initScreen reads; both sides must use these same
     * constants.
     */
    private static final String EXTRA_PID = "extra.PId";
    private static final String EXTRA_SID = "extra.SId";
    private static final String EXTRA_NAME = "extra.Name";
    private static final String EXTRA_DETAIL = "extra.Detail";
    private static final String EXTRA_PRICE = "extra.Price";
    private static final String EXTRA_IMAGE = "extra.Image";
    private static final String EXTRA_INDEX = "extra.Intext";

    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.tvName)
    MyTextView tvName;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.tvProductName)
    MyTextView tvProductName;
    @BindView(R.id.tvProductPrice)
    MyTextView tvProductPrice;
    @BindView(R.id.web)
    WebView web;
    /**
     * Created in initScreen before veriGoster, which queries through it.
     */
    SQLiteHandler veritabani;
    String pid;
    String sid;
    String name;
    String detail;
    String price;
    String imagePro;
    /**
     * Position in productDataList of the product in the header, or the raw index extra until a
     * grid tap changes it; the pager opens at this position.
     */
    int selectedIndex = 0;
    /**
     * One counter shared by all grid rows; it counts taps made inside the 300 ms window that the
     * first tap opens.
     */
    int clickCount = 0;
    /**
     * Replaced by a new instance on each setDataProduct call.
     */
    rvAdapterProduct myAdapterProduct;
    /**
     * The grid adapter and the pager's CustomAdapter both read this list, so veriGoster refills
     * the same object instead of assigning a new one.
     */
    private List<ProductData> productDataList;

    /**
     * Opens the product screen. index must be a decimal integer string (for example "2"), or
     * initScreen throws when it parses it. imagePath is used as a local file path for the header
     * image.
     */
    public static void start(Context context, String productId, String sectionId, String name, String detail, String price, String imagePath, String index) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(EXTRA_PID, productId);
        intent.putExtra(EXTRA_SID, sectionId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_DETAIL, detail);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_IMAGE, imagePath);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public void initScreen() {

        Toast.makeText(ProductActivity.this, "11111", Toast.LENGTH_SHORT).show();

        pid = getIntent().getStringExtra(EXTRA_PID);
        sid = getIntent().getStringExtra(EXTRA_SID);
        name = getIntent().getStringExtra(EXTRA_NAME);
        detail = getIntent().getStringExtra(EXTRA_DETAIL);
        price = getIntent().getStringExtra(EXTRA_PRICE);
        imagePro = getIntent().getStringExtra(EXTRA_IMAGE);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric extra, which
        // ends initScreen here.
        selectedIndex = Integer.parseInt(getIntent().getStringExtra(EXTRA_INDEX));


        veritabani = new SQLiteHandler(getApplicationContext());
        productDataList = new ArrayList<>();

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run before the image listener can fire, because the pager dialog and the grid both
        // read productDataList.
        veriGoster();

        tvProductName.setText(name);
        tvProductPrice.setText(price);
        // new File throws on a null path, so the image extra must be present.
        Uri uri = Uri.fromFile(new File(imagePro));
        image.setImageURI(uri);

        // detail is rendered as HTML with a null base URL, so relative links or image paths inside
        // it have nothing to resolve against.
        web.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the current selectedIndex, which a grid tap may have changed since start.
                showDialogViewPager(String.valueOf(selectedIndex));

            }
        });

    }

    /**
     * Shows every item of productDataList in a full-screen pager, starting at selectedPosition,
     * which must be a decimal string. The counter is 1-based: index 2 of 5 items shows "3 / 5".
     */
    private void showDialogViewPager(final String selectedPosition) {

        // A black full-screen theme with no title bar, so the pager fills the whole display.
        final Dialog dialog = new Dialog(ProductActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.viewpager_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.setCanceledOnTouchOutside(false);

        final HeightWrappingViewPager mViewPager = dialog.findViewById(R.id.pager);

        LinearLayout layLeft = dialog.findViewById(R.id.layLeft);
        LinearLayout layRight = dialog.findViewById(R.id.layRight);

        ImageView btnFinish = dialog.findViewById(R.id.btnFinish);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final MyTextView tvPageSize = dialog.findViewById(R.id.pageSize);

        // The pages are the same productDataList shown in the grid, rendered by CustomAdapter with
        // the current MainActivity.language code.
        mViewPager.setAdapter(new CustomAdapter(ProductActivity.this, productDataList, MainActivity.language));

        mViewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // This runs before the page-change listener is added, so onPageSelected does not report
        // the start page; the counter text set just before show covers it.
        mViewPager.setCurrentItem(Integer.valueOf(selectedPosition));
        // Converts the 0-based position to the 1-based label, for example "0" becomes "1".
        String pageNumber = String.valueOf(Integer.valueOf(selectedPosition) + 1);

        layLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int page = mViewPager.getCurrentItem();
                // On page 0 the page is set to 0 again, so at the first page the left button only
                // refreshes the counter.
                if (page > 0) {
                    page = mViewPager.getCurrentItem() - 1;
                    mViewPager.setCurrentItem(page);
                } else if (page == 0) {
                    mViewPager.setCurrentItem(page);
                }

                // The counter is read back from the pager after the move and shown 1-based.
                page = mViewPager.getCurrentItem() + 1;
                tvPageSize.setText(String.valueOf(page) + " / " + productDataList.size());
            }
        });

        layRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps a target past the last page, so with 5 items on index 4 a tap
                // asks for 5, stays on 4 and shows "5 / 5".
                int page = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(page);
                page = mViewPager.getCurrentItem() + 1;
                tvPageSize.setText(String.valueOf(page) + " / " + productDataList.size());
            }
        });


        // Only onPageSelected does any work; it keeps the counter right when the user swipes as
        // well as when a button is tapped.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPageSize.setText(String.valueOf(position + 1) + " / " + productDataList.size());

            }
        });

        tvPageSize.setText(pageNumber + " / " + productDataList.size());

        dialog.show();
    }

    /**
     * Reloads the products whose product_parent_id equals pid into productDataList and rebuilds
     * the grid. Clearing first keeps repeated calls from adding duplicates.
     */
    private void veriGoster() {
        productDataList.clear();
        List<ProductData> itemList = new ArrayList<>();
        // Casting the sort order to integer orders "10" after "2", where a text sort would put it
        // before. String.valueOf turns a null pid into the text "null", so no parent id equal to
        // null can match.
        Cursor cursor = veritabani.getWritableDatabase().rawQuery(
                "SELECT * FROM product WHERE product_parent_id=? ORDER BY CAST(product_sort_order  AS INTEGER) ASC ",
                new String[]{String.valueOf(pid)});

        // getColumnIndex returns -1 for a column the table lacks, and getString(-1) then throws,
        // so every column named below must exist.
        while (cursor.moveToNext()) {
            String product_id = cursor.getString(cursor.getColumnIndex("product_id"));
            String product_parent_id = cursor.getString(cursor.getColumnIndex("product_parent_id"));
            String product_sub_id = cursor.getString(cursor.getColumnIndex("product_sub_id"));
            String product_trName = cursor.getString(cursor.getColumnIndex("product_trName"));
            String product_trDesc = cursor.getString(cursor.getColumnIndex("product_trDesc"));
            String product_enName = cursor.getString(cursor.getColumnIndex("product_enName"));
            String product_enDesc = cursor.getString(cursor.getColumnIndex("product_enDesc"));
            String product_arName = cursor.getString(cursor.getColumnIndex("product_arName"));
            String product_arDesc = cursor.getString(cursor.getColumnIndex("product_arDesc"));
            String product_price = cursor.getString(cursor.getColumnIndex("product_price"));
            String product_image = cursor.getString(cursor.getColumnIndex("product_image"));
            String product_video = cursor.getString(cursor.getColumnIndex("product_video"));
            String product_isNewProduct = cursor.getString(cursor.getColumnIndex("product_isNewProduct"));
            String product_openHour = cursor.getString(cursor.getColumnIndex("product_openHour"));
            String product_closeHour = cursor.getString(cursor.getColumnIndex("product_closeHour"));
            String product_dayIncrementer = cursor.getString(cursor.getColumnIndex("product_dayIncrementer"));
            String product_option = cursor.getString(cursor.getColumnIndex("product_option"));
            String product_suggest = cursor.getString(cursor.getColumnIndex("product_suggest"));
            String product_imagePath = cursor.getString(cursor.getColumnIndex("product_imagePath"));
            String product_imagePathSaved = cursor.getString(cursor.getColumnIndex("product_imagePathSaved"));


            // product_parent_id goes into categoryId and product_imagePathSaved into
            // fiziksel_imagePath, which the grid and the header load as a local image file.
            ProductData item = new ProductData();

            item.setProductId(product_id);
            item.setCategoryId(product_parent_id);
            item.setSubCategoryId(product_sub_id);
            item.setTrName(product_trName);
            item.setTrDesc(product_trDesc);
            item.setEnName(product_enName);
            item.setEnDesc(product_enDesc);
            item.setArName(product_arName);
            item.setArDesc(product_arDesc);
            item.setPrice(product_price);
            item.setImage(product_image);
            item.setVideoUrl(product_video);
            item.setIsNewProduct(product_isNewProduct);
            item.setOpenHour(product_openHour);
            item.setCloseHour(product_closeHour);
            item.setDayIncrementer(product_dayIncrementer);
            item.setProductOptionList(product_option);
            item.setSuggesteProductList(product_suggest);
            item.setImagePath(product_imagePath);
            item.setFiziksel_imagePath(product_imagePathSaved);

            itemList.add(item);

        }
        // Rows are collected in itemList and added to productDataList in one step after the cursor
        // is closed.
        cursor.close();

        productDataList.addAll(itemList);
        setDataProduct();
    }


    /**
     * Each call builds a new adapter and a new two-column grid layout manager; the adapter reads
     * productDataList through the outer field and needs no copy of it.
     */
    private void setDataProduct() {
        myAdapterProduct = new rvAdapterProduct();
        rvData.setAdapter(myAdapterProduct);
        rvData.setLayoutManager(new GridLayoutManager(ProductActivity.this, 2));
        rvData.setNestedScrollingEnabled(false);
        myAdapterProduct.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // can_exit is set before finish, so the onPause that follows does not move the task back
        // to the front.
        can_exit = true;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so a later pause, other than one after the back button, brings
        // the task forward again.
        if (isMyAppLauncherDefault())
            can_exit = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isMyAppLauncherDefault()) {
            if (!can_exit) {
                // Moves this activity's own task to the front with no extra flags.
                ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.moveTaskToFront(getTaskId(), 0);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product;
    }


    /**
     * The adapter reads productDataList live, so the list may change only when the adapter is
     * then notified.
     */
    class rvAdapterProduct extends RecyclerView.Adapter<rvAdapterProduct.ViewHolder> {
        public rvAdapterProduct() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself; passing parent
            // still gives the row its layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false); // attachToRoot
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final ProductData product = productDataList.get(position);
            // new File throws if the saved image path is null, so each product row needs one.
            Uri uri = Uri.fromFile(new File(product.getFiziksel_imagePath()));
            holder.image.setImageURI(uri);
            // Code "1" shows getEnName and "2" shows getArName; any other code sets neither text,
            // so a reused holder keeps what it showed before.
            if (MainActivity.language.contentEquals("1")) {
                holder.tvName.setText(product.getEnName());
                holder.tvPrice.setText(product.getPrice());
            } else if (MainActivity.language.contentEquals("2")) {
                holder.tvName.setText(product.getArName());
                holder.tvPrice.setText(product.getPrice());
            }

            // getIsNewProduct must not be null; only "1" shows the new-product badge.
            if (product.getIsNewProduct().contentEquals("1")) {
                holder.layNew.setVisibility(View.VISIBLE);
            } else {
                holder.layNew.setVisibility(View.GONE);
            }

            // Binding any row resets the shared counter, so a row scrolled into view during the
            // 300 ms window also cancels a pending first tap.
            clickCount = 0;

            holder.llRootButton.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           clickCount++;

                                                           Handler handler = new Handler();
                                                           Runnable r = new Runnable() {

                                                               @Override
                                                               public void run() {
                                                                   clickCount = 0;
                                                               }
                                                           };

                                                           // Example: a tap on row 3 at 0 ms sets clickCount to
                                                           // 1, selects row 3 and schedules the reset for 300
                                                           // ms; a tap on row 3 at 200 ms makes it 2 and opens
                                                           // the pager at 3, but at 400 ms the reset has run
                                                           // and it counts as a new single tap.
                                                           if (clickCount == 1) {
                                                               selectedIndex = position;
                                                               //Single click
                                                               handler.postDelayed(r, 300);

                                                               // With any other language code, name and detail keep
                                                               // their earlier values while price and image still
                                                               // change.
                                                               if (MainActivity.language.contentEquals("1")) {
                                                                   name = product.getEnName();
                                                                   detail = product.getEnDesc();
                                                               } else if (MainActivity.language.contentEquals("2")) {
                                                                   name = product.getArName();
                                                                   detail = product.getArDesc();
                                                               }
                                                               price = product.getPrice();
                                                               imagePro = product.getFiziksel_imagePath();

                                                               tvProductName.setText(name);
                                                               tvProductPrice.setText(price);
                                                               Uri uri = Uri.fromFile(new File(imagePro));
                                                               image.setImageURI(uri);

                                                               web.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
                                                           } else if (clickCount == 2) {
                                                               //Double click
                                                               if (selectedIndex == position) {
                                                                   // Cleared at once so the next tap starts a new
                                                                   // single tap without waiting for the reset already
                                                                   // posted.
                                                                   clickCount = 0;
                                                                   showDialogViewPager(String.valueOf(selectedIndex));
                                                               } else {
                                                                   // A second tap on a different row within the window
                                                                   // only moves selectedIndex; the header keeps the
                                                                   // first row's data and no pager opens.
                                                                   selectedIndex = position;
                                                               }
                                                           }
                                                       }
                                                   }
            );

        }

        @Override
        public int getItemCount() {
            // Reads the live list size, so the grid shows whatever veriGoster last loaded.
            return productDataList.size();
        }

        /**
         * Looks up the row's child views once per inflated row, so onBindViewHolder only sets
         * their content.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView image;
            public TextView tvName;
            public TextView tvPrice;
            public LinearLayout llRootButton;
            public LinearLayout layNew;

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
}
