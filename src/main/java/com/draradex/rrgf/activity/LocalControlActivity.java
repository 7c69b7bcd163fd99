/*
 * Runs a local control session with an inverter's data logger. onCreate shows the serial and name
 * passed in the intent, then registers a TcpManager listener that moves every received frame and
 * every failure onto the UI thread, and then starts the search. Sending and receiving share the
 * logs list and the pending entry. sendFrame adds a text row and then a SENDING entry, and
 * onFrameReceived either completes that entry or adds an unsolicited answer. showState keeps
 * exactly one of the searching, failure or connected layouts visible. onDestroy detaches the
 * listener before closing the link.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.localctrl.CommandStatus;
import com.draradex.rrgf.bean.localctrl.RecvEntity;
import com.draradex.rrgf.bean.localctrl.frame.modbus.AbsModbusFrame;
import com.draradex.rrgf.constant.ConfigConstant;
import com.draradex.rrgf.exception.FrameEncodeException;
import com.draradex.rrgf.net.netty.TcpManager;
import com.draradex.rrgf.net.netty.TcpManager_;
import com.draradex.rrgf.widget.commandboard.CommandBoardLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Local control of an inverter through its data logger: the phone joins the logger's own Wi-Fi,
 * the screen opens a TCP link to the logger and sends Modbus frames; the log lists what was sent
 * and what came back. While the link is being made it shows "searching"; when it cannot be made,
 * a panel offers the Wi-Fi settings or a retry.
 */
public class LocalControlActivity extends AbstractActivity {

    /** The logger's TCP port for transparent Modbus; the setting rrgf.logger.tcpport points it elsewhere. */
    static final int LOGGER_TCP_PORT = Integer.getInteger("rrgf.logger.tcpport", 8899);

    PullToRefreshListView mLv;
    CommandBoardLayout keyboardLayout;
    TextView tvSn;
    TextView tvName;
    ViewGroup lyFailedConnectLogger;
    ViewGroup lyWifiAdmin;
    TextView tvSearchingLogger;
    ViewGroup lyLog;
    ViewGroup lyCommand;
    TextView tvCommand;
    TextView tvResult;
    TextView tvDate;
    TextView tvSendingTip;

