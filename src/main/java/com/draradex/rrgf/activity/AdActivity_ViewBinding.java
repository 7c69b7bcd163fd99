/*
 * Binds AdActivity's countdown label and ad image to their layout views and routes taps on them to
 * the activity's skip and ad-click handlers. The binding holds the activity and both clicked views
 * until unbind, which clears the activity's fields and removes the listeners; unbind may run only
 * once.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.rrgf.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View tvTimeView;

  private View ivAdView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks tvTime; the view is kept in a field so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onSkip'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", SubTextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAd, "field 'ivAd' and method 'onAdClicked'");
    target.ivAd = Utils.castView(view, R.id.ivAd, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivAd = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
  }
}
