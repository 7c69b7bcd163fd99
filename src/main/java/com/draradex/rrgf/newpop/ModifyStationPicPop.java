/*
 * Shows a photo-edit popup that offers replacing or deleting a station picture. A background tap
 * or the cancel button only closes it. Each of the other two buttons dismisses the popup and then
 * reports a replace or delete code, with a null payload, to the listener.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.draradex.rrgf.R;

public class ModifyStationPicPop extends AbsPop {

	/**
	 * Codes sent in PopAction: btn_edit yields replace (0) and btn_station_del yields delete (1).
	 */
	public static class ActionType {
		public static final int replace = 0;
		public static final int delete = 1;
	}

	public static class PopView extends AbsPopView {
		/**
		 * Package-private so the generated binding in this package can assign it.
		 */
		LinearLayout ly_delete;

		public PopView(Context context) {
			super(context, R.layout.popupwindow_photo_edit);
		}

		@OnClick(R.id.root)
		void onWholeBackGroundClicked() {
			mPop.dismiss();
		}

		@OnClick(R.id.btn_1)
		void onCancel() {
			mPop.dismiss();
		}

		@OnClick(R.id.btn_station_del)
		void onEditCollector() {
			mPop.dismiss();
			notify(new PopAction(ActionType.delete, null));
		}

		@OnClick(R.id.btn_edit)
		void onEditInvert() {
			mPop.dismiss();
			notify(new PopAction(ActionType.replace, null));
		}
	}

	public ModifyStationPicPop(Context context) {
		super();
		// Calls the inherited static build through the subclass name. The view it returns is given
		// the window before it becomes content, because the handlers dismiss through mPop.
		popView = PopView.build(context, PopView.class);
		popView.setPop(mPopWindow);
		mPopWindow.setContentView(popView);
	}

	/**
	 * Hides or shows the delete row, for example with View.GONE. The cast holds because the
	 * constructor always builds a PopView.
	 */
	public void setDeleteBtnVisiable(int visiable) {
		((PopView) popView).ly_delete.setVisibility(visiable);
	}

	@Override
	public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
		popView.setOnPopActionToggledListener(listener);
	}

}
