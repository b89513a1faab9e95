/*
 * Full-screen popup offering four stock sort options, with the selected one highlighted. After
 * construction, setContentView must run before any other call: it inflates the given layout into
 * an empty LinearLayout, binds the four option views, wires clicks and highlights the stored type.
 * A click highlights the chosen option, reports a change to the listener and dismisses the popup.
 * Tapping the container around the options also dismisses it. lastSelectType is the shared state
 * that links the constructor, clicks and reset.
 */
package com.obdatro.imaster.home.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.ZPopupWindow;

/**
 * 个股排序筛选栏
 */

public class MasterStockSortTypePopupWin extends ZPopupWindow<Integer> implements View.OnClickListener {
    /**
     * The four option views stay null until setContentView binds them, so reset, onClick and
     * updatePosition depend on it having run.
     */
    TextView tvType1;
    TextView tvType2;
    TextView tvType3;
    TextView tvType4;
    int lastSelectType;//上一次选择的类型
    SelectSortTypeListener listener;
    /**
     * 交易时间
     */
    public final static int SORT_TYPE_1 = 1;
    /**
     * 今日价差
     */
    public final static int SORT_TYPE_2 = 2;
    /**
     * 建仓
     */
    public final static int SORT_TYPE_3 = 3;
    /**
     * 持股数增幅
     */
    public final static int SORT_TYPE_4 = 4;

    /**
     * selectType is only stored here. The option views do not exist yet, so nothing is highlighted
     * until setContentView runs.
     */
    public MasterStockSortTypePopupWin(Activity activity, int selectType,
                                       SelectSortTypeListener listener) {
        super(activity);
        this.lastSelectType = selectType;
        this.listener = listener;
    }

    @Override
    protected View onCreatePopupView(LayoutInflater inflater) {
        // Returns an empty holder; setContentView inflates the real layout into it.
        return new LinearLayout(context);
    }

    @Override
    protected void initView() {
        // The window fills the screen, so the container's padding alone decides where the options
        // appear.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Clipping is turned off so the full-screen window is not held inside the screen's normal
        // bounds.
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(true);

    }

    public void setContentView(int layoutId, int x, int y) {
        mInflater.inflate(layoutId, (LinearLayout) contentView, true);
        RelativeLayout container = (RelativeLayout) findView(R.id.container);
        // Left padding is x minus 67 dp, and top padding is y. For example, x=500 with a 67 dp
        // conversion of 201 gives a left padding of 299. If x is below the offset, the padding
        // comes out negative.
        container.setPadding(x - (int) ScreenUtil.dpToPx(context, 67), y, 0, 0);
        tvType1 = (TextView) findView(R.id.tv_type_1);

        tvType2 = (TextView) findView(R.id.tv_type_2);

        tvType3 = (TextView) findView(R.id.tv_type_3);

        tvType4 = (TextView) findView(R.id.tv_type_4);
        //点击区域外自动消失
        findView(R.id.container).setOnClickListener(v -> dismiss());
        setListener();
        reset();
    }

    /**
     * Uses the same formula as setContentView to move the options after the anchor shifts. It
     * needs the container inflated first.
     */
    public void updatePosition(int x, int y) {
        RelativeLayout container = (RelativeLayout) findView(R.id.container);
        container.setPadding(x - (int) ScreenUtil.dpToPx(context, 67), y, 0, 0);
    }

    private void setListener() {
        tvType1.setOnClickListener(this);
        tvType2.setOnClickListener(this);
        tvType3.setOnClickListener(this);
        tvType4.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // An id matching none of the four options falls back to the first type.
        int newSelectedType = SORT_TYPE_1;

        int id = v.getId();
        if (id == R.id.tv_type_1) {
            newSelectedType = SORT_TYPE_1;
        } else if (id == R.id.tv_type_2) {
            newSelectedType = SORT_TYPE_2;
        } else if (id == R.id.tv_type_3) {
            newSelectedType = SORT_TYPE_3;
        } else if (id == R.id.tv_type_4) {
            newSelectedType = SORT_TYPE_4;
        }

        // The listener hears only real changes. lastSelectType is updated only when a listener
        // exists, so with a null listener reset() brings back the earlier type.
        if (listener != null) {
            if (lastSelectType != newSelectedType) {
                listener.onSortTypeChanged(newSelectedType, getText(newSelectedType));
                lastSelectType = newSelectedType;
            }
        }

        // The highlight is refreshed even when the type is unchanged, then the popup closes.
        refreshTextByType(newSelectedType);

        dismiss();

    }

    public void reset() {
        refreshTextByType(lastSelectType);
    }

    /**
     * For types 1 to 4, exactly one option is selected. Any other value clears all four.
     */
    private void refreshTextByType(int type) {
        switch (type) {
            case SORT_TYPE_1:
                tvType1.setSelected(true);
                tvType2.setSelected(false);
                tvType3.setSelected(false);
                tvType4.setSelected(false);
                break;
            case SORT_TYPE_2:
                tvType1.setSelected(false);
                tvType2.setSelected(true);
                tvType3.setSelected(false);
                tvType4.setSelected(false);
                break;
            case SORT_TYPE_3:
                tvType1.setSelected(false);
                tvType2.setSelected(false);
                tvType3.setSelected(true);
                tvType4.setSelected(false);
                break;
            case SORT_TYPE_4:
                tvType1.setSelected(false);
                tvType2.setSelected(false);
                tvType3.setSelected(false);
                tvType4.setSelected(true);
                break;
            default:
                tvType1.setSelected(false);
                tvType2.setSelected(false);
                tvType3.setSelected(false);
                tvType4.setSelected(false);
                break;
        }
    }

    /**
     * Unknown types, such as 0, return the first label, so callers always get a non-null label.
     */
    public static String getText(int type) {
        switch (type) {
            case SORT_TYPE_1:
                return "交易时间";
            case SORT_TYPE_2:
                return "今日价差";
            case SORT_TYPE_3:
                return "建仓";
            case SORT_TYPE_4:
                return "持股数增幅";
            default:
                return "交易时间";
        }
    }

    public int getLastSelectType() {
        return lastSelectType;
    }

    /**
     * Intentionally does nothing: the popup is driven by lastSelectType, not by the data argument.
     */
    @Override
    public void refreshView(Integer data) {

    }

    /**
     * The listener receives the new type and its label from getText.
     */
    public interface SelectSortTypeListener {
        void onSortTypeChanged(int newSelectType, String tabName);
    }
}
