/*
 * Concrete subclass that supplies the context and wires up the pop-up's view. getInstance_ stores
 * the context and calls after(), so the content view exists as soon as construction returns.
 * PopView_ inflates the layout once, resolves its child views, and attaches click listeners that
 * forward to the handlers declared in AddImagePop.PopView.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddImagePop_ extends AddImagePop {
    private Context context_;

    private AddImagePop_(Context context) {
        context_ = context;
        init_();
    }

    public static AddImagePop_ getInstance_(Context context) {
        return new AddImagePop_(context);
    }

    /**
     * The context must be copied into the injected field before after() runs, since init() builds
     * the view from that field.
     */
    private void init_() {
        context = context_;
        after();
    }

    /**
     * Swaps in the new context and reruns the whole setup, which builds a fresh pop view and
     * content view instead of reusing the old ones.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static final class PopView_
            extends AddImagePop.PopView
            implements HasViews, OnViewChangedListener
    {

        /**
         * Guards against inflating the layout twice if onFinishInflate runs more than once.
         */
        private boolean alreadyInflated_ = false;

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public PopView_(Context context) {
            super(context);
            init_();
        }

        /**
         * Calls onFinishInflate directly because a view created with new is never inflated from
         * XML. Without this call, neither the children nor the listeners would exist.
         */
        public static PopView build(Context context) {
            PopView_ instance = new PopView_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            // Inflation must come before the notification, because onViewChanged looks up the
            // children just added.
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.popupwindow_choose_take_photo, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * Briefly makes this view's own notifier current so the registration lands there, then
         * restores the previous notifier so other components keep theirs.
         */
        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return (T) findViewById(id);
        }

        public void onViewChanged(HasViews hasViews) {
            lyChooseFromGrally = ((LinearLayout) hasViews.internalFindViewById(R.id.lyChooseFromGrally));
            View view_site_image_self_ly_select = hasViews.internalFindViewById(R.id.site_image_self_ly_select);
            View view_site_image_self_ly_take_photo = hasViews.internalFindViewById(R.id.site_image_self_ly_take_photo);
            View view_site_image_self_ly_cancel = hasViews.internalFindViewById(R.id.site_image_self_ly_cancel);
            View view_site_image_self_ly_choose_from_grallery = hasViews.internalFindViewById(R.id.site_image_self_ly_choose_from_grallery);
            View view_root = hasViews.internalFindViewById(R.id.root);
            // Each listener is attached only when its id is found. A layout without a given id
            // silently loses that action.
            if (view_site_image_self_ly_select!= null) {
                view_site_image_self_ly_select.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onChoosePhoto();
                    }
                });
            }
            if (view_site_image_self_ly_take_photo!= null) {
                view_site_image_self_ly_take_photo.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onTakePhoto();
                    }
                });
            }
            if (view_site_image_self_ly_cancel!= null) {
                view_site_image_self_ly_cancel.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onSet();
                    }
                });
            }
            if (view_site_image_self_ly_choose_from_grallery!= null) {
                view_site_image_self_ly_choose_from_grallery.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onChooseFromGrally();
                    }
                });
            }
            if (view_root!= null) {
                view_root.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        onEdit();
                    }
                });
            }
        }

    }

}
