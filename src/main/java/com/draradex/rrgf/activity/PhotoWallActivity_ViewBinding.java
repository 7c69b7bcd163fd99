/*
 * Binds PhotoWallActivity's pull-to-refresh grid, toolbar and root linear layout from the window's
 * decor view into gridview, toobar and lyRoot, and nulls all three on unbind. The first unbind
 * clears target, so any later call throws IllegalStateException instead of acting on released
 * fields.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class PhotoWallActivity_ViewBinding implements Unbinder {
  private PhotoWallActivity target;

  public PhotoWallActivity_ViewBinding(PhotoWallActivity target) {
    // Searches the whole window, so the activity's content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoWallActivity_ViewBinding(PhotoWallActivity target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", PullToRefreshGridView.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", SubToolbar.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoWallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.toobar = null;
    target.lyRoot = null;
  }
}
