/*
 * Shows a device popup with edit, delete and control actions, plus a background tap and a cancel
 * button that only close it. The constructor builds the DevicePopView, gives it the popup window
 * and installs it as the window's content. Each action handler dismisses the popup first and then
 * notifies the registered listener with an ActionType code and a null payload.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.draradex.rrgf.R;

public class DevicePop extends AbsPop {

	/**
	 * Codes carried in PopAction. btn_1 maps to EDIT_DEVICE and btn_2 to DELETE_DEVICE, whatever
	 * the handler names say.
	 */
	public static class ActionType {
		public static final int EDIT_DEVICE = 0;
		public static final int DELETE_DEVICE = 1;
		public static final int CONTROL_DEVICE = 2;
	}

	public static class DevicePopView extends AbsPopView {
		public LinearLayout lyLocalCtrl;

		public DevicePopView(Context context) {
			super(context, R.layout.popupwindow_invert_edit);
		}

		@OnClick(R.id.root)
		void onWholeBackGroundOnClicked() {
			mPop.dismiss();
		}

		@OnClick(R.id.btn_3)
		void onCancel() {
			mPop.dismiss();
		}

		@OnClick(R.id.btnControl)
		void onControl() {
			mPop.dismiss();
			notify(new PopAction(ActionType.CONTROL_DEVICE, null));
		}

		@OnClick(R.id.btn_2)
		void onEditCollector() {
			// Despite its name, this handler reports DELETE_DEVICE.
			mPop.dismiss();
			notify(new PopAction(ActionType.DELETE_DEVICE, null));
		}

		@OnClick(R.id.btn_1)
		void onEditInvert() {
			mPop.dismiss();
			notify(new PopAction(ActionType.EDIT_DEVICE, null));
		}
	}

	public DevicePop(Context context) {
		super();
		popView = AbsPopView.build(context, DevicePopView.class);
		// The view must get the window before any click, because every handler calls
		// mPop.dismiss().
		popView.setPop(mPopWindow);
		mPopWindow.setContentView(popView);
	}

	/**
	 * The cast holds because the constructor always assigns a DevicePopView. Pass a View
	 * visibility constant such as VISIBLE or GONE.
	 */
	public void setLocalCtrlVisiable(int visibility) {
		((DevicePopView) popView).lyLocalCtrl.setVisibility(visibility);
	}

	@Override
	public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
		popView.setOnPopActionToggledListener(listener);
	}
}
