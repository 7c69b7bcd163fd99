/*
 * Wraps SelfInfoActivity with the wiring it relies on: it reads launch extras into fields, injects
 * the shared pop and the adapter, finds views by id, attaches click handlers and moves share
 * callbacks onto the UI thread. During onCreate the activity's own OnViewChangedNotifier is made
 * current, so init_ registers the activity with it. setContentView then fires that notifier, which
 * runs onViewChanged and finally afterView. IntentBuilder_ is the launching side and writes the
 * same extra keys that injectExtras_ reads. HeadLv_, LvItemEnergy_ and LvItem_ build list header
 * and row views that inflate their own layouts and bind their children through the same notifier
 * pattern.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.pop.SharedPop_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelfInfoActivity_ extends SelfInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by IntentBuilder_ and injectExtras_. Both repeat them as string literals,
     * so renaming a constant without changing its literals breaks the hand-off.
     */
    public static final String OWNER_ID_EXTRA = "ownerId";
    public static final String OWNER_TYPE_EXTRA = "ownerType";
    public static final String DESC_EXTRA = "desc";
    public static final String PORTRAIT_URL_EXTRA = "portraitUrl";
    public static final String NAME_EXTRA = "name";
    /**
     * Per-instance notifier. The only listener registered on it here is this activity, so
     * notifyViewChanged calls back into onViewChanged below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SelfInfoActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this activity's notifier current, so the registration in init_ lands on it and not
        // on whatever notifier was current before. The old notifier is restored after
        // super.onCreate, so the swap does not outlast this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras, the pop and the adapter are all set before super.onCreate, so the superclass's
        // onCreate already sees ownerId, name and the other fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. The overridden setContentView then fires
        // onViewChanged, so the views exist before afterView runs.
        setContentView(com.draradex.rrgf.R.layout.self_info_activity);
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mPop = SharedPop_.getInstance_(this);
        // getInstance_ builds a new adapter on every call, with this activity as its context.
        mAdapter = Adapter_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies after the superclass has set the layout. Whichever
     * overload sets the content, view binding and afterView run again.
     */
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Launch entry points. The Fragment variants keep the fragment, so startForResult can deliver
     * the result to it.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public void onViewChanged(HasViews hasViews)
    {
        // Views are looked up on hasViews, which here is this activity. An id missing from the
        // layout gives null, which the listener wiring below checks for.
        mLv = (PullToRefreshListView)hasViews.findViewById(com.draradex.rrgf.R.id.lv);
        mLyRoot = (ViewGroup)hasViews.findViewById(com.draradex.rrgf.R.id.root);
        btnEdit = (ImageButton)hasViews.findViewById(com.draradex.rrgf.R.id.btnEdit);
        btnMore = (ImageButton)hasViews.findViewById(com.draradex.rrgf.R.id.btnMore);
        // The back button is kept only as a local, because its one use is the click listener.
        View view = hasViews.findViewById(com.draradex.rrgf.R.id.btn_1);
        if(btnEdit != null)
            btnEdit.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onEditSelfInfo();
                }

            }
);
        if(btnMore != null)
            btnMore.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onMore();
                }

            }
);
        if (view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onBack();
                }

            }
);
        // Runs last, after every field is bound and every listener attached. It still runs when
        // some views were not found.
        afterView();
    }

    /**
     * Copies only the keys that are present, so an absent key leaves its field at its current
     * value. getExtras() returns null for an intent with no extras, and then nothing changes.
     * Example: an intent carrying only ownerId 7 sets ownerId to 7 and leaves ownerType, desc,
     * portraitUrl and name untouched.
     */
    private void injectExtras_()
    {
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null)
        {
            if(extras_.containsKey("ownerId"))
                ownerId = extras_.getLong("ownerId");
            if(extras_.containsKey("ownerType"))
                ownerType = extras_.getInt("ownerType");
            if(extras_.containsKey("desc"))
                desc = extras_.getString("desc");
            if(extras_.containsKey("portraitUrl"))
                portraitUrl = extras_.getString("portraitUrl");
            if(extras_.containsKey("name"))
                name = extras_.getString("name");
        }
    }

    /**
     * Re-reads extras whenever a new intent is set. Fields whose keys are missing from the new
     * intent keep the values from the earlier one.
     */
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Passes the superclass handler to UiThreadExecutor with zero delay, so it runs on the main
     * thread whichever thread reports the share result.
     */
    void handleSharedSuccess()
    {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                SelfInfoActivity_.super.handleSharedSuccess();
            }

        }
