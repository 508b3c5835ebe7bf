/*
 * Shows one product read from the local SQLite product table, with a cover-flow carousel below it
 * listing the products in the same category. start packs four extras that initScreen reads back.
 * initScreen wires the buttons and the carousel, then dataSpecial fills the detail views for
 * productId and dataAll loads the carousel list. Tapping a carousel item replaces productId and
 * reruns dataSpecial, but the carousel list stays as it is. productDataList is shared by dataAll,
 * the click listener and CarouselAdapter, while can_exit decides in onPause whether the task is
 * pulled back to the front.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gtomato.android.ui.transformer.CoverFlowViewTransformer;
import com.gtomato.android.ui.widget.CarouselView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.extras.BaseActivity;
import tr.brirovex.dubai.sahelnom.extras.MyTextView;
import tr.brirovex.dubai.sahelnom.helper.SQLiteHandler;
import tr.brirovex.dubai.sahelnom.manager.api.model.ProductData;

public class ProductDetail extends BaseActivity {
    /**
     * Extra keys written by start and read back by initScreen, so both sides always use the same
     * strings.
     */
    private static final String EXTRA_PID = "extra.PId";
    private static final String EXTRA_NAME = "extra.Name";
    private static final String EXTRA_SID = "extra.SId";
    private static final String EXTRA_PRO_ID = "extra.ProductId";
    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.layNew)
    LinearLayout layNew;
    @BindView(R.id.icon1)
    LinearLayout icon1;
    @BindView(R.id.icon2)
    LinearLayout icon2;
    @BindView(R.id.icon3)
    LinearLayout icon3;
    @BindView(R.id.icon4)
    LinearLayout icon4;
    @BindView(R.id.icon5)
    LinearLayout icon5;
    @BindView(R.id.layHome)
    LinearLayout layHome;
    @BindView(R.id.tvName)
    MyTextView tvName;
    @BindView(R.id.tvName1)
    MyTextView tvName1;
    @BindView(R.id.tvPrice)
    MyTextView tvPrice;

    @BindView(R.id.tv1)
    MyTextView tv1;
    @BindView(R.id.tv2)
    MyTextView tv2;
    @BindView(R.id.tv3)
    MyTextView tv3;
    @BindView(R.id.tv4)
    MyTextView tv4;
    @BindView(R.id.tv5)
    MyTextView tv5;
    @BindView(R.id.image)
    SimpleDraweeView image1;
    @BindView(R.id.web)
    WebView web;
    /**
     * dataAll matches pid against product_parent_id and sid against product_sub_id; a sid of "0"
     * makes it filter by pid instead.
     */
    String pid;
    String sid;
    String name;
    /**
     * Selects the row dataSpecial shows; the carousel click listener overwrites it, so later calls
     * show the tapped product.
     */
    String productId;
    /**
     * Opened with the application context and queried directly by dataAll and dataSpecial.
     */
    SQLiteHandler veritabani;
    /**
     * The same list object for the activity's lifetime: dataAll clears and refills it in place, so
     * the adapter and the click listener see the same positions.
     */
    private List<ProductData> productDataList;
    CarouselAdapter mAdapter;

    /**
     * initScreen reads these back with getStringExtra, so any extra left out arrives there as
     * null.
     */
    public static void start(Context context, String pid, String sid, String name, String proId) {
        Intent starter = new Intent(context, ProductDetail.class);
        starter.putExtra(EXTRA_PID, pid);
        starter.putExtra(EXTRA_SID, sid);
        starter.putExtra(EXTRA_NAME, name);
        starter.putExtra(EXTRA_PRO_ID, proId);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets can_exit on each return to this screen, so a later pause pulls the task back
        // unless back or home set the flag to true in between.
        if (isMyAppLauncherDefault())
            can_exit = false;

    }

    @Override
    public void initScreen() {
        // The extras are read before any query because dataSpecial and dataAll filter on these
        // fields.
        pid = getIntent().getStringExtra(EXTRA_PID);
        sid = getIntent().getStringExtra(EXTRA_SID);
        name = getIntent().getStringExtra(EXTRA_NAME);
        productId = getIntent().getStringExtra(EXTRA_PRO_ID);

        veritabani = new SQLiteHandler(getApplicationContext());
        productDataList = new ArrayList<>();


        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before leaving so onPause skips moveTaskToFront while the main screen opens.
                can_exit = true;
                MainActivity.startAndClear(getContext());
            }
        });
        // The adapter reads productDataList, which is still empty here until dataAll runs.
        mAdapter = new CarouselAdapter();
        carousel = findViewById(R.id.carousel);
        carousel.setTransformer(new CoverFlowViewTransformer());
        carousel.setScrollingAlignToViews(true);
        carousel.setOnItemClickListener(new CarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position, int id) {
                // position indexes productDataList in the order dataAll built it, which is also
                // the order the adapter shows.
                productId = productDataList.get(position).getProductId();
                // An empty product id leaves the detail views as they were.
                if (!productId.contentEquals(""))
                    dataSpecial();
            }
        });
        carousel.setOnItemSelectedListener(new CarouselView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(CarouselView carouselView, int i, int i1, RecyclerView.Adapter adapter) {

            }

            @Override
            public void onItemDeselected(CarouselView carouselView, int i, int i1, RecyclerView.Adapter adapter) {

            }
        });

        // Turned off so neighbouring items reshaped by the cover-flow transformer can draw outside
        // their own bounds.
        carousel.setClipChildren(false);
        carousel.setExtraVisibleChilds(4);
        carousel.setClickToScroll(true);
        carousel.setEnableFling(true);
        carousel.setAdapter(mAdapter);
        carousel.smoothScrollToPosition(carousel.getAdapter().getItemCount() - 1);

        // Detail first, then the list: dataSpecial needs only productId, while dataAll refills
        // productDataList and notifies the adapter so the carousel gets its items.
        dataSpecial();
        dataAll();


    }

    CarouselView carousel;


    /**
     * Rebuilds productDataList from every product in the same category. With sid "0" it matches
     * product_parent_id against pid, otherwise product_sub_id against sid. Rows are ordered by
     * product_sort_order cast to INTEGER, so the values "2" and "10" come out as 2 then 10,
     * whereas a text sort would put "10" first.
     */
    private void dataAll() {
        productDataList.clear();
        List<ProductData> itemList = new ArrayList<>();
        Cursor cursor;
        if (sid.contentEquals("0"))
            cursor = veritabani.getWritableDatabase().rawQuery("SELECT * FROM product" + " WHERE product_parent_id=?" + " ORDER BY CAST(product_sort_order  AS INTEGER) ASC ", new String[]{String.valueOf(pid)});
        else
            cursor = veritabani.getWritableDatabase().rawQuery("SELECT * FROM product" + " WHERE product_sub_id=?" + " ORDER BY CAST(product_sort_order  AS INTEGER) ASC ", new String[]{String.valueOf(sid)});

        // Columns are looked up by name, so their position in the table does not matter; each row
        // becomes one ProductData.
        while (cursor.moveToNext()) {
            String productId = cursor.getString(cursor.getColumnIndex("product_id"));
            String categoryId = cursor.getString(cursor.getColumnIndex("product_parent_id"));
            String subCategoryId = cursor.getString(cursor.getColumnIndex("product_sub_id"));
            String trName = cursor.getString(cursor.getColumnIndex("product_trName"));
            String trDesc = cursor.getString(cursor.getColumnIndex("product_trDesc"));
            String enName = cursor.getString(cursor.getColumnIndex("product_enName"));
            String enDesc = cursor.getString(cursor.getColumnIndex("product_enDesc"));
            String arName = cursor.getString(cursor.getColumnIndex("product_arName"));
            String arDesc = cursor.getString(cursor.getColumnIndex("product_arDesc"));
            String price = cursor.getString(cursor.getColumnIndex("product_price"));
            String image = cursor.getString(cursor.getColumnIndex("product_image"));
            String videoUrl = cursor.getString(cursor.getColumnIndex("product_video"));
            String isNewProduct = cursor.getString(cursor.getColumnIndex("product_isNewProduct"));
            String openHour = cursor.getString(cursor.getColumnIndex("product_openHour"));
            String closeHour = cursor.getString(cursor.getColumnIndex("product_closeHour"));
            String dayIncrementer = cursor.getString(cursor.getColumnIndex("product_dayIncrementer"));
            String productOptionList = cursor.getString(cursor.getColumnIndex("product_option"));
            String suggesteProductList = cursor.getString(cursor.getColumnIndex("product_suggest"));
            String imagePath = cursor.getString(cursor.getColumnIndex("product_imagePath"));
            String fiziksel_ImagePath = cursor.getString(cursor.getColumnIndex("product_imagePathSaved"));


            ProductData model = new ProductData();
            model.setProductId(productId);
            model.setCategoryId(categoryId);
            model.setSubCategoryId(subCategoryId);
            model.setTrName(trName);
            model.setTrDesc(trDesc);
            model.setEnName(enName);
            model.setEnDesc(enDesc);
            model.setArName(arName);
            model.setArDesc(arDesc);
            model.setPrice(price);
            model.setImage(image);
            model.setVideoUrl(videoUrl);
            model.setIsNewProduct(isNewProduct);
            model.setOpenHour(openHour);
            model.setCloseHour(closeHour);
            model.setDayIncrementer(dayIncrementer);
            model.setProductOptionList(productOptionList);
            model.setSuggesteProductList(suggesteProductList);
            model.setImagePath(imagePath);
            model.setFiziksel_imagePath(fiziksel_ImagePath);

            itemList.add(model);
        }
        // Closed once all rows are read, before the list is touched.
        cursor.close();
        // The list is filled in one step, then the carousel is told the whole data set changed.
        productDataList.addAll(itemList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the product whose product_id equals the productId field: titles, HTML description,
     * image, price, new badge and up to five option panels. Each matching row writes to the same
     * views, so if ids repeat the last row wins. When no row matches, the views keep what they
     * showed before.
     */
    private void dataSpecial() {
        List<ProductData> itemList = new ArrayList<>();
        Cursor cursor = veritabani.getWritableDatabase().rawQuery("SELECT * FROM product" + " WHERE product_id=?" + "  ", new String[]{String.valueOf(productId)});
        while (cursor.moveToNext()) {
            String productId = cursor.getString(cursor.getColumnIndex("product_id"));
            String categoryId = cursor.getString(cursor.getColumnIndex("product_parent_id"));
            String subCategoryId = cursor.getString(cursor.getColumnIndex("product_sub_id"));
            String trName = cursor.getString(cursor.getColumnIndex("product_trName"));
            String trDesc = cursor.getString(cursor.getColumnIndex("product_trDesc"));
            String enName = cursor.getString(cursor.getColumnIndex("product_enName"));
            String enDesc = cursor.getString(cursor.getColumnIndex("product_enDesc"));
            String arName = cursor.getString(cursor.getColumnIndex("product_arName"));
            String arDesc = cursor.getString(cursor.getColumnIndex("product_arDesc"));
            String price = cursor.getString(cursor.getColumnIndex("product_price"));
            String image = cursor.getString(cursor.getColumnIndex("product_image"));
            String videoUrl = cursor.getString(cursor.getColumnIndex("product_video"));
            String isNewProduct = cursor.getString(cursor.getColumnIndex("product_isNewProduct"));
            String openHour = cursor.getString(cursor.getColumnIndex("product_openHour"));
            String closeHour = cursor.getString(cursor.getColumnIndex("product_closeHour"));
            String dayIncrementer = cursor.getString(cursor.getColumnIndex("product_dayIncrementer"));
            String productOptionList = cursor.getString(cursor.getColumnIndex("product_option"));
            String suggesteProductList = cursor.getString(cursor.getColumnIndex("product_suggest"));
            String imagePath = cursor.getString(cursor.getColumnIndex("product_imagePath"));
            String fiziksel_ImagePath = cursor.getString(cursor.getColumnIndex("product_imagePathSaved"));


            ProductData model = new ProductData();

            model.setProductId(productId);
            model.setCategoryId(categoryId);
            model.setSubCategoryId(subCategoryId);
            model.setTrName(trName);
            model.setTrDesc(trDesc);
            model.setEnName(enName);
            model.setEnDesc(enDesc);
            model.setArName(arName);
            model.setArDesc(arDesc);
            model.setPrice(price);
            model.setImage(image);
            model.setVideoUrl(videoUrl);
            model.setIsNewProduct(isNewProduct);
            model.setOpenHour(openHour);
            model.setCloseHour(closeHour);
            model.setDayIncrementer(dayIncrementer);
            model.setProductOptionList(productOptionList);
            model.setSuggesteProductList(suggesteProductList);
            model.setImagePath(imagePath);
            model.setFiziksel_imagePath(fiziksel_ImagePath);

            itemList.add(model);


            // JavaScript is enabled before the description loads, so scripts inside the stored
            // HTML run.
            web.getSettings().setJavaScriptEnabled(true);

            // MainActivity.language picks the columns: "0" takes the tr columns, "1" the en
            // columns and "2" the ar columns. With any other value the names and description stay
            // as before. With "2", tvName gets the ar name but tvName1 still gets the en name.
            if (MainActivity.language.contentEquals("0")) {
                tvName.setText(trName);
                tvName1.setText(trName);
                // The description is loaded as an HTML string with no base URL, so no page is
                // fetched.
                web.loadDataWithBaseURL(null, trDesc, "text/html", "UTF-8", null);

            } else if (MainActivity.language.contentEquals("1")) {
                tvName.setText(enName);
                tvName1.setText(enName);
                web.loadDataWithBaseURL(null, enDesc, "text/html", "UTF-8", null);
            } else if (MainActivity.language.contentEquals("2")) {
                tvName.setText(arName);
                tvName1.setText(enName);
                web.loadDataWithBaseURL(null, arDesc, "text/html", "UTF-8", null);
            }

            // The picture comes from the saved local file path in product_imagePathSaved, not from
            // product_image or product_imagePath.
            Uri uri = Uri.fromFile(new File(fiziksel_ImagePath));
            image1.setImageURI(uri);

            // The price is shown exactly as stored, with no formatting.
            tvPrice.setText(price);

            // Only the exact text "1" shows the new badge; any other value hides it.
            if (isNewProduct.contentEquals("1"))
                layNew.setVisibility(View.VISIBLE);
            else
                layNew.setVisibility(View.GONE);


            // Options are "[--]"-separated entries of the form "<iconNo>[-]<text>"
            String[] b = productOptionList.split("\\[--]");


            // Example: "1[-]Spicy[--]3[-]Vegan" shows icon1 with "Spicy" and icon3 with "Vegan".
            // Numbers outside 1 to 5 are ignored. The previous product's panels are switched off
            // first.
            icon1.setVisibility(View.GONE);
            icon2.setVisibility(View.GONE);
            icon3.setVisibility(View.GONE);
            icon4.setVisibility(View.GONE);
            icon5.setVisibility(View.GONE);
            // Worked case: an empty option string splits into one empty entry, which becomes {"",
            // ""} and matches no number, so all five panels stay hidden.
            for (int i = 0; i < b.length; i++) {
                String[] c = b[i].split("\\[-]");
                // An entry without text shows its icon with no text.
                if (c.length < 2)
                    c = new String[]{c[0], ""};

                // The checks are not chained with else, but at most one can match an entry. A
                // repeated number writes the same panel twice, so "2[-]A[--]2[-]B" leaves tv2
                // showing B.
                if (c[0].contentEquals("1")) {
                    icon1.setVisibility(View.VISIBLE);
                    tv1.setText(c[1]);
                }

                if (c[0].contentEquals("2")) {
                    icon2.setVisibility(View.VISIBLE);
                    tv2.setText(c[1]);
                }
                if (c[0].contentEquals("3")) {
                    icon3.setVisibility(View.VISIBLE);
                    tv3.setText(c[1]);
                }
                if (c[0].contentEquals("4")) {
                    icon4.setVisibility(View.VISIBLE);
                    tv4.setText(c[1]);
                }
                if (c[0].contentEquals("5")) {
                    icon5.setVisibility(View.VISIBLE);
                    tv5.setText(c[1]);
                }
            }


        }
        // Closed after every matching row has been written to the views.
        cursor.close();
    }

    @Override
    protected void onPause() {
        // When isMyAppLauncherDefault() holds and can_exit is still false, pausing moves this task
        // straight back to the front. Back and home set can_exit first to avoid that.
        super.onPause();
        if (isMyAppLauncherDefault()) {
            if (!can_exit) {
                ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                am.moveTaskToFront(getTaskId(), 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.onBackPressed, after setting can_exit so the
        // pause that follows does not bring the task back.
        can_exit = true;
        finish();
    }

    @Override
    public int getLayoutId() {
        // The layout that must contain every id the view bindings look up.
        return R.layout.activity_product_detail;
    }

    /**
     * Reads productDataList directly. Any change to that list has to be followed by a notify call
     * before the next layout.
     */
    class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_data, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // position stays below getItemCount, which is the current size of productDataList.
            ProductData product = productDataList.get(position);

            // Like the detail view, each item loads its picture from the saved local file path.
            holder.img.setImageURI(Uri.fromFile(new File(product.getFiziksel_imagePath())));
            holder.tvPrice.setText(product.getPrice());
            // Uses the same language codes as dataSpecial. With any other code the name is not
            // set, so a recycled holder keeps the name it showed last.
            if (MainActivity.language.contentEquals("0"))
                holder.tvName.setText(product.getTrName());
            else if (MainActivity.language.contentEquals("1"))
                holder.tvName.setText(product.getEnName());
            else if (MainActivity.language.contentEquals("2"))
                holder.tvName.setText(product.getArName());
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so an empty list gives an empty carousel.
            return productDataList.size();
        }

        /**
         * Looks up the three item views once per holder, so binding does not search the view tree
         * each time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView img;
            public MyTextView tvName, tvPrice;

            public ViewHolder(View view) {
                super(view);
                img = view.findViewById(R.id.image);
                tvName = view.findViewById(R.id.tvName);
                tvPrice = view.findViewById(R.id.tvPrice);
            }
        }
    }
}
