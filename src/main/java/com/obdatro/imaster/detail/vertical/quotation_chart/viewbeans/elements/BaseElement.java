/*
 * Base for chart elements. Its constructor inflates a title view from the subclass's layout id,
 * then lets the subclass create its series. Both hooks therefore run before the subclass
 * constructor body.
 */
package com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.elements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.detail.vertical.quotation_chart.views.QuotationChartView;
import com.jalvirex.aqf.bean.KLineBean;

public abstract class BaseElement implements IElement {

    protected View titleLayout;
    /**
     * Set before init runs, so subclasses can read it inside initElements.
     */
    protected int MAX_SHOW_NUM = 200;
    protected boolean isDrawCJLAndPHL;

    public BaseElement(Context context) {
        // This calls overridable methods from the constructor, so subclass fields must have no
        // initializers; an initializer would run afterwards and overwrite what initElements
        // stored.
        init(context);
    }

    protected void init(Context context) {
        initTitle(context);
        initElements(context);
    }

    private void initTitle(Context context) {
        // Inflated with a null root, so the view has no parent until attachTitle adds it.
        titleLayout = LayoutInflater.from(context).inflate(getTitleLayoutResId(), null);
    }

    public BaseElement attachTitle(ViewGroup titleLayout){
        if(this.titleLayout != null) {
            // Emptying the container first lets the element be attached to the same container
            // again; adding the view to a second container while the first still holds it throws
            // IllegalStateException.
            titleLayout.removeAllViews();
            titleLayout.addView(this.titleLayout);
        }
        return this;
    }

    public abstract BaseElement attachElement(QuotationChartView chartView);

    public abstract void updateTitle(KLineBean klineBean, int startIndex, int currentIndex);

    protected abstract int getTitleLayoutResId();

    protected abstract void initElements(Context context);


    public void setDrawCJLAndPHL(boolean drawCJLAndPHL) {
        isDrawCJLAndPHL = drawCJLAndPHL;
    }

}
