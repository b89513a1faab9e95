/*
 * Provides an abstract vertical block with a prompt line above a list of item views, where
 * subclasses supply the item layout and how each data value is bound. init inflates
 * view_stock_warn into this view and builds one ItemViewCreator that defers to
 * getItemViewLayoutResId and updateItemView. The public list methods all go through
 * ListContainerLayout with that same creator.
 */
package com.obdatro.imaster.market.warn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.widget.ListContainerLayout;
import com.jalvirex.android.quotation.R;

import java.util.List;

public abstract class StockWarnView<T> extends LinearLayout {

    private TextView tvPromptInfo;

    private LayoutInflater inflater;

    private ListContainerLayout listContainerLayout;

    private ListContainerLayout.ItemViewCreator<T> itemCreator;

    /**
     * Each constructor calls init, so the child views and creator exist however the view is built;
     * the four-argument form needs API 21.
     */
    public StockWarnView(Context context) {
        super(context);
        init(context);
    }

    public StockWarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StockWarnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StockWarnView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_stock_warn, this);
        tvPromptInfo = (TextView) findViewById(R.id.tv_prompt_info);
        listContainerLayout = (ListContainerLayout) findViewById(R.id.layout_container);
        itemCreator = new ListContainerLayout.ItemViewCreator<T>() {
            @Override
            protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
                return inflater.inflate(StockWarnView.this.getItemViewLayoutResId(), parent, false);
            }


            @Override
            protected void setData(T data) {
                StockWarnView.this.updateItemView(getItemView(), data);
            }
        };
    }

    /**
     * Returns 0 when the container reports no list for this creator.
     */
    public int getItemViewCount(){
        List items = listContainerLayout.getItemViewList(itemCreator);
        return items == null ? 0 : items.size();
    }

    public void setItemList(List<T> datas) {
        listContainerLayout.setDataList(itemCreator, datas);
    }


    public void addItemView(T data) {
        listContainerLayout.addItemView(itemCreator, data);
    }

    public List<T> getItemList() {
        return listContainerLayout.getDataList(itemCreator);
    }

    public void delItemView(T data) {
        listContainerLayout.removeItemView(itemCreator, data);
    }

    public void setWranInfo(CharSequence info) {
        tvPromptInfo.setText(info);
    }

    public abstract int getItemViewLayoutResId();


    protected abstract void updateItemView(View itemView, T data);

    /**
     * This method's T hides the class's T. The view at id is cast to whatever type the caller
     * assigns it to, so a mismatch throws ClassCastException at that assignment.
     */
    @Deprecated
    protected <T extends View> T $(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
