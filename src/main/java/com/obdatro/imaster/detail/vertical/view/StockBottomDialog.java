/*
 * Bottom dialog base that supplies its own layout and limits its height to the screen height. Its
 * showDialog shortcuts set a title and content, then show the dialog. SelectComplexDialog builds
 * on it.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obdatro.basics.uikit.widget.SimpleBottomDialog;
import com.obdatro.imaster.utils.ScreenUtils;
import com.jalvirex.android.quotation.R;

public class StockBottomDialog extends SimpleBottomDialog {
    private static final float TILTE_HEIGHT = 48;

    public StockBottomDialog(Context context) {
        super(context);
    }

    public StockBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stock_dialog_layout;
    }

    /**
     * Caps the dialog's maximum height at the screen height, read from the context when the window
     * is set up.
     */
    @Override
    protected void initWindow() {
        super.initWindow();
        setMaxHeight(ScreenUtils.getScreenHeight(getContext()));

    }

    public void showDialog(String title, int layoutId) {
        setCustomTitle(title);
        setCustomContentView(layoutId);
        show();
    }

    public void showDialog(String title, View contentView) {
        setCustomTitle(title);
        setCustomContentView(contentView);
        show();
    }
    /**
     * Besides setting the side padding, clears the scroll view's right margin by editing its
     * layout params in place before showing.
     */
    public void showDialog(String title, View contentView , int startPadding, int endPadding) {
        setCustomTitle(title);
        setCustomContentView(contentView);
        setContentContainerLeftAndRightPadding(startPadding,endPadding);

        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        LinearLayout.LayoutParams scrollParam = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        scrollParam.rightMargin = 0;
        show();
    }
}
