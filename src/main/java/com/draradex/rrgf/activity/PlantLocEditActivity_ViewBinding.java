/*
 * Binds PlantLocEditActivity's view fields and click handlers to its layout, and later releases
 * them. The constructor looks up etAddr, tvLat, tvLon and the two action layouts, keeping each
 * clickable view so unbind can detach its listener. unbind nulls the activity's fields and
 * listeners and may be called only once.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubEditText;

public class PlantLocEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PlantLocEditActivity target;

  private View tvLatView;
  private View tvLonView;
  private View lyLocActionView;
  private View lyMapActionView;

  /**
   * This uses the window's decor view, so the activity's content view must already be set.
   */
  public PlantLocEditActivity_ViewBinding(PlantLocEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantLocEditActivity_ViewBinding(final PlantLocEditActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type, and the quoted text names
    // the member in the error.
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.tvLat, "field 'tvLat' and method 'onLatClicked'");
    target.tvLat = Utils.castView(view, R.id.tvLat, "field 'tvLat'", TextView.class);
    tvLatView = view;
    // DebouncingOnClickListener drops further taps until the current one is handled, so a quick
    // double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLon, "field 'tvLon' and method 'onLonClicked'");
    target.tvLon = Utils.castView(view, R.id.tvLon, "field 'tvLon'", TextView.class);
    tvLonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLonClicked();
      }
    });
    // The action layouts have no activity field; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.lyLocAction, "method 'onLocClicked'");
    lyLocActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyMapAction, "method 'onMapClicked'");
    lyMapActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlantLocEditActivity target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddr = null;
    target.tvLat = null;
    target.tvLon = null;

    // Listeners are removed so the views stop calling into the activity.
    tvLatView.setOnClickListener(null);
    tvLatView = null;
    tvLonView.setOnClickListener(null);
    tvLonView = null;
    lyLocActionView.setOnClickListener(null);
    lyLocActionView = null;
    lyMapActionView.setOnClickListener(null);
    lyMapActionView = null;
  }
}
