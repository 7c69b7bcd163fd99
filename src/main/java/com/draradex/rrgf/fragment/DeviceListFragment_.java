/*
 * Extends DeviceListFragment to supply its layout, look up its views, attach click handlers and
 * create its adapter. onCreate registers the fragment with its own view-change notifier. Once the
 * view exists, onViewCreated fires that notifier, and the onViewChanged callback assigns the view
 * fields, attaches the listeners and then calls afterView. onDestroyView clears those fields
 * again. The nested Adapter_ and row view classes repeat the pattern: the adapter receives an
 * Activity context, and the inverter and collector rows inflate their own layouts when built.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.ERadioButton;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubButton;
import com.linearlistview.LinearListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceListFragment_ extends DeviceListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered in init_ and notifies them once this fragment's view has been
     * created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that registration inside init_ goes to it, then
        // restores the previous notifier so other objects are unaffected.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent's onCreate, so mAdapter is already assigned when that code
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        // Uses the parent's view if it returns one; otherwise inflates device_fragment without
        // attaching it, because the container adds the returned view itself.
        contentView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = layoutInflater.inflate(R.layout.device_fragment, viewGroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so that a fragment outliving its view does not keep the
        // destroyed hierarchy alive.
        contentView_ = null;
        mLv = null;
        mLyEmptyView = null;
        rg = null;
        btnAdd = null;
        btnConfigure = null;
        divide1 = null;
        divide2 = null;
        divide4 = null;
        btnWeini = null;
    }

    private void init_(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each fragment instance gets its own new adapter, built from the host activity.
        mAdapter = Adapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier, which runs onViewChanged below now that the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DeviceListFragment_.FragmentBuilder_ builder() {
        return new DeviceListFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        mLv = ((LinearListView) hasViews.findViewById(R.id.lv));
        mLyEmptyView = ((FrameLayout) hasViews.findViewById(R.id.empty_no_data));
        rg = ((RadioGroupLinear) hasViews.findViewById(R.id.rg));
        btnAdd = ((SubButton) hasViews.findViewById(R.id.btnAdd));
        btnConfigure = ((SubButton) hasViews.findViewById(R.id.btnConfigure));
        divide1 = hasViews.findViewById(R.id.divide1);
        divide2 = hasViews.findViewById(R.id.divide2);
        divide4 = hasViews.findViewById(R.id.divide4);
        btnWeini = ((ERadioButton) hasViews.findViewById(R.id.btnWeini));
        // The null checks let a layout without these buttons still bind; taps are forwarded to the
        // parent's onAdd and onConfigure.
        if (btnAdd!= null) {
            btnAdd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeviceListFragment_.this.onAdd();
                }

            });
        }
        if (btnConfigure!= null) {
            btnConfigure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeviceListFragment_.this.onConfigure();
                }

            });
        }
        // Called last, so afterView sees every view field assigned and both listeners attached.
        afterView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DeviceListFragment_.FragmentBuilder_, DeviceListFragment>
    {


        @Override
        public DeviceListFragment build() {
            // Creates this subclass rather than DeviceListFragment itself, so the view wiring
            // above applies, and hands it the arguments gathered by the builder.
            DeviceListFragment_ fragment_ = new DeviceListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    public final static class Adapter_
        extends Adapter
    {

        private Context context_;

        private Adapter_(Context context) {
            super();
            context_ = context;
            init_();
        }

        /**
         * Returns a new adapter on every call; nothing is cached.
         */
        public static Adapter_ getInstance_(Context context) {
            return new Adapter_(context);
        }

        private void init_() {
            // mContext is set only when the context is an Activity; for any other context it is
            // left unchanged and a warning is logged.
            if (context_ instanceof Activity) {
                mContext = ((Activity) context_);
            } else {
                Log.w("Adapter_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext Activity won't be populated"));
            }
        }

        /**
         * Points the adapter at a new context and runs the same Activity check again.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }

    }

    public static final class InverterItemView_
        extends InverterItemView
        implements HasViews, OnViewChangedListener
    {

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        /**
         * Prevents the row layout from being inflated twice if onFinishInflate is called both by
         * build and by the framework.
         */
        private boolean alreadyInflated_ = false;

        public InverterItemView_(Context context) {
            super(context);
            init_();
        }

        public static InverterItemView build(Context context) {
            DeviceListFragment_.InverterItemView_ instance = new DeviceListFragment_.InverterItemView_(context);
            // A view constructed in code gets no inflate callback, so build calls onFinishInflate
            // itself to inflate the layout and bind the fields.
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.inverter_lv_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // Registers with this view's own notifier, then restores the previous global notifier
            // so the swap has no lasting effect.
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        public void onViewChanged(HasViews hasViews) {
            // Fields are assigned only here, so they stay null until the layout has been inflated.
            tvName = ((TextView) hasViews.findViewById(R.id.tvName));
            tvModel = ((TextView) hasViews.findViewById(R.id.tvModel));
            tvCurPower = ((TextView) hasViews.findViewById(R.id.tvCurPower));
            tvStatusException = ((TextView) hasViews.findViewById(R.id.tvStatusException));
            tvBatteryStatus = ((TextView) hasViews.findViewById(R.id.tvBatteryStatus));
            lyStatusOfNormal = ((LinearLayout) hasViews.findViewById(R.id.lyStatusOfNormal));
            lyStatusException = ((LinearLayout) hasViews.findViewById(R.id.lyStatusException));
            lyBatteryStatus = ((LinearLayout) hasViews.findViewById(R.id.lyBatteryStatus));
            ivStatusException = ((ImageView) hasViews.findViewById(R.id.ivStatusException));
            iv = ((ImageView) hasViews.findViewById(R.id.iv));
        }

    }

    public static final class CollectorItemView_
        extends CollectorItemView
        implements HasViews, OnViewChangedListener
    {

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private boolean alreadyInflated_ = false;

        public CollectorItemView_(Context context) {
            super(context);
            init_();
        }

        /**
         * Same build and inflate pattern as InverterItemView_, using the collector_lv_item layout
         * and collector fields.
         */
        public static CollectorItemView build(Context context) {
            DeviceListFragment_.CollectorItemView_ instance = new DeviceListFragment_.CollectorItemView_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.collector_lv_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        public void onViewChanged(HasViews hasViews) {
            tvName = ((TextView) hasViews.findViewById(R.id.tvName));
            tvModel = ((TextView) hasViews.findViewById(R.id.tvModel));
            tvStatusException = ((TextView) hasViews.findViewById(R.id.tvStatusException));
            tvOfflineNum = ((TextView) hasViews.findViewById(R.id.tvOfflineNum));
            tvOnlineNum = ((TextView) hasViews.findViewById(R.id.tvOnlineNum));
            tvAllNum = ((TextView) hasViews.findViewById(R.id.tvAllNum));
            ivStatusException = ((ImageView) hasViews.findViewById(R.id.ivStatusException));
            ivCollector = ((ImageView) hasViews.findViewById(R.id.ivCollector));
            lyStatusOfNormal = ((LinearLayout) hasViews.findViewById(R.id.lyStatusOfNormal));
            lyStatusException = ((LinearLayout) hasViews.findViewById(R.id.lyStatusException));
        }

    }

}
