/*
 * Concrete StationPop with its view class, set up the same way as SharedPop_. getInstance_ stores
 * the context and calls the inherited after(). PopView_ inflates popupwindow_station_share once,
 * then binds views in onViewChanged. Besides the share buttons, this layout adds station delete
 * and edit buttons and three views kept in inherited fields. Handler bodies and the after() logic
 * are inherited.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StationPop_ extends StationPop {
    private Context context_;

    private StationPop_(Context context) {
        context_ = context;
        init_();
    }

    public static StationPop_ getInstance_(Context context) {
        return new StationPop_(context);
    }

    private void init_() {
        context = context_;
        after();
    }

    /**
     * Swaps in the new context and runs after() again.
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
         * Inflation happens here, not in the constructor. onFinishInflate is invoked directly so
         * the layout, fields and handlers exist before the caller gets the view.
         */
        public static PopView build(Context context) {
            PopView_ instance = new PopView_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            // Keeps the layout from being inflated a second time if onFinishInflate is called
            // again.
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.popupwindow_station_share, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * Registers this view with its own notifier by making that notifier current only during
         * registration, then restoring the previous one. This must happen before onFinishInflate
         * triggers notifyViewChanged.
         */
        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        /**
         * Assigns the inherited fields before wiring any handler. Each field stays null if its id
         * is absent, and the LinearLayout casts throw ClassCastException if the layout uses
         * another view type there.
         */
        public void onViewChanged(HasViews hasViews) {
            lyEditContainer = ((LinearLayout) hasViews.findViewById(R.id.lyEditContainer));
            lyDel = ((LinearLayout) hasViews.findViewById(R.id.lyDel));
            line = hasViews.findViewById(R.id.line);
            View view_root = hasViews.findViewById(R.id.root);
            View view_btn_1 = hasViews.findViewById(R.id.btn_1);
            View view_btn_station_del = hasViews.findViewById(R.id.btn_station_del);
            View view_btn_edit = hasViews.findViewById(R.id.btn_edit);
            // The five share buttons use the same handler names as SharedPop's view.
            View view_btn_weixin = hasViews.findViewById(R.id.btn_weixin);
            View view_btn_weixin_pengyou = hasViews.findViewById(R.id.btn_weixin_pengyou);
            View view_btn_qq = hasViews.findViewById(R.id.btn_qq);
            View view_btn_copy = hasViews.findViewById(R.id.btn_copy);
            View view_btn_weibo = hasViews.findViewById(R.id.btn_weibo);
            // Each click handler is attached only when its view exists in the layout.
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
            // Delete and edit are the station-specific actions; both call inherited handlers of
            // the same name.
            if (view_btn_station_del!= null) {
                view_btn_station_del.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        PopView_.this.onDelStation();
                    }

                }
                );
            }
            if (view_btn_edit!= null) {
                view_btn_edit.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        PopView_.this.onEdit();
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
