/*
 * Binds the gallery's pull-to-refresh grid from the activity's window decor view into the gridview
 * field; unbind sets the field to null and throws if called twice.
 */
package com.draradex.rrgf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshStickyHeaderGridView;
import com.draradex.rrgf.R;

public class PictureGalleryActivity_ViewBinding implements Unbinder {
  private PictureGalleryActivity target;

  public PictureGalleryActivity_ViewBinding(PictureGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureGalleryActivity_ViewBinding(PictureGalleryActivity target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", PullToRefreshStickyHeaderGridView.class);
  }

  @Override
  public void unbind() {
    PictureGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
