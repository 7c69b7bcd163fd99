/*
 * Wires StationPop.PopView to its layout with Butter Knife. The two-argument constructor looks up
 * the two container layouts and stores them in the view's fields. It then finds five clickable
 * views and gives each a DebouncingOnClickListener that calls the matching handler on the target.
 * The clicked views are kept in fields so that unbind can detach their listeners later. unbind
 * works once; a second call finds target null and throws IllegalStateException.
 */
package com.draradex.rrgf.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class StationPop$PopView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null means the bindings are already cleared.
   */
  private StationPop.PopView target;

  private View view2131296742;

  private View view2131296353;

  private View view2131296361;

  private View view2131296358;

  private View view2131296362;

  public StationPop$PopView_ViewBinding(StationPop.PopView target) {
    // With a single argument, the target view is also the root searched for child ids.
    this(target, target);
  }

  public StationPop$PopView_ViewBinding(final StationPop.PopView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field for that failure message.
    target.lyEditContainer = Utils.findRequiredViewAsType(source, R.id.lyEditContainer, "field 'lyEditContainer'", LinearLayout.class);
    target.lyDel = Utils.findRequiredViewAsType(source, R.id.lyDel, "field 'lyDel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onWholeBackGroundClicked'");
    view2131296742 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a handler
    // does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWholeBackGroundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onCancel'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_station_del, "method 'onDelStation'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onEdit'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_station_set, "method 'onSet'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSet();
      }
    });
  }

  @Override
  public void unbind() {
    StationPop.PopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind hits the check above instead of
    // nulling fields twice.
    this.target = null;

    target.lyEditContainer = null;
    target.lyDel = null;

    // Removing each listener stops the views from keeping the anonymous listeners, and through
    // them the target, reachable.
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
