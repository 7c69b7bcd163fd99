/*
 * Looks up SimCardRechargeActivity's views by id in a source view, assigns them to its
 * package-private fields, and wires clicks on btnBack and btnClose to onBack and onClose. unbind
 * clears those fields and listeners; it can run once, and a second call throws.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubImageButton;
import com.draradex.rrgf.widget.SubTextView;

public class SimCardRechargeActivity_ViewBinding implements Unbinder {
  private SimCardRechargeActivity target;

  private View btnBackClickView;

  private View btnCloseClickView;

  public SimCardRechargeActivity_ViewBinding(SimCardRechargeActivity target) {
    // The window's decor view is used as the root, so the lookup spans the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SimCardRechargeActivity_ViewBinding(final SimCardRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // Kept so unbind can detach the listener later.
    btnBackClickView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into a single onBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClose'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", SubImageButton.class);
    btnCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The layout id webView names the FrameLayout container, which lyWebView holds; the activity
    // adds the real WebView into it.
    target.lyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'lyWebView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SimCardRechargeActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // touching fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.lyWebView = null;

    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnCloseClickView.setOnClickListener(null);
    btnCloseClickView = null;
  }
}
