package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.bean.AreaSearchItemBean;

/**
 * The areas chosen in the area search, kept as its history.
 */
public class AreaSearchItemBeanDao extends DbDao<AreaSearchItemBean, Integer> {

    public AreaSearchItemBeanDao(Context context, Class<AreaSearchItemBean> clazz) {
        super(context, clazz);
    }
}
