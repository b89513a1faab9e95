/*
 * Layout helpers: one shrinks a TextView's font one unit at a time until its padded text width
 * fits, and another sizes a view's height to keep a drawable resource's aspect ratio.
 */
package com.evtanix.lib.utils;

import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class UIUtil {
  /**
   * 缩小TextView的textSize 以适应view的宽度
   * @param textView
   * @param text
   * @param textSize
   * @param textDisplayWidth
   */
  public static void shrinkTextToFit(final TextView textView, String text, float textSize, float textDisplayWidth) {
    float textWidth = measureTextWidth(textView, text);
    // The 5-unit margin requires some slack beyond an exact fit. Recursion stops once the text
    // fits or the size reaches 1: starting at 14, it tries 13, then 12, and so on, re-measuring
    // with the new size each time.
    if (textWidth + 5 >= textDisplayWidth && textSize > 1) {
      float newTextSize = textSize - 1;
      // The one-argument setTextSize interprets the value in sp.
      textView.setTextSize(newTextSize);
      shrinkTextToFit(textView, text, newTextSize, textDisplayWidth);
    }
  }

  public static float measureTextWidth(final TextView textview, String text) {
    if (textview == null) {
      return 0.0f;
    }
    Paint paint = textview.getPaint();
    float textWidth = paint.measureText(text);
    // Padding is included so the result can be compared with the view's full display width.
    return textview.getPaddingLeft() + textview.getPaddingRight() + textWidth;
  }

  /**
   * 根据图片比例自动设置view的高度
   * 适用于ImageView、TextView
   * 适用于根据图片比例做自适应高度的场景
   * @param view view
   * @param imageRes  图片资源id
   * @param maxWidth view的宽度限制  (maxWidth <= 0 时 把view的layoutParams的width作为maxWidth)
   */
  public static void adjustViewHeightToImage(View view, int imageRes, int maxWidth) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(view.getResources(), imageRes, options);//只读取图片尺寸
    int imgWidth = options.outWidth;//获得宽度
    int imgHeight = options.outHeight;//获得高度
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    if (maxWidth > 0) {
      lp.width = maxWidth;
    }
    // Integer arithmetic multiplies before dividing: a 200x100 image in a view 600 wide gives 100
    // * 600 / 200 = 300.
    lp.height = imgHeight * lp.width / imgWidth;
    view.setLayoutParams(lp);
  }
}
