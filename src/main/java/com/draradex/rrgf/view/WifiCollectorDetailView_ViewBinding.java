/*
 * Looks up the nine view fields of WifiCollectorDetailView by id in a source view and clears them
 * again on unbind. Each lookup is required and typed, so a missing id or a view of the wrong class
 * fails during construction. Unbind drops the target reference before nulling the fields, so a
 * second unbind throws IllegalStateException.
 */
package com.draradex.rrgf.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.StateImageView;

public class WifiCollectorDetailView_ViewBinding implements Unbinder {
  private WifiCollectorDetailView target;

  @UiThread
  public WifiCollectorDetailView_ViewBinding(WifiCollectorDetailView target) {
    // Uses the target itself as the search root, so all nine ids must be inside its own inflated
    // layout.
    this(target, target);
  }

  @UiThread
  public WifiCollectorDetailView_ViewBinding(WifiCollectorDetailView target, View source) {
    this.target = target;

    // The description string names the field in the error ButterKnife raises when the id is absent
    // or the cast fails.
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.ivSignal, "field 'ivSignal'", StateImageView.class);
    target.tvMaxDevice = Utils.findRequiredViewAsType(source, R.id.tvMaxDevice, "field 'tvMaxDevice'", TextView.class);
    target.tvKitVersion = Utils.findRequiredViewAsType(source, R.id.tvKitVersion, "field 'tvKitVersion'", TextView.class);
    target.tvKitModel = Utils.findRequiredViewAsType(source, R.id.tvKitModel, "field 'tvKitModel'", TextView.class);
    target.tvUploadFreq = Utils.findRequiredViewAsType(source, R.id.tvUploadFreq, "field 'tvUploadFreq'", TextView.class);
    target.tvHeartFreq = Utils.findRequiredViewAsType(source, R.id.tvHeartFreq, "field 'tvHeartFreq'", TextView.class);
    target.tvSamplingFreq = Utils.findRequiredViewAsType(source, R.id.tvSamplingFreq, "field 'tvSamplingFreq'", TextView.class);
    target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tvSignal, "field 'tvSignal'", TextView.class);
    target.tvCommStyle = Utils.findRequiredViewAsType(source, R.id.tvCommStyle, "field 'tvCommStyle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiCollectorDetailView target = this.target;
    // The target is cleared before the fields are, so any repeated unbind reaches this check and
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSignal = null;
    target.tvMaxDevice = null;
    target.tvKitVersion = null;
    target.tvKitModel = null;
    target.tvUploadFreq = null;
    target.tvHeartFreq = null;
    target.tvSamplingFreq = null;
    target.tvSignal = null;
    target.tvCommStyle = null;
  }
}
