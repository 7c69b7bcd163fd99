/*
 * Binds AddImagePop.PopView to its layout. The constructor stores the gallery row in the view's
 * lyChooseFromGrally field and connects five clickable ids to handler methods: the select,
 * take-photo, cancel and gallery rows, and the root view. unbind, allowed once, clears that field,
 * detaches each listener and nulls every stored view so the view tree can be released.
 */
package com.draradex.rrgf.newpop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class AddImagePop$PopView_ViewBinding implements Unbinder {
  private AddImagePop.PopView target;

  private View choosePhotoView;

  private View takePhotoView;

  private View cancelView;

  private View chooseFromGrallyView;

  private View rootView;

  /**
   * The view is bound against itself, so its own children supply every id.
   */
  public AddImagePop$PopView_ViewBinding(AddImagePop.PopView target) {
    this(target, target);
  }

  public AddImagePop$PopView_ViewBinding(final AddImagePop.PopView target, View source) {
    this.target = target;

    View view;
    // The row is checked to be a LinearLayout and written into the target's public field, so
    // enableFromGrally can later show or hide it.
    target.lyChooseFromGrally = Utils.findRequiredViewAsType(source, R.id.lyChooseFromGrally, "field 'lyChooseFromGrally'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.site_image_self_ly_select, "method 'onChoosePhoto'");
    choosePhotoView = view;
    // Debounced, so repeated taps before the first is handled call onChoosePhoto only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.site_image_self_ly_take_photo, "method 'onTakePhoto'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    // The cancel row's id is routed to onSet.
    view = Utils.findRequiredView(source, R.id.site_image_self_ly_cancel, "method 'onSet'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.site_image_self_ly_choose_from_grallery, "method 'onChooseFromGrally'");
    chooseFromGrallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseFromGrally();
      }
    });
    // Tapping the root view calls onEdit, which closes the popup.
    view = Utils.findRequiredView(source, R.id.root, "method 'onEdit'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled first while the view's own
    // lyChooseFromGrally can still be cleared through the copy.
    AddImagePop.PopView target = this.target;
    // Calling unbind twice throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyChooseFromGrally = null;

    choosePhotoView.setOnClickListener(null);
    choosePhotoView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    chooseFromGrallyView.setOnClickListener(null);
    chooseFromGrallyView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
