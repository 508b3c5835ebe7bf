/*
 * Pages through products in a ViewPager, one page per list item. Each page shows the product's
 * locally saved image cropped to fill, its name, its price and an HTML description.
 * instantiateItem inflates and adds the page and returns the view itself as the page key;
 * isViewFromObject matches that key by equality and destroyItem removes it. The language code
 * passed in picks the texts: "1" uses getEnName and getEnDesc, "2" uses getArName and getArDesc.
 * saveState returns null and restoreState ignores its input, so no page state is kept across
 * recreation.
 */
package tr.brirovex.dubai.sahelnom.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.manager.api.model.ProductData;

public class CustomAdapter extends PagerAdapter {

    private Context mContext;
    private List<ProductData> mItems;
    private LayoutInflater mLayoutInflater;
    private Callback mCallback;

    String mylanguage;

    public CustomAdapter(Context context, List<ProductData> items, String mylanguage) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mItems = items;
        this.mylanguage = mylanguage;

    }

    public interface Callback {
        void onStartClick();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mLayoutInflater.inflate(R.layout.item_custom_image, container, false);
        ProductData product = mItems.get(position);
        SimpleDraweeView imageView = view.findViewById(R.id.imageView);
        String img_path = product.getFiziksel_imagePath();
        imageView.setImageURI(Uri.fromFile(new File(img_path)));
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        TextView tvProductName = view.findViewById(R.id.tvProductName);
        TextView tvProductPrice = view.findViewById(R.id.tvProductPrice);
        TextView desc = view.findViewById(R.id.web);


        // Any other code leaves the name and description as the layout inflated them; the price is
        // set for every code.
        if (mylanguage.contentEquals("1")) {

            tvProductName.setText(product.getEnName());

            // Html.fromHtml renders the description's markup as styled text instead of showing the
            // tags.
            desc.setText(Html.fromHtml(product.getEnDesc()));

        } else if (mylanguage.contentEquals("2")) {

            tvProductName.setText(product.getArName());

            desc.setText(Html.fromHtml(product.getArDesc()));

        }

        tvProductPrice.setText(product.getPrice());

        // The page is added to the container before it is returned, as PagerAdapter requires of
        // instantiateItem.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
