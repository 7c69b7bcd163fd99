/*
 * Shows, as a chart marker, the highlighted value with its unit and, for line charts, a date line.
 * Content depends on whether the chart is an UltraLineChart or an UltraBarChart. Placement follows
 * the same rules as ChartMarkerNewView, except for a fixed 30 pixel inset and integer arithmetic
 * for the vertical shift.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.constant.Type;

public class ChartMarkerView extends MarkerView {

	private TextView tvContent, tvDateTime;
	private Chart mChart;

	private Entry entity;

	public ChartMarkerView(Context context, int layoutResource, Chart chart) {
		super(context, layoutResource);
		// The chart reference supplies both the right edge for placement and the unit and date key
		// for content.
		mChart = chart;
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaNeueLTPro-Lt.otf");
		tvContent = (TextView) findViewById(R.id.tv_1);
		tvDateTime = (TextView) findViewById(R.id.tv_2);
		tvContent.setTypeface(typeFace);
		tvDateTime.setTypeface(typeFace);
	}

	@Override
	public int getXOffset(float xpos) {

		// Example with a width of 200 and a right edge of 1000: xpos 950 gives -200 + 30 = -170
		// pixels, so the marker ends 30 pixels right of the touch; xpos 500 centres it with -100.
		int max = mChart.getRight();
		if (xpos > getWidth() / 2) {
			if (xpos + (getWidth() / 2) > max) {
				return -getWidth() + 30;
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
		// Integer division, so an odd height rounds down before the 40 is taken off.
		int yOffset = getHeight() / 2 - 40;
		canvas.translate(xpos, yOffset);
		draw(canvas);
		canvas.translate(-xpos, -yOffset);

	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		entity = e;
		// For any other chart type neither text is touched, so the previous content stays.
		if (mChart instanceof UltraLineChart) {
			Object obj = entity.getData();
			// The date text changes only when the entry data is a String; otherwise it keeps the
			// date of an earlier highlight.
			if (entity.getData() instanceof String) {
				String date = (String) obj;
				tvDateTime.setText(date);
			}
			tvDateTime.setTextColor(getResources().getColor(R.color.white));
			tvContent.setTextColor(getResources().getColor(R.color.white));

			String content = FormatUtils.format(entity.getVal() + "", "0.##");
			tvContent.setText(content
					+ ((UltraLineChart) mChart).getUnitStr());

			// The date line shows only for the DAY and WEEK keys and is hidden for every other
			// key.
			if (((UltraLineChart) mChart).getDateKey() == Type.PlantChartDate.DAY
					|| ((UltraLineChart) mChart).getDateKey() == Type.PlantChartDate.WEEK) {
				tvDateTime.setVisibility(VISIBLE);
			} else {
				tvDateTime.setVisibility(GONE);
			}
		} else if (mChart instanceof UltraBarChart) {

			tvContent.setTextColor(getResources().getColor(R.color.white));

			String content = FormatUtils.format(entity.getVal() + "", "0.##");
			tvContent
					.setText(content + ((UltraBarChart) mChart).getUnitStr());

			// Bar markers never show the date line and leave its text and colour as they were.
			tvDateTime.setVisibility(GONE);
		}

	}
	
}
