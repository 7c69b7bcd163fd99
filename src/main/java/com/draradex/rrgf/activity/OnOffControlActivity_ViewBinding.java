/*
 * Connects OnOffControlActivity to its layout for ButterKnife. The constructor fills sixteen view
 * fields by id: status panels, progress bar, text labels, status images, and the status, on and
 * off buttons. It also wires the back button to the activity's onBackClicked, and only the back
 * button gets a click handler here. unbind reverses both steps by nulling every field, detaching
 * the back button's listener and dropping the target, after which a second call throws.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.draradex.rrgf.R;

public class OnOffControlActivity_ViewBinding implements Unbinder {
  private OnOffControlActivity target;

  /**
   * Holds the back button so unbind can remove its click listener, and it is the only view this
   * object keeps after construction.
   */
  private View view2131296318;

  public OnOffControlActivity_ViewBinding(OnOffControlActivity target) {
    // With no view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OnOffControlActivity_ViewBinding(final OnOffControlActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not the expected
    // type, and the message names the field.
    target.lyGetStatus = Utils.findRequiredViewAsType(source, R.id.lyGetStatus, "field 'lyGetStatus'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", NumberProgressBar.class);
    target.tvActioning = Utils.findRequiredViewAsType(source, R.id.tvActioning, "field 'tvActioning'", TextView.class);
    target.lyGetStatusRet = Utils.findRequiredViewAsType(source, R.id.lyGetStatusRet, "field 'lyGetStatusRet'", LinearLayout.class);
    target.ivShortShowStatus = Utils.findRequiredViewAsType(source, R.id.ivShortShowStatus, "field 'ivShortShowStatus'", ImageView.class);
    target.tvShortShowStatus = Utils.findRequiredViewAsType(source, R.id.tvShortShowStatus, "field 'tvShortShowStatus'", TextView.class);
    target.lyGetStatusAction = Utils.findRequiredViewAsType(source, R.id.lyGetStatusAction, "field 'lyGetStatusAction'", LinearLayout.class);
    target.lySwitchAction = Utils.findRequiredViewAsType(source, R.id.lySwitchAction, "field 'lySwitchAction'", LinearLayout.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);
    target.btnOn = Utils.findRequiredViewAsType(source, R.id.btnOn, "field 'btnOn'", Button.class);
    target.btnOff = Utils.findRequiredViewAsType(source, R.id.btnOff, "field 'btnOff'", Button.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTimeWait = Utils.findRequiredViewAsType(source, R.id.tvTimeWait, "field 'tvTimeWait'", TextView.class);
    target.ivInvertorStatus = Utils.findRequiredViewAsType(source, R.id.ivInvertorStatus, "field 'ivInvertorStatus'", ImageView.class);
    // The back button is not stored in an activity field and is looked up only to receive a click
    // handler.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
    view2131296318 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
    // onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OnOffControlActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyGetStatus = null;
    target.progressbar = null;
    target.tvActioning = null;
    target.lyGetStatusRet = null;
    target.ivShortShowStatus = null;
    target.tvShortShowStatus = null;
    target.lyGetStatusAction = null;
    target.lySwitchAction = null;
    target.tvSn = null;
    target.tvName = null;
    target.btnStatus = null;
    target.btnOn = null;
    target.btnOff = null;
    target.tvStatus = null;
    target.tvTimeWait = null;
    target.ivInvertorStatus = null;

    // Detaching the listener stops the button from holding the anonymous listener, which
    // references the activity.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
