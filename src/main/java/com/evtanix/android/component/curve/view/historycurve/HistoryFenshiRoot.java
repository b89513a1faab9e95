/*
 * Frame layout wrapping the history panel. Once inflated, it finds its curve page and no-data text
 * by id, hands the text view to the page and colors it with the themed history text color.
 * HistoryFenshiContainer.closeHistory casts its parent to this type and removes it from the K-line
 * root view.
 */
package com.evtanix.android.component.curve.view.historycurve;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.view.HistoryFenshiPage;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * description: 历史分时的根布局
 */

public class HistoryFenshiRoot extends FrameLayout {

    public HistoryFenshiPage fenshiPage;

    public HistoryFenshiRoot(Context context) {
        super(context);
    }

    public HistoryFenshiRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryFenshiRoot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Both ids must exist in the inflated layout, since the views are dereferenced without
        // checks.
        TextView noDataTextView = (TextView) findViewById(R.id.history_no_data);
        fenshiPage = (HistoryFenshiPage) findViewById(R.id.curveview);
        fenshiPage.setNoDataTextView(noDataTextView);
        noDataTextView.setTextColor(ThemeManager.getColor(getContext(),R.color.history_fenshi_text));
    }


}
