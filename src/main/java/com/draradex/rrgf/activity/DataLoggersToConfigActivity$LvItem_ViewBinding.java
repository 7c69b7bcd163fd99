/*
 * Finds the required tvSn TextView in a source view and assigns it to a
 * DataLoggersToConfigActivity.LvItem, then clears it again on unbind. The one-argument constructor
 * uses the item itself as the source view. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class DataLoggersToConfigActivity$LvItem_ViewBinding implements Unbinder {
    private DataLoggersToConfigActivity.LvItem target;

    public DataLoggersToConfigActivity$LvItem_ViewBinding(DataLoggersToConfigActivity.LvItem target) {
        this(target, target);
    }

    public DataLoggersToConfigActivity$LvItem_ViewBinding(DataLoggersToConfigActivity.LvItem target, View source) {
        this.target = target;

        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    }

    @Override
    public void unbind() {
        DataLoggersToConfigActivity.LvItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSn = null;
    }
}
