/*
 * Binds a ModifyStationPicPop.PopView to its layout. It finds the delete container and four
 * clickable views: the background, cancel, delete and edit. Each click view gets a debounced
 * listener that forwards to the matching handler. unbind() clears the field and detaches every
 * listener, and it throws if called a second time.
 */
package com.draradex.rrgf.newpop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

// Generated code from Butter Knife. Do not modify!
public class ModifyStationPicPop$PopView_ViewBinding implements Unbinder {
  private ModifyStationPicPop.PopView target;

  private View rootView;

  private View btn1View;

  private View btnStationDelView;

  private View btnEditView;

  /**
   * Uses the view as its own search root, which requires PopView to be a View.
   */
  public ModifyStationPicPop$PopView_ViewBinding(ModifyStationPicPop.PopView target) {
    this(target, target);
  }

  public ModifyStationPicPop$PopView_ViewBinding(final ModifyStationPicPop.PopView target,
      View source) {
    this.target = target;

    View view;
    // The required lookup throws at bind time if the layout lacks ly_delete or it is not a
    // LinearLayout.
    target.ly_delete = Utils.findRequiredViewAsType(source, R.id.ly_delete, "field 'ly_delete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onWholeBackGroundClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWholeBackGroundClicked();
      }
    });
    // btn_1 is wired to cancel here, not to an edit action.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onCancel'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The station-delete button calls onEditCollector, which reports a delete action.
    view = Utils.findRequiredView(source, R.id.btn_station_del, "method 'onEditCollector'");
    btnStationDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCollector();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onEditInvert'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditInvert();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyStationPicPop.PopView target = this.target;
    // A non-null target is the only sign that bindings are still live, so a repeated unbind fails
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_delete = null;

    // Listeners hold the target, so each is detached before its reference is dropped.
    rootView.setOnClickListener(null);
    rootView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btnStationDelView.setOnClickListener(null);
    btnStationDelView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
