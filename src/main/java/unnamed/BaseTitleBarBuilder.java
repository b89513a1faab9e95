package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Common settings of the title bar view builders (id, style, layout params, click listener);
 * each setter returns the concrete builder so calls chain.
 */
public abstract class BaseTitleBarBuilder<T extends BaseTitleBarBuilder<T>> {

    protected final Context context;
    /** Id given to the built view; View.NO_ID when none is set. */
    public int id = View.NO_ID;
    /** Style of the built view; 0 means the shared default style. */
    public int styleResId = 0;
    public ViewGroup.LayoutParams layoutParams;
    public View.OnClickListener onClickListener;

    public BaseTitleBarBuilder(Context context) {
        this.context = context;
    }

    public abstract T self();

    public T setId(int id) {
        this.id = id;
        return self();
    }

    public T setStyleResId(int styleResId) {
        this.styleResId = styleResId;
        return self();
    }

    /** Same as {@link #setStyleResId(int)}. */
    public T setIconStyle(int styleResId) {
        return setStyleResId(styleResId);
    }

    public T setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return self();
    }

    public T setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return self();
    }
}
