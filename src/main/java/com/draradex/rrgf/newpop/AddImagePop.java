/*
 * Offers image sources in a popup: album, camera or gallery, plus ways to close it. The
 * constructor builds PopView and installs it as the window content. Each source handler dismisses
 * the window first and then sends a PopAction with its ActionType code and no payload. The cancel
 * and root handlers only dismiss. enableFromGrally shows or removes the gallery row after
 * construction.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.rrgf.R;

public class AddImagePop extends AbsPop {

    public static class ActionType {
        public static final int fromAlbum = 0;
        public static final int fromCamera = 1;
        public static final int fromGrally = 2;                // 从相册中选取
    }

    /**
     * Unlike the share pops, this constructor passes no popType to the superclass.
     */
    public AddImagePop(Context context) {
        popView =  PopView.build(context, PopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * When popView is null the call does nothing. enable false sets GONE, which removes the
     * gallery row from the layout instead of leaving an empty gap.
     */
    public void enableFromGrally(boolean enable) {
        if (null != popView) {
            ((PopView)popView).lyChooseFromGrally.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        this.popView.setOnPopActionToggledListener(listener);
    }

    public static class PopView extends AbsPopView {

        /**
         * This field is public and filled during binding, so enableFromGrally can reach it from
         * outside the view.
         */
        @BindView(R.id.lyChooseFromGrally)
        public LinearLayout lyChooseFromGrally;

        public PopView(Context context) {
            super(context, R.layout.popupwindow_choose_take_photo);
        }

        @OnClick(R.id.site_image_self_ly_select)
        void onChoosePhoto() {
            // The window is dismissed before the action is sent, so the listener runs with the
            // popup already closing.
            mPop.dismiss();
            notify(new PopAction(ActionType.fromAlbum, null));
        }

        @OnClick(R.id.site_image_self_ly_take_photo)
        void onTakePhoto() {
            mPop.dismiss();
            notify(new PopAction(ActionType.fromCamera,  null));
        }

        @OnClick(R.id.site_image_self_ly_cancel)
        void onSet() {
            // No action is sent, so a listener cannot tell a cancel from a tap outside the rows.
            mPop.dismiss();
        }

        @OnClick(R.id.site_image_self_ly_choose_from_grallery)
        void onChooseFromGrally() {
            mPop.dismiss();
            notify(new PopAction(ActionType.fromGrally, null));
        }

        @OnClick(R.id.root)
        void onEdit() {
            mPop.dismiss();
        }
    }
}
