package com.draradex.rrgf.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;

import butterknife.ButterKnife;

/**
 * Base of the app's compound views: the hosting activity, typed, the application context, and
 * the view's own layout inflated into it with its views bound.
 *
 * @param <A> the activity that shows the view
 */
public abstract class AbsFrameLayout<A extends Activity> extends FrameLayout {

    protected A mPActivity;

    protected Context mAppContext;

    public AbsFrameLayout(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public AbsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPActivity = (A) activityOf(context);
        mAppContext = context.getApplicationContext();
    }

    /** The activity behind a context (an inflater may wrap it, e.g. for a theme). */
    private static Context activityOf(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? c : context;
    }

    /** Inflates layoutResId into this view and binds its views. */
    public AbsFrameLayout(Context context, AttributeSet attrs, int layoutResId) {
        this(context, attrs);
        inflate(context, layoutResId, this);
        ButterKnife.bind(this);
    }

    /** Builds a view of the given class through its (Context) constructor. */
    public static <T extends AbsFrameLayout> T build(Context context, Class<T> cls) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + cls.getName(), e);
        }
    }
}
