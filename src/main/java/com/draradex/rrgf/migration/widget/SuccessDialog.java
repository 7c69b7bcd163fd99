/*
 * Fixed content for the success state: a green title, the success message and one button that only
 * dismisses the dialog and reports nothing back.
 */
package com.draradex.rrgf.migration.widget;

import android.content.Context;
import android.view.View;

import com.draradex.rrgf.R;

/**
 * Tells that the account has been migrated.
 */
public class SuccessDialog extends DefaultDialog {

    public SuccessDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.migration_success_title));
        // Runs after setTitle has already made the title visible; getTextTitle is the only way to
        // restyle the title.
        getTextTitle().setTextColor(context.getResources().getColor(R.color.migration_light_green));
        setMessage(context.getString(R.string.migration_success));
        setPositive(context.getString(R.string.plant_income_view_8), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
