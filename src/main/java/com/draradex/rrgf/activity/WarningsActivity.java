/*
 * Lists the warning messages stored by MsgDao whose plant id matches the extra, one text row each.
 * Two lists back the screen: warnings holds the message beans, and rows holds the strings shown by
 * the ArrayAdapter. onResume fills both lists together, so a position means the same message in
 * each. A tap opens WarningDetailActivity for the message at that position.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.util.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The alarms received for one plant (extra "plantId"), newest first; a tap opens the alarm's detail.
 */
public class WarningsActivity extends AbstractActivity {

    /**
     * Kept index for index with rows; the click handler relies on this when it maps a row position
     * to a message.
     */
    private final List<BaseMsgBean> warnings = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private long plantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warnings_activity);
        // -1 when missing; it then matches only messages whose plant id is -1.
        plantId = getIntent().getLongExtra("plantId", -1);
        ListView lv = (ListView) findViewById(R.id.lv);
        // tvEmpty is shown while rows is empty.
        lv.setEmptyView(findViewById(R.id.tvEmpty));
        // The adapter wraps the rows list itself, so edits to rows show up after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseMsgBean b = warnings.get(position);
                Bundle bundle = new Bundle();
                // the rows are the stored messages: a delete in the detail also drops the stored one
                bundle.putSerializable("fromObject", WarningDetailActivity.FromObject.MESSAGE_BOX);
                bundle.putLong("plantId", plantId);
                // The message id is sent both as "eventId" and as "id".
                bundle.putLong("eventId", b.getMessageId());
                bundle.putLong("id", b.getMessageId());
                AppUtil.startActivity_(WarningsActivity.this, WarningDetailActivity.class, bundle);
            }
        });
    }

    /** The rows are read again on each return, so an alarm deleted in its detail is gone. */
    @Override
    protected void onResume() {
        super.onResume();
        warnings.clear();
        rows.clear();
        // Reads warnings of every check status, read or unread, then reverses the DAO's order to
        // get the order shown.
        List<BaseMsgBean> all = MsgDao.getInStance().getMsg(Type.MsgType.MSG_WARNING, Type.MsgCheckStatusType.ALL);
        Collections.reverse(all);
        for (BaseMsgBean b : all) {
            if (b.getPlantId() == plantId) {
                warnings.add(b);
                // Each row holds the creation time in the current time zone, a line break, then
                // the notice text.
                rows.add(b.getCreateTimeCurrentTimezone() + "\n" + b.toNoticeContentString());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
