/*
 * Concrete SharedPop with its view class: getInstance_ makes a new popup, storing the context
 * before calling after(), which builds PopView_. PopView_ inflates shared_pop_view into itself
 * once. A notifier owned by that view then calls onViewChanged, which finds each clickable view by
 * id and routes its clicks to the matching PopView handler. The constructor must register the view
 * with that notifier before onFinishInflate runs, or no click handlers would be attached.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedPop_ extends SharedPop {
    private Context context_;

    private SharedPop_(Context context) {
        context_ = context;
        init_();
    }

    public static SharedPop_ getInstance_(Context context) {
        return new SharedPop_(context);
    }

    private void init_() {
        context = context_;
        after();
    }

    /**
     * Rebuilds with the new context by running after() again, which creates a new view.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static final class PopView_
            extends PopView
            implements HasViews, OnViewChangedListener {

        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public PopView_(Context context) {
            super(context);
            init_();
        }

        /**
         * The view is created in code rather than from XML, so onFinishInflate is called by hand
         * to inflate the layout and attach handlers before the view is returned.
         */
        public static PopView build(Context context) {
            PopView_ instance = new PopView_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            // The flag stops the layout from being inflated twice if onFinishInflate is called
            // again.
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.shared_pop_view, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            // Unchecked cast: a type mismatch surfaces at the caller's assignment, not here.
            return (T) findViewById(id);
        }

        /**
         * Makes this view's own notifier the current one just long enough for
         * registerOnViewChangedListener to attach to it. It then restores the previous notifier so
         * other views being built are not affected.
         */
        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        public void onViewChanged(HasViews hasViews) {
            View view_root = hasViews.internalFindViewById(R.id.root);
            View view_btn_1 = hasViews.internalFindViewById(R.id.btn_1);
            View view_btn_weixin = hasViews.internalFindViewById(R.id.btn_weixin);
            View view_btn_weixin_pengyou = hasViews.internalFindViewById(R.id.btn_weixin_pengyou);
            View view_btn_qq = hasViews.internalFindViewById(R.id.btn_qq);
            View view_btn_copy = hasViews.internalFindViewById(R.id.btn_copy);
            View view_btn_weibo = hasViews.internalFindViewById(R.id.btn_weibo);
            // A view missing from the layout comes back null and is skipped, so that button simply
            // gets no handler.
            if (view_root!= null) {
                view_root.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        PopView_.this.onWholeBackGroundClicked();
                    }

                }
                );
            }
            if (view_btn_1!= null) {
                view_btn_1.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        PopView_.this.onCancel();
                    }

                }
                );
            }
            if (view_btn_weixin!= null) {
                view_btn_weixin.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        PopView_.this.onWeixin();
                    }

                }
                );
            }
            if (view_btn_weixin_pengyou!= null) {
                view_btn_weixin_pengyou.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        PopView_.this.onWeixinPengyou();
                    }

                }
                );
            }
            if (view_btn_qq!= null) {
                view_btn_qq.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        PopView_.this.onQq();
                    }

                }
                );
            }
            if (view_btn_copy!= null) {
                view_btn_copy.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        PopView_.this.onCopy();
                    }

                }
                );
            }
            if (view_btn_weibo!= null) {
                view_btn_weibo.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        PopView_.this.onWeibo();
                    }

                }
                );
            }
        }

    }

}
