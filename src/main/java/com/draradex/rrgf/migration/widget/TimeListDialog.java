/*
 * Builds a title, a list backed by TimeListAdapter and a submit button in code. The caller fills
 * the list with setTimeList and registers the item and submit listeners. The dialog keeps no
 * selection of its own, so the submit listener has to read whatever the item listener recorded.
 */
package com.draradex.rrgf.migration.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.draradex.rrgf.R;
import com.draradex.rrgf.migration.adapter.TimeListAdapter;
import com.draradex.rrgf.migration.bean.response.TimeQuantum;

import java.util.List;

/**
 * Lists the offered migration time ranges; submit sends the selected one.
 */
public class TimeListDialog extends Dialog {

    private final TimeListAdapter timeListAdapter;
    private final Button btnSubmit;

    public TimeListDialog(Context context) {
        super(context);
        // 16 dp converted to pixels and truncated, for example 48 at density 3.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextSize(18);
        title.setText(R.string.migration_time_title);
        root.addView(title);
        ListView lv = new ListView(context);
        timeListAdapter = new TimeListAdapter(context);
        lv.setAdapter(timeListAdapter);
        // A height of 0 with weight 1 gives the list the space left over after the title and the
        // button, which keeps the button below the list.
        root.addView(lv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        btnSubmit = new Button(context);
        btnSubmit.setText(R.string.migration_submit);
        root.addView(btnSubmit);
        setContentView(root);
    }

    public TimeListAdapter getTimeListAdapter() {
        return timeListAdapter;
    }

    public void setTimeList(List<TimeQuantum> list) {
        timeListAdapter.setTimeQuantumList(list);
    }

    public void setOnSelectListener(TimeListAdapter.OnItemClickListener listener) {
        timeListAdapter.setOnItemClickListener(listener);
    }

    public void setOnSubmitListener(View.OnClickListener listener) {
        // Replaces any earlier listener; until this is called the button has no listener, so a
        // click does nothing.
        btnSubmit.setOnClickListener(listener);
    }
}
