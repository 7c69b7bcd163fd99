/*
 * Shows a single-choice list of orientation options, stores the chosen index in shared preferences
 * under ORIENTATION, and then closes. The screen title comes from the intent's "title" extra. The
 * row saved last time is checked when the list opens.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

/**
 * 列表选择框，用于方位设置
 *
 */
public class OrientationSetActivity extends AbstractActivity {

    SubToolbar subtoolbar;
    ListView mLv;

    private String title;
    private String[] strs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkable_lv_activity);
        ButterKnife.bind(this);
        // A missing title extra falls back to an empty string.
        title = getIntent().getExtras().getString("title", "");
        afterView();
    }

    private void afterView() {
        subtoolbar.setMidText(title);
        strs = getResources().getStringArray(R.array.orientation);
        mLv.setAdapter(new ArrayAdapter(this, R.layout.checkable_lv_item_view, strs));
        // The stored index picks the checked row and defaults to 0, the first option, when nothing
        // was saved.
        mLv.setItemChecked(SharedPrefUtil.getInt(mAppContext, SharedPreKey.ORIENTATION, 0), true);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is saved only when the tapped row reports as checked; for example,
                // tapping the third row saves 2, and the next visit checks that row.
                if (mLv.isItemChecked(position)) {
                    SharedPrefUtil.putInt(mAppContext, SharedPreKey.ORIENTATION, position);
                    AppUtil.finish_(OrientationSetActivity.this);
                }
            }
        });
    }
}
