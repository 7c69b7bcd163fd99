/*
 * Asks the user to confirm a delete in a popup. The constructor installs PopView as the window
 * content. The root and btn_3 only dismiss. btn_1 dismisses and then sends the delete code, 0,
 * with no payload.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;

import butterknife.OnClick;

import com.draradex.rrgf.R;

public class DeletePop extends AbsPop {

    public static class ActionType {
        public static final int delete = 0;
    }

    public DeletePop(Context context) {
        popView = PopView.build(context, PopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        this.popView.setOnPopActionToggledListener(listener);
    }

    public static class PopView extends AbsPopView {
        public PopView(Context context) {
            super(context, R.layout.popupwindow_delete);
        }

        @OnClick(R.id.root)
        void onWholeBackGroundClicked() {
            mPop.dismiss();
        }

        @OnClick(R.id.btn_3)
        void onCancel() {
            mPop.dismiss();
        }

        @OnClick(R.id.btn_1)
        void onDelete() {
            // The window is dismissed before the delete action is sent to the listener.
            mPop.dismiss();
            notify(new PopAction(ActionType.delete, null));
        }
    }
}
