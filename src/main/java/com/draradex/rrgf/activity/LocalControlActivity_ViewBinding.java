/*
 * Binds the local-control screen's views to its activity. The constructor stores thirteen
 * type-checked views in activity fields and gives the back, manual and retry buttons debounced
 * click listeners that call onBa, onManual and onRetry. Those three buttons get no activity field.
 * Their views are kept only here, so that unbind can remove the listeners after nulling the
 * fields.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.commandboard.CommandBoardLayout;

public class LocalControlActivity_ViewBinding implements Unbinder {
  private LocalControlActivity target;

  /**
   * These three views are this binding's only references to the buttons, because the activity has
   * no field for them.
   */
  private View btnBackView;

  private View btnManualView;

  private View btnRetryView;

  public LocalControlActivity_ViewBinding(LocalControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalControlActivity_ViewBinding(final LocalControlActivity target, View source) {
    this.target = target;

    View view;
    // The list is a PullToRefreshListView from the pull-to-refresh library, found under id lv.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", PullToRefreshListView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", CommandBoardLayout.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The ViewGroup fields are checked only as ViewGroup, so the layout can use any container type
    // for them.
    target.lyFailedConnectLogger = Utils.findRequiredViewAsType(source, R.id.lyFailedConnectLogger, "field 'lyFailedConnectLogger'", ViewGroup.class);
    target.lyWifiAdmin = Utils.findRequiredViewAsType(source, R.id.lyWifiAdmin, "field 'lyWifiAdmin'", ViewGroup.class);
    target.tvSearchingLogger = Utils.findRequiredViewAsType(source, R.id.tvSearchingLogger, "field 'tvSearchingLogger'", TextView.class);
    target.lyLog = Utils.findRequiredViewAsType(source, R.id.lyLog, "field 'lyLog'", ViewGroup.class);
    target.lyCommand = Utils.findRequiredViewAsType(source, R.id.lyCommand, "field 'lyCommand'", ViewGroup.class);
    target.tvCommand = Utils.findRequiredViewAsType(source, R.id.tvCommand, "field 'tvCommand'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSendingTip = Utils.findRequiredViewAsType(source, R.id.tvSendingTip, "field 'tvSendingTip'", TextView.class);
    // findRequiredView still fails fast if btnBack is missing, even though no field is assigned.
    // The description names only the method.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBa'");
    btnBackView = view;
    // Debounced, so a quick double tap calls onBa once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBa();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManual, "method 'onManual'");
    btnManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onRetry'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    LocalControlActivity target = this.target;
    // A second unbind throws instead of calling setOnClickListener on the views that were nulled
    // by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.keyboardLayout = null;
    target.tvSn = null;
    target.tvName = null;
    target.lyFailedConnectLogger = null;
    target.lyWifiAdmin = null;
    target.tvSearchingLogger = null;
    target.lyLog = null;
    target.lyCommand = null;
    target.tvCommand = null;
    target.tvResult = null;
    target.tvDate = null;
    target.tvSendingTip = null;

    // The listeners are removed through the views kept here, because they hold the activity
    // through the captured target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnManualView.setOnClickListener(null);
    btnManualView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
