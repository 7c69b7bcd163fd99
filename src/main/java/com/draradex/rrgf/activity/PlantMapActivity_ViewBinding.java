/*
 * Binds the map screen's web view container, progress bar and toolbar from the window decor view.
 * The field lyWebView is filled from the view with id webView, typed as a FrameLayout. unbind
 * nulls all three fields and refuses a second call.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class PlantMapActivity_ViewBinding implements Unbinder {
  private PlantMapActivity target;

  public PlantMapActivity_ViewBinding(PlantMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantMapActivity_ViewBinding(PlantMapActivity target, View source) {
    this.target = target;

    target.lyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'lyWebView'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
  }

  @Override
  public void unbind() {
    PlantMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyWebView = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
