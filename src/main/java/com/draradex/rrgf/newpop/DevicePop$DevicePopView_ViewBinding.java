/*
 * Wires a DevicePop.DevicePopView to its inflated layout. The constructor looks up the
 * local-control container and five clickable views by resource id, and keeps each clickable view
 * in a field. It gives each one a debounced click listener that calls the matching handler on the
 * view. unbind() undoes all of this and nulls the target first, so a second call throws.
 */
package com.draradex.rrgf.newpop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

// Generated code from Butter Knife. Do not modify!
public class DevicePop$DevicePopView_ViewBinding implements Unbinder {
  private DevicePop.DevicePopView target;

  private View rootView;

  private View btn3View;

  private View btnControlView;

  private View btn2View;

  private View btn1View;

  /**
   * Passes the target as its own search root; this compiles only because DevicePopView is itself a
   * View, and its inflated layout must contain every id looked up below.
   */
  public DevicePop$DevicePopView_ViewBinding(DevicePop.DevicePopView target) {
    this(target, target);
  }

  public DevicePop$DevicePopView_ViewBinding(final DevicePop.DevicePopView target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups fail at bind time if the id is missing or the view has the
    // wrong type, and the quoted text names the member in the error.
    target.lyLocalCtrl = Utils.findRequiredViewAsType(source, R.id.lyLocalCtrl, "field 'lyLocalCtrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onWholeBackGroundOnClicked'");
    rootView = view;
    // Debouncing drops rapid repeat taps, so one quick double tap cannot dismiss and notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWholeBackGroundOnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onCancel'");
    // Each clicked view is kept only so unbind() can detach its listener later.
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnControl, "method 'onControl'");
    btnControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControl();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onEditCollector'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCollector();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onEditInvert'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditInvert();
      }
    });
  }

  @Override
  public void unbind() {
    DevicePop.DevicePopView target = this.target;
    // The target is cleared before anything else, so it serves as the marker that bindings are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyLocalCtrl = null;

    // Detaching each listener matters because every anonymous listener holds the target, and a
    // view that outlives the popup would otherwise keep it reachable.
    rootView.setOnClickListener(null);
    rootView = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btnControlView.setOnClickListener(null);
    btnControlView = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
