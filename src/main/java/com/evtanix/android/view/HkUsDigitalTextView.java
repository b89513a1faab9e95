/*
 * Text view that applies FontTypeFace.BOLD in each of its three constructors, after the parent
 * finishes its setup. If setting the typeface throws, the failure is logged at debug level and the
 * inherited typeface stays in place.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.evtanix.android.provider.FontTypeFace;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;

/**
 * 美股港股数字使用的字体，字体不支持时仅记录日志
 */
public class HkUsDigitalTextView extends HXUITextView {

    public static final String TAG = "HkUsDigitalTextView";


    public HkUsDigitalTextView(Context context) {
        super(context);
        applyTypeface();
    }


    public HkUsDigitalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public HkUsDigitalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }


    /**
     * Any Exception is caught, so construction never fails because of the font.
     */
    public final void applyTypeface() {
        try {
            setTypeface(FontTypeFace.BOLD);
        } catch (Exception e) {
            Log.d(TAG, "ths font not support.");
        }
    }
}
