/*
 * Shows the temperature units from the temp_unit_set string array as a checkable list and marks
 * the unit saved under TEMP_UNIT. When a row the ListView reports as checked is clicked, its row
 * index is stored as the new unit and the screen closes. The toolbar title comes from the "title"
 * extra of the starting intent.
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

public class TempUnitSetActivity extends AbstractActivity {

  /**
   * Filled by ButterKnife.bind through TempUnitSetActivity_ViewBinding, so they are non-private
   * and can be used only after bind in onCreate.
   */
  ListView mLv;
  SubToolbar subtoolbar;
  private String title;
  private String[] tempUnitStrs;

  @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);setContentView(R.layout.checkable_lv_activity);ButterKnife.bind(this);
   // A missing "title" extra gives an empty toolbar title.
   title = getIntent().getExtras().getString("title", "");
    afterView();}

  private void afterView() {
    subtoolbar.setMidText(title);
    tempUnitStrs = getResources().getStringArray(R.array.temp_unit_set);
    mLv.setAdapter(new ArrayAdapter<>(this, R.layout.checkable_lv_item_view, tempUnitStrs));
    // The saved value is a row index into temp_unit_set; with nothing saved, 0 checks the first
    // entry.
    int tempUnit = SharedPrefUtil.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 0);
    mLv.setItemChecked(tempUnit, true);
    mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only a row that is checked after the click is saved; the stored int is the row index i,
        // so the order of the string array defines what each value means.
        if (mLv.isItemChecked(i)) {
          SharedPrefUtil.putInt(mAppContext, SharedPreKey.TEMP_UNIT, i);
          AppUtil.finish_(TempUnitSetActivity.this);
        }
      }
    });
  }
}
