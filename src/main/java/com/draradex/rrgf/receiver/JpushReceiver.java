package com.draradex.rrgf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.message.Notify;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;

/**
 * Receives the messages that the push service sends: its message intent carries a message (JSON
 * of a BaseMsgBean), which is stored for the logged-in user, posted as a notification that opens
 * the messages tab, and announced to the app's screens by ACTION_INNER_MSG. The push SDK is not in
 * this build, so this is a plain receiver on the service's intent (the manifest's
 * cn.jpush.android.intent.MESSAGE_RECEIVED) and extra.
 */
public class JpushReceiver extends BroadcastReceiver {

    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseMsgBean bean = JSON.parseObject(intent.getStringExtra(EXTRA_MESSAGE), BaseMsgBean.class);
        bean.setUid(UserDao.getInStance().getUid());
        MsgDao.getInStance().add(bean);
        // A type with no title posts nothing (Notify).
        Notify.notifcation(context, bean.toNoticeContentString(),
                new Intent(context, MainActivity.class).putExtra("tabIndexToShow", 1),
                bean.toNoticeTitleString(), bean.getCreateTimeCurrentTimezone());
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(LocalReceiver.ACTION_INNER_MSG));
    }
}
