/*
 * Connects AccountSecurityActivity's view fields and click handlers to its inflated layout. The
 * constructor finds each required view by id in the source view, casts it to the field's type and
 * assigns it to the activity. It also attaches debouncing click listeners to the password, mobile
 * and email rows, and these listeners call onPwd, onModifyMobile and onEmailModify. The three
 * clickable rows are kept in fields so that unbind can detach their listeners after clearing every
 * activity field.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubTextView;
import com.sevenheaven.iosswitch.ShSwitchView;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View view2131296558;

  private View view2131296601;

  private View view2131296579;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Using the window's decor view as the root means the lookup sees the layout set by
    // setContentView, so binding has to happen after that call.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the id is absent or the view has another type; the
    // quoted text names the field in that error.
    target.tvModifyPwd = Utils.findRequiredViewAsType(source, R.id.tvModifyPwd, "field 'tvModifyPwd'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyChangPwd, "field 'lyChangPwd' and method 'onPwd'");
    target.lyChangPwd = Utils.castView(view, R.id.lyChangPwd, "field 'lyChangPwd'", LinearLayout.class);
    view2131296558 = view;
    // Rapid repeat clicks are dropped, so a double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwd();
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyMobile, "field 'lyMobile' and method 'onModifyMobile'");
    target.lyMobile = Utils.castView(view, R.id.lyMobile, "field 'lyMobile'", LinearLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyMobile();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyEmail, "field 'lyEmail' and method 'onEmailModify'");
    target.lyEmail = Utils.castView(view, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailModify();
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tvQq, "field 'tvQq'", SubTextView.class);
    target.swQq = Utils.findRequiredViewAsType(source, R.id.swQq, "field 'swQq'", ShSwitchView.class);
    target.lyQq = Utils.findRequiredViewAsType(source, R.id.lyQq, "field 'lyQq'", RelativeLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tvWechat, "field 'tvWechat'", SubTextView.class);
    target.swWechat = Utils.findRequiredViewAsType(source, R.id.swWechat, "field 'swWechat'", ShSwitchView.class);
    target.lyWeChat = Utils.findRequiredViewAsType(source, R.id.lyWeChat, "field 'lyWeChat'", RelativeLayout.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tvWeibo, "field 'tvWeibo'", SubTextView.class);
    target.swWeibo = Utils.findRequiredViewAsType(source, R.id.swWeibo, "field 'swWeibo'", ShSwitchView.class);
    target.lyWeibo = Utils.findRequiredViewAsType(source, R.id.lyWeibo, "field 'lyWeibo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind throws. The target is cleared first so that the failure cannot recur halfway
    // through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModifyPwd = null;
    target.lyChangPwd = null;
    target.tvMobile = null;
    target.lyMobile = null;
    target.tvEmail = null;
    target.lyEmail = null;
    target.tvQq = null;
    target.swQq = null;
    target.lyQq = null;
    target.tvWechat = null;
    target.swWechat = null;
    target.lyWeChat = null;
    target.tvWeibo = null;
    target.swWeibo = null;
    target.lyWeibo = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
  }
}
