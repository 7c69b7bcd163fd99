/*
 * Adds view binding, extra injection and thread dispatch on top of PhotoDetailActivity. onCreate
 * makes this instance's notifier current while init_ registers the activity, obtains the add-image
 * popup and copies intent extras into fields. It then restores the earlier notifier and sets the
 * layout, which triggers onViewChanged: that binds the toolbar, pager and buttons, wires replace,
 * cancel and set-picture clicks, and calls afterview. encodeBitmapToBase64 is queued on a
 * background executor and afterDecodeBitmap is posted to the UI thread. IntentBuilder_ writes
 * extras under the keys injectExtras_ reads, including a parcelable photo list and a Type value.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.pop.AddImagePop_;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoDetailActivity_
        extends PhotoDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Two keys differ from the fields they fill: "pbs" fills mPbs and "path" fills urlPath. The
     * injection code uses literals, so these constants are not read there.
     */
    public final static String CALLERY_CLICKED_POS_EXTRA = "calleryClickedPos";
    public final static String INDEX_EXTRA = "index";
    public final static String IS_OWNER_EXTRA = "isOwner";
    public final static String M_PBS_EXTRA = "pbs";
    public final static String OWNER_ID_EXTRA = "ownerId";
    public final static String PICS_EXTRA = "pics";
    public final static String STATION_ID_EXTRA = "stationId";
    public final static String TYPE_EXTRA = "type";
    public final static String URL_PATH_EXTRA = "path";
    /**
     * Owned by this instance and current only during init_ and the base onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier lets the registration in init_ attach here. The returned
        // notifier is restored once the base onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate so the popup and extra fields are already set when it
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore. Because of the setContentView override, this call is what binds
        // the views and calls afterview.
        setContentView(R.layout.picture_detail_activity);
    }

    /**
     * The listener is registered while this instance's notifier is current, and the popup is
     * obtained with this activity as its context.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAddImagePop = AddImagePop_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Each variant notifies listeners, so any later content change rebinds the view fields and
     * runs afterview again.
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
     * The fragment overloads keep the fragment so a result is delivered back to it.
     */
    public static PhotoDetailActivity_.IntentBuilder_ intent(Context context) {
        return new PhotoDetailActivity_.IntentBuilder_(context);
    }

    public static PhotoDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PhotoDetailActivity_.IntentBuilder_(supportFragment);
    }

    public static PhotoDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PhotoDetailActivity_.IntentBuilder_(fragment);
    }

    /**
     * Views missing from the layout stay null and get no listener. btnCancel triggers onDel rather
     * than a plain close.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((SubToolbar) hasViews.findViewById(R.id.toolbar));
        ly = ((LinearLayout) hasViews.findViewById(R.id.ly));
        btnSetPic = ((Button) hasViews.findViewById(R.id.btnSetPic));
        lyRoot = ((FrameLayout) hasViews.findViewById(R.id.lyRoot));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        // The replace and cancel buttons are only wired to handlers and are not kept in fields.
        View view_replace = hasViews.findViewById(R.id.btnReplace);
        View view_cancel = hasViews.findViewById(R.id.btnCancel);
        if (view_replace!= null) {
            view_replace.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PhotoDetailActivity_.this.onReplace();
                }
            });
        }
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PhotoDetailActivity_.this.onDel();
                }
            });
        }
        if (btnSetPic!= null) {
            btnSetPic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PhotoDetailActivity_.this.setPic();
                }
            });
        }
        // Called last, so every view field and click handler is ready when afterview runs.
        afterview();
    }

    /**
     * Only keys that are present overwrite their fields; missing keys, or an intent without
     * extras, keep the current values. For example, an intent with only index=2 changes index
     * alone.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isOwner")) {
                isOwner = extras_.getBoolean("isOwner");
            }
            if (extras_.containsKey("stationId")) {
                stationId = ((long) extras_.getLong("stationId"));
            }
            if (extras_.containsKey("ownerId")) {
                ownerId = ((long) extras_.getLong("ownerId"));
            }
            if (extras_.containsKey("index")) {
                index = ((int) extras_.getInt("index"));
            }
            if (extras_.containsKey("pbs")) {
                // Read back as the parcelable list written by the mPbs builder setter.
                mPbs = extras_.getParcelableArrayList("pbs");
            }
            if (extras_.containsKey("pics")) {
                pics = extras_.getStringArrayList("pics");
            }
            if (extras_.containsKey("path")) {
                urlPath = extras_.getString("path");
            }
            if (extras_.containsKey("type")) {
                // The stored Serializable is cast to PhotoDetailActivity.Type, so a value of
                // another type under this key throws ClassCastException.
                type = ((PhotoDetailActivity.Type) extras_.getSerializable("type"));
            }
            if (extras_.containsKey("calleryClickedPos")) {
                calleryClickedPos = ((int) extras_.getInt("calleryClickedPos"));
            }
        }
    }

    /**
     * Refreshes the extra fields from the new intent without rebinding views or rerunning
     * afterview.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Hands the string to the base method on the main thread. The call returns before that work
     * runs, so callers on a worker thread can use it.
     */
    @Override
    void afterDecodeBitmap(final String bitmapBase64Str) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoDetailActivity_.super.afterDecodeBitmap(bitmapBase64Str);
            }
        }, 0);
    }

    /**
     * The bitmap is used later on a worker thread, so it must stay usable until the base method
     * has finished with it. This call returns immediately.
     */
    @Override
    void encodeBitmapToBase64(final Bitmap bitmap) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoDetailActivity_.super.encodeBitmapToBase64(bitmap);
                } catch (Throwable e) {
                    // Failures from the background work are passed to the default
                    // uncaught-exception handler rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * A fluent builder that adds one extra per setter, then launches through a fragment, an
     * activity or a plain context.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<PhotoDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PhotoDetailActivity_.class);
        }

        /**
         * Takes the fragment's activity as its context, so the fragment must be attached when the
         * builder is created.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PhotoDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PhotoDetailActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Launch order: support fragment (launch options not passed), platform fragment (options
         * passed from Jelly Bean on), Activity context, then plain startActivity. On that last
         * branch requestCode is dropped and no result is returned.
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
            // Returns a wrapper around the launching context for steps taken after the launch.
            return new PostActivityStarter(context);
        }

        public PhotoDetailActivity_.IntentBuilder_ isOwner(boolean isOwner) {
            return super.extra("isOwner", isOwner);
        }

        public PhotoDetailActivity_.IntentBuilder_ stationId(long stationId) {
            return super.extra("stationId", stationId);
        }

        public PhotoDetailActivity_.IntentBuilder_ ownerId(long ownerId) {
            return super.extra("ownerId", ownerId);
        }

        public PhotoDetailActivity_.IntentBuilder_ index(int index) {
            return super.extra("index", index);
        }

        /**
         * Stored under "pbs", the key injectExtras_ reads into mPbs.
         */
        public PhotoDetailActivity_.IntentBuilder_ mPbs(ArrayList<PhotoWallItemBean> mPbs) {
            return super.extra("pbs", mPbs);
        }

        public PhotoDetailActivity_.IntentBuilder_ pics(ArrayList<String> pics) {
            return super.extra("pics", pics);
        }

        /**
         * Stored under "path", which the started activity reads into urlPath.
         */
        public PhotoDetailActivity_.IntentBuilder_ urlPath(String urlPath) {
            return super.extra("path", urlPath);
        }

        /**
         * The Type value is stored as a Serializable and cast back to that type on arrival.
         */
        public PhotoDetailActivity_.IntentBuilder_ type(PhotoDetailActivity.Type type) {
            return super.extra("type", type);
        }

        /**
         * Read back into calleryClickedPos as an int. It is set only when the caller supplies it.
         */
        public PhotoDetailActivity_.IntentBuilder_ calleryClickedPos(int calleryClickedPos) {
            return super.extra("calleryClickedPos", calleryClickedPos);
        }

    }

}
