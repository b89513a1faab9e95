/*
 * Draws bars along a horizontal baseline at one fifth of the screen height, sized from the screen
 * width with slots for five bars. Each item's direction picks its style: positive bars are red and
 * rise above the line, negative ones are green and hang below it, and zero ones are grey and hang
 * below it. Each bar is labelled with its value, and its date is drawn underneath. The
 * ChartAnimator's phaseY scales both the bar lengths and the displayed numbers while its listener
 * triggers redraws.
 */
package com.jalvirex.android.quotation.info.views;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalvirex.aqf.utils.NumberUtils;

import java.util.List;

public class RectChartView extends View {
	private Paint textPaint;

	private Paint linePaint;

	private Path path = new Path();
	private int screenW;
	private Context context;
	private ChartAnimator mAnimator;

	private List<RectChartPiem> rectChartPiems;
	private int screenH;
	private int[] mPieColors = new int[]{
			Color.parseColor("#ff443c"), Color.parseColor("#26bf66"), Color.parseColor("#8f99a4")
	};
	private Paint rectPaint;
	private float start = 0;

	public RectChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public RectChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RectChartView(Context context) {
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

		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#000000"));
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(ScreenUtils.dp2px(context, 12));

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.parseColor("#ebebeb"));
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(1);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);


		// Bar width uses integer division before the float conversion. For screenW 1080 this gives
		// 216*4/11, which is 78.
		float rectW = (screenW / 5) * 4 / 11;

		path.reset();
		int padding = ScreenUtils.dp2px(context, 10);
		// Grey baseline, inset by the padding on both sides.
		path.moveTo(padding, screenH / 5);
		path.lineTo(screenW - padding, screenH / 5);
		canvas.drawPath(path, linePaint);

		float count = (float) 5;
		// Six equal gaps surround five bars. For example, width 1080 with padding 30 and bar width
		// 78 gives a gap of 105.
		float middleDis = (screenW - padding * 2 - count * rectW) / (count + 1);
		// start accumulates across the loop, so it is reset on each draw.
		start = padding;
		// Any exception, including a null list or an unparsable number, silently stops drawing the
		// remaining bars, while the baseline stays drawn.
		try {
			for (int i = 0; i < rectChartPiems.size(); i++) {

				// startY is the maximum bar length: half the baseline's height. With screenH 1920
				// the baseline is at 384 and a percentage of 0.5 gives a 96 px bar at full phase.
				float startY = screenH / 5 / 2;

				float startX = start + middleDis;
				float toY = screenH / 5;

				String numStr = NumberUtils.format(rectChartPiems.get(i).getNum() , 2 , false);
				// The value is parsed back from the two-decimal text so that the animated label
				// below is built from the rounded value.
				float zzb = Float.parseFloat(numStr);

				// Only the sign of direction selects the branch; num's own sign is not consulted.
				if (rectChartPiems.get(i).getDirection() > 0) {
					rectPaint.setColor(mPieColors[0]);
					canvas.drawRect(startX, toY - mAnimator.getPhaseY() * startY * rectChartPiems.get(i).getPercentage(), startX + rectW, toY, rectPaint);

					// The label goes 10dp below the baseline. When it is wider than the bar it
					// shifts left by a quarter of the overflow, otherwise it shifts right by a
					// quarter of the spare width.
					float textY = toY + ScreenUtils.dp2px(context, 10);
					float valueWidth = textPaint.measureText(numStr);
					float textX;
					if (valueWidth >= rectW) {
						textX = startX - Math.abs(valueWidth - rectW) / 4f;
					} else {
						textX = startX + Math.abs(valueWidth - rectW) / 4f;
					}

					textPaint.setTextSize(ScreenUtils.dp2px(context, 12));
					textPaint.setColor(mPieColors[0]);
					// The shown number counts up from 0 as phaseY grows.
					canvas.drawText(NumberUtils.format((double) zzb * mAnimator.getPhaseY() , 2 , false), textX, textY, textPaint);
				} else if (rectChartPiems.get(i).getDirection() < 0) {
					rectPaint.setColor(mPieColors[1]);
					canvas.drawRect(startX, toY, startX + rectW, (startY * mAnimator.getPhaseY()) * rectChartPiems.get(i).getPercentage() + toY, rectPaint);

					float textY = toY - ScreenUtils.dp2px(context, 5);
					// The minus sign is always prepended to the formatted num.
					String valueStr = "-" + numStr;
					float valueWidth = textPaint.measureText(valueStr);
					float textX;
					if (valueWidth >= rectW) {
						textX = startX - Math.abs(valueWidth - rectW) / 4f;
					} else {
						textX = startX + Math.abs(valueWidth - rectW) / 4f;
					}

					textPaint.setTextSize(ScreenUtils.dp2px(context, 12));
					textPaint.setColor(mPieColors[1]);
					canvas.drawText("-" + NumberUtils.format((double) zzb * mAnimator.getPhaseY() , 2 , false), textX, textY, textPaint);
				} else if (rectChartPiems.get(i).getDirection() == 0) {
					rectPaint.setColor(mPieColors[2]);
					canvas.drawRect(startX, toY, startX + rectW, (startY * mAnimator.getPhaseY()) * rectChartPiems.get(i).getPercentage() + toY, rectPaint);

					float textY = toY - ScreenUtils.dp2px(context, 5);
					String valueStr = "0.0";
					float valueWidth = textPaint.measureText(valueStr);
					float textX;
					if (valueWidth >= rectW) {
						textX = startX - Math.abs(valueWidth - rectW) / 4f;
					} else {
						// Unlike the other branches, the zero label uses half the spare width.
						textX = startX + Math.abs(valueWidth - rectW) / 2f;
					}

					textPaint.setTextSize(ScreenUtils.dp2px(context, 12));
					textPaint.setColor(mPieColors[2]);
					canvas.drawText(valueStr, textX, textY, textPaint);
				}

				String timeStr = rectChartPiems.get(i).getDate();
				textPaint.setTextSize(ScreenUtils.dp2px(context, 12));
				textPaint.setColor(Color.parseColor("#000000"));
				// The date sits 45 px below the deepest possible downward bar and 10 px left of
				// the bar.
				canvas.drawText(timeStr, startX - 10, startY + toY + 45, textPaint);

				start = start + middleDis + rectW;
			}
		} catch (Exception e) {

		}


	}

	public void AnimalY(int duration, TimeInterpolator ti) {
		mAnimator.animateY(duration, ti);
	}

	/**
	 * 按照X轴动画
	 *
	 * @param durationMillis 毫秒
	 * @param easing         A TimeInterpolator
	 */
	public void AnimalX(int durationMillis, TimeInterpolator easing) {
		mAnimator.animateX(durationMillis, easing);
	}

	/**
	 * X轴动画和Y轴动画
	 *
	 * @param durationMillisX 毫秒
	 * @param durationMillisY 毫秒
	 * @param easing          A TimeInterpolator
	 */
	public void AnimalXY(int durationMillisX, int durationMillisY, TimeInterpolator easing) {
		mAnimator.animateXY(durationMillisX, durationMillisY, easing);
	}


	/**
	 * Keeps the caller's list and redraws; nothing is copied or validated here.
	 */
	public void setRectChartPiems(List<RectChartPiem> rectChartPiems) {
		this.rectChartPiems = rectChartPiems;
		invalidate();
	}

	public List<RectChartPiem> getRectChartPiems() {
		return rectChartPiems;
	}

	/**
	 * One bar. date is its caption, num the value shown, and the sign of direction picks its
	 * colour and side. A percentage of 1 gives a bar of half the baseline height.
	 */
	public static class RectChartPiem {
		private String date;
		private float num;
		private float direction;
		private float percentage;

		public String getDate() {
			return date;
		}

		public float getDirection() {
			return direction;
		}

		public float getNum() {
			return num;
		}

		public float getPercentage() {
			return percentage;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setDirection(float direction) {
			this.direction = direction;
		}

		public void setNum(float num) {
			this.num = num;
		}

		public void setPercentage(float percentage) {
			this.percentage = percentage;
		}
	}
}
