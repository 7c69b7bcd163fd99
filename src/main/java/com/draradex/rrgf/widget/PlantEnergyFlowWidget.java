package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The lines of the plant's energy-flow diagram: six branches meet in the middle (load, grid,
 * battery, PV, bypass, micro-inverter). A branch that carries power gets an arrow, pointing to
 * the middle for IN and away from it for OUT; STATIC is a plain line, DISABLE a dashed grey line,
 * HIDE (or no status) no line.
 */
public class PlantEnergyFlowWidget extends View {

    public enum FlowStatus {IN, OUT, STATIC, DISABLE, HIDE}

    /** Branch ends as fractions of width and height, in updateFlowStatus order. */
    private static final float[][] ENDS = {
            {0.85f, 0.9f},  // load
            {0.85f, 0.1f},  // grid
            {0.15f, 0.9f},  // battery
            {0.5f, 0.15f},  // PV
            {0.05f, 0.5f},  // bypass
            {0.15f, 0.1f},  // micro-inverter
    };

    private final FlowStatus[] statuses = new FlowStatus[ENDS.length];
    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStaticPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDisablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrow = new Path();

    public PlantEnergyFlowWidget(Context context) {
        this(context, null);
    }

    public PlantEnergyFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        mActivePaint.setColor(0xFF43A047);
        mActivePaint.setStrokeWidth(stroke);
        mStaticPaint.setColor(0xFF1E88E5);
        mStaticPaint.setStrokeWidth(stroke);
        mDisablePaint.setColor(0xFFBDBDBD);
        mDisablePaint.setStrokeWidth(stroke);
        mDisablePaint.setStyle(Paint.Style.STROKE);
        mDisablePaint.setPathEffect(new DashPathEffect(new float[]{4 * stroke, 3 * stroke}, 0));
    }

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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        float arrow = 5 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < ENDS.length; i++) {
            FlowStatus status = statuses[i];
            if (status == null || status == FlowStatus.HIDE) {
                continue;
            }
            float ex = ENDS[i][0] * w;
            float ey = ENDS[i][1] * h;
            if (status == FlowStatus.DISABLE) {
                Path line = new Path();
                line.moveTo(cx, cy);
                line.lineTo(ex, ey);
                canvas.drawPath(line, mDisablePaint);
                continue;
            }
            Paint paint = status == FlowStatus.STATIC ? mStaticPaint : mActivePaint;
            canvas.drawLine(cx, cy, ex, ey, paint);
            if (status == FlowStatus.STATIC) {
                continue;
            }
            // Arrow at the middle of the branch, pointing along the flow.
            double angle = status == FlowStatus.IN ? Math.atan2(cy - ey, cx - ex) : Math.atan2(ey - cy, ex - cx);
            float mx = (cx + ex) / 2f;
            float my = (cy + ey) / 2f;
            mArrow.reset();
            mArrow.moveTo(mx + (float) (arrow * Math.cos(angle)), my + (float) (arrow * Math.sin(angle)));
            mArrow.lineTo(mx + (float) (arrow * Math.cos(angle + 2.5)), my + (float) (arrow * Math.sin(angle + 2.5)));
            mArrow.lineTo(mx + (float) (arrow * Math.cos(angle - 2.5)), my + (float) (arrow * Math.sin(angle - 2.5)));
            mArrow.close();
            canvas.drawPath(mArrow, paint);
        }
    }
}
