/*
 * Shares one DAO for RecentlyAddDeviceBean rows keyed by Integer; it is built at class load from
 * the application context, and the private constructor makes getInStance the only access.
 */
package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.RecentlyAddDeviceBean;

public class RecentLyAddedDao extends DbDao<RecentlyAddDeviceBean, Integer> {

    private static RecentLyAddedDao mInstance = new RecentLyAddedDao(MyApplication.getAppContext(), RecentlyAddDeviceBean.class );

    public static RecentLyAddedDao getInStance(){
        return mInstance;
    }

    private RecentLyAddedDao(Context context, Class<RecentlyAddDeviceBean> clazz) {
        super(context, clazz);
    }
}
