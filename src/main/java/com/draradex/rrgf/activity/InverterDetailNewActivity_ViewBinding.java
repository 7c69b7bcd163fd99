/*
 * Connects the inverter detail screen's layout to its activity. The constructor looks up each view
 * by id under the source view and stores it in the matching activity field. It also gives the
 * back, alert and more buttons debounced click listeners that call the activity's onBack, onAlarm
 * and onMore methods. unbind undoes this: it clears the stored activity, nulls every field it set
 * and removes the three listeners. It works once per instance, and a second call throws.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonSlidingTabLayout;
import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.AlwaysMarqueeTextView;
import com.draradex.rrgf.widget.SubImageButton;
import com.draradex.rrgf.widget.SubScrollView;
import com.draradex.rrgf.widget.SubTextView;

public class InverterDetailNewActivity_ViewBinding implements Unbinder {
  private InverterDetailNewActivity target;

  /**
   * Kept only so that unbind can remove the listener from this exact view, because by then
   * target.btnBack has already been set to null.
   */
  private View btnBackView;

  private View btnAlertView;

  private View btnMoreView;

  public InverterDetailNewActivity_ViewBinding(InverterDetailNewActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout. The layout must therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InverterDetailNewActivity_ViewBinding(final InverterDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the hierarchy, and the description string names
    // the field and method in that error. A layout that lacks btnBack fails here rather than later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    // castView checks that the view found is a SubImageButton and fails with the field description
    // if it is not.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap reaches onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The plain fields are looked up and type-checked in one call, because nothing else is
    // attached to them.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAlert, "field 'btnAlert' and method 'onAlarm'");
    target.btnAlert = Utils.castView(view, R.id.btnAlert, "field 'btnAlert'", SubImageButton.class);
    btnAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AlwaysMarqueeTextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", SubTextView.class);
    target.lyInfo = Utils.findRequiredViewAsType(source, R.id.lyInfo, "field 'lyInfo'", LinearLayout.class);
    target.lyPower = Utils.findRequiredViewAsType(source, R.id.lyPower, "field 'lyPower'", LinearLayout.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", SubTextView.class);
    target.tvDayEnergy = Utils.findRequiredViewAsType(source, R.id.tvDayEnergy, "field 'tvDayEnergy'", SubTextView.class);
    target.tvMonthEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthEnergy, "field 'tvMonthEnergy'", SubTextView.class);
    target.tvYearEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearEnergy, "field 'tvYearEnergy'", SubTextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalEnergy, "field 'tvTotalEnergy'", SubTextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonSlidingTabLayout.class);
    target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
    // tab_ is a second CommonSlidingTabLayout, bound separately from tab under its own id.
    target.tab_ = Utils.findRequiredViewAsType(source, R.id.tab_, "field 'tab_'", CommonSlidingTabLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    InverterDetailNewActivity target = this.target;
    // Guards against a double unbind, since the fields and listener views below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so even a partial failure below leaves this
    // binding marked as used.
    this.target = null;

    target.btnBack = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.btnAlert = null;
    target.btnMore = null;
    target.toolbar = null;
    target.tvDate = null;
    target.tvBrand = null;
    target.lyInfo = null;
    target.lyPower = null;
    target.tvPower = null;
    target.tvDayEnergy = null;
    target.tvMonthEnergy = null;
    target.tvYearEnergy = null;
    target.tvTotalEnergy = null;
    target.tab = null;
    target.frContent = null;
    target.tab_ = null;
    target.lyRoot = null;
    target.scrollView = null;

    // The listeners are detached through the views kept here, so the buttons no longer hold the
    // anonymous listeners, which reference the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAlertView.setOnClickListener(null);
    btnAlertView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
