/*
 * Connects three ids in CollectorPop.DevicePopView to its handlers: the root view to
 * onWholeBackGroundClicked, btn_3 to onCancel and btn_2 to onEditCollector. Each uses a debounced
 * click listener and is kept in a field so unbind, which may run once, can detach the listeners
 * and drop the references.
 */
package com.draradex.rrgf.newpop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class CollectorPop$DevicePopView_ViewBinding implements Unbinder {
  private CollectorPop.DevicePopView target;

  private View rootView;

  private View cancelView;

  private View editView;

  /**
   * The view is passed as both target and source, so its own children are searched for the ids.
   */
  public CollectorPop$DevicePopView_ViewBinding(CollectorPop.DevicePopView target) {
    this(target, target);
  }

  public CollectorPop$DevicePopView_ViewBinding(final CollectorPop.DevicePopView target,
      View source) {
    this.target = target;

    View view;
    // If the root id is missing, the lookup throws with a message naming onWholeBackGroundClicked.
    view = Utils.findRequiredView(source, R.id.root, "method 'onWholeBackGroundClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWholeBackGroundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // btn_2 calls onEditCollector.
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onEditCollector'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCollector();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rootView.setOnClickListener(null);
    rootView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
