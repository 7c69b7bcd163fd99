/*
 * Binds the fourteen fields of GprsCollectorDetailView, one StateImageView and thirteen TextViews,
 * to views found by id under a source view. unbind sets them all back to null. It may be called
 * only once; a second call throws IllegalStateException.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.StateImageView;

public class GprsCollectorDetailView_ViewBinding implements Unbinder {
    private GprsCollectorDetailView target;

    /**
     * Uses the target view as the search root, where its layout was inflated.
     */
    public GprsCollectorDetailView_ViewBinding(GprsCollectorDetailView target) {
        this(target, target);
    }

    public GprsCollectorDetailView_ViewBinding(GprsCollectorDetailView target, View source) {
        this.target = target;

        // Requested as StateImageView rather than a plain ImageView so updateUi can call setSignal
        // on it.
        target.ivSignal = Utils.findRequiredViewAsType(source, R.id.ivSignal, "field 'ivSignal'", StateImageView.class);
        target.tvMaxDevice = Utils.findRequiredViewAsType(source, R.id.tvMaxDevice, "field 'tvMaxDevice'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvTotalSendFrame = Utils.findRequiredViewAsType(source, R.id.tvTotalSendFrame, "field 'tvTotalSendFrame'", TextView.class);
        target.tvTotalRecvFrame = Utils.findRequiredViewAsType(source, R.id.tvTotalRecvFrame, "field 'tvTotalRecvFrame'", TextView.class);
        target.tvUploadFreq = Utils.findRequiredViewAsType(source, R.id.tvUploadFreq, "field 'tvUploadFreq'", TextView.class);
        target.tvHeartFreq = Utils.findRequiredViewAsType(source, R.id.tvHeartFreq, "field 'tvHeartFreq'", TextView.class);
        target.tvSamplingFreq = Utils.findRequiredViewAsType(source, R.id.tvSamplingFreq, "field 'tvSamplingFreq'", TextView.class);
        target.tvCCID = Utils.findRequiredViewAsType(source, R.id.tvCCID, "field 'tvCCID'", TextView.class);
        target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tvOperator, "field 'tvOperator'", TextView.class);
        target.tvLossFrame = Utils.findRequiredViewAsType(source, R.id.tvLossFrame, "field 'tvLossFrame'", TextView.class);
        target.tvBaseStationId = Utils.findRequiredViewAsType(source, R.id.tvBaseStationId, "field 'tvBaseStationId'", TextView.class);
        // Both signal views are required because updateUi toggles visibility between tvSignal and
        // ivSignal.
        target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tvSignal, "field 'tvSignal'", TextView.class);
        target.tvCommStyle = Utils.findRequiredViewAsType(source, R.id.tvCommStyle, "field 'tvCommStyle'", TextView.class);
    }

    @Override
    public void unbind() {
        GprsCollectorDetailView target = this.target;
        // The stored target is null only after a previous unbind, so this guards against clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fourteen fields become null, so the view must not be updated after this point.
        target.ivSignal = null;
        target.tvMaxDevice = null;
        target.tvVersion = null;
        target.tvTotalSendFrame = null;
        target.tvTotalRecvFrame = null;
        target.tvUploadFreq = null;
        target.tvHeartFreq = null;
        target.tvSamplingFreq = null;
        target.tvCCID = null;
        target.tvOperator = null;
        target.tvLossFrame = null;
        target.tvBaseStationId = null;
        target.tvSignal = null;
        target.tvCommStyle = null;
    }
}
