/*
 * Offers a single collector action in a popup. The constructor builds DevicePopView and installs
 * it as the window content. Tapping the root or btn_3 only dismisses. btn_2 dismisses and then
 * sends DELETE_COLLECTOR.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;

import butterknife.OnClick;

import com.draradex.rrgf.R;

public class CollectorPop extends AbsPop {

    public static class ActionType {
        /**
         * The code is 1, and it is the only action this pop sends.
         */
        public static final int DELETE_COLLECTOR = 1;
    }

    public CollectorPop(Context context) {
        popView = DevicePopView.build(context, DevicePopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    public static class DevicePopView extends AbsPopView {
        public DevicePopView(Context context) {
            super(context, R.layout.popupwindow_logger_edit);
        }

        @OnClick(R.id.root)
        void onWholeBackGroundClicked() {
            mPop.dismiss();
        }

        @OnClick(R.id.btn_3)
        void onCancel() {
            mPop.dismiss();
        }

        @OnClick(R.id.btn_2)
        void onEditCollector() {
            // The window is closed before the listener hears about the action.
            mPop.dismiss();
            notify(new PopAction(ActionType.DELETE_COLLECTOR, null));
        }

    }
}
