/*
 * Draws an ImageView over a rounded-rectangle background. The setters configure one
 * GradientDrawable. Each onDraw widens the padding to the corner radius, paints that drawable
 * across the whole view, and then lets ImageView draw the image inside it.
 */
package com.jalvirex.android.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obdatro.imaster.utils.ScreenUtils;

public class RoundedCornerImageView extends ImageView {
	/**
	 * Painted under the image on every draw. Its color, alpha and radius change only through the
	 * public setters.
	 */
	private GradientDrawable mRoundedCornerBG = new GradientDrawable();
	private int mCornerRadius = 0;
	
	public RoundedCornerImageView(Context context) {
		super(context);
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int nRight = getPaddingRight();
		int nLeft = getPaddingLeft();
		int nTop = getPaddingTop();
		int nBottom = getPaddingBottom();
		// Each side is raised to at least the radius, which keeps the image clear of the corners:
		// with a radius of 16, padding 4 becomes 16 while padding 20 stays 20.
		if (nRight < mCornerRadius) {
			nRight = mCornerRadius;
		}
		if (nLeft < mCornerRadius) {
			nLeft = mCornerRadius;
		}
		if (nTop < mCornerRadius) {
			nTop = mCornerRadius;
		}
		if (nBottom < mCornerRadius) {
			nBottom = mCornerRadius;
		}
		setPadding(nLeft, nTop, nRight, nBottom);
		if (mCornerRadius > 0) {
			// Clears the view's own background so that only the rounded drawable shows behind the
			// image.
			setBackgroundColor(Color.TRANSPARENT);
		}
		mRoundedCornerBG.setBounds(0, 0, getWidth(), getHeight());
		mRoundedCornerBG.draw(canvas);
		super.onDraw(canvas);
	}

	public void setCornerRadius(int nRadius) {
		// The argument is in dp, but the value is stored and applied in pixels.
		mCornerRadius = (int) ScreenUtils.dpToPx(getContext(),nRadius);
		mRoundedCornerBG.setCornerRadius(mCornerRadius);
	}

	public void setRoundedCornerBgColor(int color) {
		mRoundedCornerBG.setColor(color);
	}

	public void setRoundedCornerBgAlpha(int alpha) {
		mRoundedCornerBG.setAlpha(alpha);
	}
}
