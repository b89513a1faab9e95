/*
 * Bottom sheet dialog built on SimpleBottomDialog with its own layout. Its height is capped at the
 * screen height minus a 48 dp strip, so some screen stays visible above it. Callers set a title
 * and content layout and show it in one call.
 */
package com.obdatro.imaster.home.widget;

import android.content.Context;

import com.obdatro.basics.uikit.widget.SimpleBottomDialog;
import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.ScreenUtils;

public class MasterBottomDialog extends SimpleBottomDialog {

    public MasterBottomDialog(Context context) {
        super(context);
    }

    public MasterBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private static final float TILTE_HEIGHT = 48;

    @Override
    protected void initWindow() {
        super.initWindow();
        // The float result is truncated to an int. For example, if dpToPx returns 144 for 48, a
        // 1920-pixel screen gives a maximum height of 1776.
        setMaxHeight((int) (ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.dpToPx(getContext(),
                TILTE_HEIGHT)));
    }

    /**
     * The title and content must be set before show() so the dialog appears already filled.
     */
    public void showDialog(String tilte, int contentView) {
        setCustomTitle(tilte);
        setCustomContentView(contentView);
        show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.master_bottom_dialog_layout;
    }
}
