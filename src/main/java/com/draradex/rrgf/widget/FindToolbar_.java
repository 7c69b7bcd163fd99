/*
 * Subclass of FindToolbar that inflates find_toolbar_layout into itself, looks up its views by id
 * and attaches click listeners that call the parent's handlers. init_ registers this view with its
 * own OnViewChangedNotifier while the static notifier is swapped. onFinishInflate inflates once
 * and notifies, which runs onViewChanged. Fields are bound first, clicks wired next and afterview
 * called last, so the mode is applied to bound views.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindToolbar_
    extends FindToolbar
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation and binding to a single run when both build and a framework inflate call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindToolbar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For creation from code, where no inflater calls onFinishInflate, so it is called here before
     * returning.
     */
    public static FindToolbar build(Context context, AttributeSet attrs) {
        FindToolbar_ instance = new FindToolbar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.find_toolbar_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the current static notifier; it is put back after registering so
        // other views register with their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        btnSearchArea = ((ImageButton) hasViews.internalFindViewById(R.id.btnSearchArea));
        lyCenter = ((LinearLayout) hasViews.internalFindViewById(R.id.lyCenter));
        tvFind = ((TextView) hasViews.internalFindViewById(R.id.tvFind));
        tvCity = ((TextView) hasViews.internalFindViewById(R.id.tvCity));
        tvSearchContent = ((TextView) hasViews.internalFindViewById(R.id.tvSearchContent));
        tvClear = ((TextView) hasViews.internalFindViewById(R.id.tvClear));
        // btnMap has no field in FindToolbar, so it is looked up only to attach its click
        // listener.
        View view_btnMap = hasViews.internalFindViewById(R.id.btnMap);
        // Each listener is attached only when findViewById found the id, so an id missing from the
        // layout is skipped.
        if (view_btnMap!= null) {
            view_btnMap.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onMap();
                }
            });
        }
        if (tvClear!= null) {
            tvClear.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onClear();
                }
            });
        }
        if (btnSearchArea!= null) {
            btnSearchArea.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onSearch();
                }
            });
        }
        if (tvSearchContent!= null) {
            tvSearchContent.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onSearchContent();
                }
            });
        }
        if (lyCenter!= null) {
            lyCenter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onMid();
                }
            });
        }
        // Called after every field and listener is set, because afterview applies the current mode
        // to these views.
        afterview();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
