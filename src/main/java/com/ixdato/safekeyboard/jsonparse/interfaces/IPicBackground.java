package com.ixdato.safekeyboard.jsonparse.interfaces;

import android.graphics.drawable.Drawable;

/** A key view that can carry a picture background. */
public interface IPicBackground {
    void setKeyImageBackgroud(Drawable drawable);
}
