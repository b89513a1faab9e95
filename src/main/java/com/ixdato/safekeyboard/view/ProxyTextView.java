package com.ixdato.safekeyboard.view;

import android.content.Context;
import android.widget.TextView;

/** Label inside a KeyWrapView; never takes focus itself so the key frame stays the target. */
public class ProxyTextView extends TextView {

    public ProxyTextView(Context context) {
        super(context);
        setFocusable(false);
        setIncludeFontPadding(false);
    }
}
