/*
 * Base view for one column header. After inflation it looks up the headImg icon; setImageResource
 * and setImageVisible do nothing when the layout has no view with that id. Hiding the icon uses
 * GONE, so it takes no space.
 */
package com.evtanix.android.component.listview.stockList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public abstract class AbsStockHeader extends HXUILinearLayout {
    /**
     * Public height value for subclasses or callers; this class never reads or writes it.
     */
    public int headerHeight;

    public AbsStockHeader(Context context) {
        super(context);
    }

    public AbsStockHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsStockHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView headImage;
    // Column position of this header in the header bar.
    public int index;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        headImage = findViewById(R.id.headImg);

    }


    public void setImageResource(int dragingLayoutIcon){
        if (headImage != null) {
            headImage.setImageResource(dragingLayoutIcon);
        }

    }

    public void setImageVisible(boolean show){
        if (headImage != null) {
            if (show) {
                headImage.setVisibility(VISIBLE);
            } else {
                headImage.setVisibility(GONE);
            }
        }

    }

}
