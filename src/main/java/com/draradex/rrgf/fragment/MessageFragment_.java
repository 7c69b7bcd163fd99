/*
 * Wires MessageFragment's views, click handlers and list adapter by resource id. In onCreate it
 * briefly installs its own notifier so that init_ registers this fragment as a view-change
 * listener and creates the adapter. Once the view exists, firing that notifier runs onViewChanged,
 * which binds the list, the empty-view frame and two buttons, attaches their handlers and then
 * calls afterView. The root view is held in contentView_ and cleared with the bound fields in
 * onDestroyView. Nested classes build the fragment with arguments, inflate and bind list rows, and
 * create the adapter with a context.
 */
package com.draradex.rrgf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.BadgeView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageFragment_
  extends MessageFragment
  implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this fragment: it collects the registration made during onCreate and fires it in
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this one must be installed first;
        // restoring the previous one afterwards keeps later registrations out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // With no root (before onCreateView or after onDestroyView), lookups return null instead
        // of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; message_fragment is inflated only when it returns null,
        // unattached because the framework adds the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.message_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old hierarchy be freed; onViewChanged binds them
        // again for the next view.
        contentView_ = null;
        mLv = null;
        mLyEmptyViewToCreate = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAdapter = Adapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as HasViews, so lookups run through findViewById on the
        // contentView_ already set in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageFragment_ .FragmentBuilder_ builder() {
        return new MessageFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lv));
        mLyEmptyViewToCreate = ((FrameLayout) hasViews.internalFindViewById(R.id.ly_empty_to_create));
        View view_btn_1 = hasViews.internalFindViewById(R.id.btn_1);
        View view_btn_2 = hasViews.internalFindViewById(R.id.btn_2);
        // Each button may be absent from the layout, so a listener is attached only when the
        // lookup succeeds.
        if (view_btn_1 != null) {
            view_btn_1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    MessageFragment_ .this.register();
                }
            });
        }
        if (view_btn_2 != null) {
            view_btn_2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    MessageFragment_ .this.Login();
                }
            });
        }
        if (mLv!= null) {
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MessageFragment_ .this.onItemClicked(position);
                }
            });
        }
        // Runs last, so afterView sees every field and listener already bound.
        afterView();
    }

    @Override
    void onUpdateing() {
        // Defers the superclass onUpdateing by 500 ms on the UI thread, using an empty task id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MessageFragment_ .super.onUpdateing();
            }
        }, 500);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MessageFragment>
    {


        @Override
        public MessageFragment build() {
            MessageFragment_ fragment_ = new MessageFragment_();
            // Attaches the arguments collected in the builder's args bundle before the fragment is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    public static final class LvItem_
            extends MessageFragment.LvItem
            implements HasViews, OnViewChangedListener
    {

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        /**
         * Guards against inflating and binding twice when onFinishInflate runs more than once.
         */
        private boolean alreadyInflated_ = false;

        public LvItem_(Context context) {
            super(context);
            init_();
        }

        /**
         * Creates an LvItem_ and inflates its layout.
         */
        public static MessageFragment.LvItem build(Context context) {
            MessageFragment_ .LvItem_ instance = new MessageFragment_ .LvItem_(context);
            // A view created in code gets no onFinishInflate from an inflater, so build calls it
            // to inflate message_lv_item and bind the row's fields.
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.message_lv_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // Same swap as the fragment's onCreate: the row registers with its own notifier, then
            // the previous one is restored.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            tvMsg = ((TextView) hasViews.internalFindViewById(R.id.tvMsg));
            tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
            tvTypeName = ((TextView) hasViews.internalFindViewById(R.id.tvTypeName));
            tvRed = ((BadgeView) hasViews.internalFindViewById(R.id.tvRed));
            iv = ((ImageView) hasViews.internalFindViewById(R.id.iv));
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return (T) findViewById(id);
        }

    }

    /**
     * Each getInstance_ call creates a new adapter; rebind swaps the context and copies it into
     * mContext again.
     */
    public static final class Adapter_
            extends MessageFragment.Adapter
    {

        private Context context_;

        private Adapter_(Context context) {
            super();
            context_ = context;
            init_();
        }

        public static MessageFragment_ .Adapter_ getInstance_(Context context) {
            return new MessageFragment_ .Adapter_(context);
        }

        private void init_() {
            mContext = context_;
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
