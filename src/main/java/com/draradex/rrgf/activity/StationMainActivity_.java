/*
 * Binds the station main screen's layout views and click handlers, reads station id, owner id and
 * coordinates from the launching intent, and returns edit-picture results and share callbacks to
 * the superclass. onCreate swaps in this activity's OnViewChangedNotifier, registers the activity
 * with it, then restores the previous notifier. setContentView then fires onViewChanged, which
 * looks up every view, attaches listeners and finally calls afterView. IntentBuilder_ writes the
 * same extra keys that injectExtras_ reads back, and it starts the activity from a support
 * fragment, a framework fragment or a context.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.pop.StationPop_;
import com.draradex.rrgf.view.SliderLayout;
import com.draradex.rrgf.widget.SubScrollView;
import com.draradex.rrgf.widget.TabIndicator;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StationMainActivity_
    extends StationMainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder_ setters write these keys and injectExtras_ reads them back, so a key changed
     * on only one side makes the value silently disappear. HAS_MODIFY_PIC_EXTRA is only read from
     * a result intent in onActivityResult.
     */
    public final static String STATION_ID_EXTRA = "stationId";
    public final static String OWN_ID_EXTRA = "ownId";
    public final static String LATITUDE_EXTRA = "latitude";
    public final static String LONGTITUDE_EXTRA = "longtitude";
    public final static String HAS_MODIFY_PIC_EXTRA = "hasModifyPic";
    /**
     * Collects listeners during onCreate; setContentView fires it so that view lookup runs once a
     * layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, makes onViewChanged and therefore afterView run
        // only after the superclass has finished its own onCreate.
        setContentView(R.layout.station_main_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtains the popup through StationPop_.getInstance_ with this activity as context; this
        // happens before extras are injected and before any view exists.
        mStationPop = StationPop_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload fires the notifier, so views are rebound whichever form a
        // caller uses.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for launching this screen; chain the extra setters, then call startForResult or
     * the inherited start.
     */
    public static StationMainActivity_.IntentBuilder_ intent(Context context) {
        return new StationMainActivity_.IntentBuilder_(context);
    }

    public static StationMainActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new StationMainActivity_.IntentBuilder_(fragment);
    }

    public static StationMainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StationMainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null; click listeners below are attached
        // only to views that were found.
        mScrollView = ((SubScrollView) hasViews.findViewById(R.id.scrollView));
        tvName = ((TextView) hasViews.findViewById(R.id.tvName));
        tvRichu = ((TextView) hasViews.findViewById(R.id.tvRichu));
        tvRiluo = ((TextView) hasViews.findViewById(R.id.tvRiluo));
        tvStatus = ((TextView) hasViews.findViewById(R.id.tvStatus));
        tvUpdateStatus = ((TextView) hasViews.findViewById(R.id.tvUpdateStatus));
        tvTemp = ((TextView) hasViews.findViewById(R.id.tvTemp));
        mLyMsg = ((FrameLayout) hasViews.findViewById(R.id.ly_msg));
        mLyroot = ((ViewGroup) hasViews.findViewById(R.id.root));
        mTabIndicator1 = ((TabIndicator) hasViews.findViewById(R.id.indicator_1));
        mTabIndicator2 = ((TabIndicator) hasViews.findViewById(R.id.indicator_2));
        ivWeather = ((ImageView) hasViews.findViewById(R.id.ivWeather));
        slider = ((SliderLayout) hasViews.findViewById(R.id.slider));
        btnAlert = ((ImageButton) hasViews.findViewById(R.id.btnAlert));
        // These three views are not stored in fields; they are used only to attach click handlers.
        View view_btn_3 = hasViews.findViewById(R.id.btn_3);
        View view_lyWeather = hasViews.findViewById(R.id.lyWeather);
        View view_btn_1 = hasViews.findViewById(R.id.btn_1);
        if (view_btn_3!= null) {
            view_btn_3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onMoreClicked();
                }

            }
            );
        }
        if (view_lyWeather!= null) {
            view_lyWeather .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onWeather();
                }

            }
            );
        }
        if (view_btn_1!= null) {
            view_btn_1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onBackClicked();
                }

            }
            );
        }
        if (btnAlert!= null) {
            btnAlert.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onMsgClicked();
                }

            }
            );
        }
        if (tvStatus!= null) {
            tvStatus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onStatusClicked();
                }

            }
            );
        }
        // Runs last, so afterView can rely on every field above being bound and every click
        // handler being in place.
        this.afterView();
    }

    private void injectExtras_() {
        // Only keys present in the intent overwrite a field. With no extras Bundle, or a missing
        // key, the field keeps its current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STATION_ID_EXTRA)) {
                this.stationId = extras_.getLong(STATION_ID_EXTRA);
            }
            if (extras_.containsKey(OWN_ID_EXTRA)) {
                this.ownId = extras_.getLong(OWN_ID_EXTRA);
            }
            if (extras_.containsKey(LATITUDE_EXTRA)) {
                this.latitude = extras_.getFloat(LATITUDE_EXTRA);
            }
            if (extras_.containsKey(LONGTITUDE_EXTRA)) {
                this.longtitude = extras_.getFloat(LONGTITUDE_EXTRA);
            }
        }
    }

    /**
     * Replacing the intent re-reads the extras, but only keys in the new intent change fields; the
     * rest keep their values from the old intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 0 is handled here; results for any other code are left to the
            // superclass call above.
            case  0 :
                {
                    Bundle extras_;
                    // A null result intent or one without extras falls back to an empty Bundle, so
                    // getBoolean then returns false rather than failing.
                    if (data!= null) {
                        Bundle data_extras_ = data.getExtras();
                        if (data_extras_!= null) {
                            extras_ = data.getExtras();
                        } else {
                            extras_ = new Bundle();
                        }
                    } else {
                        extras_ = new Bundle();
                    }
                    // The boolean is boxed into an Object and unboxed again by the cast on the
                    // next line.
                    Object hasModifyPic = extras_.getBoolean(HAS_MODIFY_PIC_EXTRA);
                    onEditPicResult(resultCode, ((boolean) hasModifyPic));
                    break;
                }
            default:
                break;
        }
    }

    /**
     * The three share callbacks queue the superclass handler on the UI thread through
     * UiThreadExecutor, with no delay and an empty id, so callers may invoke them from any thread.
     */
    void handleSharedSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                StationMainActivity_.super.handleSharedSuccess();
            }

        }
        , 0);
    }

    void handleSharedFailed(final String errorDetail) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                StationMainActivity_.super.handleSharedFailed(errorDetail);
            }

        }
        , 0);
    }

    void handleSharedCancel() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                StationMainActivity_.super.handleSharedCancel();
            }

        }
        , 0);
    }

    /**
     * Builds the intent for StationMainActivity_ and remembers which fragment, if any, should
     * receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StationMainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StationMainActivity_.class);
        }

        /**
         * The context comes from the fragment's activity. Keeping the fragment routes
         * onActivityResult back to it rather than to its activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StationMainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StationMainActivity_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in order: support fragment, framework fragment, then an
            // Activity context. Any other context can only start the screen without a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Passing the options Bundle requires JELLY_BEAN or later; on older versions
                    // the options are dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // A non-Activity context cannot receive results, so requestCode is
                            // ignored on this path.
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores under the key injectExtras_ reads and returns this builder for
         * chaining; stationId 42 ends up in the stationId field via getLong.
         */
        public StationMainActivity_.IntentBuilder_ stationId(long stationId) {
            return ((StationMainActivity_.IntentBuilder_) super.extra(STATION_ID_EXTRA, stationId));
        }

        public StationMainActivity_.IntentBuilder_ ownId(long ownId) {
            return ((StationMainActivity_.IntentBuilder_) super.extra(OWN_ID_EXTRA, ownId));
        }

        public StationMainActivity_.IntentBuilder_ latitude(float latitude) {
            return ((StationMainActivity_.IntentBuilder_) super.extra(LATITUDE_EXTRA, latitude));
        }

        public StationMainActivity_.IntentBuilder_ longtitude(float longtitude) {
            return ((StationMainActivity_.IntentBuilder_) super.extra(LONGTITUDE_EXTRA, longtitude));
        }

    }

}
