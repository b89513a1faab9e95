/*
 * Applies a font loaded from the app's assets to each instance when it is constructed. The loaded
 * Typeface is held in a static weak reference that all instances share, so later views reuse it
 * until it is garbage collected and then load it again. A failure to load is logged and leaves the
 * view's existing typeface in place.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;

import java.lang.ref.WeakReference;

public class HXUIDigitalTextView extends HXUITextView {


  public static final String FONT = "fonts/digital.ttf";

  private static final String TAG = "HXUIDigitalTextView";


  public static WeakReference<Typeface> DigitalTypeface;

  public HXUIDigitalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyTypeface(context);
  }

  public final void applyTypeface(Context context) {
    try {
      if (DigitalTypeface == null || DigitalTypeface.get() == null) {
        DigitalTypeface = new WeakReference<>(Typeface.createFromAsset(context.getAssets(), FONT));
      }
      setTypeface(DigitalTypeface.get());
    }catch (Exception e){
      Log.e("HXUIDigitalTextView", "FONT_TTF CAN NOIT SUPPORT");
    }
  }

  public HXUIDigitalTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyTypeface(context);
  }

  public HXUIDigitalTextView(Context context) {
    super(context);
    applyTypeface(context);
  }

  /**
   * Captured once, right after the superclass constructor returns; later text size changes do not
   * update it.
   */
  private final float defaultTextSize = getTextSize();


  public float getDefaultTextSize() {
    return defaultTextSize;
  }
}
