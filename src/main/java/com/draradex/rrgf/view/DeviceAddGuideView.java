/*
 * A guide overlay laid out from device_add_guide_view. Its button hides the overlay and stores
 * false under FIRST_ADD_DEVICE in shared preferences.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.DeviceAddActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.commonutil.apputil.SharedPrefUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.device_add_guide_view)
public class DeviceAddGuideView extends AbsFrameLayout<DeviceAddActivity> {

	public DeviceAddGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Click(R.id.button1)
	void onClick() {
		setVisibility(View.GONE);
		// The preference outlives this view, so the stored false remains after the overlay is
		// gone.
		SharedPrefUtil.putBoolean(getContext(), SharedPreKey.FIRST_ADD_DEVICE,
				false);
	}
}
