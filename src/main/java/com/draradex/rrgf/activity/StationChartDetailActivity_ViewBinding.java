/*
 * Connects the chart screen's fields to views found by resource id under a root view, and routes
 * clicks. A tvDate click calls onTimePickerShow, and a btn_back click calls onBackBtn. The two
 * clicked views are kept so unbind can remove their listeners.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class StationChartDetailActivity_ViewBinding implements Unbinder {
  private StationChartDetailActivity target;

  private View view2131296880;

  private View view2131296357;

  public StationChartDetailActivity_ViewBinding(StationChartDetailActivity target) {
    // Uses the window's decor view, so it only finds views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public StationChartDetailActivity_ViewBinding(final StationChartDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when an id is absent from the
    // layout.
    target.tvCurValue = Utils.findRequiredViewAsType(source, R.id.tvCurValue, "field 'tvCurValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onTimePickerShow'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimePickerShow();
      }
    });
    target.tvChartItem = Utils.findRequiredViewAsType(source, R.id.tvChartItem, "field 'tvChartItem'", TextView.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackBtn'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtn();
      }
    });
  }

  @Override
  public void unbind() {
    StationChartDetailActivity target = this.target;
    // Unbinding twice throws; the first call drops the target and clears all four view fields and
    // both listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurValue = null;
    target.tvDate = null;
    target.tvChartItem = null;
    target.lyChart = null;

    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
