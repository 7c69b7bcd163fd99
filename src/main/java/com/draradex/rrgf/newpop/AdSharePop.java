/*
 * Shows four share choices in a popup window and reports which one was tapped as a PopAction with
 * no payload. The constructor initialises ShareSDK, builds the AdSharePopView, links it to the
 * window and sets up the window. Each button handler sends its ActionType code and then dismisses
 * the window. A listener set on the pop is passed on to the view.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;

import butterknife.OnClick;
import cn.sharesdk.framework.ShareSDK;

import com.draradex.rrgf.R;
import com.draradex.rrgf.util.MeasureUtil;

public class AdSharePop extends AbsPop {

    /**
     * These are the codes carried by each PopAction. Weibo uses 4, and nothing here sends 3.
     */
    public static class ActionType {
        public static final int weChartClicked = 0;
        public static final int weMovetionClicked = 1;
        public static final int qqClicked = 2;
        public static final int weiboClicked = 4;
    }

    public AdSharePop(Context context, int popType) {
        // The height is 150 dp, converted to pixels for this context by MeasureUtil.dip2px.
        super( popType, -1, MeasureUtil.dip2px(context, 150));
        ShareSDK.initSDK(context);
        popView = AdSharePopView.build(context, AdSharePopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
        // The window is outside-touchable but not focusable, so a tap outside it can close it
        // without the window taking input focus.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(false);
        mPopWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_half_transparent));
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    public static class AdSharePopView extends AbsPopView {
        public AdSharePopView(Context context) {
            super(context, R.layout.ad_shared_pop_view);
        }


        @OnClick(R.id.btn_weixin)
        void onWeixin() {
            // The action is sent before the window is dismissed, in the same order as in the other
            // three handlers.
            notify(new PopAction(ActionType.weChartClicked, null));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_weixin_pengyou)
        void onWeixinPengyou() {
            notify(new PopAction(ActionType.weMovetionClicked, null));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_qq)
        void onQq() {
            notify(new PopAction(ActionType.qqClicked, null));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_weibo)
        void onWeibo() {
            notify(new PopAction(ActionType.weiboClicked, null));
            mPop.dismiss();
        }}

}
