/*
 * Connects RegisterActivity's view fields and click handlers to the views of its layout. The
 * one-argument constructor uses the activity's decor view as the root. The two-argument
 * constructor looks up each id, casts it to the field's type and attaches a debouncing click
 * listener that calls the matching activity method. Each view that gets a listener is also kept in
 * a private field, so that unbind can remove the listener. unbind nulls the activity's fields and
 * can run only once.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value means the bindings have already been cleared.
   */
  private RegisterActivity target;

  private View view7f090061;

  private View view7f0902d6;

  private View view7f090068;

  private View view7f09006b;

  private View view7f09006c;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from the layout, with the given description in its
   * message. A layout without one of these ids therefore fails when the activity binds.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtNikeName = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEtNikeName'", SubEditText.class);
    target.mEtPhoneEmail = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'mEtPhoneEmail'", SubEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'mEtPwd'", SubEditText.class);
    // The next button is both a field and the onRegister trigger. It is found once, then cast, and
    // the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'mBtnNext' and method 'onRegister'");
    target.mBtnNext = Utils.castView(view, R.id.btn_1, "field 'mBtnNext'", SubButton.class);
    view7f090061 = view;
    // The debouncing listener ignores further taps until the main thread has moved past the first
    // one, so a quick double tap calls onRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.cbStatement = Utils.findRequiredViewAsType(source, R.id.cbStatement, "field 'cbStatement'", CheckBox.class);
    target.tvStatementTips = Utils.findRequiredViewAsType(source, R.id.tvStatementTips, "field 'tvStatementTips'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvStatement, "field 'tvStatement' and method 'onTips'");
    target.tvStatement = Utils.castView(view, R.id.tvStatement, "field 'tvStatement'", SubTextView.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTips();
      }
    });
    // The three login buttons have no field on the activity. They are kept here only so that
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onQQLogin'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onWeixinLogin'");
    view7f09006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'onWeiboLogin'");
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboLogin();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws. The activity's fields are nulled before the listeners are removed from
    // the stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNikeName = null;
    target.mEtPhoneEmail = null;
    target.mEtPwd = null;
    target.mBtnNext = null;
    target.mIv1 = null;
    target.toolbar = null;
    target.cbStatement = null;
    target.tvStatementTips = null;
    target.tvStatement = null;

    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
  }
}
