/*
 * Shows up to four stock tag labels in a row and hides any that have no text. onFinishInflate
 * finds the labels, then pads and colours three of them; the time label is left untouched. The
 * public setData decides whether the row and an optional spacer show, hides every label, and then
 * calls the private setData. That method reveals each non-empty label in a fixed order: tag, days,
 * up times, limit-up time.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.component.newCfg.CFGUtils;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;

public class TagLayout extends LinearLayout {

    public TextView tagLianban;
    public TextView tagLongtou;
    public TextView tagLingzhang;
    public TextView timeZhangting;

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Changes only the left and right padding; the top and bottom values are kept.
     */
    public final void applyHorizontalPadding(View view, int padding) {
        if (view == null) {
            return;
        }
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tagLianban = findViewById(R.id.tag_lianban);
        tagLongtou = findViewById(R.id.tag_longtou);
        timeZhangting = findViewById(R.id.time_zhangting);
        tagLingzhang = findViewById(R.id.tag_lingzhang);
        int padding = HXUISystemDimensHelper.getDimensionPixelOffset(getContext(), R.dimen.hxui_dp_3);
        applyHorizontalPadding(tagLianban, padding);
        applyHorizontalPadding(tagLongtou, padding);
        applyHorizontalPadding(tagLingzhang, padding);
        int textColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030);
        tagLianban.setTextColor(textColor);
        tagLongtou.setTextColor(textColor);
        tagLingzhang.setTextColor(textColor);
    }

    public void setData(StockTagData stockTagData, Space marginTopSpace) {
        if (stockTagData != null) {
            if (marginTopSpace != null && marginTopSpace.getLayoutParams() != null) {
                ViewGroup.LayoutParams layoutParams = marginTopSpace.getLayoutParams();
                // The spacer height is set to 8dp whenever data is present, even if the spacer is
                // hidden just after.
                layoutParams.height = HXUISystemDimensHelper.getDimensionPixelOffset(getContext(), R.dimen.hxui_dp_8);
            }
            if (stockTagData.hasTagInfo()) {
                CFGUtils.setVisibilityIfChanged(marginTopSpace, VISIBLE);
                CFGUtils.setVisibilityIfChanged(this, VISIBLE);
                // All four labels are hidden first because the private setData only shows
                // non-empty labels and never hides them. Without this step, labels from an earlier
                // bind would stay visible.
                CFGUtils.setVisibilityIfChanged(tagLongtou, GONE);
                CFGUtils.setVisibilityIfChanged(tagLianban, GONE);
                CFGUtils.setVisibilityIfChanged(tagLingzhang, GONE);
                CFGUtils.setVisibilityIfChanged(timeZhangting, GONE);
                setData(stockTagData);
            } else {
                CFGUtils.setVisibilityIfChanged(this, GONE);
                CFGUtils.setVisibilityIfChanged(marginTopSpace, GONE);
            }
        } else {
            CFGUtils.setVisibilityIfChanged(this, GONE);
            CFGUtils.setVisibilityIfChanged(marginTopSpace, GONE);
        }
    }

    private void setData(StockTagData info) {
        int margin = HXUISystemDimensHelper.getDimensionPixelOffset(getContext(), R.dimen.hxui_dp_3);
        // Only the first visible tag has no left margin
        boolean isShowDivider = false;
        // isShowDivider records whether a label has already been shown. For example, an empty tag,
        // days "X" and up times "Y" give the days label margin 0 and the up-times label the 3dp
        // margin.
        if (!TextUtils.isEmpty(info.getTag())) {
            isShowDivider = true;
            bindTagText(tagLongtou, info.getTag(), 0);
        }
        if (!TextUtils.isEmpty(info.getDays())) {
            if (!isShowDivider) {
                isShowDivider = true;
                bindTagText(tagLianban, info.getDays(), 0);
            }else {
                bindTagText(tagLianban, info.getDays(), margin);
            }
        }
        if (!TextUtils.isEmpty(info.getUpTimes())) {
            if (!isShowDivider) {
                isShowDivider = true;
                bindTagText(tagLingzhang, info.getUpTimes(), 0);
            }else {
                bindTagText(tagLingzhang, info.getUpTimes(), margin);
            }
        }

        if (!TextUtils.isEmpty(info.getLimitUpTime())) {
            if (!isShowDivider) {
                bindTagText(timeZhangting, info.getLimitUpTime(), 0);
            }else {
                bindTagText(timeZhangting, info.getLimitUpTime(), margin);
            }
        }
    }

    public void bindTagText(TextView tagView, String tagValue, int leftMargin) {
        if (tagView == null) {
            return;
        }
        if (!TextUtils.isEmpty(tagValue)) {
            tagView.setText(tagValue);
            // The cast needs the label to sit inside a LinearLayout; if the params are null, the
            // margin is left unchanged.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tagView.getLayoutParams();
            if (params != null) {
                params.leftMargin = leftMargin;
            }
            CFGUtils.setVisibilityIfChanged(tagView, VISIBLE);
        } else {
            CFGUtils.setVisibilityIfChanged(tagView, GONE);
        }
    }
}
