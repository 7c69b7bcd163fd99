/*
 * Binds the seven TextView fields of EthernetCollectorDetailView to views found by id under a
 * source view, and sets them back to null on unbind. The one-argument constructor uses the target
 * view as its own source. unbind works once; a second call throws IllegalStateException because
 * the stored target is already null.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class EthernetCollectorDetailView_ViewBinding implements Unbinder {
    private EthernetCollectorDetailView target;

    /**
     * Looks up the ids inside the target view itself, which is where AbsFrameLayout inflated the
     * layout.
     */
    public EthernetCollectorDetailView_ViewBinding(EthernetCollectorDetailView target) {
        this(target, target);
    }

    public EthernetCollectorDetailView_ViewBinding(EthernetCollectorDetailView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent or the view has
        // another type; the quoted field name appears in that message.
        target.tvMaxDevice = Utils.findRequiredViewAsType(source, R.id.tvMaxDevice, "field 'tvMaxDevice'", TextView.class);
        target.tvKitVersion = Utils.findRequiredViewAsType(source, R.id.tvKitVersion, "field 'tvKitVersion'", TextView.class);
        target.tvUploadFreq = Utils.findRequiredViewAsType(source, R.id.tvUploadFreq, "field 'tvUploadFreq'", TextView.class);
        target.tvHeartFreq = Utils.findRequiredViewAsType(source, R.id.tvHeartFreq, "field 'tvHeartFreq'", TextView.class);
        target.tvSamplingFreq = Utils.findRequiredViewAsType(source, R.id.tvSamplingFreq, "field 'tvSamplingFreq'", TextView.class);
        target.tvLossNum = Utils.findRequiredViewAsType(source, R.id.tvLossNum, "field 'tvLossNum'", TextView.class);
        target.tvCommStyle = Utils.findRequiredViewAsType(source, R.id.tvCommStyle, "field 'tvCommStyle'", TextView.class);
    }

    @Override
    public void unbind() {
        EthernetCollectorDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields makes any repeat call hit the check above.
        this.target = null;

        // After this, updateUi on the same view must not run, since every field it writes is null.
        target.tvMaxDevice = null;
        target.tvKitVersion = null;
        target.tvUploadFreq = null;
        target.tvHeartFreq = null;
        target.tvSamplingFreq = null;
        target.tvLossNum = null;
        target.tvCommStyle = null;
    }
}
