package com.draradex.rrgf.widget.commandboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The panel that holds the local-control command keys; its keys come from its layout. */
public class CommandBoardLayout extends LinearLayout {

    public CommandBoardLayout(Context context) {
        super(context);
    }

    public CommandBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
