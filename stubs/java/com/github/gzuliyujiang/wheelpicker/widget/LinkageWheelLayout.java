// Stand-in for AndroidPicker (not served by any registry): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.List;

/** Three wheels side by side; picking in one wheel refills the wheels to its right. */
public class LinkageWheelLayout extends LinearLayout {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private final ProgressBar loadingView;
    private LinkageProvider provider;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(firstWheelView, lp);
        addView(secondWheelView, new LayoutParams(lp));
        addView(thirdWheelView, new LayoutParams(lp));
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        firstWheelView.setOnSelected(this::refillSecond);
        secondWheelView.setOnSelected(this::refillThird);
    }

    /**
     * All three wheels stay visible whatever the provider holds; in AndroidPicker setData also
     * hides the first or third wheel when the address mode leaves that level out.
     */
    public void setData(LinkageProvider provider) {
        this.provider = provider;
        firstWheelView.setData(provider.provideFirstData());
        refillSecond();
    }

    private void refillSecond() {
        if (provider == null) return;
        secondWheelView.setData(provider.linkageSecondData(firstWheelView.getCurrentPosition()));
        refillThird();
    }

    private void refillThird() {
        if (provider == null) return;
        thirdWheelView.setData(provider.linkageThirdData(firstWheelView.getCurrentPosition(),
                secondWheelView.getCurrentPosition()));
    }

    /** Selects the items whose names (or values) equal the given ones, level by level. */
    public void setDefaultValue(Object first, Object second, Object third) {
        if (provider == null) return;
        firstWheelView.setDefaultPosition(indexOf(firstWheelView.getData(), first));
        refillSecond();
        secondWheelView.setDefaultPosition(indexOf(secondWheelView.getData(), second));
        refillThird();
        thirdWheelView.setDefaultPosition(indexOf(thirdWheelView.getData(), third));
    }

    private static int indexOf(List<?> items, Object value) {
        if (value == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (value.equals(item) || value.toString().equals(String.valueOf(item))) return i;
        }
        return -1;
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
