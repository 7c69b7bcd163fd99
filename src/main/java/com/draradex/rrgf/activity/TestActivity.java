/*
 * Shows the test_activity layout and runs ButterKnife binding on it, with no other behavior.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;

public class TestActivity extends AbstractActivity {
  @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);setContentView(R.layout.test_activity);ButterKnife.bind(this);}
}
