package com.draradex.rrgf.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.util.List;

import butterknife.ButterKnife;

/**
 * ListView的ItemView基类: the row inflates its layout and binds its views; updateUi keeps the
 * position and its item for the subclass to show.
 *
 * @param <D> 数据类型
 * @param <A> 承载ListView的Activity类型
 */
public abstract class AbsLvItemView<D, A extends Activity> extends LinearLayout {
    protected final A mPActivity;
    protected final Context mAppContext;
    protected D entity;
    protected int pos;

    @SuppressWarnings("unchecked")
    public AbsLvItemView(Context context) {
        super(context);
        mPActivity = (A) context;
        mAppContext = context.getApplicationContext();
    }

    public AbsLvItemView(Context context, int layoutResId) {
        this(context);
        inflate(context, layoutResId, this);
        ButterKnife.bind(this);
    }

    /** Builds a row of the given class through its (Context, int layoutResId) constructor. */
    public static <T extends AbsLvItemView> T build(Context context, Class<T> cls, int layoutResId) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor(Context.class, int.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context, layoutResId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + cls.getName(), e);
        }
    }

    /** pos must be a valid index into datas. */
    public void updateUi(int pos, List<? extends D> datas) {
        this.pos = pos;
        entity = datas.get(pos);
    }
}
