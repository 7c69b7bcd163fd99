/*
 * Exercises the user store and the message store together on Robolectric's database. Logging in
 * writes a single user row, and a later login replaces it. Logging out keeps the account and
 * password for the login form. The second test writes the user row before adding messages, because
 * the message counts only include messages whose uid matches the logged-in user's uid.
 */
package com.draradex.rrgf.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user and their messages, kept in the local database. */
@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    @Test
    public void loginIsKeptAndLogoutKeepsOnlyTheLoginForm() {
        UserDao dao = UserDao.getInStance();
        // A fresh database holds no user row, so the uid reads as 0 and no bean comes back.
        assertEquals(0, dao.getUid());
        assertNull(dao.getUserBean());

        // The constructor's first four arguments are read back as account, password, uid and
        // token, and the last as the nickname.
        dao.createOrUpdate(new UserBean("ann@x.org", "pw1", 42, "tok", null, "ann@x.org", null, null, null, "Ann"));
        assertEquals(42, dao.getUid());
        assertEquals("Ann", dao.getNikeName());

        // A second login replaces the first user: one row only.
        dao.createOrUpdate(new UserBean("bob", "pw2", 7, "tok2", null, null, null, null, null, null));
        assertEquals(1, dao.queryAllRecord().size());
        assertEquals("bob", dao.getAccount());

        // Logout clears the uid and token but leaves the row in place, so getUserBean stays
        // non-null; the password goes only with setPasswordNull.
        dao.doLogout();
        assertEquals(0, dao.getUid());
        assertNull(dao.getUserBean().getToken());
        assertEquals("bob", dao.getUserBean().getAccount());
        assertEquals("pw2", dao.getUserBean().getPassword());

        dao.setPasswordNull();
        assertNull(dao.getUserBean().getPassword());
    }

    @Test
    public void unreadMessagesAreCountedPerUserAndKindAndClearedWithTheAccount() {
        // The counts below are taken for this uid: three messages belong to 42, and the one with
        // uid 99 is never counted.
        UserDao.getInStance().createOrUpdate(new UserBean("ann", "pw", 42, "tok", null, null, null, null, null, null));
        MsgDao msgDao = MsgDao.getInStance();
        msgDao.add(msg(42, 2, false, 100));
        msgDao.add(msg(42, 10, false, 101));
        msgDao.add(msg(42, 10, true, 102));
        msgDao.add(msg(99, 2, false, 103));

        // Unread for uid 42 are messages 100 and 101; 102 is read and 103 belongs to uid 99,
        // giving 2.
        assertEquals(2, msgDao.queryCount(Type.MsgType.MSG_ALL, Type.MsgCheckStatusType.UNCHECKED));
        // Only message 100 has type 2 and uid 42, read or not, so the warning count is 1.
        assertEquals(1, msgDao.queryCount(Type.MsgType.MSG_WARNING, Type.MsgCheckStatusType.ALL));
        // Type 10 holds 101 and 102, read and unread alike, so the ALL filter returns both.
        assertEquals(2, msgDao.getMsg(Type.MsgType.MSG_NOTICE, Type.MsgCheckStatusType.ALL).size());

        // Deleting by the messageId column drops 101, leaving 100 as the only unread message of
        // uid 42.
        msgDao.deleteBycondition("messageId", 101L);
        assertEquals(1, msgDao.queryCount(Type.MsgType.MSG_ALL, Type.MsgCheckStatusType.UNCHECKED));

        // Account clear resets the user row's uid and also empties the whole message table,
        // including uid 99's message.
        AppUtil.doAccountClear();
        assertEquals(0, UserDao.getInStance().getUid());
        assertEquals(0, msgDao.queryAllRecord().size());
    }

    /**
     * Fills the uid, type, read flag and message id that the queries and the delete select on,
     * plus a fixed creation time.
     */
    private static BaseMsgBean msg(long uid, int type, boolean checked, long messageId) {
        BaseMsgBean bean = new BaseMsgBean();
        bean.setUid(uid);
        bean.setType(type);
        bean.setIsChecked(checked);
        bean.setMessageId(messageId);
        bean.setCreateTime("2024-01-01 00:00:00");
        return bean;
    }
}
