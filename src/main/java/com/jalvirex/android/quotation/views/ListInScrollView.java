/*
 * Vertical LinearLayout that creates a child for every adapter position instead of recycling, up
 * to MAX_ITEM_NUMS items. Each adapter view is wrapped together with a divider strip below it in
 * its own vertical LinearLayout. itemList keeps the unwrapped views in position order, parallel to
 * those wrappers. Children change only when the registered adapter reports onChanged or
 * onInvalidated, both of which run initItem.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.android.quotation.R;

import java.util.ArrayList;
import java.util.List;

public class ListInScrollView extends LinearLayout {
    private Context context;

    private int dividerColor = 0;// 分割线颜色
    private float dividerHeight = 0;// 分隔线高度,像素单位（px）
    private BaseAdapter adapter = null;
    /**
     * Unwrapped adapter views; entry i belongs to the wrapper child at index i.
     */
    private List<View> itemList = new ArrayList<View>();
    private OnItemClickListener itemClickListener = null;

    private static final int MAX_ITEM_NUMS = 1000;

    public ListInScrollView(Context context) {
        super(context);
        init(context);
    }

    public ListInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListInScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Defaults to a 1px divider with dividerColor as its colour.
     */
    private void init(Context context) {
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        dividerHeight = 1;
        dividerColor = 0xffebedf0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void initItem() {
        if (adapter != null && adapter.getCount() > 0 && adapter.getCount() <= MAX_ITEM_NUMS) {
            int count = adapter.getCount();
            // Each removal shifts the children and itemList left together, so i is decremented to
            // check the same index again; while both stay aligned, every wrapper is removed, and
            // the loop below then gets a null convertView for each position and appends new
            // wrappers.
            if (count < getChildCount()) {
                for (int i = 0; i < getChildCount(); i++) {
                    View item = null;
                    if (itemList.size() > i) {
                        item = itemList.get(i);
                    }
                    // Children are cast to the LinearLayout wrappers built by getDivider; with a
                    // null item, indexOfChild returns -1 and that child is kept.
                    if (((LinearLayout) getChildAt(i)).indexOfChild(item) != -1) {
                        removeViewAt(i);
                        if (itemList.size() > i) {
                            itemList.remove(i);
                        }
                        i--;
                    }
                }
            }
            for (int position = 0; position < count; position++) {
                View item = null;
                if (itemList.size() > position) {
                    item = itemList.get(position);
                }
                // The previous view for this position is passed as convertView. A returned view
                // already in itemList is only invalidated and keeps the listener position it was
                // given. A new view is wrapped and replaces the wrapper at this position, or is
                // appended at the end when there is none.
                View view = adapter.getView(position, item, this);

                if (view != null && !itemList.contains(view)) {
                    LinearLayout viewLinearLayout = getDivider(view);
                    if (item != null) {
                        removeViewAt(position);
                        itemList.set(position, view);
                    } else {
                        itemList.add(view);
                    }
                    setListener(view, position);
                    view.setBackgroundResource(R.drawable.theme_blue_selector_list_item_gray);
                    // Index -1 appends; otherwise the new wrapper takes the slot of the one
                    // removed above.
                    this.addView(viewLinearLayout, item != null ? position : -1);
                } else if (view != null && itemList.contains(view)) {
                    view.invalidate();
                }

            }
        } else if (adapter != null && adapter.getCount() > MAX_ITEM_NUMS) {
            // Above the cap the exception is caught straight away and only printed, and the
            // existing children stay as they are.
            try {
                throw new IllegalArgumentException(
                        "This is CustomListView can not load too many item, max over flow count=" + adapter.getCount());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (adapter != null && adapter.getCount() == 0) {
            // An empty adapter clears every child, divider strips included.
            itemList.clear();
            this.removeAllViews();
        }
    }

    private void addDividerView() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dim, null);
        this.addView(view);
    }

    /**
     * The position is fixed when the listener is set, while the item passed on is looked up from
     * the adapter at click time.
     */
    private void setListener(final View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    onItemClick(view, position, adapter.getItem(position));
                }
            }
        });
    }

    private void onItemClick(View view, int position, Object item) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, item);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        // With no previous adapter, this.adapter is null, so the call throws and the exception is
        // swallowed; nothing here runs initItem, so items appear only when the new adapter
        // notifies a change.
        try {
            this.adapter.unregisterDataSetObserver(mObserver);
        } catch (Exception e) {

        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(mObserver);
    }

    /**
     * The item view goes at index 0 and the divider strip at index 1, dividerHeight pixels tall
     * after truncation to int, so 1.5 becomes 1.
     */
    private LinearLayout getDivider(View view) {
        LinearLayout viewLinearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dim, null);
        viewLinearLayout.setBackgroundColor(dividerColor);
        LinearLayout li = new LinearLayout(context);
        li.setOrientation(LinearLayout.VERTICAL);
        li.addView(view, 0);
        li.addView(viewLinearLayout, 1, new LayoutParams(LayoutParams.MATCH_PARENT, (int) dividerHeight));
        return li;
    }

    /**
     * In pixels; it affects only wrappers built after the call.
     */
    public void setDividerHeight(float height) {
        dividerHeight = height;
    }

    /**
     * The value is passed to setBackgroundColor as a colour, and only wrappers built after the
     * call use it.
     */
    public void setDividerColor(int colorId) {
        dividerColor = colorId;
    }

    private DataSetObserver mObserver = new DataSetObserver() {

        public void onChanged() {
            super.onChanged();
            initItem();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            initItem();
        }
    };

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        public void onItemClick(View view, int position, Object item);
    }

}
