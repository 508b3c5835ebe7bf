/*
 * Pages through suggested items in a ViewPager, one page per SuggestDataNew. Each page shows the
 * item's locally saved image fitted whole inside the view, its name, its price and an HTML
 * description. The page view is both added to the container and returned as its key, so
 * isViewFromObject compares by equality and destroyItem removes that same view. Language "1" uses
 * getEnName with getDesc2, and "2" uses getArName with getDesc3. saveState returns null and
 * restoreState is empty, so no page state survives recreation.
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
import tr.brirovex.dubai.sahelnom.manager.api.response.SuggestDataNew;

public class CustomAdapterSuggest extends PagerAdapter {

    private Context mContext;
    private List<SuggestDataNew> mItems;
    private LayoutInflater mLayoutInflater;
    private Callback mCallback;

    String mylanguage;

    public CustomAdapterSuggest(Context context, List<SuggestDataNew> items, String mylanguage) {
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
        SuggestDataNew sdn = mItems.get(position);


        SimpleDraweeView imageView = view.findViewById(R.id.imageView);
        String img_path = sdn.getFiziksel_imagePath();
        imageView.setImageURI(Uri.fromFile(new File(img_path)));
        // FIT_CENTER scales the whole image to fit inside the view, which can leave empty margins.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        TextView tvProductName = view.findViewById(R.id.tvProductName);
        TextView tvProductPrice = view.findViewById(R.id.tvProductPrice);
        TextView desc = view.findViewById(R.id.web);


        // Other codes leave the name and description as the layout inflated them; the price is set
        // for every code.
        if (mylanguage.contentEquals("1")) {

            tvProductName.setText(sdn.getEnName());

            // The description holds markup, which Html.fromHtml renders into styled text.
            desc.setText(Html.fromHtml(sdn.getDesc2()));

        } else if (mylanguage.contentEquals("2")) {

            tvProductName.setText(sdn.getArName());

            desc.setText(Html.fromHtml(sdn.getDesc3()));

        }

        tvProductPrice.setText(sdn.getPrice());


        // PagerAdapter expects instantiateItem to attach the page to the container before
        // returning it.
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
