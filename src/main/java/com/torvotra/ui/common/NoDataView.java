/*
 * An empty-state panel that starts hidden and swaps visibility with another view. Its content
 * comes from a NoDataViewCreator set on the container, which inflates a layout and fills it with
 * the data passed to refreshNoDataView. The setters return this, so the calls can be chained.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.widget.ListContainerLayout;

public class NoDataView extends ListContainerLayout {
    /**
     * Shared placeholder used as the data when a caller gives none, so the creator's
     * refreshNoDataView receives this plain Object rather than null.
     */
    private Object NULL = new Object();

    public NoDataView(Context context) {
        super(context);
        this.init(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        // Hidden until showNoData is called.
        this.setVisibility(GONE);
    }

    /**
     * A null replaceView only shows this panel. The same holds in reverse for hiddenNoData.
     */
    public NoDataView showNoData(View replaceView) {
        if (replaceView != null) {
            replaceView.setVisibility(GONE);
        }
        this.setVisibility(VISIBLE);
        return this;
    }

    public NoDataView hiddenNoData(View replaceView) {
        if (replaceView != null) {
            replaceView.setVisibility(VISIBLE);
        }
        this.setVisibility(GONE);
        return this;
    }

    public NoDataView refreshNoDataView() {
        return this.refreshNoDataView(NULL);
    }

    public <T> NoDataView refreshNoDataView(T data) {
        // Clearing first means each refresh leaves only the view built for the new data.
        this.removeAllItemViews();
        this.addItemView(data);
        return this;
    }

    public NoDataView setNoDataViewCreatorAndRefreshView(NoDataViewCreator itemViewCreator) {
        return this.setNoDataViewCreatorAndRefreshView(itemViewCreator, NULL);
    }

    public <T> NoDataView setNoDataViewCreatorAndRefreshView(NoDataViewCreator itemViewCreator, T data) {
        this.setItemViewCreator(itemViewCreator);
        return this.refreshNoDataView(data);
    }

    public NoDataView setNoDataViewCreator(NoDataViewCreator itemViewCreator) {
        setItemViewCreator(itemViewCreator);
        return this;
    }

    public static abstract class NoDataViewCreator<T> extends ItemViewCreator<T> {
        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup container) {
            // attachToRoot is false, so container only supplies layout params and the view is not
            // added here.
            View noDataView = inflater.inflate(getNoDataLayoutRes(), container, false);
            return noDataView;
        }

        @Override
        protected void setData(T itemBean) {
            // Forwards the bound data to the subclass hook, which fills the inflated layout.
            this.refreshNoDataView(itemBean);
        }

        protected abstract int getNoDataLayoutRes();

        protected abstract void refreshNoDataView(T data);
    }
}
