/*
 * Keeps a ListView's divider and item selector tied to resource ids. The ids are read from
 * android:divider and android:listSelector, or set one at a time through the setters. applySkin
 * reloads both, while each setter applies only its own drawable. A zero id in either slot leaves
 * that drawable as it is.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * HXUISkinListViewHelper
 * 换肤实际处理类（ListView）
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HXUISkinListViewHelper extends HXUISkinHelper {

    public ListView listView;
    // Both ids start at 0, the int default, and are not normalized anywhere in this helper.
    public int dividerResId;
    public int selectorResId;

    public HXUISkinListViewHelper(ListView listView) {
        this.listView = listView;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = listView.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HXUISkinListViewHelper, defStyleAttr, 0);
        try {
            // Each attribute is read only if present, so an id set earlier survives a layout that
            // omits it.
            if (a.hasValue(R.styleable.HXUISkinListViewHelper_android_divider)) {
                dividerResId = a.getResourceId(R.styleable.HXUISkinListViewHelper_android_divider, NO_RESOURCE);
            }

            if (a.hasValue(R.styleable.HXUISkinListViewHelper_android_listSelector)) {
                selectorResId = a.getResourceId(R.styleable.HXUISkinListViewHelper_android_listSelector, NO_RESOURCE);
            }
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void setDividerResId(int dividerResId) {
        this.dividerResId = dividerResId;
        // A zero id is only stored, and the list keeps its current divider. Like applySkin, this
        // method saves and restores the divider height.
        if (dividerResId != NO_RESOURCE) {
            int dividerHeight = listView.getDividerHeight();
            Drawable divider = HXUIResHelper.getDrawable(listView.getContext(), this.dividerResId);
            listView.setDivider(divider);
            listView.setDividerHeight(dividerHeight);
        }
    }


    // A zero id is only stored. Here the selector is loaded with getDrawable, while applySkin
    // loads it through getSelectorDrawable.
    public void setSelectorResId(int selectorResId) {
        this.selectorResId = selectorResId;
        if (selectorResId != NO_RESOURCE) {
            Drawable selector = HXUIResHelper.getDrawable(listView.getContext(), this.selectorResId);
            listView.setSelector(selector);
        }
    }

    @Override
    public void applySkin() {
        if (dividerResId != NO_RESOURCE) {
            // 设置divider会改变分割线高度，需保留原高度
            int dividerHeight = listView.getDividerHeight();
            Drawable divider = HXUIResHelper.getDrawable(listView.getContext(), dividerResId);
            listView.setDivider(divider);
            listView.setDividerHeight(dividerHeight);
        }
        if (selectorResId != NO_RESOURCE) {
            // A skin pass loads the selector through getSelectorDrawable, not getDrawable.
            Drawable selector = HXUIResHelper.getSelectorDrawable(listView.getContext(), selectorResId);
            listView.setSelector(selector);
        }
    }

}
