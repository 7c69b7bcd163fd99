/*
 * Circular efficiency gauge: a CircleView ring fills the layout, and an inflated layout with two
 * TextViews sits on top because it is added after the ring. The outer class only forwards its
 * setters to the ring or the texts. Ratio changes go through setCircleProgress, which either
 * animates the ring's ratio property from 0 or sets it directly. Each ratio update recolors the
 * arc, red below 0.2 and blue otherwise, and invalidates; onDraw then splits the circle between
 * the arc and the ring.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class EfficiencyInstrument extends FrameLayout {

    private TextView mTvRatio;
    private TextView mTvCapacity;
    private CircleView mCircleView;

    public EfficiencyInstrument(Context context) {
        this(context, null);
    }

    public EfficiencyInstrument(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Both this view and the outer layout read the same efficiency attribute set, so one XML
        // tag configures colors, widths and text sizes.
        mCircleView = new CircleView(getContext(), attrs);
        addView(mCircleView);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.instrument_inner_layout, this, true);

        mTvRatio = (TextView) view.findViewById(R.id.tvRatio);
        mTvCapacity = (TextView) view.findViewById(R.id.tvCapacity);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");

        mTvRatio.setTypeface(typeface);
        mTvCapacity.setTypeface(typeface);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.efficiency, 0, 0);

        try {
            // Attribute indexes 5 and 6 size the two texts in pixels, falling back to 16 px and 8
            // px.
            mTvRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(5, 16));
            mTvCapacity.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(6, 8));
        } finally {
            a.recycle();
        }

    }

    /**
     * 设置圆环形宽度
     *
     * @param width
     */
    public void setRingWidth(int width) {
        mCircleView.setRingWidth(width);
    }

    /**
     * 设置画笔宽度
     *
     * @param width
     */
    public void setArcWidth(int width) {
        mCircleView.setArcWidth(width);
    }

    /**
     * The color set here lasts only until the next ratio update, because CircleView.setRatio
     * replaces it with red or blue.
     */
    public void setArcColor(int color) {
        mCircleView.setArcColor(color);
    }

    /**
     * 设置比率
     *
     * @param ratio
     */
    public void setRatio(float ratio) {
        // When animation is on, the value reaches the ring gradually through the animator rather
        // than at once.
        mCircleView.setCircleProgress(ratio);
    }

    public void setText1(String text1) {
        mTvRatio.setText(text1);
    }

    public void setText1(SpannableStringBuilder spannableStringBuilder){
        mTvRatio.setText(spannableStringBuilder);
    }

    public void setText2(String text2) {
        mTvCapacity.setText(text2);
    }

    public void setText2(CharSequence text) {
        mTvCapacity.setText(text);
    }

    public void setTextSize1(int sp) {
        mTvRatio.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTextSize2(int sp) {
        mTvCapacity.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void enableAnimation(boolean animationAble) {
        mCircleView.setAnimationable(animationAble);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCircleView.draw(canvas);
    }

    public class CircleView extends View {
        private final int DEFALUT_RING_COLOR = Color.parseColor("#ffe8e8e8");
        private final int DEFALUT_ARC_COLOR = Color.parseColor("#ff1782dd");

        private final int DEFALUT_RING_STROKE_WIDTH = 7;
        private final int DEFALUT_ARC_STROKE_WIDTH = 4;

        /**
         * Fraction of the circle covered by the arc; values above 1 are cut to 1 when drawn, but
         * values below 0 are not.
         */
        private float ratio;

        private Paint mPaintForArc;
        private Paint mPaintForRing;

        private int viewHeight;
        private int viewWidth;

        /**
         * Drawing bounds, inset on each side by the default ring stroke width of 7 px whatever
         * width is set later; built once and not rebuilt on resize.
         */
        RectF rectf;
        private boolean animationAble;

        public CircleView(Context context, AttributeSet attrs) {
            super(context, attrs);

            initPaint();

            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.efficiency, 0, 0);

            try {
                // Index 2 toggles animation and is on by default; indexes 4 and 1 give the ring
                // and arc widths, and 0 and 3 give their colors.
                animationAble = a.getBoolean(2, true);
                setRingWidth(a.getDimensionPixelOffset(4, DEFALUT_RING_STROKE_WIDTH));
                setArcWidth(a.getDimensionPixelOffset(1, DEFALUT_ARC_STROKE_WIDTH));
                mPaintForArc.setColor(a.getColor(0, DEFALUT_ARC_COLOR));
                mPaintForRing.setColor(a.getColor(3, DEFALUT_RING_COLOR));
            } finally {
                a.recycle();
            }
        }

        /**
         * The ratio animator also calls this on every frame through the "ratio" property name, so
         * renaming the method stops the animation from reaching the view. While animating toward
         * 0.5, the arc is red for values under 0.2 and turns blue after that.
         */
        public void setRatio(float ratio) {
            if (ratio < 0.2) {
                setArcColor(getResources().getColor(R.color.arc_color_red));
            } else if (ratio >= 0.2) {
                setArcColor(getResources().getColor(R.color.arc_color_blue));
            }

            this.ratio = ratio;
            invalidate();
        }

        public void setRingWidth(int width) {
            mPaintForRing.setStrokeWidth(width);
        }

        public void setArcWidth(int width) {
            mPaintForArc.setStrokeWidth(width);
        }

        public void setArcColor(int color) {
            mPaintForArc.setColor(color);
        }

        public void setCircleProgress(float ratio) {

            if (animationAble) {
                // Each call starts again from 0 and runs for 2 s with a bouncing finish; earlier
                // animators are not cancelled here.
                ValueAnimator valueAnimator = ObjectAnimator.ofFloat(this, "ratio", 0f, ratio);
                valueAnimator.setEvaluator(new FloatEvaluator());
                valueAnimator.setInterpolator(new BounceInterpolator());
                valueAnimator.setDuration(2000);
                valueAnimator.start();
            } else {
                setRatio(ratio);
            }
        }

        public void setAnimationable(boolean animationAble) {
            this.animationAble = animationAble;
        }

        private void initPaint() {
            mPaintForRing = new Paint();
            mPaintForRing.setAntiAlias(true);
            mPaintForRing.setStrokeWidth(DEFALUT_RING_STROKE_WIDTH);
            mPaintForRing.setStyle(Paint.Style.STROKE);
            mPaintForRing.setColor(DEFALUT_RING_COLOR);

            mPaintForArc = new Paint();
            mPaintForArc.setAntiAlias(true);
            mPaintForArc.setStrokeWidth(DEFALUT_ARC_STROKE_WIDTH);
            mPaintForArc.setStyle(Paint.Style.STROKE);
            mPaintForArc.setColor(DEFALUT_ARC_COLOR);
        }


        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The rectangle is created here only for heights under 1000 px; otherwise onDraw
            // creates it from the last measured size. For example, a 200 x 200 view gives bounds
            // from 7,7 to 193,193.
            if (rectf == null && viewHeight < 1000) {
                rectf = new RectF(DEFALUT_RING_STROKE_WIDTH, DEFALUT_RING_STROKE_WIDTH, viewWidth - DEFALUT_RING_STROKE_WIDTH, viewHeight - DEFALUT_RING_STROKE_WIDTH);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (rectf == null) {
                rectf = new RectF(DEFALUT_RING_STROKE_WIDTH, DEFALUT_RING_STROKE_WIDTH, viewWidth - DEFALUT_RING_STROKE_WIDTH, viewHeight - DEFALUT_RING_STROKE_WIDTH);
            }

            if (ratio > 1) {
                ratio = 1;
            }


            // Angles start at -90, the top of the circle. With ratio 0.25 the arc sweeps 90
            // degrees clockwise to the right side, and the ring sweeps -270 degrees
            // counter-clockwise over the rest, so together they close the circle.
            canvas.drawArc(rectf, -90, 360 * ratio, false, mPaintForArc);
            canvas.drawArc(rectf, -90, -360 * (1 - ratio), false, mPaintForRing);
        }


    }
}
