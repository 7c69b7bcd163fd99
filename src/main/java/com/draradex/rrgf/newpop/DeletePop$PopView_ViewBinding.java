/*
 * Connects three ids in DeletePop.PopView to its handlers: the root view to
 * onWholeBackGroundClicked, btn_3 to onCancel and btn_1 to onDelete. Each uses a debounced click
 * listener and is kept in a field, so unbind can run once to detach the listeners and null the
 * references.
 */
package com.draradex.rrgf.newpop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class DeletePop$PopView_ViewBinding implements Unbinder {
  private DeletePop.PopView target;

  private View rootView;

  private View cancelView;

  private View deleteView;

  /**
   * The view is bound against itself as the lookup root.
   */
  public DeletePop$PopView_ViewBinding(DeletePop.PopView target) {
    this(target, target);
  }

  public DeletePop$PopView_ViewBinding(final DeletePop.PopView target, View source) {
    this.target = target;

    View view;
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
    // btn_1 is the delete button. A tap reaches onDelete once even if repeated quickly.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rootView.setOnClickListener(null);
    rootView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
