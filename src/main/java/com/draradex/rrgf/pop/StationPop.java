/*
 * Station action popup. The constructor builds a PopView from the popupwindow_station_share
 * layout, gives it the popup window, and sets it as the window's content. setOwnerType shows or
 * hides the edit and delete sections based on how the account relates to the plant. Every click
 * handler first dismisses the popup. The delete, edit and set handlers then call notify with a
 * PopAction that carries an ActionType code and a null second argument.
 * setOnPopActionToggledListener forwards the listener to the same PopView.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.rrgf.R;
import com.draradex.rrgf.constant.Type.AccountRelationshipInPlant;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.util.StationUtil;

public class StationPop extends AbsPop {

    public StationPop(Context context) {
        popView = PopView.build(context, PopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }


    public void setOwnerType(int type) {
        if (null != popView)
            ((PopView) popView).setOwnerType(type);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener onPopActionToggledListener) {
        popView.setOnPopActionToggledListener(onPopActionToggledListener);
    }


    public static class PopView extends AbsPop.AbsPopView {

        @BindView(R.id.lyEditContainer)
        LinearLayout lyEditContainer;

        @BindView(R.id.lyDel)
        LinearLayout lyDel;


        public PopView(Context context) {
            super(context, R.layout.popupwindow_station_share);
        }


        /**
         * Owners keep the edit section visible. Guests lose it entirely. Any other relationship
         * shows the edit section but hides the delete row. lyDel is only ever hidden here, never
         * made visible again.
         */
        public void setOwnerType(int type) {
            AccountRelationshipInPlant relationship = StationUtil.parseAccoutRelationshipInPlant(type);

            if (relationship == AccountRelationshipInPlant.OWNER) {
                lyEditContainer.setVisibility(View.VISIBLE);

            } else if (relationship == AccountRelationshipInPlant.GUEST) {
                lyEditContainer.setVisibility(View.GONE);

            } else {
                lyEditContainer.setVisibility(View.VISIBLE);
                lyDel.setVisibility(View.GONE);
            }

        }

        /**
         * Tapping the background closes the popup without notifying anyone.
         */
        @OnClick(R.id.root)
        void onWholeBackGroundClicked() {
            mPop.dismiss();
        }

        @OnClick(R.id.btn_1)
        void onCancel() {
            mPop.dismiss();
        }

        @OnClick(R.id.btn_station_del)
        void onDelStation() {
            // The popup is dismissed before notify, so the listener runs with the popup already
            // closed.
            mPop.dismiss();
            notify(new PopAction(ActionType.delStation, null));
        }

        @OnClick(R.id.btn_edit)
        void onEdit() {
            mPop.dismiss();
            notify(new PopAction(ActionType.editStation, null));
        }

        @OnClick(R.id.btn_station_set)
        void onSet() {
            mPop.dismiss();
            notify(new PopAction(ActionType.setPlant, null));
        }
    }


    /**
     * Codes passed in PopAction so that a listener can tell the delete, edit and set buttons
     * apart.
     */
    public static class ActionType {
        public final static int editStation = 5;
        public final static int delStation = 6;
        public final static int setPlant = 7;
    }
}
