/*
 * Fills a plant row's fields with views looked up by id and cast to the declared types, and clears
 * them again in unbind. The one-argument constructor uses the row as its own source, so the
 * lookups search the row's children. unbind may run once only.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.EfficiencyInstrument;

/**
 * Binds a plant row of station_list_lv_item from inside the row view; throws if a view is missing or
 * of another type.
 */
public class StationFragment$ItemView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the second-unbind check tests.
   */
  private StationFragment.ItemView target;

  public StationFragment$ItemView_ViewBinding(StationFragment.ItemView target) {
    // The row is both the object whose fields are set and the view searched.
    this(target, target);
  }

  public StationFragment$ItemView_ViewBinding(StationFragment.ItemView target, View source) {
    this.target = target;

    // Each lookup also casts, so an id bound to a view of another type fails here rather than
    // later, when the row is filled.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.mInstrument = Utils.findRequiredViewAsType(source, R.id.m_instrument, "field 'mInstrument'", EfficiencyInstrument.class);
    target.tvTIncome = Utils.findRequiredViewAsType(source, R.id.tv_t_income, "field 'tvTIncome'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvTEnergy = Utils.findRequiredViewAsType(source, R.id.tv_t_energy, "field 'tvTEnergy'", TextView.class);
  }

  @Override
  public void unbind() {
    StationFragment.ItemView target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvStatus = null;
    target.mInstrument = null;
    target.tvTIncome = null;
    target.tvPower = null;
    target.tvTEnergy = null;
  }
}
