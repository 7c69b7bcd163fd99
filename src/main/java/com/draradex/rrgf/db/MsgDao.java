package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pushed messages of the signed-in user, kept in the local database. Message kinds by the
 * server's type: warnings 2, configuration results 7 and 8 (shown among the notices), notices 10
 * to 12, feedback 1.
 */
public class MsgDao extends DbDao<BaseMsgBean, Long> {

    private static MsgDao mInstance;

    private final Context context;

    private MsgDao(Context context) {
        super(context, BaseMsgBean.class);
        this.context = context;
    }

    public static synchronized MsgDao getInStance() {
        if (mInstance == null || mInstance.context != MyApplication.getAppContext()) {
            mInstance = new MsgDao(MyApplication.getAppContext());
        }
        return mInstance;
    }

    /** The signed-in user's messages of a kind and read state, oldest first (MessageListActivity reverses them). */
    public List<BaseMsgBean> getMsg(Type.MsgType msgType, Type.MsgCheckStatusType checkStatus) {
        try {
            QueryBuilder<BaseMsgBean, Long> builder = dao.queryBuilder();
            where(builder, msgType, checkStatus);
            builder.orderBy("createTime", true);
            return builder.query();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
            return new ArrayList<>();
        }
    }

    /** How many of the signed-in user's messages are of a kind and read state. */
    public long queryCount(Type.MsgType msgType, Type.MsgCheckStatusType checkStatus) {
        try {
            QueryBuilder<BaseMsgBean, Long> builder = dao.queryBuilder();
            where(builder, msgType, checkStatus);
            return builder.countOf();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
            return 0;
        }
    }

    private static void where(QueryBuilder<BaseMsgBean, Long> builder, Type.MsgType msgType,
                              Type.MsgCheckStatusType checkStatus) throws SQLException {
        Where<BaseMsgBean, Long> where = builder.where().eq("uid", UserDao.getInStance().getUid());
        List<Integer> types = typesOf(msgType);
        if (types != null) {
            where.and().in("type", types);
        }
        if (checkStatus == Type.MsgCheckStatusType.CHECKED) {
            where.and().eq("isChecked", true);
        } else if (checkStatus == Type.MsgCheckStatusType.UNCHECKED) {
            where.and().eq("isChecked", false);
        }
    }

    /** The server's message types of a kind; null for all. */
    static List<Integer> typesOf(Type.MsgType msgType) {
        switch (msgType) {
            case MSG_FEEDBACK:
                return Arrays.asList(1);
            case MSG_NOTICE:
                return Arrays.asList(7, 8, 10, 11, 12);
            case MSG_WARNING:
                return Arrays.asList(2);
            case MSG_CONFIG_RESULT:
                return Arrays.asList(7, 8);
            case MSG_ALL:
            default:
                return null;
        }
    }
}
