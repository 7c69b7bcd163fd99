/*
 * Shows a pull-to-refresh list whose rows come from the fixed TYPES array; each row reads its data
 * from MsgDao whenever it is drawn. update() chooses between the list and the visitor panel from
 * the stored uid, then asks the adapter to redraw, so every visible row queries MsgDao again. It
 * runs on resume, on onUpdate and half a second after a pull starts. A row tap passes that row's
 * kind to MessageListActivity under the key "type".
 */
package com.draradex.rrgf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.LoginActivity;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.activity.MessageListActivity;
import com.draradex.rrgf.activity.RegisterActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.BadgeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * Message tab: one row per message kind (notices, warnings) with the latest message and the
 * count of unread ones; a row opens that kind's list. Visitors see the register and login
 * buttons instead.
 */
@EFragment(R.layout.message_fragment)
public class MessageFragment extends AbstractFragment<AbstractActivity> {

    /** The kinds shown, in row order. */
    static final Type.MsgType[] TYPES = {Type.MsgType.MSG_NOTICE, Type.MsgType.MSG_WARNING};

    /**
     * Null until the views are injected, which is why update() and onUpdateing() check it first.
     */
    @ViewById(R.id.lv)
    PullToRefreshListView mLv;
    @ViewById(R.id.ly_empty_to_create)
    FrameLayout mLyEmptyViewToCreate;
    @Bean
    Adapter mAdapter;

    @AfterViews
    void afterView() {
        mLv.setAdapter(mAdapter);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh is scheduled through the @UiThread delay, so the spinner stays up
                // for at least 500 ms before onRefreshComplete.
                onUpdateing();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts and latest messages are read again each time the fragment comes back to the
        // front.
        update();
    }

    /** MainActivity's call when the tab is chosen or a message arrives while it shows. */
    @Override
    public void onUpdate() {
        update();
    }

    /** Ends a pull after a short delay, with the rows read again. */
    @UiThread(delay = 500)
    void onUpdateing() {
        update();
        // The delayed call can run when the views are not present, so the completion is guarded.
        if (mLv != null) {
            mLv.onRefreshComplete();
        }
    }

    private void update() {
        // onUpdate can arrive before the views are injected; the rows are drawn later anyway, when
        // the adapter is attached.
        if (mLv == null) {
            return;
        }
        // A uid of zero or less counts as a visitor, who gets the register and login panel instead
        // of the list.
        boolean isVisitor = UserDao.getInStance().getUid() <= 0;
        mLyEmptyViewToCreate.setVisibility(isVisitor ? View.VISIBLE : View.GONE);
        mLv.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        // The count stays TYPES.length, so this only redraws the two rows, each of which queries
        // MsgDao again in LvItem.update.
        mAdapter.notifyDataSetChanged();
    }

    @Click(R.id.btn_1)
    void register() {
        AppUtil.startActivity_(mPActivity, RegisterActivity.class, R.anim.activity_open_in_from_bottom, 0);
    }

    @Click(R.id.btn_2)
    void Login() {
        AppUtil.startActivity_(mPActivity, LoginActivity.class);
    }

    /** Positions count the list's header rows, which come before the first kind. */
    @ItemClick(R.id.lv)
    void onItemClicked(int position) {
        // For example, with one header row, position 1 gives index 0 (notices) and position 2
        // gives index 1 (warnings).
        int index = position - mLv.getRefreshableView().getHeaderViewsCount();
        // Taps on header or footer rows fall outside 0..TYPES.length-1 and are ignored.
        if (index < 0 || index >= TYPES.length) {
            return;
        }
        Bundle bundle = new Bundle();
        // The enum constant is passed as a Serializable under "type" for MessageListActivity to
        // read.
        bundle.putSerializable("type", TYPES[index]);
        AppUtil.startActivity_(mPActivity, MessageListActivity.class, bundle);
    }

    @EBean
    public static class Adapter extends BaseAdapter {
        @RootContext
        Context mContext;

        @Override
        public int getCount() {
            // The row count does not depend on stored messages; a kind with no messages still gets
            // its row.
            return TYPES.length;
        }

        @Override
        public Type.MsgType getItem(int position) {
            return TYPES[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is an LvItem; otherwise a new row is built
            // through MessageFragment_.LvItem_.build.
            LvItem item = convertView instanceof LvItem ? (LvItem) convertView : MessageFragment_.LvItem_.build(mContext);
            item.update(getItem(position));
            return item;
        }
    }

    @EViewGroup(R.layout.message_lv_item)
    public static class LvItem extends FrameLayout {
        @ViewById
        TextView tvMsg;
        @ViewById
        TextView tvDate;
        @ViewById
        TextView tvTypeName;
        @ViewById
        BadgeView tvRed;
        @ViewById
        ImageView iv;

        public LvItem(Context context) {
            super(context);
        }

        void update(Type.MsgType type) {
            // Any kind other than MSG_WARNING gets the notice title and icon.
            boolean warning = type == Type.MsgType.MSG_WARNING;
            tvTypeName.setText(warning ? R.string.message_fragment_warning : R.string.message_fragment_notice);
            iv.setImageResource(warning ? R.drawable.message_fragment_warning : R.drawable.message_fragment_notice);

            BaseMsgBean latest = null;
            // ALL fetches both checked and unchecked messages of this kind, so the latest is
            // picked from every message.
            List<BaseMsgBean> msgs = MsgDao.getInStance().getMsg(type, Type.MsgCheckStatusType.ALL);
            if (msgs != null) {
                for (BaseMsgBean msg : msgs) {
                    // Times are compared as text. The first message always seeds latest, a message
                    // with a null time never replaces it, and on equal times the earlier one in
                    // the list is kept; if latest's own time is null, others are compared against
                    // the text "null".
                    if (latest == null || (msg.getCreateTime() != null
                            && msg.getCreateTime().compareTo(String.valueOf(latest.getCreateTime())) > 0)) {
                        latest = msg;
                    }
                }
            }
            // With no message, the placeholder text is shown and the date is left empty.
            tvMsg.setText(latest == null ? getContext().getString(R.string.message_fragment_none) : latest.toNoticeContentString());
            tvDate.setText(latest == null ? "" : latest.getCreateTimeCurrentTimezone());

            long unread = MsgDao.getInStance().queryCount(type, Type.MsgCheckStatusType.UNCHECKED);
            // The badge is hidden when nothing is unread.
            if (unread == 0) {
                tvRed.setVisibility(GONE);
            } else {
                tvRed.setVisibility(VISIBLE);
                // The badge is capped: 999 shows "999", 1000 or more shows "999+".
                tvRed.setText(unread < 1000 ? String.valueOf(unread) : "999+");
            }
        }
    }
}
