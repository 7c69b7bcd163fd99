/*
 * Connects SelfConsumePercentCard to its layout. It fills the today and month TextViews and sends
 * clicks on the percent help icon to showDialog through a debounced listener. unbind releases the
 * views and the click listener. It may run only once, because a second call throws
 * IllegalStateException.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class SelfConsumePercentCard_ViewBinding implements Unbinder {
  private SelfConsumePercentCard target;

  private View ivDoubtPerView;

  public SelfConsumePercentCard_ViewBinding(SelfConsumePercentCard target) {
    // The card is also the root view its ids are searched in.
    this(target, target);
  }

  public SelfConsumePercentCard_ViewBinding(final SelfConsumePercentCard target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails immediately, naming the field concerned.
    target.tvTodayPercent = Utils.findRequiredViewAsType(source, R.id.tvTodayPercent, "field 'tvTodayPercent'", TextView.class);
    target.tvMonthPercent = Utils.findRequiredViewAsType(source, R.id.tvMonthPercent, "field 'tvMonthPercent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivDoubtPer, "method 'showDialog'");
    ivDoubtPerView = view;
    // The debounced listener keeps a quick double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    SelfConsumePercentCard target = this.target;
    // Clearing target before releasing the fields lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayPercent = null;
    target.tvMonthPercent = null;

    // Detaching the listener drops the last reference from the icon back to the card.
    ivDoubtPerView.setOnClickListener(null);
    ivDoubtPerView = null;
  }
}
