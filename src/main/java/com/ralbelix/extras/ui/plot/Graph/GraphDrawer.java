/*
 * Draws a time-series chart onto an Android Canvas: axes with arrowheads, numeric Y ticks, hour or
 * date X labels, grid lines, backgrounds and point polylines. The margins originX and originY come
 * from label text metrics. setRight, setBottom and setTimeBounds then push the plot width, height
 * and time span into the shared AxisScale, which every drawing method reads for pixels per
 * millisecond and pixels per count. Margins must therefore be settled before setRight and
 * setBottom. setRight must come before setTimeBounds, because the time factor divides the view
 * size held at that moment. Paints live in one map keyed by role.
 */
package com.ralbelix.extras.ui.plot.Graph;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.format.DateUtils;
import android.view.View;

import com.ralbelix.extras.ui.plot.DataPoint;
import com.ralbelix.extras.ui.plot.TimeRange;
import com.ralbelix.extras.ui.plot.TimeUnits;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class GraphDrawer {
	/**
	 * One paint per role. The setters below fetch from this map and recreate an entry only when it
	 * is missing.
	 */
	private Map<PaintKey, Paint> paints = new HashMap<>();
	/**
	 * Left and top margins in pixels. originY is also the bottom margin, so the plot spans originY
	 * to bottom - originY vertically.
	 */
	public float originX, originY;
	private float axisStrokeWidth = 2f;
	private float gridStrokeWidth = 1.2f;
	private TimeRange timeRange;
	private float plotHeight;
	private float tickLength;
	private float tickHalfWidth;
	private float labelPadding;
	private float tickPadding;
	private float bottom;
	private float right;
	private final int labelGap;
	/**
	 * Space right of the plot that holds the X-axis arrowhead.
	 */
	private float rightMargin;
	private float scrollOffset;
	private float density;
    private AxisScale scale;

    /**
     * Pixel sizes are dp values times screen density, so density 2 makes the tick length 30 px.
     * Paints must exist before updateLabelMetrics, which measures text with the label paint to set
     * the margins.
     */
    public GraphDrawer(View view, AxisScale scale) {
		density = view.getResources().getDisplayMetrics().density;
		tickLength = (int) Math.ceil(15 * density);
		tickHalfWidth = (int) Math.ceil(4 * density);
		labelGap = (int) Math.ceil(15 * density);
		labelPadding = 2 * density;
		tickPadding = 2 * density;
		this.scale = scale;
        setTimeRange(new TimeRange());
		paints = createPaints();
		Paint labelPaint = paints.get(PaintKey.LABEL);
		updateLabelMetrics(labelPaint);
    }

	public void drawAxes(Canvas canvas) {
		drawXAxis(canvas);
		drawYAxis(canvas);
	}

	/**
	 * Draws a polyline through the items, each cast to DataPoint, inside the plot rectangle, with
	 * an optional dot per point in that point's own color. The clip is not undone here, so later
	 * drawing on the same canvas without save/restore stays clipped to the plot area.
	 */
	public void drawSeries(List items, Paint paint, Canvas canvas, boolean drawPoints) {
		float rightScaled = right - rightMargin;
		float leftScaled = originX + paint.getStrokeWidth();
		float bottomScaled = bottom - (paint.getStrokeWidth() + originY);
		float topScaled = originY;
		canvas.clipRect(leftScaled, topScaled, rightScaled, bottomScaled);
		// Dot radius grows with zoom as the pixel width of one hour times density, capped at 3 dp.
		// At 0.00001 px/ms an hour is 36 px; times density 2 that gives 72, capped to 6.
		float pointRadius = density * scale.getScale() * DateUtils.HOUR_IN_MILLIS;
		if (pointRadius > 3 * density) pointRadius = 3 * density;
		//abs x offset
		float xOffset = originX - timeRange.getMin() * scale.getScale();
		// Likewise y = (bottom - originY) - (value - minCount) * pxPerCount, which puts minCount
		// on the X axis and draws larger values higher.
		float yOffset = getBottom() - originY + scale.getMinCount() * scale.computeUnitScale();
		// A single point has no segment to draw, so it gets a circle of one density-pixel radius.
		if (items.size() == 1) {
			DataPoint dataPoint = (DataPoint) items.get(0);
			float x = (dataPoint.x * scale.getScale()) + xOffset;
			float y = yOffset - ((dataPoint.y) * scale.computeUnitScale());
			canvas.drawCircle(x, y, density, paint);
			if (drawPoints)	drawPoint(paint, canvas, x, y, pointRadius, dataPoint.getColor());
		}
		for (int i = 0; i < items.size() - 1; i++) {
			DataPoint first = (DataPoint) items.get(i);
			DataPoint second = (DataPoint) items.get(i + 1);
			// Segments wholly before or after the time range are skipped. A segment with one end
			// inside is drawn, and the clip trims the rest.
			if ((first.x < getTimeRange().getMin() && second.x < getTimeRange().getMin()) ||
                    (first.x > getTimeRange().getMax() && second.x > getTimeRange().getMax())) {
				continue;
			}
			float x1 = (first.x * scale.getScale()) + xOffset;
			float y1 = yOffset - ((first.y) * scale.computeUnitScale());
			float x2 = (second.x * scale.getScale()) + xOffset;
			float y2 = yOffset - ((second.y) * scale.computeUnitScale());
			canvas.drawLine(x1, y1, x2, y2, paint);
			if (drawPoints) {
				drawPoint(paint, canvas, x1, y1, pointRadius, first.getColor());
				drawPoint(paint, canvas, x2, y2, pointRadius, second.getColor());
			}
		}
	}

	/**
	 * Fill style and color are switched on the shared series paint for this circle only and then
	 * restored, so the next segment keeps the caller's style.
	 */
	private void drawPoint(Paint paint, Canvas canvas, float x, float y, float radius, int color) {
		Paint.Style style = paint.getStyle();
		int origColor = paint.getColor();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawCircle(x, y, radius, paint);
		paint.setColor(origColor);
		paint.setStyle(style);
	}

	/**
	 * Vertical axis along originX, from the top margin down to the X-axis line.
	 */
	private void drawYAxis(Canvas canvas) {
		canvas.drawLine(originX, originY, originX, getBottom() - originY, paints.get(PaintKey.AXIS));
		drawArrow(ArrowKey.UP, canvas);
	}

	private void drawXAxis(Canvas canvas) {
		canvas.drawLine(originX, getBottom() - originY, getRight() - rightMargin, getBottom() - originY, paints.get(PaintKey.AXIS));
		drawArrow(ArrowKey.RIGHT, canvas);
	}

	private void drawArrow(int direction, Canvas canvas) {
		drawArrowAt(tickLength, tickHalfWidth, direction, canvas);
	}

	/**
	 * Draws a triangular arrowhead, filled by the axis paint's FILL style, at the end of an axis.
	 * The tip length is cut to originY so the upward arrow stays inside the top margin.
	 */
	private void drawArrowAt(float length, float halfWidth, int direction, Canvas canvas) {
		Path path = new Path();
		if (length > originY) length = (int) originY;
		switch (direction) {
			case ArrowKey.RIGHT:
				// The right arrow sits at the right end of the X axis, and its tip reaches into
				// rightMargin.
				float x = getRight() - rightMargin;
				float y = getBottom() - originY;
				path.moveTo(x + length, y);
				path.lineTo(x, y - halfWidth);
				path.lineTo(x, y + halfWidth);
				path.moveTo(x, y + halfWidth);
				path.lineTo(x, y - halfWidth);
				canvas.drawPath(path, paints.get(PaintKey.AXIS));
				break;
			case ArrowKey.UP:
				path.moveTo(originX, originY - length);
				path.lineTo(originX + halfWidth, originY);
				path.lineTo(originX - halfWidth, originY);
				path.moveTo(originX - halfWidth, originY);
				path.lineTo(originX + halfWidth, originY);
				canvas.drawPath(path, paints.get(PaintKey.AXIS));
				break;
		}
	}

	private Paint createGridPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(density * getGridStrokeWidth());
		paint.setColor(0x44000000);
		paint.setStyle(Paint.Style.FILL);
		paints.put(PaintKey.GRID, paint);
		return paint;
	}

	private Paint createBackgroundPaint() {
		paints.put(PaintKey.BACKGROUND, new Paint());
		return paints.get(PaintKey.BACKGROUND);
	}

	private Paint createAxisPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(density * getAxisStrokeWidth());
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paints.put(PaintKey.AXIS, paint);
		return paint;
	}

	/**
	 * Each create method also stores its paint in the map, so the return values are not needed
	 * here.
	 */
	private Map<PaintKey, Paint> createPaints() {
		createAxisPaint();
		createBackgroundPaint();
		createGridPaint();
		createLabelPaint();
		createHelpGridPaint();
		createThinPaint();
		createPlotBackgroundPaint();
		return paints;
	}

	private Paint createThinPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		paints.put(PaintKey.THIN, paint);
		return paint;
	}

	private Paint createHelpGridPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0x55000000);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(density);
		paints.put(PaintKey.HELP_GRID, paint);
		return paint;
	}

	private Paint createLabelPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setColor(0xff003333);
		paint.setStyle(Paint.Style.FILL);
		paints.put(PaintKey.LABEL, paint);
		return paint;
	}

	public void updateLabelMetrics(Paint labelPaint) {
		// The left margin is sized to the max count's label, taken as the widest Y label. It must
		// be recomputed when the max count or the text size changes.
		float minLabelWidth = 1 * density + measureTextWidth(Integer.valueOf(getMaxValue()).toString(), labelPaint);
		originX = minLabelWidth + 2 * labelPadding;
		rightMargin = 5 * density + tickLength;
		// Top and bottom margin: 3 dp, plus a digit's height, plus tick padding on both sides.
		// Density 2 and a 14 px digit give 6 + 14 + 8 = 28 px.
		originY = 0 * density + 3 * density + measureTextHeight("0", labelPaint) + 2 * tickPadding;
	}

	public float getPlotHeight() {
		return plotHeight;
	}

	public void setPlotHeight(float plotHeight) {
		this.plotHeight = plotHeight;
	}

	public void setScrollOffset(float scrollOffset) {
		this.scrollOffset = scrollOffset;
	}

	public float getBottom() {
		return bottom;
	}

	/**
	 * The data span excludes both margins: bottom 500 with originY 28 gives 444 px.
	 */
	public void setBottom(float bottom) {
		this.bottom = bottom;
		scale.setDataSpan(bottom - 2f * originY);
	}

	public float getRight() {
		return right;
	}

	/**
	 * The view size is the width between the Y axis and the right margin. setScale later divides
	 * it by the time span.
	 */
	public void setRight(float right) {
		this.right = right;
		scale.setViewSize(right - originX - rightMargin);
	}

	public TimeRange getTimeRange() {
		return timeRange;
	}

	public void setTimeRange(TimeRange timeRange) {
		this.timeRange = timeRange;
	}

	/**
	 * Bounds may arrive in either order and are sorted before storing. The pixels-per-millisecond
	 * factor is then recomputed from the current view size.
	 */
	public void setTimeBounds(long min, long max) {
		if (getTimeRange() == null) {
			setTimeRange(new TimeRange());
		}
		getTimeRange().setMin(Math.min(min, max));
		getTimeRange().setMax(Math.max(min, max));
		scale.setScale(getTimeRange().getSpan());
	}


	/**
	 * Passes the current milliseconds per pixel to the range's zoom. The AxisScale factor is not
	 * recomputed here.
	 */
	public void setTimeScale(float scale) {
		timeRange.zoom(scale, this.scale.getUnitsPerPixel());
	}

	public void drawTicks(Canvas canvas, int discreteValue) {
		drawNumericTicks(canvas, discreteValue);
		drawDateLabels(canvas);
	}

	/**
	 * Chooses hour or day X labels by how many "MMM dd" labels fit across the plot. A 600 px axis
	 * at 60 + 4 px per label gives 9 slots. A range under 9 days then gets hour labels with the
	 * date at each midnight; a longer range gets day labels with year and month at each month
	 * change.
	 */
	private void drawDateLabels(Canvas canvas) {
		Paint labelPaint = paints.get(PaintKey.LABEL);
		long minX = timeRange.getMin();
		float diff = timeRange.getMax() - minX;
		float width = measureTextWidth("MMM dd", labelPaint);
		int slots = (int) ((getRight() - originX - rightMargin) / (width + labelPadding));
		if (diff < (slots * DateUtils.DAY_IN_MILLIS)) {
			drawDateTicks("HH", "MMM dd", minX, canvas, Calendar.HOUR_OF_DAY, true, labelPadding);
		} else {
			drawDateTicks("MMM dd", "yyyy MMM", minX, canvas, Calendar.DAY_OF_MONTH, true,
					labelPadding);
		}
	}

	/**
	 * Labels the X axis in two passes over calendar steps of the field, starting at timeOffset.
	 * The main pass labels values on a step grid; the shadow pass marks each rollover of the field
	 * with a secondary label. The labelGap parameter hides the field of the same name.
	 */
	private void drawDateTicks(String mainFormat, String secondaryFormat, long timeOffset,
			Canvas canvas, int field, boolean drawShadow, float labelGap) {

		Paint labelPaint = paints.get(PaintKey.LABEL);
		Paint axisPaint = paints.get(PaintKey.AXIS);
		Paint gridPaint = paints.get(PaintKey.GRID);
		Paint helpGridPaint = paints.get(PaintKey.HELP_GRID);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeOffset);
		int max = calendar.getMaximum(field);
		int min = calendar.getMinimum(field);
		int height = measureTextHeight("0", labelPaint);
		// Measures the pattern text itself rather than a formatted date, as an estimate of label
		// width.
		int labelWidth = measureTextWidth(mainFormat, labelPaint);
		float axisSpan = getRight() - originX - rightMargin;
		// Field units between labels so that labels don't overlap: an hour of 20 px and a label
		// plus gap of 50 px give ceil(2.5) = 3.
		int minimalStep = (int) Math.max(
				1, Math.ceil((double) (labelWidth + labelGap) / ((TimeUnits.toMillis(field) * scale.getScale()))));
		// Main labels sit below the X axis, one text height plus padding down.
		float bottomY = bottom - originY + height + tickPadding;
		SimpleDateFormat format = new SimpleDateFormat(mainFormat);
		SimpleDateFormat shadowFormat = new SimpleDateFormat(secondaryFormat);

		Set values = new TreeSet();
		// Multiples of the step that get a label. For HOUR_OF_DAY (0..23) with step 3, this gives
		// 0, 3, ..., 21.
		for (; min <= max / minimalStep; min++) {
			values.add(min * minimalStep);
		}
		// Calendar steps keep the minutes of timeOffset, so this pixel shift puts each step back
		// on a whole hour or day boundary.
		float timeOffsetPixels = computeTimeOffset(timeOffset, field);
		// Number of field steps to walk. Positions past the right end are filtered out below.
		int slots = (int) (minimalStep * axisSpan / labelWidth) + 1;
		float gridInset = axisPaint.getStrokeWidth();
		for (int i = 0; i < slots; i++) {
			Integer currentVal = calendar.get(field);
			if (values.contains(currentVal)) {
				// Example: the range starts at 10:20 and an hour is 60 px, so the shift is 20 px.
				// Step 0 lands 20 px left of the axis and is skipped. Step 1 lands at originX +
				// 40, where 11:00 falls, and 11:20 formats as "11".
				float currentX = originX + (calendar.getTimeInMillis() - timeOffset) * scale.getScale() - timeOffsetPixels;
				// The half label width on the left keeps centered text from crossing the Y axis.
				if (currentX > originX + (labelWidth / 2) && currentX < originX + axisSpan) {
					String currentStr = format.format(calendar.getTime());
					// Each label gets a grid line across the plot, inset by the axis stroke, and a
					// short tick below the axis.
					canvas.drawLine(currentX, originY + gridInset, currentX, bottom - originY - gridInset, gridPaint);
					canvas.drawLine(currentX, bottom - originY, currentX, bottom - originY + tickPadding, axisPaint);
					canvas.drawText(currentStr, currentX - (labelWidth / 2), bottomY, labelPaint);
				}
			}
			calendar.add(field, 1);
		}
		// X of the last shadow label drawn. Starting at the minimum int lets the first one
		// through.
		float nextLabelX = Integer.MIN_VALUE;
		calendar.setTimeInMillis(timeOffset);
		float currentX;
		if (drawShadow) {
			Integer currentVal;
			Integer prevVal = -1;
			// Steps one field unit at a time until a position passes the right end of the axis.
			// currentX starts at 0 only so the loop is entered.
			for (currentX = 0; currentX < originX + axisSpan;) {
				currentVal = calendar.get(field);
				currentX = (calendar.getTimeInMillis() - timeOffset) * scale.getScale() - timeOffsetPixels + originX;
				// A drop in the field value marks a rollover, such as hour 23 to 0 at midnight.
				// prevVal starts at -1, so the first step never counts as one.
				if (prevVal > currentVal) {
					String currentStr = shadowFormat.format(calendar.getTime());
					int textWidth = (int) (measureTextWidth(currentStr, labelPaint) + labelPadding);
					// Shadow labels are left-aligned at their line, so they need their full width
					// before the axis end. A label that would overlap the previous one is dropped.
					if (currentX > originX && currentX < originX + axisSpan - textWidth) {
						if (textWidth + nextLabelX < currentX) {
							// The help line stops above the label, which sits just above the X
							// axis inside the plot.
							canvas.drawLine(currentX, originY + gridInset, currentX, bottom - originY - tickPadding - height - gridInset, helpGridPaint);
							canvas.drawLine(currentX, bottom - originY, currentX, bottom - originY - tickPadding - height, axisPaint);
							canvas.drawText(currentStr, labelPadding + currentX, bottom - originY - tickPadding, labelPaint);
							nextLabelX = currentX;
						}
					}
				}
				prevVal = currentVal;
				calendar.add(field, 1);
			}
		}
	}

	/**
	 * Returns how many pixels timeOffset lies past the start of its hour or day: 10:20 with the
	 * hour field at 1 px per minute gives 20. Other fields leave the calendar as it is and return
	 * 0.
	 */
	private float computeTimeOffset(long timeOffset, int field) {
		Calendar calendar;
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeOffset);
		// truncate to the start of the day or hour; the day case falls through
		switch (field) {
			case Calendar.DAY_OF_MONTH:
				calendar.set(Calendar.HOUR_OF_DAY, 0);
			case Calendar.HOUR_OF_DAY:
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				break;
		}
		return (timeOffset - calendar.getTimeInMillis()) * scale.getScale();
	}

	/**
	 * Tight glyph bounds from getTextBounds in whole pixels, not the advance width.
	 */
	private int measureTextHeight(String text, Paint paint) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.bottom - bounds.top;
	}

	private int measureTextWidth(String text, Paint paint) {
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.right - bounds.left;
	}

	/**
	 * Spaces Y labels so each gets its text height plus labelGap, using steps that are multiples
	 * of discreteValue. Example: 400 px over 30 + 14 px fits 9.09 ticks, and counts 0..120 give a
	 * step of 13. Rounding down for discreteValue 5 makes it 10, labeling 0, 10, ..., 110.
	 */
	private void drawNumericTicks(Canvas canvas, int discreteValue) {
		float availableHeight = getBottom() - 2 * originY;
		Paint labelPaint = paints.get(PaintKey.LABEL);
		Paint gridPaint = paints.get(PaintKey.GRID);
		Paint axisPaint = paints.get(PaintKey.AXIS);
		int labelMeasuredHeight = measureTextHeight("0", labelPaint);
		float maxPossibleTicksCount = availableHeight / (labelGap + labelMeasuredHeight);
		// Forcing a positive value keeps the modulo below from dividing by zero.
		if (discreteValue <= 0) discreteValue = 1;
		int step = (int) ((getMaxValue() - getMinValue()) / maxPossibleTicksCount);
		step = step - (step % discreteValue);
		// When rounding down reaches 0, one discrete unit becomes the step so the loop still
		// advances.
		step = (step > 0) ? step : discreteValue;
		// The bound is exclusive, so maxCount itself gets no label.
		for (int i = getMinValue(); i < getMaxValue(); i += step) {
			String label = Integer.toString(i);
			float textWidth = measureTextWidth(label, labelPaint);
			// Same mapping as drawSeries: minCount sits on the X axis.
			float y = (getBottom() - originY) - ((i) * scale.computeUnitScale()) + scale.getMinCount() * scale.computeUnitScale();
			// The label is right-aligned left of the tick and vertically centered on its line.
			canvas.drawText(label, originX - textWidth - 2 * tickPadding, y + (labelMeasuredHeight / 2), labelPaint);
			canvas.drawLine(originX - tickPadding, y, originX, y, axisPaint);
			canvas.drawLine(originX + axisPaint.getStrokeWidth(), y, right - rightMargin - axisPaint.getStrokeWidth(), y, gridPaint);
		}
	}

	/**
	 * Draws the top and right plot edges, the two sides the axes don't cover.
	 */
	public void drawThinBorder(Canvas canvas) {
		Paint thinPaint = paints.get(PaintKey.THIN);
		canvas.drawLine(originX, originY, right - rightMargin, originY, thinPaint);
		canvas.drawLine(right - rightMargin, originY, right - rightMargin, bottom - originY, thinPaint);
	}

	/**
	 * Rect coordinates are truncated to whole pixels.
	 */
	public void drawPlotBackground(Canvas canvas) {
		Paint plotBackgroundPaint = paints.get(PaintKey.PLOT_BACKGROUND);
		Rect rect = new Rect();
		rect.left = (int) originX;
		rect.right = (int) (getRight() - rightMargin);
		rect.top = (int) originY;
		rect.bottom = (int) (getBottom() - originY);
		canvas.drawRect(rect, plotBackgroundPaint);
	}

	public void drawBackground(Canvas canvas, float width, float height) {
		canvas.drawRect(0f, 0f, width, height, paints.get(PaintKey.BACKGROUND));
	}

	private int getMaxValue() {
		return scale.getMaxCount();
	}

	private int getMinValue() {
		return scale.getMinCount();
	}

	public void setAxisColor(int axisColor) {
		Paint axisPaint = paints.get(PaintKey.AXIS);
		if (axisPaint == null) axisPaint = createAxisPaint();
		axisPaint.setColor(axisColor);
	}

	/**
	 * Main and help grids share one color. Both are recreated only when the main grid paint is
	 * missing.
	 */
	public void setGridColor(int gridColor) {
		Paint gridPaint = paints.get(PaintKey.GRID);
		Paint helpGridPaint = paints.get(PaintKey.HELP_GRID);
		if (gridPaint == null) {
			gridPaint = createGridPaint();
			helpGridPaint = createHelpGridPaint();
		}
		gridPaint.setColor(gridColor);
		helpGridPaint.setColor(gridColor);
	}

	/**
	 * Vertical gradient from bgColor at y = plotHeight up to fgColor at y = 0, in canvas
	 * coordinates, so setPlotHeight must come first. CLAMP extends the end colors beyond that
	 * span.
	 */
	public void setPlotBackgroundGradient(int fgColor, int bgColor) {
		Paint plotBackgroundPaint = paints.get(PaintKey.PLOT_BACKGROUND);
		if (plotBackgroundPaint == null) {
			plotBackgroundPaint = createPlotBackgroundPaint();
		}
		plotBackgroundPaint.setColor(fgColor);
		plotBackgroundPaint.setShader(new LinearGradient(0, getPlotHeight(), 0, 0, bgColor, fgColor, Shader.TileMode.CLAMP));
	}

	private Paint createPlotBackgroundPaint() {
		Paint plotBackgroundPaint = new Paint();
		paints.put(PaintKey.PLOT_BACKGROUND, plotBackgroundPaint);
		return paints.get(PaintKey.PLOT_BACKGROUND);
	}
	
	public void setBackgroundColor(int bgColor) {
		Paint bgPaint = paints.get(PaintKey.BACKGROUND);
		if (bgPaint == null) bgPaint = createBackgroundPaint();
		bgPaint.setColor(bgColor);
	}

	public void setLabelColor(int labelColor) {
		Paint labelPaint = paints.get(PaintKey.LABEL);
		if (labelPaint == null) labelPaint = createLabelPaint();
		labelPaint.setColor(labelColor);
	}
	
	/**
	 * The size is in dp. Margins are recomputed here, but the view size and data span held in
	 * AxisScale are not, so setRight and setBottom must be called again afterwards.
	 */
	public void setLabelTextSize(int textSize) {
		Paint labelPaint = paints.get(PaintKey.LABEL);
		labelPaint.setTextSize(textSize * density);
		updateLabelMetrics(labelPaint);
	}

	public float getAxisStrokeWidth() {
		return axisStrokeWidth;
	}

	/**
	 * Read only when the axis paint is created, so it does not change a paint already in the map.
	 */
	public void setAxisStrokeWidth(float axisStrokeWidth) {
		this.axisStrokeWidth = axisStrokeWidth;
	}

	public float getGridStrokeWidth() {
		return gridStrokeWidth;
	}

	/**
	 * Like the axis width, this is read only when the grid paint is created.
	 */
	public void setGridStrokeWidth(float gridStrokeWidth) {
		this.gridStrokeWidth = gridStrokeWidth;
	}

	/**
	 * Direction codes for drawArrowAt.
	 */
	private static class ArrowKey {
		public static final int RIGHT = 0;
		public static final int UP = 1;
	}

	/**
	 * Recomputes the margins from the current label paint and max count, as needed after
	 * setMaxCount.
	 */
	public void refreshLabelPaint() {
		Paint labelPaint = paints.get(PaintKey.LABEL);
		updateLabelMetrics(labelPaint);
	}
}
