/*
 * Connects PlantProductionCardNoIn to its layout. It fills the two energy TextViews and sends
 * clicks on the help icon to showTip through a debounced listener. unbind sets the views and the
 * stored click target back to null. It may run only once, because a second call throws
 * IllegalStateException.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class PlantProductionCardNoIn_ViewBinding implements Unbinder {
    private PlantProductionCardNoIn target;

    private View ivDoubtPowerView;

    public PlantProductionCardNoIn_ViewBinding(PlantProductionCardNoIn target) {
        // Without a separate source view, the card itself is the root the ids are looked up in.
        this(target, target);
    }

    public PlantProductionCardNoIn_ViewBinding(final PlantProductionCardNoIn target, View source) {
        this.target = target;

        // The required lookups fail with the quoted field or method name if an id is missing or
        // has the wrong type.
        target.tvEToday = Utils.findRequiredViewAsType(source, R.id.tvEToday, "field 'tvEToday'", TextView.class);
        target.tvETotal = Utils.findRequiredViewAsType(source, R.id.tvETotal, "field 'tvETotal'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivDoubtPower, "method 'showTip'");
        ivDoubtPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTip();
            }
        });
    }

    @Override
    public void unbind() {
        PlantProductionCardNoIn target = this.target;
        // Clearing target first makes a repeated unbind fail instead of touching views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEToday = null;
        target.tvETotal = null;

        // Removing the listener releases the anonymous class, which holds the card.
        ivDoubtPowerView.setOnClickListener(null);
        ivDoubtPowerView = null;
    }
}
