/*
 * Connects twenty-two of MainActivity's view fields to views found by id, including layouts, a
 * VideoView, two SimpleDraweeView images, text views and a RecyclerView. The one-argument
 * constructor searches the activity's decor view, so it must run after MainActivity has set its
 * content view. unbind nulls the same twenty-two fields and clears the target, so it may run only
 * once.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.extras.MyTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window, so every id below is looked up in the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each field is written directly, so MainActivity must keep these fields non-private and in
    // this package; each lookup throws, naming the field, if the id is missing or the type
    // differs.
    target.layMenu = Utils.findRequiredViewAsType(source, R.id.layMenu, "field 'layMenu'", LinearLayout.class);
    target.layMenu1 = Utils.findRequiredViewAsType(source, R.id.layMenu1, "field 'layMenu1'", LinearLayout.class);
    target.layMenu2 = Utils.findRequiredViewAsType(source, R.id.layMenu2, "field 'layMenu2'", LinearLayout.class);
    target.laySocial = Utils.findRequiredViewAsType(source, R.id.laySocial, "field 'laySocial'", LinearLayout.class);
    // The field video is bound to the id videoView; the names differ, so renaming either side
    // means updating this line.
    target.video = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'video'", VideoView.class);
    target.layClose = Utils.findRequiredViewAsType(source, R.id.layClose, "field 'layClose'", LinearLayout.class);
    target.laySocial2 = Utils.findRequiredViewAsType(source, R.id.laySocial2, "field 'laySocial2'", LinearLayout.class);
    target.layEn = Utils.findRequiredViewAsType(source, R.id.layEn, "field 'layEn'", LinearLayout.class);
    target.layAr = Utils.findRequiredViewAsType(source, R.id.layAr, "field 'layAr'", LinearLayout.class);
    target.layAdvice = Utils.findRequiredViewAsType(source, R.id.layAdvice, "field 'layAdvice'", LinearLayout.class);
    target.layFeedback = Utils.findRequiredViewAsType(source, R.id.layFeedback, "field 'layFeedback'", LinearLayout.class);
    target.layShow1 = Utils.findRequiredViewAsType(source, R.id.layShow1, "field 'layShow1'", LinearLayout.class);
    // imgBack and imgLogo are Fresco SimpleDraweeView instances, so the layout must declare that
    // exact type for the lookup to succeed.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", SimpleDraweeView.class);
    target.layShow2 = Utils.findRequiredViewAsType(source, R.id.layShow2, "field 'layShow2'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.layExit = Utils.findRequiredViewAsType(source, R.id.layExit, "field 'layExit'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MyTextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", MyTextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", SimpleDraweeView.class);
    target.layShow3 = Utils.findRequiredViewAsType(source, R.id.layShow3, "field 'layShow3'", LinearLayout.class);
    // rvSocial is only found here; its adapter and layout manager are not set in this class.
    target.rvSocial = Utils.findRequiredViewAsType(source, R.id.rvSocial, "field 'rvSocial'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added there must also be
    // cleared in this list.
    target.layMenu = null;
    target.layMenu1 = null;
    target.layMenu2 = null;
    target.laySocial = null;
    target.video = null;
    target.layClose = null;
    target.laySocial2 = null;
    target.layEn = null;
    target.layAr = null;
    target.layAdvice = null;
    target.layFeedback = null;
    target.layShow1 = null;
    target.imgBack = null;
    target.layShow2 = null;
    target.img2 = null;
    target.img3 = null;
    target.layExit = null;
    target.tvTitle = null;
    target.tvTitle1 = null;
    target.imgLogo = null;
    target.layShow3 = null;
    target.rvSocial = null;
  }
}
