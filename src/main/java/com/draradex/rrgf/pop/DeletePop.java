/*
 * Pop-up with delete and block actions plus cancel, reporting the choice to a listener. After
 * injection it builds its view, links it to the popup window and sets it as content. btn_1 reports
 * delete (0) and btn_2 reports block (1), while btn_3 and the root only dismiss.
 */
package com.draradex.rrgf.pop;

import android.content.Context;

import com.draradex.rrgf.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;

@EBean
public class DeletePop extends AbsPop {

    public static class ActionType {
        public static final int delete = 0;
        public static final int block = 1;
    }

    @RootContext
    Context context;

    @AfterInject
    void after(){
        init();
    }

    /**
     * Runs from after() once the context is injected, since the view is built from that context.
     */
    private void init(){
        popView = DeletePop_.PopView_.build(context);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener onPopActionToggledListener) {
        popView.setOnPopActionToggledListener(onPopActionToggledListener);
    }

    @EViewGroup(R.layout.popupwindow_delete)
    public static class PopView extends AbsPopView {

        public PopView(Context context) {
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
         * Each action dismisses the window first and then notifies with a null payload.
         */
        @Click(R.id.btn_1)
        void onDelete(){
            mPop.dismiss();
            notify(new PopAction(ActionType.delete, null));
        }

        @Click(R.id.btn_2)
        void onBlock(){
            mPop.dismiss();
            notify(new PopAction(ActionType.block, null));
        }
    }

}
