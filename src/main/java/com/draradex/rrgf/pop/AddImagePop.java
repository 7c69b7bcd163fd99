/*
 * Pop-up offering album, camera and gallery sources for adding an image, which reports the chosen
 * source to a listener. After injection the bean builds its content view, links it to the popup
 * window and installs it. Each choice's click handler dismisses the window first and then notifies
 * with a null payload.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EBean
public class AddImagePop extends AbsPop {

    /**
     * Action codes carried in PopAction: 0 for album, 1 for camera, 2 for gallery.
     */
    public static class ActionType {
        public static final int fromAlbum = 0;
        public static final int fromCamera = 1;
        public static final int fromGrally = 2;
    }

    @RootContext
    Context context;

    /**
     * Runs once the root context has been injected, because building the view needs that context.
     */
    @AfterInject
    void after(){
        init();
    }

    private void init(){
        popView = AddImagePop_.PopView_.build(context);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * Uses GONE so the hidden gallery row takes no space. Nothing happens if popView has not been
     * built yet.
     */
    public void enableFromGrally(boolean enabled){
        if(popView != null){
            PopView rPopView = (PopView) popView;
            rPopView.lyChooseFromGrally.setVisibility(enabled? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener onPopActionToggledListener) {
        popView.setOnPopActionToggledListener(onPopActionToggledListener);
    }

    @EViewGroup(R.layout.popupwindow_choose_take_photo)
    public static class PopView extends AbsPopView {

        @ViewById
        public LinearLayout lyChooseFromGrally;

        public PopView(Context context) {
            super(context);
        }

        @Click(R.id.site_image_self_ly_select)
        void onChoosePhoto(){
            mPop.dismiss();
            notify(new PopAction(ActionType.fromAlbum, null));
        }

        @Click(R.id.site_image_self_ly_take_photo)
        void onTakePhoto(){
            mPop.dismiss();
            notify(new PopAction(ActionType.fromCamera, null));
        }

        /**
         * Cancel and the root background only dismiss the window, so the listener hears nothing
         * for them.
         */
        @Click(R.id.site_image_self_ly_cancel)
        void onSet(){
            mPop.dismiss();
        }

        @Click(R.id.site_image_self_ly_choose_from_grallery)
        void onChooseFromGrally(){
            mPop.dismiss();
            notify(new PopAction(ActionType.fromGrally, null));
        }

        @Click(R.id.root)
        void onEdit(){
            mPop.dismiss();
        }
    }

}
