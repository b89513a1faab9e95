package com.obdatro.imaster.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup window built by its subclass: {@link #onCreatePopupView} makes the content, {@link #initView}
 * wires it once, {@link #refreshView} fills it with data of type T before showing. It can be
 * shown under an anchor, or centred below or above a target view.
 */
public abstract class ZPopupWindow<T> extends PopupWindow {

    protected Activity context;
    protected LayoutInflater mInflater;
    protected View contentView;

    public ZPopupWindow(Activity context) {
        super(context);
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = onCreatePopupView(mInflater);
        setContentView(contentView);
        initView();
    }

    /** Makes the popup's content view. */
    protected abstract View onCreatePopupView(LayoutInflater inflater);

    /** Wires the content once it exists. */
    protected void initView() {
    }

    /** Fills the content with data. */
    public abstract void refreshView(T data);

    public Activity getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    /** Sets the text of the content's TextView with that id. */
    protected void setText(int viewId, CharSequence text) {
        android.widget.TextView view = findView(viewId);
        if (view != null) {
            view.setText(text);
        }
    }

    private boolean canShow(View anchor) {
        return anchor != null && context != null && !context.isFinishing() && anchor.getWindowToken() != null;
    }

    /** Shows the popup hanging from the anchor's bottom-left corner. */
    public void showPopupWindow(View anchor) {
        if (canShow(anchor)) {
            showAsDropDown(anchor);
        }
    }

    private int[] measureContent() {
        View v = getContentView();
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new int[]{v.getMeasuredWidth(), v.getMeasuredHeight()};
    }

    /** Shows the popup just below the target, centred on it. */
    public void showPopupWindowBottom(View target) {
        if (!canShow(target)) {
            return;
        }
        int[] size = measureContent();
        int[] loc = new int[2];
        target.getLocationOnScreen(loc);
        int x = loc[0] + (target.getWidth() - size[0]) / 2;
        int y = loc[1] + target.getHeight();
        showAtLocation(target, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }

    /** Shows the popup just above the target, centred on it. */
    public void showPopupWindowUp(View target) {
        if (!canShow(target)) {
            return;
        }
        int[] size = measureContent();
        int[] loc = new int[2];
        target.getLocationOnScreen(loc);
        int x = loc[0] + (target.getWidth() - size[0]) / 2;
        int y = loc[1] - size[1];
        showAtLocation(target, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
