/*
 * Assigns the root layout and six text views of WarningDetailActivity from a given root view or
 * from the window's decor view, and nulls the same seven fields in unbind.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

/**
 * Binds the event fields of warning_detail_activity; throws if one is missing or of another type.
 */
public class WarningDetailActivity_ViewBinding implements Unbinder {
  private WarningDetailActivity target;

  public WarningDetailActivity_ViewBinding(WarningDetailActivity target) {
    // The decor view covers the whole window, so this form needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public WarningDetailActivity_ViewBinding(WarningDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the view is missing or has
    // another type.
    target.mLyroot = Utils.findRequiredViewAsType(source, R.id.lyroot, "field 'mLyroot'", LinearLayout.class);
    target.mTvWarnIntro = Utils.findRequiredViewAsType(source, R.id.tvWarnIntro, "field 'mTvWarnIntro'", TextView.class);
    target.mTvWarnCode = Utils.findRequiredViewAsType(source, R.id.tvWarnCode, "field 'mTvWarnCode'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'mTvModel'", TextView.class);
    target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'mTvDateTime'", TextView.class);
    target.mTvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'mTvDevice'", TextView.class);
    target.mTvSolution = Utils.findRequiredViewAsType(source, R.id.tvSolution, "field 'mTvSolution'", TextView.class);
  }

  @Override
  public void unbind() {
    WarningDetailActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity keeps no views after unbinding.
    target.mLyroot = null;
    target.mTvWarnIntro = null;
    target.mTvWarnCode = null;
    target.mTvModel = null;
    target.mTvDateTime = null;
    target.mTvDevice = null;
    target.mTvSolution = null;
  }
}
