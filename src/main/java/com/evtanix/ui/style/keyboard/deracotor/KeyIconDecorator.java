/*
 * Shows an icon on a key view when its focus changes, taken either from a resource id or from a
 * drawable.
 */
package com.evtanix.ui.style.keyboard.deracotor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.inputmanager.base.HXBaseKeyDecorator;

public class KeyIconDecorator extends HXBaseKeyDecorator{

    /**
     * Only one of resId and drawable is set, depending on which constructor was used.
     */
    public Integer resId;
    public Drawable drawable;

    public KeyIconDecorator(Integer resId) {
        this.resId = resId;
    }

    public KeyIconDecorator(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onViewFocusChanged(View view, boolean hasFocus) {
        super.onViewFocusChanged(view, hasFocus);
        // A resource id is applied only to an ImageView. Any other view falls through to the
        // drawable branch, which does nothing when drawable is null.
        if (resId != null && view instanceof ImageView) {
            ((ImageView)view).setImageResource(resId);
        } else if (drawable != null) {
            // A TextView has its text cleared and the drawable drawn as its foreground, so the
            // label does not show over the icon.
            if (view instanceof TextView) {
                ((TextView)view).setText("");
                view.setForeground(drawable);
            } else if (view instanceof ImageView){
                ((ImageView)view).setImageDrawable(drawable);
            }
        }
    }
}
