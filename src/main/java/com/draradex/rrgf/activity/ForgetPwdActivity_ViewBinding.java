/*
 * Connects ForgetPwdActivity's view fields to the layout by id and routes clicks on btn_1 to
 * onNext. unbind drops those references and the click listener. A binding object serves one
 * activity and can be unbound only once.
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
import com.draradex.rrgf.widget.SubToolbar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View btnNextView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root for finding the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mEtPhoneEmail = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEtPhoneEmail'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'mBtnNext' and method 'onNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_1, "field 'mBtnNext'", SubButton.class);
    btnNextView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call onNext
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mSubToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mSubToolbar'", SubToolbar.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind call fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneEmail = null;
    target.mBtnNext = null;
    target.mIv1 = null;
    target.mSubToolbar = null;

    // The listener is removed so the button no longer refers to the activity through the click
    // callback.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
