/*
 * List row that finds its TagLayout after inflation and shows or hides it with the given tag data.
 * A null stock, or one without tag info, hides the layout. setTagData passes no spacer to
 * TagLayout.setData, so only the layout's own visibility changes. If the row has not been inflated
 * yet, the call does nothing.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.draggablelist.DraggableListViewItem;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.plat.android.R;

public class TagListViewItem extends DraggableListViewItem{

    public TagLayout tagLayout;
    public View tagLayoutDivider;

    public TagListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tagLayout = findViewById(R.id.tag_layout);
        tagLayoutDivider = findViewById(R.id.tag_layout_divider);
    }

    public TagListViewItem(Context context) {
        super(context);
    }

    public void setTagData(StockTagData stockTagData){
        if (tagLayout != null) {
            if (stockTagData != null && stockTagData.hasTagInfo()) {
                tagLayout.setVisibility(View.VISIBLE);
                tagLayout.setData(stockTagData, null);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        }
    }

}
