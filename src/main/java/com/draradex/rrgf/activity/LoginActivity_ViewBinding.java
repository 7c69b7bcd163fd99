/*
 * Connects LoginActivity's view fields and click handlers to its layout and undoes that on unbind.
 * The constructor finds each required view by id, fills the four view fields and attaches
 * debouncing click listeners that call onLogin, onForgetPwd, onQQLogin, onWeixinLogin and
 * onWeiboLogin. The clicked views are kept in fields so that unbind can remove their listeners.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private LoginActivity target;

  private View view2131296353;

  private View view2131297042;

  private View view2131296360;

  private View view2131296364;

  private View view2131296363;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the view is missing or of another type; the quoted text names the field in that
    // error.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEtAccount'", SubEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'mEtPwd'", SubEditText.class);
    // btn_1 is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'mBtnLogin' and method 'onLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_1, "field 'mBtnLogin'", SubButton.class);
    view2131296353 = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so a quick
    // double tap does not validate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onForgetPwd'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onQQLogin'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onWeixinLogin'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'onWeiboLogin'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mBtnLogin = null;
    target.mIv1 = null;

    // Removing each listener stops these views from keeping the activity reachable through the
    // anonymous handlers.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
