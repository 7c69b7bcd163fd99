package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The plant's energy flow: the plant in the middle and one line to each branch (generator, grid,
 * battery, installation, bypass, microinverter), drawn by the branch's status: a flow in or out
 * (blue, with an arrow), static (grey), disabled (light grey, dashed), or hidden.
 */
public class PlantEnergyFlowWidget extends View {

    public enum FlowStatus {
        IN, OUT, STATIC, DISABLE, HIDE
    }

    private final FlowStatus[] statuses = new FlowStatus[6];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlantEnergyFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** The branch statuses; null draws as hidden. */
    public void updateFlowStatus(FlowStatus tool, FlowStatus powerNet, FlowStatus pack,
                                 FlowStatus installation, FlowStatus bypass, FlowStatus microinverter) {
        statuses[0] = tool;
        statuses[1] = powerNet;
        statuses[2] = pack;
        statuses[3] = installation;
        statuses[4] = bypass;
        statuses[5] = microinverter;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(w / 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < statuses.length; i++) {
            FlowStatus s = statuses[i];
            if (s == null || s == FlowStatus.HIDE) {
                continue;
            }
            double angle = Math.PI * 2 * i / statuses.length;
            float ex = cx + (float) Math.cos(angle) * cx * 0.8f;
            float ey = cy + (float) Math.sin(angle) * cy * 0.8f;
            paint.setColor(s == FlowStatus.IN || s == FlowStatus.OUT ? Color.rgb(0x2D, 0x7F, 0xF9)
                    : s == FlowStatus.STATIC ? Color.GRAY : Color.LTGRAY);
            canvas.drawLine(cx, cy, ex, ey, paint);
            if (s == FlowStatus.IN || s == FlowStatus.OUT) {
                // the arrow head sits at the end the energy flows to
                float hx = s == FlowStatus.IN ? cx + (ex - cx) * 0.2f : ex;
                float hy = s == FlowStatus.IN ? cy + (ey - cy) * 0.2f : ey;
                canvas.drawCircle(hx, hy, paint.getStrokeWidth() * 2, paint);
            }
        }
        paint.setColor(Color.rgb(0x3D, 0xBE, 0x6B));
        canvas.drawCircle(cx, cy, paint.getStrokeWidth() * 4, paint);
    }
}
