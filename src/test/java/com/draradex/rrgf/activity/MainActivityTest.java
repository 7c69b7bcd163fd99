package com.draradex.rrgf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.fragment.HomePageFragment;
import com.draradex.rrgf.fragment.MineFragmentVisitor;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.receiver.LocalReceiver;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.widget.BadgeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen's tabs. */
public class MainActivityTest extends ServerTest {

    @Test
    public void aVisitorSeesTheHomeTabAndTheVisitorsMineTab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.fragmentTabHost.findFragmentByIndex(0) instanceof HomePageFragment);
        a.fragmentTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.fragmentTabHost.findFragmentByIndex(2) instanceof MineFragmentVisitor);
    }

    @Test
    public void messagesThatArriveShowTheirUnreadCountOnTheMessagesTab() {
        Accounts.Account acc = server.accounts.create();
        UserDao.getInStance().createOrUpdate(new UserBean("ann@example.org", "pw", acc.uid, acc.newToken(), null,
                "ann@example.org", null, null, null, "Ann"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.fragmentTabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();

        // A warning (type 2) and two notices (10, 11) are stored; the local broadcast tells the app.
        for (int type : new int[]{2, 10, 11}) {
            BaseMsgBean m = new BaseMsgBean();
            m.setUid(acc.uid);
            m.setType(type);
            m.setCreateTime("2026-12-1" + (type % 10) + " 10:00");
            MsgDao.getInStance().add(m);
        }
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(new Intent(LocalReceiver.ACTION_INNER_MSG));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup msgTab = (ViewGroup) ((ViewGroup) a.fragmentTabHost.getChildAt(1)).getChildAt(1);
        BadgeView badge = (BadgeView) msgTab.getChildAt(1);
        assertTrue(badge.isShown());
        assertEquals("3", badge.getText().toString());
        ListView lv = ((PullToRefreshListView) a.fragmentTabHost.findFragmentByIndex(1).getView().findViewById(R.id.lv)).getRefreshableView();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i).findViewById(R.id.tvTypeName) != null) {
                rows.append(((TextView) lv.getChildAt(i).findViewById(R.id.tvTypeName)).getText()).append(' ')
                        .append(((TextView) lv.getChildAt(i).findViewById(R.id.tvRed)).getText()).append(';');
            }
        }
        assertEquals("Notices 2;Warnings 1;", rows.toString());
    }
}
