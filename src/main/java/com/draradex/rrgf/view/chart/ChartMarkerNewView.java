/*
 * Shows, as an MPAndroidChart marker, the date string of a highlighted ChartBarDataEntity in one
 * white label. refreshContent rebuilds the label container on each highlight. getXOffset keeps the
 * marker horizontally within the chart. draw shifts the canvas by that offset and a fixed vertical
 * amount, draws the view, then shifts it back.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.chart.ChartBarDataEntity;
import com.draradex.rrgf.util.MeasureUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.SubTextView;

public class ChartMarkerNewView extends MarkerView {

	private LinearLayout lyMarkers;

	private Chart mChart;

	private Entry entity;

	private Typeface typeFace;

	public ChartMarkerNewView(Context context, int layoutResource, Chart chart) {
		super(context, layoutResource);
		mChart = chart;
		typeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaNeueLTPro-Lt.otf");
		lyMarkers = (LinearLayout) findViewById(R.id.lyMarkers);
	}

	@Override
	public int getXOffset(float xpos) {

		// Example with a width of 200 and a chart right edge of 1000: xpos 50 gives -50, so the
		// left edge sits at 0; xpos 500 gives -100, centring it; xpos 950 exceeds 1000 once half
		// the width is added, so it gives -200 plus 20dp, ending the right edge 20dp past the
		// touch.
		int max = mChart.getRight();
		if (xpos > getWidth() / 2) {
			if (xpos + (getWidth() / 2) > max) {
				return -getWidth() + MeasureUtil.dip2px(getContext(), 20);
			} else {
				return -(getWidth() / 2);
			}
		} else {
			return (int) -xpos;
		}

	}

	@Override
	public int getYOffset(float ypos) {
		return 0;
	}

	@Override
	public void draw(Canvas canvas, float xpos, float ypos) {
		int xOffset = getXOffset(xpos);
		xpos += xOffset;
		// The vertical shift depends only on the marker height, so ypos is ignored and the marker
		// sits at the same height for every value.
		float yOffset = (getHeight() / 2F) - 40F;
		canvas.translate(xpos, yOffset);
		draw(canvas);
		// Undoing the translation keeps later drawing on the same canvas in its original position.
		canvas.translate(-xpos, -yOffset);

	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		entity = e;
		entity.getXIndex();
		// Clearing first stops labels from piling up across highlights; entries whose data is not
		// a ChartBarDataEntity leave the marker empty.
		lyMarkers.removeAllViews();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		if (entity.getData() instanceof ChartBarDataEntity) {
			ChartBarDataEntity barDataEntity = (ChartBarDataEntity) entity.getData();

			SubTextView textView = new SubTextView(getContext(), null);
			textView.setTextColor(getResources().getColor(R.color.white));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			textView.setTypeface(typeFace);
			int paddingSpace = MeasureUtil.dip2px(getContext(), 5);
			textView.setPadding(paddingSpace, 0, paddingSpace, 0);
			textView.setText(StringUtil.formatStr(barDataEntity.getDateStr()));

			lyMarkers.addView(textView, params);

		}
	}
}
