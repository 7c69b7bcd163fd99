/*
 * Base for popups built on a PopupWindow, with a FrameLayout content view that inflates its own
 * layout and binds it with ButterKnife. The window is configured once in the constructor, and
 * show, isShowing and dismiss just forward to it. This class never assigns popView or the window's
 * content, so a subclass supplies both before showing. The content view reports a choice by
 * calling notify with a PopAction, which reaches the listener only if one has been set.
 */
package com.draradex.rrgf.newpop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.draradex.rrgf.util.Variant;

/**
 * Base of the popups: a PopupWindow (full screen unless a size is given) whose content is an
 * {@link AbsPopView}. The view reports the user's choice as a {@link PopAction} to the listener.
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

    /**
     * Focusable lets the window take key events such as Back; color 0 is a fully transparent
     * background, so only the content view is seen.
     */
    public AbsPop(int style, int width, int height) {
        mPopWindow = new PopupWindow(width, height);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With 0 the animation style is left as the window's default.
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

    /** Content of a popup: inflates its layout and binds its ButterKnife fields and clicks. */
    public abstract static class AbsPopView extends FrameLayout {
        protected PopupWindow mPop;
        protected Context mAppContext;
        protected Activity mPActivity;
        private OnPopActionToggledListener listener;

        public AbsPopView(Context context, int layoutId) {
            super(context);
            // The application context is kept apart from the context passed in; mPActivity stays
            // null when that context is not an Activity.
            mAppContext = context.getApplicationContext();
            if (context instanceof Activity) {
                mPActivity = (Activity) context;
            }
            inflate(context, layoutId, this);
            // Binding must follow inflate, since ButterKnife looks up the bound views among the
            // children just added to this layout.
            ButterKnife.bind(this);
        }

        /** Creates the view through its (Context) constructor. */
        public static <T extends AbsPopView> T build(Context context, Class<T> cls) {
            try {
                // Any reflective failure, including an exception thrown by the constructor itself,
                // is rethrown as IllegalArgumentException with the original as its cause.
                return cls.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(cls.getName() + " needs a public (Context) constructor", e);
            }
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
