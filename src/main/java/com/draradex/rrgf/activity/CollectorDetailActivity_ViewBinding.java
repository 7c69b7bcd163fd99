/*
 * Connects CollectorDetailActivity's header views, tab strip and root layout to the layout. It
 * wires three clickable views to the activity: the status banner to dismissal, the more button to
 * the popup menu and the back button to back handling. Clickable views are kept in fields so
 * unbind can detach their listeners after clearing the activity's references; unbind may run only
 * once.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.view.SubPagerTabStripForCollector;

public class CollectorDetailActivity_ViewBinding implements Unbinder {
  private CollectorDetailActivity target;

  private View tvStatusView;

  private View btnMoreView;

  private View btnBackView;

  /**
   * Searches from the decor view, so the activity's content view must be set before binding.
   */
  @UiThread
  public CollectorDetailActivity_ViewBinding(CollectorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectorDetailActivity_ViewBinding(final CollectorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or its view is not of the stated type.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onStatusClicked'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClicked();
      }
    });
    target.tvUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tvUpdateStatus, "field 'tvUpdateStatus'", TextView.class);
    target.strip = Utils.findRequiredViewAsType(source, R.id.strip, "field 'strip'", SubPagerTabStripForCollector.class);
    // The activity anchors its popup menu to this root view.
    target.mLyroot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mLyroot'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", ImageButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    // The back button is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrand = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvStatus = null;
    target.tvUpdateStatus = null;
    target.strip = null;
    target.mLyroot = null;
    target.btnMore = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
