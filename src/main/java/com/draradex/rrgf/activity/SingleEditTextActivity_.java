/*
 * Wraps SingleEditTextActivity with extra injection and view binding. The launch Bundle's values
 * are copied into its fields before super.onCreate runs, and single_edittext_activity is set
 * afterwards. Each setContentView fires this activity's OnViewChangedNotifier, so onViewChanged
 * binds the edit text and the toolbar and then calls afterView. IntentBuilder_ is the launching
 * side and writes the same keys that injectExtras_ reads, including a Serializable plant id and a
 * Parcelable intention detail bean.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.draradex.rrgf.R;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingleEditTextActivity_ extends SingleEditTextActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys. Several differ from the field they fill: hintText fills hintTextStr,
     * inverter_model fills inverterModel and intentionDetailExtra fills extra. injectExtras_ and
     * the builder repeat these keys as literals, so keep all of them in step.
     */
    public static final String INIT_STR_EXTRA = "initStr";
    public static final String TYPE_EXTRA = "type";
    public static final String TITLE_EXTRA = "title";
    public static final String HINT_TEXT_STR_EXTRA = "hintText";
    public static final String STATION_ID_EXTRA = "stationId";
    public static final String INVERT_ID_EXTRA = "invert_id";
    public static final String INVERTER_MODEL_EXTRA = "inverter_model";
    public static final String INVERTER_NAME_EXTRA = "inverter_name";
    public static final String INVERTER_BRAND_EXTRA = "inverter_brand";
    public static final String GSN_EXTRA = "gsn";
    public static final String INTENTION_ID_EXTRA = "intentionId";
    public static final String PLANT_ID_EXTRA = "plantId";
    public static final String EXTRA = "intentionDetailExtra";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SingleEditTextActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The activity's notifier is current only while init_ and super.onCreate run, so the
        // registration in init_ binds this activity to it. The previous notifier is restored
        // before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which triggers onViewChanged and
        // then afterView once the views exist.
        setContentView(R.layout.single_edittext_activity);
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every overload notifies after the superclass call, so view binding follows any change of
     * content.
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
        // The casts assume the layout's et_1 and subtoolbar are a SubEditText and a SubToolbar. A
        // missing id leaves its field null when afterView runs.
        mEt_1 = (SubEditText)hasViews.findViewById(R.id.et_1);
        mSubToolbar = (SubToolbar)hasViews.findViewById(R.id.subtoolbar);
        afterView();
    }

    /**
     * Only keys that are present overwrite fields. Launching with just type 2 and a title sets
     * those two and leaves stationId, intentionId and the rest at their current values. With no
     * extras at all, getExtras() returns null and nothing changes.
     */
    private void injectExtras_()
    {
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null)
        {
            if(extras_.containsKey("initStr"))
                initStr = extras_.getString("initStr");
            if(extras_.containsKey("type"))
                type = extras_.getInt("type");
            if(extras_.containsKey("title"))
                title = extras_.getString("title");
            if(extras_.containsKey("hintText"))
                hintTextStr = extras_.getString("hintText");
            if(extras_.containsKey("stationId"))
                stationId = extras_.getLong("stationId");
            if(extras_.containsKey("invert_id"))
                invert_id = extras_.getString("invert_id");
            if(extras_.containsKey("inverter_model"))
                inverterModel = extras_.getString("inverter_model");
            if(extras_.containsKey("inverter_name"))
                inverterName = extras_.getString("inverter_name");
            if(extras_.containsKey("inverter_brand"))
                inverterBrand = extras_.getString("inverter_brand");
            if(extras_.containsKey("gsn"))
                gsn = extras_.getString("gsn");
            if(extras_.containsKey("intentionId"))
                intentionId = extras_.getLong("intentionId");
            // plantId is read as a Serializable and cast to Long, so unlike the primitive
            // stationId and intentionId it can hold null.
            if(extras_.containsKey("plantId"))
                plantId = (Long)extras_.getSerializable("plantId");
            // The bean is read as a Parcelable and cast. A Parcelable of another type under this
            // key would throw ClassCastException here.
            if(extras_.containsKey("intentionDetailExtra"))
                extra = (GetIntentionDetailRetBean)extras_.getParcelable("intentionDetailExtra");
        }
    }

    /**
     * A new intent runs extra injection again, and keys it lacks keep their earlier values.
     */
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        injectExtras_();
    }


    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Same dispatch order as the other builders: support fragment, platform fragment, Activity
         * context, otherwise startActivity with no result. Options go only to the API 16 overloads
         * and never to the support fragment call.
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
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ initStr(String initStr)
        {
            return super.extra("initStr", initStr);
        }

        public IntentBuilder_ type(int type)
        {
            return super.extra("type", type);
        }

        public IntentBuilder_ title(String title)
        {
            return super.extra("title", title);
        }

        public IntentBuilder_ hintTextStr(String hintTextStr)
        {
            return super.extra("hintText", hintTextStr);
        }

        public IntentBuilder_ stationId(long stationId)
        {
            return super.extra("stationId", stationId);
        }

        public IntentBuilder_ invert_id(String invert_id)
        {
            return super.extra("invert_id", invert_id);
        }

        public IntentBuilder_ inverterModel(String inverterModel)
        {
            return super.extra("inverter_model", inverterModel);
        }

        public IntentBuilder_ inverterName(String inverterName)
        {
            return super.extra("inverter_name", inverterName);
        }

        public IntentBuilder_ inverterBrand(String inverterBrand)
        {
            return super.extra("inverter_brand", inverterBrand);
        }

        public IntentBuilder_ gsn(String gsn)
        {
            return super.extra("gsn", gsn);
        }

        public IntentBuilder_ intentionId(long intentionId)
        {
            return super.extra("intentionId", intentionId);
        }

        /**
         * Takes a boxed Long, so null can be passed. injectExtras_ reads it back with
         * getSerializable.
         */
        public IntentBuilder_ plantId(Long plantId)
        {
            return super.extra("plantId", plantId);
        }

        /**
         * One-argument overload alongside the inherited two-argument extra. It takes only the bean
         * and stores it under intentionDetailExtra.
         */
        public IntentBuilder_ extra(GetIntentionDetailRetBean extra)
        {
            return super.extra("intentionDetailExtra", extra);
        }

        public IntentBuilder_(Context context)
        {
            super(context, SingleEditTextActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The context comes from fragment.getActivity(), so it is null for a fragment that is
            // not attached.
            super(fragment.getActivity(), SingleEditTextActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), SingleEditTextActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
