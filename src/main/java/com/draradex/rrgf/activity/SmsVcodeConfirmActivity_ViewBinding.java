/*
 * Binds the five view fields of SmsVcodeConfirmActivity by id from a source view and routes clicks
 * on btn_1 to onNext. The one-argument constructor uses the window's decor view as that source.
 * unbind nulls the fields and the click listener, and throws if called twice.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.CodeInput;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubTextView;

public class SmsVcodeConfirmActivity_ViewBinding implements Unbinder {
  private SmsVcodeConfirmActivity target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View btnNextView;

  public SmsVcodeConfirmActivity_ViewBinding(SmsVcodeConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsVcodeConfirmActivity_ViewBinding(final SmsVcodeConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type, and the quoted field
    // name is put into that error.
    target.mEt_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEt_1'", CodeInput.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTvTip'", SubTextView.class);
    target.mTvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTvRemainTime'", SubTextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'mBtnNext' and method 'onNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_1, "field 'mBtnNext'", SubButton.class);
    btnNextView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the next frame, so a
    // double tap calls onNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    SmsVcodeConfirmActivity target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_1 = null;
    target.mTvTip = null;
    target.mTvRemainTime = null;
    target.mIv1 = null;
    target.mBtnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