    private TcpManager tcpManager;
    /**
     * Holds two kinds of rows: a String for a sent frame and a RecvEntity for an answer. sendFrame
     * always adds a String immediately followed by its RecvEntity, and LogAdapter.getView depends
     * on that order.
     */
    private final List<Object> logs = new ArrayList<Object>();
    private LogAdapter adapter;
    /**
     * The SENDING entry for the last frame sent, or null once answered. Sending again before an
     * answer replaces it, so the earlier entry keeps SENDING status.
     */
    private RecvEntity pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_control_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        tvSn.setText(intent.getStringExtra("inverterSn"));
        tvName.setText(intent.getStringExtra("inverterName"));
        adapter = new LogAdapter();
        mLv.setAdapter(adapter);
        tcpManager = TcpManager_.getInstance_(this);
        // Callbacks may come from a network thread, so both hop to the UI thread before touching
        // views.
        tcpManager.setListener(new TcpManager.Listener() {
            @Override
            public void onReceived(final byte[] data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFrameReceived(data);
                    }
                });
            }

            @Override
            public void onFailed(Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any link failure, at any time, falls back to the failure panel.
                        showState(false, false);
                    }
                });
            }
        });
        searchLogger();
    }

    private void searchLogger() {
        // Shows the searching text before opening. The Runnable switches to the connected layout,
        // and failures arrive through the listener's onFailed.
        showState(true, false);
        tcpManager.open(ConfigConstant.LOGGER_IP, LOGGER_TCP_PORT, new Runnable() {
            @Override
            public void run() {
                showState(false, true);
            }
        });
    }

    /** searching: the search text only; connected: log and commands; else the failure panel. */
    private void showState(boolean searching, boolean connected) {
        tvSearchingLogger.setVisibility(searching ? View.VISIBLE : View.GONE);
        lyFailedConnectLogger.setVisibility(!searching && !connected ? View.VISIBLE : View.GONE);
        lyLog.setVisibility(connected ? View.VISIBLE : View.GONE);
        lyCommand.setVisibility(connected ? View.VISIBLE : View.GONE);
        keyboardLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    /** Sends a frame to the inverter and logs it; the answer (or none) completes the entry. */
    public void sendFrame(AbsModbusFrame frame) {
        try {
            // The frame is encoded with its CRC first; a FrameEncodeException skips sending and
            // logging and shows its message as the result.
            byte[] bytes = frame.withCrc();
            // A refused send shows the failure panel and logs nothing.
            if (!tcpManager.send(bytes)) {
                showState(false, false);
                return;
            }
            tvCommand.setText(frame.toFullDesc());
            tvSendingTip.setVisibility(View.VISIBLE);
            // The send row joins the frame description and its bytes in hex, e.g. "… \n01 03 00
            // 00".
            logs.add(frame.toFullDesc() + "\n" + hex(bytes));
            // The send time stored here is also what the send row displays, read from the entry
            // that follows it.
            pending = new RecvEntity(System.currentTimeMillis(), CommandStatus.SENDING, "");
            logs.add(pending);
            adapter.notifyDataSetChanged();
        } catch (FrameEncodeException e) {
            tvResult.setText(e.getMessage());
        }
    }

    private void onFrameReceived(byte[] data) {
        String value = hex(data);
        tvSendingTip.setVisibility(View.GONE);
        tvResult.setText(value);
        tvDate.setText(time(System.currentTimeMillis()));
        // An answer with nothing pending is still logged as a standalone SUCCESS row.
        if (pending != null) {
            pending.setCommandStatus(CommandStatus.SUCCESS);
            pending.setRecvValue(value);
            pending = null;
        } else {
            logs.add(new RecvEntity(System.currentTimeMillis(), CommandStatus.SUCCESS, value));
        }
        adapter.notifyDataSetChanged();
    }

    void onBa() {
        onBackKey();
    }

    /** Joining the logger's Wi-Fi is done by hand in the system settings. */
    void onManual() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    void onRetry() {
        searchLogger();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared first so no late callback reaches this activity while or after
        // the link closes.
        tcpManager.setListener(null);
        tcpManager.close();
        super.onDestroy();
    }

    /**
     * Each byte is masked to 0..255 and printed as two uppercase hex digits plus a space. The
     * trailing space is trimmed, so {0x01, (byte) 0xA3} gives "01 A3" and an empty array gives "".
     */
    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }

    private static String time(long t) {
        // Locale.US keeps the digits ASCII on every device locale.
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(t));
    }

    private class LogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return logs.size();
        }

        @Override
        public Object getItem(int position) {
            return logs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is a send row and 1 is an answer row, which matches the count of 2
            // above.
            return logs.get(position) instanceof RecvEntity ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object o = logs.get(position);
            if (o instanceof RecvEntity) {
                // A recycled view is reused only if it is the right row class; otherwise a new one
                // is inflated.
                RecvItemView v = convertView instanceof RecvItemView ? (RecvItemView) convertView : new RecvItemView(LocalControlActivity.this);
                v.update((RecvEntity) o);
                return v;
            }
            SendItemView v = convertView instanceof SendItemView ? (SendItemView) convertView : new SendItemView(LocalControlActivity.this);
            v.tvSend.setText((String) o);
            // The time comes from the RecvEntity at position + 1, which sendFrame always adds
            // right after the String.
            v.tvTime.setText(time(((RecvEntity) logs.get(position + 1)).getSendTime()));
            return v;
        }
    }

    /** A log row for a sent frame. */
    static class SendItemView extends LinearLayout {
        TextView tvSend;
        TextView tvTime;

        SendItemView(Context context) {
            super(context);
            inflate(context, R.layout.local_control_send_item, this);
            ButterKnife.bind(this);
        }
    }

    /** A log row for an answer (or the wait for one). */
    static class RecvItemView extends LinearLayout {
        TextView tvRet;
        TextView tvTime;

        RecvItemView(Context context) {
            super(context);
            inflate(context, R.layout.local_control_recv_item, this);
            ButterKnife.bind(this);
        }

        void update(RecvEntity e) {
            // SUCCESS shows the received hex, SENDING shows the waiting text, and any other status
            // shows the no-answer text.
            tvRet.setText(e.getCommandStatus() == CommandStatus.SUCCESS ? e.getRecvValue()
                    : getContext().getString(e.getCommandStatus() == CommandStatus.SENDING
                    ? R.string.localcontrol_waiting : R.string.localcontrol_no_answer));
            tvTime.setText(time(e.getSendTime()));
        }
    }
}
