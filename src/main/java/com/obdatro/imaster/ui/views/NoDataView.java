/*
 * Placeholder shown in place of a data view when there is nothing to display. It starts hidden;
 * showNoData and hiddenNoData swap visibility between it and a given data view, and the creator
 * methods install a NoDataViewCreator and refresh by clearing the item views and adding one for
 * the data. Each method returns this for chaining.
 */
package com.obdatro.imaster.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.widget.ListContainerLayout;

public class NoDataView extends ListContainerLayout{

    /**
     * Per-instance placeholder passed as the data when the caller gives none, so addItemView
     * always receives a non-null argument.
     */
    private Object NULL = new Object();

    public NoDataView(Context context) {
        super(context);
        init(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        // Starts GONE; showNoData makes it visible.
        setVisibility(GONE);
    }

    /**
     * 显示没数据
     * 同时隐藏 dataView
     * @param dataView
     * @return
     */
    public NoDataView showNoData(View dataView){
        if (dataView != null)
            dataView.setVisibility(GONE);
        setVisibility(VISIBLE);
        return this;
    }

    /**
     * 隐藏没有更多数据
     * 同时显示 dataView
     * @param dataView
     * @return
     */
    public NoDataView hiddenNoData(View dataView){
        if (dataView != null)
            dataView.setVisibility(VISIBLE);
        setVisibility(GONE);
        return this;
    }

    /**
     * 刷新没数据View
     * @return
     */
    public NoDataView refreshNoDataView(){
        return refreshNoDataView(NULL);
    }

    /**
     * 刷新没数据View
     * @return
     */
    public <T> NoDataView refreshNoDataView(T data){
        // Removal comes before adding, so the item added for data is the one left after the
        // refresh.
        removeAllItemViews();
        addItemView(data);
        return this;
    }

    /**
     * 设置没数据View并刷新ui
     * @return this
     */
    public NoDataView setNoDataViewCreatorAndRefreshView(NoDataViewCreator noDataViewCreator){
        return setNoDataViewCreatorAndRefreshView(noDataViewCreator,NULL);
    }

    public <T> NoDataView setNoDataViewCreatorAndRefreshView(NoDataViewCreator noDataViewCreator, T data){
        // The creator is installed first so the refresh that follows runs with it.
        setItemViewCreator(noDataViewCreator);
        refreshNoDataView(data);
        return this;
    }

    /**
     * 只设置没数据View(不刷新View)
     * @param noDataViewCreator
     * @return
     */
    public NoDataView setNoDataViewCreator(NoDataViewCreator noDataViewCreator){
        setItemViewCreator(noDataViewCreator);
        return this;
    }

    /**
     * Static nested class, so its refreshNoDataView is its own abstract hook, not the enclosing
     * view's method; setData hands each item's data to that hook.
     */
    public static abstract class NoDataViewCreator<T> extends ItemViewCreator<T>{

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup viewGroup) {
            // Inflates with viewGroup supplying layout params but not attached, and returns the
            // new view.
            return inflater.inflate(getNoDataLayoutRes(),viewGroup,false);
        }

        @Override
        protected void setData(T t) {
            refreshNoDataView(t);
        }

        protected abstract int getNoDataLayoutRes();

        protected abstract void refreshNoDataView(T t);

    }

}
