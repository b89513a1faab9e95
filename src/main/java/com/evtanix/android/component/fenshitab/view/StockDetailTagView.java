/*
 * Shows a row of up to four labelled tags (currency, POS, CAS, VCM), each built from one field of
 * a StuffTableStruct. onFinishInflate binds each tag's RelativeLayout and its icon and value
 * TextViews, so it must run before any update. setData stores the table and the market id and
 * calls refreshForMarket. For markets accepted by StockMarketUtils, that call restyles every tag
 * and then shows this container if at least one tag is visible. Each update method reads the first
 * string of its field, shows and styles its tag when the value qualifies, and otherwise hides it
 * with GONE. defaultLeftOffset is shared state: once set, each tag that is shown gets it as left
 * and right padding.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;

public class StockDetailTagView extends LinearLayout {
    public static final String CURRENCY_HKD = "HKD"; // 标识港币
    public static final String CURRENCY_USD = "USD"; // 标识美元
    public static final String TAG_CAS = "CAS";
    public static final String TAG_VCM = "VCM";
    public static final String TAG_POS = "POS";
    /**
     * The CAS, POS and VCM tags are shown only when their first field value equals this flag.
     */
    public static final String AFFIRMATIVE_FLAG = "是"; // 数据为“是”时显示对应标签
    /**
     * Sentinel for defaultLeftOffset meaning the tags keep the padding they were inflated with.
     */
    public static final int NO_OFFSET = -1;

    public RelativeLayout currencyTagLayout; // 货币标签
    public TextView currencyIconView; // 货币图标
    public TextView currencyValueView; // 货币文字

    public RelativeLayout posTagLayout; // Pos标签布局
    public TextView posIconView; // pos图标
    public TextView posValueView; // pos文字
    public RelativeLayout casTagLayout; // Cas标签布局
    public TextView casValueView; // cas文字
    public TextView casIconView; // cas图标

    public RelativeLayout vcmTagLayout; // Vcm标签布局
    public TextView vcmValueView; // vcm文字
    public TextView vcmIconView; // vcm图标

    /**
     * Null until setData; while it is null, applyTagTextSizes updates nothing.
     */
    public StuffTableStruct tableData; // 标签数据

    public int defaultLeftOffset = NO_OFFSET; // 初始化 mDefaultLeftOffset = NO_OFFSET

    public String market = ""; //市场id


    public StockDetailTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StockDetailTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockDetailTagView(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        currencyTagLayout = (RelativeLayout) findViewById(R.id.stock_tag_currency);
        // Every tag layout has children with the same ids, stock_tag_icon and stock_tag_value, so
        // each lookup goes through its own tag layout to get the right child.
        currencyIconView = (TextView) currencyTagLayout.findViewById(R.id.stock_tag_icon);
        currencyValueView = (TextView) currencyTagLayout.findViewById(R.id.stock_tag_value);

        posTagLayout = (RelativeLayout) findViewById(R.id.stock_tag_pos);
        casTagLayout = (RelativeLayout) findViewById(R.id.stock_tag_cas);
        vcmTagLayout = ((RelativeLayout) findViewById(R.id.stock_tag_vcm));
        posIconView = (TextView) posTagLayout.findViewById(R.id.stock_tag_icon);
        posValueView = (TextView) posTagLayout.findViewById(R.id.stock_tag_value);
        casValueView = (TextView) casTagLayout.findViewById(R.id.stock_tag_value);
        casIconView = (TextView) casTagLayout.findViewById(R.id.stock_tag_icon);

        vcmValueView = (TextView) vcmTagLayout.findViewById(R.id.stock_tag_value);
        vcmIconView = (TextView) vcmTagLayout.findViewById(R.id.stock_tag_icon);

    }

    public final boolean hasVisibleTag() {
        // Returns false whenever any of the four layouts is missing, even if others are visible;
        // otherwise true when at least one of them is VISIBLE.
        return currencyTagLayout != null && posTagLayout != null && casTagLayout != null && vcmTagLayout != null
                && (currencyTagLayout.getVisibility() == VISIBLE || posTagLayout.getVisibility() == VISIBLE
                || casTagLayout.getVisibility() == VISIBLE
                || vcmTagLayout.getVisibility() == VISIBLE);
    }

    public void setData(StuffTableStruct tableStruct, String mMarket) {
        tableData = tableStruct;
        market = mMarket;
        refreshForMarket();
    }

    public final void refreshForMarket() {
        // For any other market nothing is restyled, so the tags keep whatever state they already
        // had.
        if (StockMarketUtils.isMarket153OrT0(market) || StockMarketUtils.isMarket73(market)
                || StockMarketUtils.isMarketInT0List(market)) {
            applyTagTextSizes();
            // The container is only ever set VISIBLE here and never hidden, so it stays visible
            // even after every tag becomes hidden.
            if (hasVisibleTag()) {
                setVisibility(View.VISIBLE);
            }
        }
    }

    public final void applyTagTextSizes() {
        // Both sizes are read as pixel dimensions and applied with COMPLEX_UNIT_PX, so they are
        // not scaled a second time as sp.
        float tagIconTextSize = getResources().getDimensionPixelSize(R.dimen.font_18);
        float tagValueTextSize = getResources().getDimensionPixelSize(R.dimen.font_24);
        // Without table data the tags keep their previous visibility and styling.
        if (tableData != null) {
            updateCurrencyTag(tagIconTextSize, tagValueTextSize);
            updatePosTag(tagIconTextSize, tagValueTextSize);
            updateCasTag(tagIconTextSize, tagValueTextSize);
            updateVcmTag(tagIconTextSize, tagValueTextSize);
        }
    }

    public final void updateCurrencyTag(float tagIconTextSize, float tagValueTextSize) {
        // Only the first element of the returned array is read.
        String[] currencyData = tableData.getData(94);
        // If the field is absent or any currency view is missing, the tag is hidden instead of
        // styled.
        if (currencyData == null || currencyTagLayout == null || currencyIconView == null || currencyValueView == null) {
            hideView(currencyTagLayout);
            return;
        }

        String currency = currencyData[0];
        currencyIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagIconTextSize);
        // The background is reset before the cast and mutate, so each call starts from the
        // tag_text_view drawable; the cast needs that drawable to be a GradientDrawable, and
        // mutate keeps the colour change from reaching other views that share its state.
        currencyIconView.setBackgroundResource(R.drawable.tag_text_view);
        currencyIconView.setTextColor(ThemeManager.getColor(getContext(), R.color.biaozhu_text_color));
        currencyValueView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        currencyValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagValueTextSize);

        // Padding override applies only when an offset is set and differs from the current left
        // padding. Left and right both become the offset and the top padding is reused for the
        // bottom, e.g. offset 12 with padding (8,4,8,6) becomes (12,4,12,4).
        if (defaultLeftOffset != NO_OFFSET && defaultLeftOffset != currencyTagLayout.getPaddingLeft()) {
            int paddingTop = currencyTagLayout.getPaddingTop();
            currencyTagLayout.setPadding(defaultLeftOffset, paddingTop, defaultLeftOffset, paddingTop);
        }

        // The comparison ignores case, so "hkd" also shows the label HKD; the value text fills the
        // currency name into the fenshi_pankou_tag_currency_string format.
        if (CURRENCY_HKD.equalsIgnoreCase(currency)) {
            currencyIconView.setText(CURRENCY_HKD);
            ((GradientDrawable) currencyIconView.getBackground().mutate()).setColor(ThemeManager.getColor(getContext(), R.color.biaozhu_bg_ganggu));
            currencyValueView.setText(String.format(getResources().getString(R.string.fenshi_pankou_tag_currency_string), getResources().getString(R.string.currency_hkd)));
            currencyTagLayout.setVisibility(View.VISIBLE);
        } else if (CURRENCY_USD.equalsIgnoreCase(currency)) {
            currencyIconView.setText(CURRENCY_USD);
            ((GradientDrawable) currencyIconView.getBackground().mutate()).setColor(ThemeManager.getColor(getContext(), R.color.biaozhu_bg_us));
            currencyValueView.setText(String.format(getResources().getString(R.string.fenshi_pankou_tag_currency_string), getResources().getString(R.string.currency_usd)));
            currencyTagLayout.setVisibility(View.VISIBLE);
        } else {
            // Any other currency string, including an empty one, hides the tag.
            currencyTagLayout.setVisibility(View.GONE);
        }
    }


    public final void updateCasTag(float tagIconTextSize, float tagValueTextSize) {
        // The tag is shown only when the first value equals AFFIRMATIVE_FLAG; any other value, or
        // a missing field, hides it.
        String[] casDataArray = tableData.getData(34343);
        if (casDataArray != null) {
            String casData = casDataArray[0];
            if (AFFIRMATIVE_FLAG.equalsIgnoreCase(casData)) {
                casValueView.setText(R.string.fenshi_pankou_tag_detail_is_cas);
                casIconView.setText(TAG_CAS);
                casIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagIconTextSize);
                casIconView.setBackgroundResource(R.drawable.tag_text_view);
                casIconView.setTextColor(ThemeManager.getColor(getContext(), R.color.biaozhu_text_color));
                ((GradientDrawable) casIconView.getBackground().mutate()).setColor(ThemeManager.getColor(getContext(), R.color.biaozhu_bg_new));
                casValueView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
                casValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagValueTextSize);
                casTagLayout.setVisibility(View.VISIBLE);
                // Padding is adjusted only on the shown path, so a hidden tag keeps its old
                // padding until it is shown again.
                if (defaultLeftOffset != NO_OFFSET && defaultLeftOffset != casTagLayout.getPaddingLeft()) {
                    int paddingTop = casTagLayout.getPaddingTop();
                    casTagLayout.setPadding(defaultLeftOffset, paddingTop, defaultLeftOffset,
                            paddingTop);
                }

            } else {
                hideView(casTagLayout);
            }
        } else {
            hideView(casTagLayout);
        }
    }

    public final void updatePosTag(float tagIconTextSize, float tagValueTextSize) {
        // Same rule as the CAS tag, applied to its own field and string resource.
        String[] posDataArray = tableData.getData(34347);
        if (posDataArray != null) {
            String posData = posDataArray[0];
            if (AFFIRMATIVE_FLAG.equalsIgnoreCase(posData)) {
                posValueView.setText(R.string.fenshi_pankou_tag_detail_is_pos);
                posIconView.setText(TAG_POS);
                posIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagIconTextSize);
                posIconView.setBackgroundResource(R.drawable.tag_text_view);
                posIconView.setTextColor(ThemeManager.getColor(getContext(), R.color.biaozhu_text_color));
                ((GradientDrawable) posIconView.getBackground().mutate()).setColor(ThemeManager.getColor(getContext(), R.color.biaozhu_bg_new));
                posValueView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
                posValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagValueTextSize);
                posTagLayout.setVisibility(View.VISIBLE);
                if (defaultLeftOffset != NO_OFFSET && defaultLeftOffset != posTagLayout.getPaddingLeft()) {
                    int paddingTop = posTagLayout.getPaddingTop();
                    posTagLayout.setPadding(defaultLeftOffset, paddingTop, defaultLeftOffset,
                            paddingTop);
                }
            } else {
                hideView(posTagLayout);
            }
        } else {
            hideView(posTagLayout);
        }
    }

    public final void updateVcmTag(float tagIconTextSize, float tagValueTextSize) {
        // Same rule as the CAS tag, applied to the VCM field and string resource.
        String[] vcmDataArray = tableData.getData(34344);
        if (vcmDataArray != null) {
            String vcmData = vcmDataArray[0];
            if (AFFIRMATIVE_FLAG.equalsIgnoreCase(vcmData)) {
                vcmValueView.setText(R.string.fenshi_pankou_tag_detail_is_vcm);
                vcmIconView.setText(TAG_VCM);
                vcmIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagIconTextSize);
                vcmIconView.setBackgroundResource(R.drawable.tag_text_view);
                vcmIconView.setTextColor(ThemeManager.getColor(getContext(), R.color.biaozhu_text_color));
                ((GradientDrawable) vcmIconView.getBackground().mutate()).setColor(ThemeManager.getColor(getContext(), R.color.biaozhu_bg_new));
                vcmValueView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
                vcmValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagValueTextSize);
                vcmTagLayout.setVisibility(View.VISIBLE);
                if (defaultLeftOffset != NO_OFFSET && defaultLeftOffset != vcmTagLayout.getPaddingLeft()) {
                    int paddingTop = vcmTagLayout.getPaddingTop();
                    vcmTagLayout.setPadding(defaultLeftOffset, paddingTop, defaultLeftOffset,
                            paddingTop);
                }

            } else {
                hideView(vcmTagLayout);
            }
        } else {
            hideView(vcmTagLayout);
        }

    }


    public void setmDefaultLeftOffset(int mDefaultLeftOffset) {
        // Stored first, so later update calls apply the offset even when no tag is visible right
        // now.
        this.defaultLeftOffset = mDefaultLeftOffset;
        // Only when at least one tag is visible, padding is pushed to all four layouts, hidden
        // ones included. Every layout takes the currency layout's top padding as both its top and
        // bottom.
        if (hasVisibleTag()) {
            int paddingTop = currencyTagLayout.getPaddingTop();
            currencyTagLayout.setPadding(mDefaultLeftOffset, paddingTop, mDefaultLeftOffset,
                    paddingTop);
            posTagLayout.setPadding(mDefaultLeftOffset, paddingTop, mDefaultLeftOffset,
                    paddingTop);
            casTagLayout.setPadding(mDefaultLeftOffset, paddingTop, mDefaultLeftOffset,
                    paddingTop);
            vcmTagLayout.setPadding(mDefaultLeftOffset, paddingTop, mDefaultLeftOffset,
                    paddingTop);
        }
    }

    /**
     * 隐藏view标签
     */
    public final void hideView(View view) {
        // GONE rather than INVISIBLE, so a hidden tag takes no room in the row.
        view.setVisibility(View.GONE);
    }

}
