/*
 * Loading overlay that inflates its layout into itself and toggles its own visibility. showDialog
 * sets the tip text and shows the overlay; destroy hides it with GONE, and it can be shown again
 * afterwards.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;

/**
 *  loading 视图
 */
public class LoadingView extends RelativeLayout {

    private TextView tipTextView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 这里是将视图渲染并添加到本控件内
        View view = LayoutInflater.from(context).inflate(R.layout.aiselfrecord_view_loading, this);
        // A clickable root consumes touches, so views underneath get no taps while the overlay is
        // visible.
        view.setClickable(true);
        initView(view);
    }

    private void initView(View rootView) {
        tipTextView = rootView.findViewById(R.id.tip_view);
    }

    /**
     * 设置文案提示
     *
     * @param msg
     */
    public void setTipTextView(String msg) {
        // Guards against a layout that has no tip_view.
        if (tipTextView != null) {
            tipTextView.setText(msg);
        }
    }

    /**
     * 显示加载视图
     *
     * @param msg
     */
    public void showDialog(String msg) {
        setTipTextView(msg);
        setVisibility(View.VISIBLE);
    }

    /**
     * 结束释放
     */
    public void destroy() {
        setVisibility(View.GONE);
    }
}
