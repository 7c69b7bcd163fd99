package com.draradex.rrgf.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.draradex.rrgf.util.Variant;

/**
 * Base of the AndroidAnnotations popups (X_ beans): a PopupWindow (full screen unless a size is given) whose content is an
 * {@link AbsPopView}, laid out by its generated X_ class. The view reports the user's choice as a {@link PopAction} to the listener.
 */
public abstract class AbsPop {

    protected PopupWindow mPopWindow;
    protected AbsPopView popView;

    public AbsPop() {
        this(0);
    }

    /** @param style animation style of the window, 0 for none */
    public AbsPop(int style) {
        this(style, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public AbsPop(int style, int width, int height) {
        mPopWindow = new PopupWindow(width, height);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (style != 0) {
            mPopWindow.setAnimationStyle(style);
        }
    }

    public abstract void setOnPopActionToggledListener(OnPopActionToggledListener listener);

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return mPopWindow.isShowing();
    }

    public void dismiss() {
        mPopWindow.dismiss();
    }

    public interface OnPopActionToggledListener {
        void onActionToggled(PopAction action);
    }

    public static class PopAction {
        private final int actionType;
        private final Variant mParam;

        public PopAction(int actionType, Variant param) {
            this.actionType = actionType;
            this.mParam = param;
        }

        public int getActionType() {
            return actionType;
        }

        public Variant getmParam() {
            return mParam;
        }
    }

    /** Content of a popup; its generated X_ subclass inflates the layout and wires the clicks. */
    public abstract static class AbsPopView extends FrameLayout {
        protected PopupWindow mPop;
        private OnPopActionToggledListener listener;

        public AbsPopView(Context context) {
            super(context);
        }

        public void setPop(PopupWindow pop) {
            this.mPop = pop;
        }

        public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
            this.listener = listener;
        }

        protected void notify(PopAction action) {
            if (listener != null) {
                listener.onActionToggled(action);
            }
        }
    }
}
