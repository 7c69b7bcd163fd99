/*
 * Binds the views of a StationMainActivity to its fields and wires six click handlers, and unbind
 * later undoes all of it. The constructor looks up each view by id under the given root, casts it
 * to the field's type and stores it on the target. Six views also get a DebouncingOnClickListener
 * that forwards to a target method, and the binding keeps those views so unbind can detach the
 * listeners. A missing id or a wrong view type makes the Butterknife lookup throw, so the layout
 * must contain every id used here. unbind may run only once: it nulls the target's fields, removes
 * the listeners, and throws on a second call.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.view.SliderLayout;
import com.draradex.rrgf.widget.SubImageButton;
import com.draradex.rrgf.widget.SubScrollView;
import com.draradex.rrgf.widget.TabIndicator;

public class StationMainActivity_ViewBinding implements Unbinder {
  private StationMainActivity target;

  /**
   * These hold the views that were given listeners so unbind can remove them; for btnMore,
   * lyWeather and btn_1 these are the only references, since the target has no field for them.
   */
  private View statusClickView;
  private View alertClickView;
  private View shareClickView;
  private View moreClickView;
  private View weatherClickView;
  private View backClickView;

  public StationMainActivity_ViewBinding(StationMainActivity target) {
    // With no explicit root, the window's decor view is used, so the lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public StationMainActivity_ViewBinding(final StationMainActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a lookup and a listener.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", SubScrollView.class);
    target.tvRichu = Utils.findRequiredViewAsType(source, R.id.tvRichu, "field 'tvRichu'", TextView.class);
    target.tvRiluo = Utils.findRequiredViewAsType(source, R.id.tvRiluo, "field 'tvRiluo'", TextView.class);
    // tvStatus is both a field and a click target, so it is found once and then cast, and the same
    // instance gets the listener; the description names both so a lookup failure says which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onStatusClicked'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    statusClickView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap does not call onStatusClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStatusClicked();
      }
    });
    target.tvUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tvUpdateStatus, "field 'tvUpdateStatus'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lyHead = Utils.findRequiredViewAsType(source, R.id.lyHead, "field 'lyHead'", FrameLayout.class);
    target.mLyMsg = Utils.findRequiredViewAsType(source, R.id.ly_msg, "field 'mLyMsg'", FrameLayout.class);
    target.mLyroot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mLyroot'", ViewGroup.class);
    target.mTabIndicator1 = Utils.findRequiredViewAsType(source, R.id.indicator_1, "field 'mTabIndicator1'", TabIndicator.class);
    target.mTabIndicator2 = Utils.findRequiredViewAsType(source, R.id.indicator_2, "field 'mTabIndicator2'", TabIndicator.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAlert, "field 'btnAlert' and method 'onMsgClicked'");
    target.btnAlert = Utils.castView(view, R.id.btnAlert, "field 'btnAlert'", ImageButton.class);
    alertClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMsgClicked();
      }
    });
    target.frg = Utils.findRequiredViewAsType(source, R.id.frg, "field 'frg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onShareClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", SubImageButton.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClicked();
      }
    });
    // btnMore is bound only for its click; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.btnMore, "method 'onMoreClicked'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyWeather, "method 'onWeather'");
    weatherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWeather();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onBackClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StationMainActivity target = this.target;
    // target is the marker for a live binding; once cleared, any further unbind fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.tvRichu = null;
    target.tvRiluo = null;
    target.tvStatus = null;
    target.tvUpdateStatus = null;
    target.tvTemp = null;
    target.tvName = null;
    target.lyHead = null;
    target.mLyMsg = null;
    target.mLyroot = null;
    target.mTabIndicator1 = null;
    target.mTabIndicator2 = null;
    target.ivWeather = null;
    target.slider = null;
    target.btnAlert = null;
    target.frg = null;
    target.btnShare = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable after unbind.
    statusClickView.setOnClickListener(null);
    statusClickView = null;
    alertClickView.setOnClickListener(null);
    alertClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    weatherClickView.setOnClickListener(null);
    weatherClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