, 0L);
    }

    /**
     * Same main-thread hand-off. errorDetail is final so the runnable can capture it.
     */
    void handleSharedFailed(final String errorDetail) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                SelfInfoActivity_.super.handleSharedFailed(errorDetail);
            }

        }
, 0L);
    }

    void handleSharedCancel() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                SelfInfoActivity_.super.handleSharedCancel();
            }

        }
, 0L);
    }

    /**
     * Adapter subclass whose only added work is pushing its context into mContext. getInstance_
     * never caches, so each caller gets a separate adapter.
     */
    public static final class Adapter_ extends SelfInfoActivity.Adapter
    {

        private Context context_;

        private Adapter_(Context context)
        {
            context_ = context;
            init_();
        }

        public static Adapter_ getInstance_(Context context)
        {
            return new Adapter_(context);
        }

        private void init_()
        {
            mContext = context_;
        }

        /**
         * Moves the adapter to a new context by repeating init_, which overwrites mContext.
         */
        public void rebind(Context context)
        {
            context_ = context;
            init_();
        }
    }


    /**
     * Collects extras on an intent aimed at SelfInfoActivity_ through the inherited extra methods.
     * Each setter returns the builder, so calls chain.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context, otherwise a plain startActivity that cannot return a result. Options
         * go only to calls that take them: the platform Fragment and Context overloads need API
         * 16, and the support fragment call here never takes options. Example: a builder made from
         * a support Fragment on API 21 calls fragmentSupport_.startActivityForResult(intent,
         * requestCode) and drops lastOptions.
         */
        public PostActivityStarter startForResult(int requestCode)
        {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, requestCode);
            else
            if(fragment_ != null)
            {
                if(android.os.Build.VERSION.SDK_INT >= 16)
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                else
                    fragment_.startActivityForResult(intent, requestCode);
            } else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
            if(android.os.Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, lastOptions);
            else
                context.startActivity(intent);
            // The returned starter wraps the builder's context, which for fragment builders is the
            // fragment's activity.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ ownerId(long ownerId)
        {
            return super.extra("ownerId", ownerId);
        }

        public IntentBuilder_ ownerType(int ownerType)
        {
            return super.extra("ownerType", ownerType);
        }

        public IntentBuilder_ desc(String desc)
        {
            return super.extra("desc", desc);
        }

        public IntentBuilder_ portraitUrl(String portraitUrl)
        {
            return super.extra("portraitUrl", portraitUrl);
        }

        public IntentBuilder_ name(String name)
        {
            return super.extra("name", name);
        }

        public IntentBuilder_(Context context)
        {
            super(context, SelfInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // Uses fragment.getActivity() as the context, so a fragment that is not attached to an
            // activity gives a null context.
            super(fragment.getActivity(), SelfInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), SelfInfoActivity_.class);
            fragmentSupport_ = fragment;
        }
    }


    /**
     * List header view. It inflates self_info_lv_head into itself, binds the portrait, name,
     * description and id views, then calls after().
     */
    public static final class HeadLv_ extends HeadLv
        implements HasViews, OnViewChangedListener
    {

        private boolean alreadyInflated_;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        /**
         * An instance built in code does not get onFinishInflate from layout inflation, so build
         * calls it by hand to inflate and bind.
         */
        public static HeadLv build(Context context)
        {
            HeadLv_ instance = new HeadLv_(context);
            instance.onFinishInflate();
            return instance;
        }

        public void onFinishInflate()
        {
            // alreadyInflated_ makes inflation and binding happen once, even if onFinishInflate
            // runs more than once, as it can after build.
            if(!alreadyInflated_)
            {
                alreadyInflated_ = true;
                // Inflating with this view as root attaches the layout's views as its children,
                // which is why findViewById on this view finds them.
                inflate(getContext(), com.draradex.rrgf.R.layout.self_info_lv_head, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_()
        {
            // Briefly makes this view's notifier current so the registration attaches this view to
            // it, then restores the previous notifier. That keeps this view from disturbing an
            // enclosing activity's own notifier swap.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        public void onViewChanged(HasViews hasViews)
        {
            ivPortrait = (ImageView)hasViews.findViewById(com.draradex.rrgf.R.id.ivPortrait);
            tvName = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvName);
            tvDesc = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvDesc);
            tvId = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvId);
            after();
        }

        /**
         * init_ runs after the superclass constructor returns, when the notifier field already
         * holds its initializer value.
         */
        public HeadLv_(Context context)
        {
            super(context);
            alreadyInflated_ = false;
            init_();
        }
    }


    /**
     * Energy row view built the same way as HeadLv_. Its onViewChanged only binds five TextViews
     * and calls no after-hook.
     */
    public static final class LvItemEnergy_ extends LvItemEnergy
        implements HasViews, OnViewChangedListener
    {

        private boolean alreadyInflated_;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public static LvItemEnergy build(Context context)
        {
            LvItemEnergy_ instance = new LvItemEnergy_(context);
            instance.onFinishInflate();
            return instance;
        }

        public void onFinishInflate()
        {
            if(!alreadyInflated_)
            {
                alreadyInflated_ = true;
                inflate(getContext(), com.draradex.rrgf.R.layout.self_info_lv_enerty_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_()
        {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        public void onViewChanged(HasViews hasViews)
        {
            tvTotalEnergy = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvTotalEnergy);
            tvTIncome = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvTIncome);
            tvTotaLvlTitle = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvTotaLvlTitle);
            tvTEnergy = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvTEnergy);
            tvStationLvTitle = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvStationLvTitle);
        }

        public LvItemEnergy_(Context context)
        {
            super(context);
            alreadyInflated_ = false;
            init_();
        }
    }


    /**
     * Station row view. Besides binding its text and image views, it makes the whole root
     * clickable, which calls onToStation.
     */
    public static final class LvItem_ extends LvItem
        implements HasViews, OnViewChangedListener
    {

        private boolean alreadyInflated_;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public static LvItem build(Context context)
        {
            LvItem_ instance = new LvItem_(context);
            instance.onFinishInflate();
            return instance;
        }

        public void onFinishInflate()
        {
            if(!alreadyInflated_)
            {
                alreadyInflated_ = true;
                inflate(getContext(), com.draradex.rrgf.R.layout.self_info_lv_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_()
        {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        public void onViewChanged(HasViews hasViews)
        {
            tvStationType = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvStationType);
            tvStationCapacity = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvStationCapacity);
            tvStationName = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvStationName);
            tvTotalEnergy = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvTotalEnergy);
            tvHour = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvHour);
            tvDistance = (TextView)hasViews.findViewById(com.draradex.rrgf.R.id.tvDistance);
            ivPic = (ImageView)hasViews.findViewById(com.draradex.rrgf.R.id.ivPic);
            ivPortrait = (ImageView)hasViews.findViewById(com.draradex.rrgf.R.id.ivPortrait);
            // mPaddingView is the child whose id is view.
            mPaddingView = hasViews.findViewById(com.draradex.rrgf.R.id.view);
            View view = hasViews.findViewById(com.draradex.rrgf.R.id.root);
            // Only root gets a listener. A layout without that id leaves the row with no click
            // handling.
            if (view != null)
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    public void onClick(View view)
                    {
                        onToStation();
                    }

                }
);
        }

        public LvItem_(Context context)
        {
            super(context);
            alreadyInflated_ = false;
            init_();
        }
    }

}
