/*
 * Draws a ring chart with one coloured slice, a leader line and two text labels per item, plus a
 * centre caption. All geometry comes from the screen size rather than the view's own size.
 * setPieItems stores the list and sums totalValue, and onDraw divides each value by that total to
 * get the slice angle. The ChartAnimator listener calls postInvalidate on every update, so each
 * frame redraws with the current phases. phaseY grows the slices, and phaseX rotates them into
 * place, fades the text in and extends the leader lines. A null or empty list draws a grey
 * placeholder ring instead.
 */
package com.jalvirex.android.quotation.info.views;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

public class PieChartView extends View {
	private List<PieItemBean> mPieItems;

	private Paint piePaint;

	private Paint textPaint;

	private Path path = new Path();

	private RectF pieOval;
	private int screenW;
	private int screenH;
	private int pieCenterX;
	private int pieCenterY;
	private int pieRadius;
	private float smallMargin;
	private float totalValue;
	private Context context;

	public String midString = "今日资金";

	private float lastMidDegree = 0; // 上次扇形中点角度减去90度
	private float lastDegree = 0; // 上次的中点

	private ChartAnimator mAnimator;

	private Paint linePaint;
	private int addTimes = 0;

	public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PieChartView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				postInvalidate();
			}
		});


		screenW = ScreenUtils.getScreenW(context);
		screenH = ScreenUtils.getScreenH(context);

		// Centre is at half the screen width and one fifth of its height, and the radius is a
		// sixth of the width. For a 1080x1920 screen that gives centre (540, 384), radius 180 and
		// an oval from (360, 204) to (720, 564).
		pieCenterX = screenW / 2;
		pieCenterY = screenH / 5;
		pieRadius = screenW / 6;

		smallMargin = ScreenUtils.dp2px(context, 5);

		pieOval = new RectF();
		pieOval.left = pieCenterX - pieRadius;
		pieOval.top = pieCenterY - pieRadius;
		pieOval.right = pieCenterX + pieRadius;
		pieOval.bottom = pieCenterY + pieRadius;

		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#000000"));
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(ScreenUtils.dp2px(context, 12));


		piePaint = new Paint();
		piePaint.setAntiAlias(true);
		piePaint.setStyle(Paint.Style.FILL);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(ScreenUtils.dp2px(context, 0.5f));

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		piePaint.setColor(Color.parseColor("#ffffff"));
		// White backing disc, 15 px wider than the pie on every side.
		canvas.drawCircle(pieCenterX, pieCenterY, pieRadius + 15, piePaint);

		if (null != mPieItems && mPieItems.size() > 0) {
			// Android arcs are measured clockwise from 3 o'clock, so the first slice starts
			// pointing straight down.
			float nextDegree = 90;
			for (int i = 0; i < mPieItems.size(); i++) {
				PieItemBean itemBean = mPieItems.get(i);
				// Null or zero-value items get no slice and no label, and nextDegree does not
				// advance for them.
				if (null != itemBean && itemBean.getItemValue() != 0) {
					piePaint.setColor(itemBean.getColor());
					textPaint.setColor(itemBean.getColor());
					linePaint.setColor(itemBean.getColor());
					// Slice sweep in degrees. For example, value 100 of a total of 400 gives 90.
					float curve = itemBean.getItemValue() / totalValue * 360;
					textPaint.setAlpha((int) (255 * mAnimator.getPhaseX()));
					// Starting 2 degrees late and sweeping 2 less leaves a 2-degree white gap
					// before each slice. The start angle scales with phaseX and the sweep with
					// phaseY.
					canvas.drawArc(pieOval, (nextDegree + 2) * mAnimator.getPhaseX(), (curve - 2) * mAnimator.getPhaseY(), true, piePaint);

					// The leader line starts on the slice's bisector at 1.2 times the radius. For
					// a slice from 90 to 180 the midpoint is 135, which puts it lower left at
					// about (387, 537) with the example geometry.
					float midDegree = (nextDegree + curve / 2);
					double midRadian = (float) (midDegree / 180f * Math.PI);
					float midX = pieCenterX + pieRadius * 1.2f * (float) Math.cos(midRadian);
					float midY = pieRadius * 1.2f * (float) Math.sin(midRadian) + pieCenterY;

					// After subtracting 90, 0 means straight down. The four ranges are then the
					// lower-left, upper-left, upper-right and lower-right quadrants, and each
					// pushes the line end 45 px further outward diagonally. A value of exactly 270
					// falls in the third branch.
					midDegree = midDegree - 90;
					lastMidDegree = midDegree;

					// 根据中点所在象限确定引线终点
					float lineEndX = 0;
					float lineEndY = 0;
					if (0 <= midDegree && midDegree <= 90) {
						lineEndX = midX - 45;
						lineEndY = midY + 45;
					} else if (90 < midDegree && midDegree <= 180) {
						lineEndX = midX - 45;
						lineEndY = midY - 45;
					} else if (180 < midDegree && midDegree <= 270) {
						lineEndX = midX + 45;
						lineEndY = midY - 45;
					} else if (270 <= midDegree && midDegree <= 360) {
						lineEndX = midX + 45;
						lineEndY = midY + 45;
					}
					String itemTypeStr = itemBean.getItemType();
					// Share as a percentage with one decimal, for example 100 of 400 gives
					// "25.0%".
					String proportionStr = formatFloat((itemBean.getItemValue()/totalValue)*100)+"%";
					float otherWidth = textPaint.measureText(proportionStr);
					float typeWidth = textPaint.measureText(itemTypeStr);

					// The two labels form a column as wide as the wider text. The percentage sits
					// smallMargin above the line end and the type name one text height below it.
					float maxWidth = Math.max(otherWidth, typeWidth);
					float otherStartY = (lineEndY - smallMargin);
					float typeStartY = (lineEndY + textPaint.getTextSize());

					float otherStartX = 0;
					float typeStartX = 0;

					// On the right half the column starts smallMargin right of the line end, and
					// on the left half it ends smallMargin left of it. Each text is centred in the
					// column. For example, widths 40 and 60 shift the narrower text by 10.
					if (midX > pieCenterX) {
						otherStartX = (lineEndX) + Math.abs(otherWidth - maxWidth) / 2f + smallMargin;
						typeStartX = (lineEndX) + Math.abs(typeWidth - maxWidth) / 2f + smallMargin;
					} else {
						otherStartX = (lineEndX) - (smallMargin + maxWidth - Math.abs(otherWidth - maxWidth) / 2f);
						typeStartX = (lineEndX) - (smallMargin + maxWidth - Math.abs(typeWidth - maxWidth) / 2f);

					}

					canvas.drawText(itemTypeStr, typeStartX, typeStartY, textPaint);

					// The percentage uses 14dp text. Colour and 12dp size are restored afterwards
					// so the next item's measureText calls use the 12dp size.
					textPaint.setTextSize(ScreenUtils.dp2px(context, 14));
					textPaint.setAlpha((int) (255 * mAnimator.getPhaseX()));
					canvas.drawText(proportionStr, otherStartX, otherStartY, textPaint);

					textPaint.setColor(Color.parseColor("#000000"));
					textPaint.setTextSize(ScreenUtils.dp2px(context, 12));


					// End of the horizontal segment: the column width plus a margin on each side.
					float lastEndX = 0;
					if (midX > pieCenterX) {
						lastEndX = (lineEndX) + maxWidth + smallMargin * 2;
					} else {
						lastEndX = (lineEndX) - (maxWidth + smallMargin * 2);
					}


					path.reset();
					path.moveTo(midX, midY);
					// For phaseX up to 0.5 the diagonal grows at double speed, reaching halfway at
					// 0.25. Above 0.5 the diagonal is drawn whole and the path is replaced by the
					// horizontal segment, scaled by phaseX.
					if (mAnimator.getPhaseX() <= 0.5){
						path.lineTo((lineEndX - midX) * mAnimator.getPhaseX() * 2 + midX, (lineEndY - midY) * mAnimator.getPhaseX() * 2 + midY);
					}
					if (mAnimator.getPhaseX() > 0.5 && mAnimator.getPhaseX() <= 1){
						canvas.drawLine(midX,midY,lineEndX,lineEndY,linePaint);
						path.reset();
						path.moveTo(lineEndX, lineEndY);
						path.lineTo(lineEndX + (lastEndX - lineEndX) * mAnimator.getPhaseX(), lineEndY);
					}
					canvas.drawPath(path, linePaint);

					lastDegree = midDegree + 90;
					// The next slice begins where this one ends, including its gap.
					nextDegree += curve;
				}

			}

			// A white disc of two thirds of the radius turns the pie into a ring. Integer division
			// is used, so radius 180 gives 120.
			piePaint.setColor(Color.parseColor("#ffffff"));
			canvas.drawCircle(pieCenterX, pieCenterY, (pieRadius / 3) * 2, piePaint);

			piePaint.setColor(Color.parseColor("#ffffff"));
			canvas.drawCircle(pieCenterX, pieCenterY, (pieRadius / 3) * 2-15, piePaint);
		} else {
			// Placeholder ring: a grey disc 12dp larger than the inner hole, covered by a white
			// disc 5dp smaller than it.
			piePaint.setColor(Color.parseColor("#ebebeb"));
			canvas.drawCircle(pieCenterX, pieCenterY, (pieRadius / 3) * 2 + ScreenUtils.dp2px(context, 12), piePaint);
			piePaint.setColor(Color.parseColor("#ffffff"));
			canvas.drawCircle(pieCenterX, pieCenterY, (pieRadius / 3) * 2 - ScreenUtils.dp2px(context, 5), piePaint);
		}

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#000000"));

		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextSize(ScreenUtils.dp2px(context, 14));

		// Shifting left by the width of the first half of the characters centres the caption
		// horizontally when all characters have equal width. The baseline sits 10 px below the
		// centre.
		String overhalfStr = midString.substring(0, midString.length() / 2);
		float x = pieCenterX - mPaint.measureText(overhalfStr);
		float y = pieCenterY + 10;

		canvas.drawText(midString, x, y, mPaint);

	}

	/**
	 * pieItems must not be null, and neither may any element, or summing throws. totalValue is
	 * only recomputed here, so later changes to item values are not reflected in it.
	 */
	public void setPieItems(List<PieItemBean> pieItems) {
		this.mPieItems = pieItems;
		totalValue = 0;
		for (PieItemBean pieItemBean : pieItems) {
			totalValue += pieItemBean.getItemValue();
		}
		invalidate();
	}

	/**
	 * phaseY scales only the slice sweep.
	 */
	public void AnimalY(int duration, TimeInterpolator ti) {
		mAnimator.animateY(duration, ti);
	}
	/**
	 * 按照X轴动画
	 *
	 * @param durationMillis 毫秒
	 * @param easing         A TimeInterpolator
	 */
	public void AnimalX(int durationMillis, TimeInterpolator easing)
	{
		// phaseX drives the slice start angle, the text alpha and the leader-line growth.
		mAnimator.animateX(durationMillis, easing);
	}
	/**
	 * X轴动画和Y轴动画
	 *
	 * @param durationMillisX 毫秒
	 * @param durationMillisY 毫秒
	 * @param easing          A TimeInterpolator
	 */
	public void AnimalXY(int durationMillisX, int durationMillisY, TimeInterpolator easing)
	{
		mAnimator.animateXY(durationMillisX, durationMillisY, easing);
	}

	/**
	 * Rounds to one decimal using DecimalFormat's default half-even mode, for example 33.333
	 * becomes "33.3".
	 */
	public String formatFloat(double f) {
		DecimalFormat df = new DecimalFormat("0.0");
		return df.format(f);
	}

	/**
	 * For angles from 0 to 360, returns the angle between the direction and the horizontal axis,
	 * in the range 0 to 90. For example, 150 gives 30 and 300 gives 60.
	 */
	private float getOffset(float degree) {
		int i = (int) ((degree % 360) / 90);
		switch (i) {
			case 0:
				return degree;
			case 1:
				return 180 - degree;
			case 2:
				return degree - 180;
			case 3:
				return 360 - degree;
			default:
				return degree;
		}
	}

	public List<PieItemBean> getPieItems() {
		return mPieItems;
	}

	/**
	 * One slice: its label text, its value (share of the total) and the colour used for its slice,
	 * line and text.
	 */
	public static class PieItemBean {
		private String itemType;
		private float itemValue;
		private int color;

		public PieItemBean(String itemType, float itemValue, int color) {
			this.itemType = itemType;
			this.itemValue = itemValue;
			this.color = color;
		}

		public int getColor() {
			return color;
		}

		public String getItemType() {
			return itemType;
		}

		public float getItemValue() {
			return itemValue;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public void setItemType(String itemType) {
			this.itemType = itemType;
		}

		public void setItemValue(float itemValue) {
			this.itemValue = itemValue;
		}
	}
}
