/*
 * Looks up the detail screen's text views, images, confirm button, button frame and toolbar in the
 * source view, stores them in the activity's fields, and routes clicks on the confirm button to
 * the activity's onConfirm. The button's view is also kept in a field of this binding, so unbind
 * can remove the click listener after it has nulled the activity fields. Calling unbind a second
 * time throws.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  /**
   * Kept separately because unbind nulls target.btnConfirm first and still needs the view
   * afterwards to detach its listener.
   */
  private View btnConfirmView;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The view is looked up once as a plain View and then cast, so the same instance serves both
    // the field and the click handler. A missing id throws with the quoted description.
    View view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // burst of taps does not call onConfirm many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.lyButton = Utils.findRequiredViewAsType(source, R.id.lyButton, "field 'lyButton'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddr = null;
    target.tvType = null;
    target.tvName = null;
    target.ivProgress = null;
    target.iv = null;
    target.btnConfirm = null;
    target.lyButton = null;
    target.toolbar = null;

    // Detaching the listener drops the anonymous handler's captured reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
