package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.util.ExceptionUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Access to one table of the local database. A failing statement is handed to ExceptionUtil and
 * the call answers empty (null, 0 or an empty list).
 *
 * @param <T>  the row bean
 * @param <ID> the type of its id
 */
public class DbDao<T, ID> {

    protected Dao<T, ID> dao;

    public DbDao(Context context, Class<T> clazz) {
        try {
            DbHelper helper = DbHelper.getHelper(context);
            TableUtils.createTableIfNotExists(helper.getConnectionSource(), clazz);
            dao = helper.getDao(clazz);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public int add(T t) {
        try {
            return dao.create(t);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
            return 0;
        }
    }

    /** Adds the rows in one batch; how many were added. */
    public int add(final List<T> list) {
        try {
            return dao.callBatchTasks(new java.util.concurrent.Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    int n = 0;
                    for (T t : list) {
                        n += dao.create(t);
                    }
                    return n;
                }
            });
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            return 0;
        }
    }

    public void createOrUpdate(T t) {
        try {
            dao.createOrUpdate(t);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public List<T> queryAllRecord() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
            return new ArrayList<>();
        }
    }

    /** How many rows have value in column. */
    public long queryCountByIndex(String column, Object value) {
        try {
            return dao.queryBuilder().where().eq(column, value).countOf();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
            return 0;
        }
    }

    /** Deletes the rows that have value in column. */
    public int deleteBycondition(String column, Object value) {
        try {
            return dao.delete(dao.queryBuilder().where().eq(column, value).query());
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
            return 0;
        }
    }

    public int deleteAll() {
        try {
            return dao.deleteBuilder().delete();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
            return 0;
        }
    }
}
