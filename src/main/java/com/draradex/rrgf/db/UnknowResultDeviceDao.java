/*
 * DAO for UnknowResultLogger rows keyed by Integer, with a shared instance built at class load
 * from the application context; the public constructor still allows separate instances.
 */
package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.db.bean.UnknowResultLogger;

public class UnknowResultDeviceDao extends DbDao<UnknowResultLogger,Integer>{
	
	private static UnknowResultDeviceDao mInstance = new UnknowResultDeviceDao(MyApplication.getAppContext(),UnknowResultLogger.class);
	
	public static UnknowResultDeviceDao getInStance(){
		return mInstance;
	}

	public UnknowResultDeviceDao(Context context, Class<UnknowResultLogger> clazz) {
		super(context, clazz);
	}

}
