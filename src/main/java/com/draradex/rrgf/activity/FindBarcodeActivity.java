/*
 * Sets the find_bar_code_activity layout and binds its annotated views with ButterKnife; no other
 * behaviour is defined here.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;

public class FindBarcodeActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_bar_code_activity);
        ButterKnife.bind(this);
    }
}
