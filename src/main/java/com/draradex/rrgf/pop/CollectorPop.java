/*
 * Pop-up for a collector entry that offers two actions plus cancel and reports the choice through
 * a listener. After injection it builds DevicePopView, links it to the popup window and installs
 * it as content. btn_1 reports EDIT_COLLECTOR (0) and btn_2 reports DELETE_COLLECTOR (1), while
 * btn_3 and the root only dismiss.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EBean
public class CollectorPop extends AbsPop {

    public static class ActionType {
        public static final int EDIT_COLLECTOR = 0;
        public static final int DELETE_COLLECTOR = 1;
    }

    @RootContext
    Context context;

    @AfterInject
    void after(){
        init();
    }

    private void init(){
        popView = CollectorPop_.DevicePopView_.build(context);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE and passes it through unchanged.
     * popView must already be built when this is called.
     */
    public void setCtrlVisiable(int visiable){
        ((DevicePopView)popView).lyLocalCtrl.setVisibility(visiable);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener onPopActionToggledListener) {
        popView.setOnPopActionToggledListener(onPopActionToggledListener);
    }

    @EViewGroup(R.layout.popupwindow_invert_edit)
    public static class DevicePopView extends AbsPopView {

        @ViewById
        public LinearLayout lyLocalCtrl;

        public DevicePopView(Context context) {
            super(context);
        }

        @Click(R.id.root)
        void onWholeBackGroundClicked(){
            mPop.dismiss();
        }

        @Click(R.id.btn_3)
        void onCancel(){
            mPop.dismiss();
        }

        /**
         * The payload is always null, so listeners act on the action code alone.
         */
        @Click(R.id.btn_2)
        void onEditCollector(){
            mPop.dismiss();
            notify(new PopAction(ActionType.DELETE_COLLECTOR, null));
        }

        @Click(R.id.btn_1)
        void onEditInvert(){
            mPop.dismiss();
            notify(new PopAction(ActionType.EDIT_COLLECTOR, null));
        }
    }

}
