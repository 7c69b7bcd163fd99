/*
 * Subclass of FindFragment that supplies the view wiring its parent relies on. It inflates
 * R.layout.find_fragment when the parent returns no view, then finds the list, toolbar and
 * parameter picker and calls afterView once the view exists. During onCreate it installs its own
 * OnViewChangedNotifier, so that the registration in init_ lands on this fragment's notifier;
 * onViewCreated later fires that notifier, which calls onViewChanged. onActivityResult turns the
 * extras of request codes 0 and 1 into typed callbacks. The nested Adapter_ sets the adapter's
 * activity, and the nested view classes inflate and bind the row, footer and empty-list layouts in
 * the same way.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.widget.FindParamPicker;
import com.draradex.rrgf.widget.FindToolbar;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFragment_
        extends FindFragment
        implements HasViews, OnViewChangedListener
{

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks ids up in the current root view, so any lookup before onCreateView or after
        // onDestroyView yields null.
        return (T) findViewById(id);
    }


    /**
     * Intent extra keys read in onActivityResult: request 0 reads the first two, request 1 reads
     * the last two.
     */
    public final static String SEARCH_RESULTS_EXTRA = "searchResults";
    public final static String SEARCH_KEY_EXTRA = "searchKey";
    public final static String CITY_CODE_EXTRA = "cityCode";
    public final static String CITY_NAME_EXTRA = "cityName";
    /**
     * Notifier that holds only this fragment's registration; it is filled in during onCreate and
     * fired in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; it is null before that call and after onDestroyView,
     * which is what findViewById checks.
     */
    private View contentView_;

    public FindFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier and returns the old one. The swap must
        // wrap init_ so its registerOnViewChangedListener call attaches this fragment to
        // onViewChangedNotifier_, and restoring the old one afterwards keeps later registrations
        // elsewhere off this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mAdapter is already assigned when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may build its own view; only when it returns null is the default layout
        // inflated, unattached, for the fragment manager to add to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.find_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old view hierarchy go while the fragment lives on;
        // the next onViewCreated binds fresh views again.
        contentView_ = null;
        mLv = null;
        mToolBar = null;
        mFindParamPicker = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is created once per onCreate with the hosting activity as its context,
        // before any view exists.
        mAdapter = Adapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the parent's onViewCreated, so the view fields are bound and afterView runs
        // each time a new view is created, not just once.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        // Arguments put on the returned builder end up in the fragment that build() creates.
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast from its id; an id absent from the layout leaves that field null, and
        // afterView runs only after all three lookups.
        mLv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lv));
        mToolBar = ((FindToolbar) hasViews.internalFindViewById(R.id.toolbar));
        mFindParamPicker = ((FindParamPicker) hasViews.internalFindViewById(R.id.findparampicker));
        afterView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 carries a station search result and request 1 an area choice; any other code
        // is ignored after the parent sees it.
        switch (requestCode) {
            case 0:
                Bundle extras_;
                // A null intent or one with no extras is replaced by an empty Bundle, so the
                // getters return null instead of throwing; for a cancelled search with null data
                // the callback gets the resultCode with result null and searchKey null.
                if ((data!= null)&&(data.getExtras()!= null)) {
                    extras_ = data.getExtras();
                } else {
                    extras_ = new Bundle();
                }
                ArrayList<SearchStationsRetBean.ListEntity> result;
                result = extras_.getParcelableArrayList(SEARCH_RESULTS_EXTRA);
                String searchKey = extras_.getString(SEARCH_KEY_EXTRA);
                onStationSearchResult(resultCode, result, searchKey);
                break;
            case 1:
                Bundle extras1_;
                // Same fallback as request 0, so onFindAreaResult may receive null cityCode and
                // cityName together with the resultCode.
                if ((data!= null)&&(data.getExtras()!= null)) {
                    extras1_ = data.getExtras();
                } else {
                    extras1_ = new Bundle();
                }
                String cityCode;
                cityCode = extras1_.getString(CITY_CODE_EXTRA);
                String cityName = extras1_.getString(CITY_NAME_EXTRA);
                onFindAreaResult(resultCode, cityCode, cityName);
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FindFragment>
    {


        @Override
        public FindFragment build() {
            // The builder's args bundle becomes the fragment's arguments before it is returned.
            FindFragment_ fragment_ = new FindFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public static final class Adapter_
            extends FindFragment.Adapter
    {

        /**
         * Context held so that rebind can replace it and rerun init_.
         */
        private Context context_;

        private Adapter_(Context context) {
            context_ = context;
            init_();
        }

        public static Adapter_ getInstance_(Context context) {
            return new Adapter_(context);
        }

        private void init_() {
            // Only an Activity fills mContext; any other Context just logs a warning and leaves
            // mContext as it was, which is null on the first call.
            if (context_ instanceof Activity) {
                mContext = ((Activity) context_);
            } else {
                Log.w("Adapter_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext Activity won't be populated"));
            }
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

    }

    public static final class ItemView_
            extends FindFragment.ItemView
            implements HasViews, OnViewChangedListener
    {

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        /**
         * Guards against a second onFinishInflate, which would otherwise inflate the row layout
         * again and rebind the listeners.
         */
        private boolean alreadyInflated_ = false;

        public ItemView_(Context context) {
            super(context);
            init_();
        }

        public static FindFragment.ItemView build(Context context) {
            FindFragment_.ItemView_ instance = new FindFragment_.ItemView_(context);
            // Instances made in code never pass through XML inflation, so onFinishInflate is
            // called here; without it the layout would not be inflated and every field would stay
            // null.
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                // Inflating with this view as the root adds the row layout's children directly
                // under it before the notifier binds them.
                inflate(getContext(), R.layout.find_lv_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // Same swap-and-restore as the fragment's onCreate, used here so this view is
            // registered only on its own notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            mTvStationType = ((TextView) hasViews.internalFindViewById(R.id.tv_1));
            mTvCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
            mTvStationName = ((TextView) hasViews.internalFindViewById(R.id.tv_5));
            mTvTotalEnergy = ((TextView) hasViews.internalFindViewById(R.id.tv_6));
            mTvHour = ((TextView) hasViews.internalFindViewById(R.id.tv_8));
            mTvDistance = ((TextView) hasViews.internalFindViewById(R.id.tv_10));
            mIvStationPic = ((ImageView) hasViews.internalFindViewById(R.id.iv_1));
            mIvPortrait = ((ImageView) hasViews.internalFindViewById(R.id.iv_portrait));
            // The whole row sends clicks to onItemClicked and the portrait sends them to onSelf; a
            // missing id skips its listener instead of failing.
            View view_root = hasViews.internalFindViewById(R.id.root);
            if (view_root != null) {
                view_root.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ItemView_.this.onItemClicked();
                    }

                });
            }
            if (mIvPortrait != null) {
                mIvPortrait.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ItemView_.this.onSelf();
                    }

                });
            }
        }

    }

    public static final class LvBottomWhite_
            extends FindFragment.LvBottomWhite
            implements HasViews
    {

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private boolean alreadyInflated_ = false;

        public LvBottomWhite_(Context context) {
            super(context);
            init_();
        }

        public static FindFragment.LvBottomWhite build(Context context) {
            FindFragment_.LvBottomWhite_ instance = new FindFragment_.LvBottomWhite_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.find_frg_lv_bottom_white, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * Swaps and restores without registering anything, so the notifier fired in
         * onFinishInflate has no listener and no fields are bound here.
         */
        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

    }

    public static final class LvEmptyView_
            extends FindFragment.LvEmptyView
            implements HasViews, OnViewChangedListener
    {

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private boolean alreadyInflated_ = false;

        /**
         * The AttributeSet passed in goes to the parent constructor; build forwards whatever attrs
         * the caller supplies.
         */
        public LvEmptyView_(Context context, AttributeSet attrs) {
            super(context, attrs);
            init_();
        }

        public static FindFragment.LvEmptyView build(Context context, AttributeSet attrs) {
            FindFragment_.LvEmptyView_ instance = new FindFragment_.LvEmptyView_(context, attrs);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.search_stations_no_data, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            // Binds the two containers, then routes btn_1 to onCreateStationClicked and ly_1 to
            // onGlobal, skipping any listener whose view is absent.
            mToCreate = ((ViewGroup) hasViews.internalFindViewById(R.id.tip_to_create));
            mLyToGlobal = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_toglobal));
            View view_btn_1 = hasViews.internalFindViewById(R.id.btn_1);
            View view_ly_1 = hasViews.internalFindViewById(R.id.ly_1);
            if (view_btn_1!= null) {
                view_btn_1.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LvEmptyView_.this.onCreateStationClicked();
                    }

                });
            }
            if (view_ly_1 != null) {
                view_ly_1 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LvEmptyView_.this.onGlobal();
                    }

                });
            }
        }

    }

}
