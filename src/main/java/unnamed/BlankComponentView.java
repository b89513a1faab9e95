package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty container view that pages wrap other views in (e.g. the scrim behind the market index
 * board).
 */
public class BlankComponentView extends FrameLayout {

    public BlankComponentView(Context context) {
        super(context);
    }

    public BlankComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
