/*
 * Closes the image preview on a back press with no window transition animation.
 */
package com.obdatro.imaster.am.ui;

import com.previewlibrary.GPreviewActivity;

public class CustomPreviewActivity extends GPreviewActivity {

    @Override
    public void onBackPressed() {
        // finish comes first so that the zero-animation override applies to this closing
        // transition.
        finish();
        // 取消activity切换过程中的动画
        overridePendingTransition(0,0);
    }
}
