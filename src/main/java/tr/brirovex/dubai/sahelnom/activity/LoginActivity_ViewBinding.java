/*
 * Connects LoginActivity's five view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity's decor view, and unbind nulls every field and
 * may be called only once.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.extras.MyTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, using the quoted text
    // to name the field.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.editPass, "field 'editPass'", EditText.class);
    target.tvBrach = Utils.findRequiredViewAsType(source, R.id.tvBrach, "field 'tvBrach'", MyTextView.class);
    target.imgBranch = Utils.findRequiredViewAsType(source, R.id.imgBranch, "field 'imgBranch'", ImageView.class);
    target.layLogin = Utils.findRequiredViewAsType(source, R.id.layLogin, "field 'layLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPass = null;
    target.tvBrach = null;
    target.imgBranch = null;
    target.layLogin = null;
  }
}
