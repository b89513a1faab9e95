/*
 * Builds a SpannableStringBuilder over the given text with one span attached: either a foreground
 * color over an index range, or an image over the first occurrence of a keyword. With centerAlign
 * set, the image span is a CenterAlignImageSpan; otherwise it is a plain ImageSpan.
 */
package com.evtanix.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.evtanix.android.view.CenterAlignImageSpan;

public class SpannableHelper {
	/**
	 * start and end must lie within text. INCLUSIVE_EXCLUSIVE means text inserted at start takes
	 * the color, while text inserted at end does not.
	 */
	public static SpannableStringBuilder buildColorSpan(String text, int start, int end, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return builder;
	}
	
	/**
	 * keyWord must occur in text, because a missing keyword makes start -1. Only its first
	 * occurrence is replaced by the image.
	 */
	public static SpannableStringBuilder buildBitmapSpan(Context context, String text, Bitmap bitmap, boolean centerAlign, String keyWord) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);

		ImageSpan span = centerAlign ? new CenterAlignImageSpan(context, bitmap) : new ImageSpan(context, bitmap);
		int start = text.indexOf(keyWord);
		int end = start + keyWord.length();							
		ssb.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return ssb;
	}
	
	/**
	 * Uses the same keyword rule as buildBitmapSpan, but takes a Drawable instead of a Context and
	 * Bitmap.
	 */
	public static SpannableStringBuilder buildDrawableSpan(String text, Drawable drawable, boolean centerAlign, String keyWord) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);

		ImageSpan span = centerAlign ? new CenterAlignImageSpan(drawable) : new ImageSpan(drawable);
		int start = text.indexOf(keyWord);
		int end = start + keyWord.length();							
		ssb.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return ssb;
	}
}
