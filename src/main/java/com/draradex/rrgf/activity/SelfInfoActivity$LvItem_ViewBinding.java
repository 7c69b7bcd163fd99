/*
 * Binds a station list row: the constructor finds the row's text and image views and a spacer view
 * and assigns them to its fields, then hooks a click listener on the root view that calls the
 * row's station-opening method. The root view is kept in a field so unbind can detach that
 * listener after nulling the fields; unbind may run only once, since a repeat call throws.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class SelfInfoActivity$LvItem_ViewBinding implements Unbinder {
  private SelfInfoActivity.LvItem target;

  /**
   * Root view that carries the click listener, held only so unbind can remove it.
   */
  private View view7f0901cf;

  public SelfInfoActivity$LvItem_ViewBinding(SelfInfoActivity.LvItem target) {
    this(target, target);
  }

  public SelfInfoActivity$LvItem_ViewBinding(final SelfInfoActivity.LvItem target, View source) {
    this.target = target;

    View view;
    target.tvStationCapacity = Utils.findRequiredViewAsType(source, R.id.tvStationCapacity, "field 'tvStationCapacity'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalEnergy, "field 'tvTotalEnergy'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvStationType = Utils.findRequiredViewAsType(source, R.id.tvStationType, "field 'tvStationType'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    // The spacer is looked up without a type check, as a plain View.
    target.mPaddingView = Utils.findRequiredView(source, R.id.view, "field 'mPaddingView'");
    view = Utils.findRequiredView(source, R.id.root, "method 'onToStation'");
    view7f0901cf = view;
    // ButterKnife's debouncing listener drops further taps until the main thread has handled the
    // first, so a quick double tap opens the station once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onToStation();
      }
    });
  }

  @Override
  public void unbind() {
    SelfInfoActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationCapacity = null;
    target.tvStationName = null;
    target.tvTotalEnergy = null;
    target.tvHour = null;
    target.tvDistance = null;
    target.tvStationType = null;
    target.ivPortrait = null;
    target.ivPic = null;
    target.mPaddingView = null;

    // Detaching the listener stops this released binding from calling into a row that no longer
    // owns its views.
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
  }
}
