package com.ixdato.safekeyboard.view;

import android.content.res.ColorStateList;
import android.graphics.Typeface;

/** A key view whose label and its style can be set. */
public interface ISetText {

    void setText(String text);

    void setTypeface(Typeface typeface);

    void setTextSize(int unit, float size);

    void setTextColor(ColorStateList colors);

    void setTextColor(int color);

    void setGravity(int gravity);
}
