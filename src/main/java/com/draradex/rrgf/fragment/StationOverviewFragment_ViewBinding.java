/*
 * Binds StationOverviewFragment's views to its layout with ButterKnife. Five views are looked up
 * as required typed fields, and the portrait row is bound both as a field and as a click target
 * that calls onSelfInfoClicked. unbind clears those fields and the listener, and may run only
 * once.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class StationOverviewFragment_ViewBinding implements Unbinder {
  private StationOverviewFragment target;

  /**
   * Kept so unbind can still detach the listener after the fragment's field has been nulled.
   */
  private View linearLayoutPortraitView;

  public StationOverviewFragment_ViewBinding(final StationOverviewFragment target, View source) {
    this.target = target;

    target.tvStationDesc = Utils.findRequiredViewAsType(source, R.id.tvStationDesc, "field 'tvStationDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", FrameLayout.class);
    target.lyCardContainer = Utils.findRequiredViewAsType(source, R.id.lyCardContainer, "field 'lyCardContainer'", LinearLayout.class);
    View view;
    // The description names both the field and the click method, so a failed lookup of this id
    // reports both.
    view = Utils.findRequiredView(source, R.id.ly_19, "field 'linearLayoutPortrait' and method 'onSelfInfoClicked'");
    target.linearLayoutPortrait = Utils.castView(view, R.id.ly_19, "field 'linearLayoutPortrait'", LinearLayout.class);
    linearLayoutPortraitView = view;
    // Debounced, so a rapid double tap calls onSelfInfoClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelfInfoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StationOverviewFragment target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationDesc = null;
    target.tvName = null;
    target.ivPortrait = null;
    target.lyChart = null;
    target.lyCardContainer = null;
    target.linearLayoutPortrait = null;

    // Removing the listener drops its reference to the fragment, which the anonymous listener
    // captured in the constructor.
    linearLayoutPortraitView.setOnClickListener(null);
    linearLayoutPortraitView = null;
  }
}
