/*
 * Popup that inflates the agreement_sign_warn layout and places it just above an anchor view. Only
 * the one-argument constructor runs initProperty, which makes the popup non-focusable and not
 * dismissed by outside touches and measures its size. The other two constructors skip that, so the
 * measured popupHeight that showAtAbove subtracts is not set by this class on those paths.
 */
package com.obdatro.imaster.trade.convertibleBond;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BPopupWindow;
import com.obdatro.imaster.utils.PxDpUtils;

public class AgreementSignWarnWindow extends BPopupWindow {

    public AgreementSignWarnWindow(Activity context) {
        super(context);
        initProperty();
    }

    public AgreementSignWarnWindow(Activity context, int resource) {
        super(context, resource);
    }

    public AgreementSignWarnWindow(Activity context, int resource, int styleRes) {
        super(context, resource, styleRes);
    }

    private void initProperty() {
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        // Measuring with UNSPECIFIED lets the layout report its natural size before it is shown;
        // showAtAbove needs the height to place the popup above the anchor.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
    }

    @Override
    protected View createView(Activity context) {
        return View.inflate(context, R.layout.agreement_sign_warn, null);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showAtAbove(View parent) {
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        // Gravity 0 means the coordinates are taken from the window's top-left. The popup's bottom
        // edge meets the anchor's top, shifted left by PxDpUtils.dip2px(mContext, 4.0F): with the
        // anchor at (100, 500), popupHeight 120 and that offset 8, it shows at (92, 380).
        showAtLocation(parent, 0, location[0] - PxDpUtils.dip2px(mContext, 4.0F), location[1] - popupHeight);
    }
}
