/*
 * Lays out list rows as direct children of this LinearLayout, building each row from an adapter
 * and offering the adapter the child already at that index for reuse. notifySelectionDataChanged
 * binds a range of positions, appends rows past the current children, and swaps a child only when
 * the adapter returns a view of a different class. It also trims children beyond the item count.
 * onDataChanged refreshes one row through notifyDataChangedWidthPosition and falls back to a full
 * rebind when that returns false. When the adapter is missing or empty, every row is removed and
 * an optional no-data TextView takes their place.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.lgt.FenshiListBaseContent.FenshiListViewAdapter;
import com.evtanix.android.lgt.FenshiListBaseContent.OnFenshiListItemViewOnClickListener;
import com.evtanix.lib.log.Logger;

/**
 * <p>Title: HXCustomListView</p>
 * <p>Description: 此类将原列表的添加加上了复用逻辑</p>
 */
public class HXCustomListView extends LinearLayout {
    /**
     * description :ListView Item显示的最大个数
     */
    public static final int MAX_ITEM_NUM = 1000;

    public OnFenshiListItemViewOnClickListener itemClickListener;
    public TextView noDataView;
    public FenshiListViewAdapter adapter;
    /**
     * While false, the no-data view is never added, even when the adapter is missing or empty.
     */
    public boolean needShowNoDataTip = false;

    public static final String TAG = "HXCustomListView";

    public HXCustomListView(Context context) {
        super(context);
    }

    public HXCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsNeedShowNoDataTip(boolean needShowNoDataTip) {
        this.needShowNoDataTip = needShowNoDataTip;
    }

    //附加无数据时视图
    public final void addNoDataViewIfNeeded() {
        // Reuses any layout params the TextView already carries, falling back to wrap_content both
        // ways; the indexOfChild check keeps it from being added twice.
        if (needShowNoDataTip && this.noDataView != null) {
            LayoutParams layoutParams = (LayoutParams) this.noDataView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            if (indexOfChild(this.noDataView) == -1) {
                addView(this.noDataView, layoutParams);
            }
        }
    }

    public final void removeNoDataView() {
        if (this.noDataView != null) {
            removeView(this.noDataView);
        }
    }

    /**
     * description :设置无数据显示文本
     *
     * @param textColor  文本颜色
     * @param desText    文本内容
     */
    public void setNoDataTextViewTextAndColor(int textColor, String desText) {
        if (this.noDataView != null) {
            this.noDataView.setTextColor(textColor);
            this.noDataView.setText(desText);
        }
    }

    /**
     * description :设置无数据显示view
     */
    public void setNoDataTextView(TextView noDataTextView) {
        this.noDataView = noDataTextView;
    }

    //********************
    //*item点击事件 等设置
    //********************
    /**
     * description :设置listview中item点击事件
     */
    public void setOnItemClickListener(OnFenshiListItemViewOnClickListener mOnItemClickListener) {
        this.itemClickListener = mOnItemClickListener;
    }

    public OnFenshiListItemViewOnClickListener getOnItemClickListener() {
        return this.itemClickListener;
    }

    //******************
    //*数据列表Adapter
    //******************
    public void setAdapter(FenshiListViewAdapter adapter) {
        this.adapter = adapter;
    }

    public FenshiListViewAdapter getAdapter() {
        return this.adapter;
    }

    public void onDataChanged(int dataChangedPosition) {
        // A negative position means everything changed; a position that cannot be refreshed alone
        // also leads to a full rebind.
        if (dataChangedPosition < 0) {
            notifyAllDataChanged();
        } else {
            boolean isSuccess = notifyDataChangedWidthPosition(dataChangedPosition);
            if (!isSuccess) {
                notifyAllDataChanged();
            }
        }
    }

    public boolean notifyDataChangedWidthPosition(int dataChangedPosition) {
        if (dataChangedPosition < 0) {
            return false;
        }
        if (this.adapter == null) {
            return false;
        }
        // A position equal to getChildCount passes this check, but getChildAt returns null there,
        // so the null check below returns false.
        if (dataChangedPosition > getChildCount() || dataChangedPosition >= this.adapter.getCount()) {
            return false;
        } else {
            View originView = getChildAt(dataChangedPosition);
            if (originView == null) {
                return false;
            }
            // The existing child is handed to the adapter for reuse; if it returns null nothing
            // changes, yet the method still reports success.
            View newView = this.adapter.getView(dataChangedPosition, originView);

            if (newView != null) {
                final int itemPosition = dataChangedPosition;
                if (itemClickListener != null) {
                    // The position is captured at bind time; the inner null check covers a
                    // listener cleared after binding, and rows bound while no listener is set get
                    // no click handler.
                    newView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(v, itemPosition);
                            }
                        }
                    });
                }
                // The child is swapped only when the classes differ; with the same class the old
                // child stays and the returned view is not inserted, so the adapter has to update
                // the view it was given.
                if (!originView.getClass().getName().equals(newView.getClass().getName())) {
                    removeViewAt(dataChangedPosition);
                    addView(newView, dataChangedPosition);
                }
            }
            return true;
        }
    }

    /**
     * @param frompPosition inclusive
     * @param toPosition    exclusive
     */
    public void notifySelectionDataChanged(int frompPosition, int toPosition) {
        if (this.adapter != null) {
            int count = this.adapter.getCount();
            // Binding is capped at MAX_ITEM_NUM items even if the adapter reports more.
            if (count > MAX_ITEM_NUM) {
                count = MAX_ITEM_NUM;
            }

            if (frompPosition < 0) {
                frompPosition = 0;
            }

            // An end past the count or not positive means "to the last item": (-1, -1) with 5
            // items binds positions 0 to 4.
            if (toPosition > count || toPosition <= 0) {
                toPosition = count;
            }
            if (count > 0) {
                // The no-data view is removed first so it does not hold a row index while children
                // are matched by position.
                removeNoDataView();
                int subViewSize = getChildCount();
                for (int i = frompPosition; i < toPosition; i++) {
                    View openView = null;
                    if (subViewSize > i) {
                        openView = getChildAt(i);
                    }
                    final int itemPosition = i;
                    View newView = this.adapter.getView(i, openView);
                    if (newView != null) {
                        if (itemClickListener != null) {
                            newView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onItemClick(v, itemPosition);
                                    }
                                }
                            });
                        }

                        // Example: with 3 children and 5 items, positions 0 to 2 reuse the
                        // existing children and rows for 3 and 4 are appended at the end.
                        if (subViewSize <= i) {
                            addView(newView);
                        } else if (openView != null && !openView.getClass().getName().equals(newView.getClass().getName())) {
                            removeViewAt(i);
                            addView(newView, i);
                        } else {
                            Logger.b(TAG).c("view is already exist! only update ui", new Object[0]);
                        }
                    }
                }
                //已经绘制过的view个数如果多余此次绘制的view个数,则删除多余的
                if (subViewSize > 0 && subViewSize > count) {
                    removeViews(count, subViewSize - count);
                }
            } else {
                // An empty adapter and a missing adapter both clear every row and show the no-data
                // view if it is enabled.
                removeAllViews();
                addNoDataViewIfNeeded();
            }
        } else {
            removeAllViews();
            addNoDataViewIfNeeded();
        }
    }

    /**
     * description :更新Listview中的数据
     */
    public void notifyAllDataChanged() {
        notifySelectionDataChanged(-1, -1);
    }

}
