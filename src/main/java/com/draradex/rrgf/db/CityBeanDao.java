package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.bean.CityBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The area list kept for the area search.
 */
public class CityBeanDao extends DbDao<CityBean, Integer> {

    public CityBeanDao(Context context, Class<CityBean> clazz) {
        super(context, clazz);
    }

    /** The areas whose name contains key (the key is passed as a parameter). */
    public List<CityBean> queryFuzzy(String key) {
        try {
            return dao.queryBuilder().where().like("cityNameStr", new SelectArg("%" + key + "%")).query();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
            return new ArrayList<>();
        }
    }
}
