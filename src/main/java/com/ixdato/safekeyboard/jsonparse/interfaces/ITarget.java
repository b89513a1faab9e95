/*
 * Lets layout code bind a key view to its KeyConfig, sized with the given ScaleRatioKit, and set
 * the view's label text or drawable.
 */
package com.ixdato.safekeyboard.jsonparse.interfaces;

import android.graphics.drawable.Drawable;

import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.kit.ScaleRatioKit;

/** A key view bound to its KeyConfig. */
public interface ITarget {

    void setKeyInfo(KeyConfig keyConfig, ScaleRatioKit ruler);

    KeyConfig getKeyInfo();

    void setText(String text);

    void setDrawable(Drawable drawable);
}
