/*
 * Concrete subclass that fills in the context and view wiring for CollectorPop. getInstance_
 * stores the context and calls after(), which builds DevicePopView_ and installs it.
 * DevicePopView_ inflates its layout once, then looks up lyLocalCtrl and four clickable views and
 * binds each clickable view to its handler.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectorPop_ extends CollectorPop {
    private Context context_;

    private CollectorPop_(Context context) {
        context_ = context;
        init_();
    }

    public static CollectorPop_ getInstance_(Context context) {
        return new CollectorPop_(context);
    }

    /**
     * The field assignment must come before after(), because the view is built from that field.
     */
    private void init_() {
        context = context_;
        after();
    }

    /**
     * Rebinding reruns the full setup, so a new content view replaces the old one in the popup
     * window.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static final class DevicePopView_
            extends CollectorPop.DevicePopView
            implements HasViews, OnViewChangedListener
    {

        /**
         * Prevents a second inflation, which would add the layout's children again.
         */
        private boolean alreadyInflated_ = false;

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public DevicePopView_(Context context) {
            super(context);
            init_();
        }

        /**
         * Views created with new skip XML inflation, so build calls onFinishInflate itself to
         * inflate and bind the children.
         */
        public static DevicePopView build(Context context) {
            DevicePopView_ instance = new DevicePopView_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.popupwindow_invert_edit, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // Swaps in this view's notifier just long enough to register itself, then puts the
            // previous one back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return (T) findViewById(id);
        }

        public void onViewChanged(HasViews hasViews) {
            // lyLocalCtrl receives whatever the lookup returns, which is null if the layout lacks
            // that id.
            lyLocalCtrl = ((LinearLayout) hasViews.internalFindViewById(R.id.lyLocalCtrl));
            View view_root = hasViews.internalFindViewById(R.id.root);
            View view_btn_3 = hasViews.internalFindViewById(R.id.btn_3);
            View view_btn_2 = hasViews.internalFindViewById(R.id.btn_2);
            View view_btn_1 = hasViews.internalFindViewById(R.id.btn_1);
            // Missing ids are skipped rather than causing an error, which leaves that control
            // without a listener.
            if (view_root!= null) {
                view_root.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onWholeBackGroundClicked();
                    }
                });
            }
            if (view_btn_3!= null) {
                view_btn_3.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onCancel();
                    }
                });
            }
            if (view_btn_2!= null) {
                view_btn_2.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onEditCollector();
                    }
                });
            }
            if (view_btn_1!= null) {
                view_btn_1.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onEditInvert();
                    }
                });
            }
        }

    }

}
