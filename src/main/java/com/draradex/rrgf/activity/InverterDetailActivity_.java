/*
 * Adds view binding, intent-extra injection and thread dispatch on top of InverterDetailActivity.
 * In onCreate it makes its own OnViewChangedNotifier current, so init_ registers this activity as
 * a listener, creates the two popups and copies intent extras into fields; then it runs the base
 * onCreate and restores the earlier notifier. The setContentView call that follows fires the
 * notifier, so onViewChanged binds every view, attaches click handlers and finally calls
 * afterView. parseRealViewStruct is queued on a background executor and updateRealView is posted
 * to the UI thread. IntentBuilder_ writes extras under the same keys that injectExtras_ reads.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.pop.DevicePop_;
import com.draradex.rrgf.pop.ReplaceCollectorPop_;
import com.draradex.rrgf.view.devicechartpicker.bean.DeviceChartPickerStruct;
import com.draradex.rrgf.view.inverter.bean.RealDataViewStruct;

import java.util.Date;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InverterDetailActivity_
        extends InverterDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Lets onViewChanged look views up through the HasViews interface. The generic cast is
     * unchecked, so a view of the wrong type fails with ClassCastException where the caller casts
     * the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    /**
     * Extra keys for callers. injectExtras_ and the builder setters use string literals rather
     * than these constants, so changing a constant alone does not change the key that is read or
     * written.
     */
    public final static String DATA_EXTRA = "data";
    public final static String DEVICE_SN_EXTRA = "deviceSn";
    public final static String INVERT_ID_EXTRA = "invertId";
    public final static String OWNER_TYPE_EXTRA = "ownerType";
    public final static String PLANT_ID_EXTRA = "plantId";
    public final static String SENSOR_EXTRA = "sensor";
    public final static String START_DATE_EXTRA = "startDate";
    /**
     * Belongs to this instance and collects the listeners registered while it is the current
     * notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means registerOnViewChangedListener in init_ attaches to
        // it. The previous notifier is kept so it can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate, so the popups and extra fields are already set when the
        // base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that objects created later do not register on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore. The overridden setContentView notifies listeners, and that is
        // what binds the views and calls afterView.
        setContentView(R.layout.inverter_detail_activity);
    }

    /**
     * Order matters: the listener is registered first, while this instance's notifier is current.
     * The popups are obtained with this activity as their context.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        replaceCollectorPop = ReplaceCollectorPop_.getInstance_(this);
        devicePop = DevicePop_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Every setContentView variant fires the notifier. Replacing the content view therefore
     * rebinds all view fields and runs afterView again.
     */
    @Override
    public void setContentView(int layoutResID) {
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
     * The fragment overloads remember the fragment, so startForResult can launch through it and
     * deliver the result back to that fragment.
     */
    public static InverterDetailActivity_.IntentBuilder_ intent(Context context) {
        return new InverterDetailActivity_.IntentBuilder_(context);
    }

    public static InverterDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InverterDetailActivity_.IntentBuilder_(supportFragment);
    }

    public static InverterDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new InverterDetailActivity_.IntentBuilder_(fragment);
    }

    /**
     * An id missing from the layout leaves its field null. Click listeners are attached only to
     * views that were found, so a missing button just has no handler.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mLyroot = ((LinearLayout) hasViews.internalFindViewById(R.id.root));
        tvBrand = ((TextView) hasViews.internalFindViewById(R.id.tvBrand));
        tvModel = ((TextView) hasViews.internalFindViewById(R.id.tvModel));
        tvCollectorModel = ((TextView) hasViews.internalFindViewById(R.id.tvCollectorModel));
        tvCollectorSn = ((TextView) hasViews.internalFindViewById(R.id.tvCollectorSn));
        tvCollectorName = ((TextView) hasViews.internalFindViewById(R.id.tvCollectorName));
        tvStatus = ((TextView) hasViews.internalFindViewById(R.id.tvStatus));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvSn = ((TextView) hasViews.internalFindViewById(R.id.tvSn));
        tvUpdateStatus = ((TextView) hasViews.internalFindViewById(R.id.tvUpdateStatus));
        btnReplace = ((Button) hasViews.internalFindViewById(R.id.btnReplace));
        btnMore = ((ImageButton) hasViews.internalFindViewById(R.id.btnMore));
        inverterDetailViewGroup = ((FrameLayout) hasViews.internalFindViewById(R.id.inverterDetailViewGroup));
        lyChart = ((FrameLayout) hasViews.internalFindViewById(R.id.lyChart));
        ivDevice = ((ImageView) hasViews.internalFindViewById(R.id.ivDevice));
        scrollview = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview));
        // The back button is only wired to onBack and is not kept in a field.
        View view_back = hasViews.internalFindViewById(R.id.btnBack);
        if (tvStatus!= null) {
            tvStatus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InverterDetailActivity_.this.onStatusClicked();
                }
            });
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InverterDetailActivity_.this.onBack();
                }
            });
        }
        if (btnMore!= null) {
            btnMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InverterDetailActivity_.this.onMore();
                }
            });
        }
        if (btnReplace!= null) {
            btnReplace.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InverterDetailActivity_.this.onReplace();
                }
            });
        }
        // Called last, so afterView sees every view field bound and every click handler attached.
        afterView();
    }

    /**
     * Each field is assigned only when its key is present. Absent keys, or an intent with no
     * extras at all, leave the field at its current value. For example, an intent carrying only
     * plantId=5 sets plantId to 5 and leaves invertId and the other fields untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("plantId")) {
                plantId = ((long) extras_.getLong("plantId"));
            }
            if (extras_.containsKey("invertId")) {
                invertId = extras_.getString("invertId");
            }
            if (extras_.containsKey("startDate")) {
                // The stored Serializable is cast to Date, so a value of another type stored under
                // this key throws ClassCastException.
                startDate = ((Date) extras_.getSerializable("startDate"));
            }
            if (extras_.containsKey("sensor")) {
                sensor = ((int) extras_.getInt("sensor"));
            }
            if (extras_.containsKey("ownerType")) {
                ownerType = ((int) extras_.getInt("ownerType"));
            }
            if (extras_.containsKey("data")) {
                data = extras_.getString("data");
            }
            if (extras_.containsKey("deviceSn")) {
                deviceSn = extras_.getString("deviceSn");
            }
        }
    }

    /**
     * Re-reads extras from the new intent into the fields. afterView is not run again here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Only request code 1 is handled, and only resultCode is passed to onEditResult; the returned
     * intent's extras are not forwarded. Other codes go to the base class only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1:
                onEditResult(resultCode);
                break;
        }
    }

    /**
     * Callers may invoke this from any thread. The base method is posted to the main thread with
     * zero delay and runs there later, not inside this call.
     */
    @Override
    void updateRealView(final RealDataViewStruct viewStruct, final DeviceChartPickerStruct chartPickerStruct) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InverterDetailActivity_.super.updateRealView(viewStruct, chartPickerStruct);
            }
        }, 0);
    }

    /**
     * Queues the base method on the background executor and returns before it runs, so it must not
     * be relied on to have finished when this call returns.
     */
    @Override
    void parseRealViewStruct(final int sensor) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InverterDetailActivity_.super.parseRealViewStruct(sensor);
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught-exception handler, so a
                    // failure on the worker thread is reported instead of disappearing inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * A fluent builder: each setter adds one extra to the intent, and start or startForResult
     * launches it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<InverterDetailActivity_.IntentBuilder_>
    {

        /**
         * Set only by the matching fragment constructor. startForResult checks the support
         * fragment first, then the platform fragment.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, InverterDetailActivity_.class);
        }

        /**
         * Uses fragment.getActivity() as the context, so the fragment must be attached when the
         * builder is created.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InverterDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), InverterDetailActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Picks a launcher in this order: support fragment (launch options are not passed),
         * platform fragment (options passed from Jelly Bean on), Activity context via
         * ActivityCompat, and otherwise a plain startActivity. For example, a builder made from an
         * application context takes the last branch: requestCode is ignored and no result comes
         * back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= (android.os.Build.VERSION_CODES.JELLY_BEAN)) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= (android.os.Build.VERSION_CODES.JELLY_BEAN)) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returns a wrapper around the launching context for actions taken after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter writes its value under the key that injectExtras_ reads. For example,
         * plantId(7L) makes the started activity's plantId 7.
         */
        public InverterDetailActivity_.IntentBuilder_ plantId(long plantId) {
            return super.extra("plantId", plantId);
        }

        public InverterDetailActivity_.IntentBuilder_ invertId(String invertId) {
            return super.extra("invertId", invertId);
        }

        public InverterDetailActivity_.IntentBuilder_ startDate(Date startDate) {
            return super.extra("startDate", startDate);
        }

        public InverterDetailActivity_.IntentBuilder_ sensor(int sensor) {
            return super.extra("sensor", sensor);
        }

        public InverterDetailActivity_.IntentBuilder_ ownerType(int ownerType) {
            return super.extra("ownerType", ownerType);
        }

        public InverterDetailActivity_.IntentBuilder_ data(String data) {
            return super.extra("data", data);
        }

        public InverterDetailActivity_.IntentBuilder_ deviceSn(String deviceSn) {
            return super.extra("deviceSn", deviceSn);
        }

    }

}
