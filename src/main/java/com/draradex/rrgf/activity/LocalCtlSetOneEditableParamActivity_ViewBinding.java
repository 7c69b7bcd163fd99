/*
 * Binds the single-parameter editor's toolbar, input field, range label and confirm button to its
 * activity. The confirm button's debounced click calls onConfirm. unbind nulls the four fields,
 * removes the listener and throws if it is called again.
 */
package com.draradex.rrgf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;

public class LocalCtlSetOneEditableParamActivity_ViewBinding implements Unbinder {
  private LocalCtlSetOneEditableParamActivity target;

  /**
   * Kept so that unbind can detach the listener even after target.btn_1 has been nulled.
   */
  private View btn1View;

  public LocalCtlSetOneEditableParamActivity_ViewBinding(
      LocalCtlSetOneEditableParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalCtlSetOneEditableParamActivity_ViewBinding(
      final LocalCtlSetOneEditableParamActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SubEditText.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", SubTextView.class);
    // One lookup serves both the btn_1 field and the onConfirm listener. A missing btn_1 id
    // therefore fails here, naming both.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onConfirm'");
    target.btn_1 = Utils.castView(view, R.id.btn_1, "field 'btn_1'", SubButton.class);
    btn1View = view;
    // Debouncing stops a fast double tap from calling onConfirm twice, which would try to set the
    // result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    LocalCtlSetOneEditableParamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et = null;
    target.tv_1 = null;
    target.btn_1 = null;

    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
