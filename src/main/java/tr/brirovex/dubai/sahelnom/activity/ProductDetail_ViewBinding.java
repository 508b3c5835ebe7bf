/*
 * Connects each @BindView field of ProductDetail to the view with its id and clears those fields
 * again on unbind. Every lookup goes through Utils.findRequiredViewAsType, which throws if a view
 * is missing or of another type, so the layout must hold all eighteen ids. The target reference
 * doubles as a guard: unbind empties it, and a second unbind throws.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.extras.MyTextView;

public class ProductDetail_ViewBinding implements Unbinder {
    private ProductDetail target;

    @UiThread
    public ProductDetail_ViewBinding(ProductDetail target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetail_ViewBinding(ProductDetail target, View source) {
        this.target = target;

        // The quoted field name appears only in the error message of a failed lookup.
        target.layBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", LinearLayout.class);
        target.layNew = Utils.findRequiredViewAsType(source, R.id.layNew, "field 'layNew'", LinearLayout.class);
        target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", LinearLayout.class);
        target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", LinearLayout.class);
        target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", LinearLayout.class);
        target.icon4 = Utils.findRequiredViewAsType(source, R.id.icon4, "field 'icon4'", LinearLayout.class);
        target.icon5 = Utils.findRequiredViewAsType(source, R.id.icon5, "field 'icon5'", LinearLayout.class);
        target.layHome = Utils.findRequiredViewAsType(source, R.id.layHome, "field 'layHome'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", MyTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", MyTextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", MyTextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", MyTextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", MyTextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", MyTextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", MyTextView.class);
        // image1 is bound to the id image; here the field name and the id differ.
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image, "field 'image1'", SimpleDraweeView.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any code that uses them
        // after unbind sees null.
        target.layBack = null;
        target.layNew = null;
        target.icon1 = null;
        target.icon2 = null;
        target.icon3 = null;
        target.icon4 = null;
        target.icon5 = null;
        target.layHome = null;
        target.tvName = null;
        target.tvName1 = null;
        target.tvPrice = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.image1 = null;
        target.web = null;
    }
}
