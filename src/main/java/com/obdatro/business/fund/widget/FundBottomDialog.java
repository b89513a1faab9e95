/*
 * A bottom-sheet dialog built on fund_dialog_tip_layout whose showDialog overloads set the title
 * and content and then show it. Its height is capped at the screen height minus 48dp.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obdatro.basics.uikit.widget.SimpleBottomDialog;
import com.obdatro.business.fund.R;
import com.obdatro.imaster.utils.ScreenUtils;

public class FundBottomDialog extends SimpleBottomDialog {

    /**
     * In dp; converted to pixels in initWindow.
     */
    private final static float TILTE_HEIGHT = 48;

    public FundBottomDialog(Context context) {
        super(context);
    }

    public FundBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fund_dialog_tip_layout;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // For example, a 2000px screen at density 3 gives a maximum of 2000 − 144 = 1856px.
        setMaxHeight((int) (ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.dpToPx(getContext(), TILTE_HEIGHT)));
    }

    public void showDialog(String title, int customContentViewID) {
        setCustomTitle(title);
        setCustomContentView(customContentViewID);
        show();
    }

    public void showDialog(String title, View customContentView) {
        setCustomTitle(title);
        setCustomContentView(customContentView);
        show();
    }
    
    /**
     * 显示对话框，并设置内容区左右内边距，去掉滚动区右外边距
     */
    public void showDialog(String title, View customContentView, int paddingLeft, int paddingRight) {
        // The padding and margin changes are made before show(), so the first layout uses them.
        // The cast requires scroll_view to sit in a LinearLayout, and the right margin is set on
        // that view's existing params object.
        setCustomTitle(title);
        setCustomContentView(customContentView);
        setContentContainerLeftAndRightPadding(paddingLeft, paddingRight);
        ScrollView scrollView = findViewById(R.id.scroll_view);
        LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)scrollView.getLayoutParams();
        layoutParams.rightMargin = 0;
        show();
    }
}
