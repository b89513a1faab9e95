/*
 * Adds a single background or foreground color span to a string and returns the original string
 * unchanged when the input does not qualify. The range methods require 0 <= start < end <= text
 * length. The highlight methods find the first case-insensitive match by upper-casing both
 * strings. Each span is EXCLUSIVE_EXCLUSIVE, so text typed at either edge stays uncolored.
 */
package com.evtanix.lib.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class SpannableStringUtils {
    /**
	 * 给指定字体加背景
	 * 
	 * @param start
	 *            索引
	 * @param end
	 *            索引
	 * @param text
	 *            需要高亮的字体
	 */
	public static CharSequence backgroundRange(String text, int start, int end) {
		// 高亮显示搜索结果
		if (text != null && start >= 0 && end > start && text.length() >= end) {
			// For example, text "abcdef" with start 1 and end 3 highlights "bc", while end 7 fails
			// the length check and "abcdef" is returned as is.
			SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
			stylesBuilder.setSpan(new BackgroundColorSpan(0xFF33B5E5), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return stylesBuilder;
		}
		return text;
	}

	/**
	 * 给指定字体加背景
     *
	 * @param text      文字文本
	 * @param highLight 被高亮的文字
	 */
	public static CharSequence highlightBackground(String text, String highLight, int color) {
		if (highLight != null && text != null) {
			String temp = text.toUpperCase(Locale.getDefault());

			// Both strings are upper-cased with the default locale. For example, text "Hello
			// World" and highLight "world" match at index 6 with end 11, so "World" is highlighted
			// in the original text. An empty highLight gives 0 and 0, which fails endIndex >
			// startIndex.
			int startIndex = temp.indexOf(highLight.toUpperCase());
			int endIndex = startIndex + highLight.length();

			// Indices taken from the upper-cased copy are applied to the original text; the length
			// check keeps them in range.
			if (startIndex >= 0 && endIndex > startIndex && text.length() >= endIndex) {
				SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
				stylesBuilder.setSpan(new BackgroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return stylesBuilder;
			}
		}

		return text;
	}

	public static CharSequence highlightDefault(String text, String highLight) {
		// Uses the same fixed background color as backgroundRange.
		return highlightBackground(text, highLight, 0xFF33B5E5);
	}

	/**
	 * 给指定字体加背景
	 * 
	 * @param start
	 *            索引
	 * @param end
	 *            索引
	 * @param text
	 *            需要高亮的字体
	 * @param color
	 *            自定义的背景色
	 */
	public static CharSequence backgroundRangeWithColor(String text, int start, int end, int color) {
		// 高亮显示搜索结果
		if (text != null && start >= 0 && end > start && text.length() >= end) {
			SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
			stylesBuilder.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return stylesBuilder;
		}
		return text;
	}


	/**
	 * 高亮某一段选中字符串的颜色
	 */
	public static CharSequence highlightForeground(String text, String highLight, int color) {
		if (highLight != null && text != null) {
			String temp = text.toUpperCase(Locale.getDefault());

			int startIndex = temp.indexOf(highLight.toUpperCase());
			int endIndex = startIndex + highLight.length();

			// Same matching and checks as highlightBackground, but the span recolors the text
			// itself instead of its background.
			if (startIndex >= 0 && endIndex > startIndex && text.length() >= endIndex) {
				SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
				stylesBuilder.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return stylesBuilder;
			}
		}

		return text;
	}

	/**
	 * 给指定字体加颜色
	 *
	 * @param start 索引
	 * @param end   索引
	 * @param text  需要高亮的字体
	 * @param color 颜色值
	 */
	public static CharSequence foregroundRange(String text, int start, int end, int color) {
		// Same range rule as backgroundRangeWithColor, applied to the text color.
		if (text != null && start >= 0 && end > start && text.length() >= end) {
			SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
			stylesBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return stylesBuilder;
		}
		return text;
	}
}
