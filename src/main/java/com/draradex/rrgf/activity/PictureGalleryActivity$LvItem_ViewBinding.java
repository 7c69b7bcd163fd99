/*
 * Looks up the ImageView with id iv inside the gallery grid item and stores it in the item's iv
 * field; the one-argument constructor searches the item view itself. unbind clears the field, and
 * a second unbind throws IllegalStateException.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class PictureGalleryActivity$LvItem_ViewBinding implements Unbinder {
  private PictureGalleryActivity.LvItem target;

  public PictureGalleryActivity$LvItem_ViewBinding(PictureGalleryActivity.LvItem target) {
    this(target, target);
  }

  public PictureGalleryActivity$LvItem_ViewBinding(PictureGalleryActivity.LvItem target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureGalleryActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
