/*
 * Binds a DeviceListFragment's views, looked up by id in the source view, into the fragment's
 * fields, and sends taps on the add and configure buttons to onAdd and onConfigure. The
 * constructor keeps the two tapped views in its own fields so that unbind can detach their
 * listeners after it has nulled the fragment's fields. unbind may run once only, because it clears
 * target and checks for that.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.ERadioButton;
import com.draradex.rrgf.widget.NestedScrollViewForDevice;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubButton;
import com.linearlistview.LinearListView;

/**
 * Binds the device list page of device_fragment and its add and configure buttons; throws if a view
 * is missing or of another type.
 */
public class DeviceListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null then means the bindings are cleared, which is what the
   * check in unbind tests.
   */
  private DeviceListFragment target;

  /**
   * Kept apart from target.btnAdd because unbind nulls the fragment's field before it removes the
   * listener, so it needs its own reference to the view.
   */
  private View viewBtnAdd;

  private View viewBtnConfigure;

  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    // The text is only the description used in the exception when the view is absent.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubButton.class);
    viewBtnAdd = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfigure, "field 'btnConfigure' and method 'onConfigure'");
    target.btnConfigure = Utils.castView(view, R.id.btnConfigure, "field 'btnConfigure'", SubButton.class);
    viewBtnConfigure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigure();
      }
    });
    // The dividers are held as plain View, so no cast is needed and findRequiredView is used
    // rather than findRequiredViewAsType.
    target.divide1 = Utils.findRequiredView(source, R.id.divide1, "field 'divide1'");
    target.divide2 = Utils.findRequiredView(source, R.id.divide2, "field 'divide2'");
    target.divide4 = Utils.findRequiredView(source, R.id.divide4, "field 'divide4'");
    target.mLyEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_no_data, "field 'mLyEmptyView'", FrameLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroupLinear.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", LinearListView.class);
    target.btnWeini = Utils.findRequiredViewAsType(source, R.id.btnWeini, "field 'btnWeini'", ERadioButton.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollViewForDevice.class);
  }

  @Override
  public void unbind() {
    DeviceListFragment target = this.target;
    // A second unbind fails here instead of nulling fields of a fragment that may have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.btnConfigure = null;
    target.divide1 = null;
    target.divide2 = null;
    target.divide4 = null;
    target.mLyEmptyView = null;
    target.rg = null;
    target.mLv = null;
    target.btnWeini = null;
    target.nestedScrollView = null;

    // Detaching the listeners means the views stop holding the anonymous listeners, which
    // reference the fragment.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnConfigure.setOnClickListener(null);
    viewBtnConfigure = null;
  }
}
