/*
 * A view with no logic of its own: it only inflates old_datalogger_view through AbsFrameLayout.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;

import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.R;

public class OldDataLoggerView extends AbsFrameLayout<Activity> {

	public OldDataLoggerView(Context context) {
		super(context, null, R.layout.old_datalogger_view);
	}

}
