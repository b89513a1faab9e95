/*
 * Vertical introduction panel built in code at construction: a styled outline paragraph, four
 * heading/body rows and a closing note, added in that order. The outline colours single letters
 * found by searching the outline string and bolds its tail. Each row is a KBSIntroduceChildView
 * fed from a pair of string resources. Sizes and padding come from dp dimension resources
 * converted to pixels.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class KBSIntroduceView extends LinearLayout {

    public static final int ITEM_COUNT = 7;

    public KBSIntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public KBSIntroduceView(Context context) {
        super(context);
        initLayout();
    }

    public KBSIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public final void addOutlineText() {
        String outlineText = getResources().getString(R.string.hx_hangqing_kbs_introduce_outline);
        // The red span goes on the second B, found by searching again from one past the first, so
        // the first B keeps the base colour; S and T use their first occurrence.
        int firstB = outlineText.indexOf("B");
        int secondB = outlineText.indexOf("B", firstB + 1);
        int sIndex = outlineText.indexOf("S");
        int tIndex = outlineText.indexOf("T");
        // Every letter must be present: indexOf gives -1 for a missing one, and setSpan rejects a
        // negative start.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(outlineText);
        ForegroundColorSpan bColorSpan1 = new ForegroundColorSpan(ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
        spannableString.setSpan(bColorSpan1, secondB, secondB + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan sColorSpan = new ForegroundColorSpan(ThemeManager.getColor(getContext(), R.color.blue_4691EE));
        spannableString.setSpan(sColorSpan, sIndex, sIndex + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan tColorSpan = new ForegroundColorSpan(ThemeManager.getColor(getContext(), R.color.orange_FF801A));
        spannableString.setSpan(tColorSpan, tIndex, tIndex + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        StyleSpan tStyleSpan = new StyleSpan(Typeface.BOLD);
        // Bold starts seven characters after T and runs to the end; e.g. with T at index 20 in a
        // 40-character outline, characters 27 to 39 are bold, so the outline must reach at least 7
        // characters past T.
        spannableString.setSpan(tStyleSpan, tIndex + 7, outlineText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        TextView outline = new TextView(getContext());
        outline.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        outline.setText(spannableString);
        outline.setPadding((int) getResources().getDimension(R.dimen.hxui_dp_16), 0, (int) getResources().getDimension(R.dimen.hxui_dp_16), 0);
        // The size is given in raw pixels from a 16dp dimension, so it follows screen density but
        // not the user's font scale.
        outline.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.hxui_dp_16));
        // Adds a fixed 2dp of extra line spacing with multiplier 1.
        outline.setLineSpacing(getResources().getDimension(R.dimen.hxui_dp_2), 1.f);
        addView(outline);
    }

    public final void addIntroduceItems() {
        // Each entry is {heading, body}; rows appear in list order: B, S, T, then the rule.
        List<String[]> items = new ArrayList<>();
        items.add(new String[]{getResources().getString(R.string.hx_hangqing_kbs_introduce_b),
                getResources().getString(R.string.hx_hangqing_kbs_introduce_b_content)});
        items.add(new String[]{getResources().getString(R.string.hx_hangqing_kbs_introduce_s),
                getResources().getString(R.string.hx_hangqing_kbs_introduce_s_content)});
        items.add(new String[]{getResources().getString(R.string.hx_hangqing_kbs_introduce_th),
                getResources().getString(R.string.hx_hangqing_kbs_introduce_th_content)});
        items.add(new String[]{getResources().getString(R.string.hx_hangqing_kbs_introduce_rule),
                getResources().getString(R.string.hx_hangqing_kbs_introduce_rule_content)});

        for (String[] item : items) {
            KBSIntroduceChildView childView = new KBSIntroduceChildView(getContext());
            childView.setData(item[0], item[1]);
            addView(childView);
        }
    }

    public final void addExtraText() {
        TextView extraTextView = new TextView(getContext());
        extraTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_light_color));
        extraTextView.setText(getResources().getString(R.string.hx_hangqing_kbs_introduce_extra));
        // 16dp on left, top and right, and 44dp at the bottom, giving space beneath this last
        // child.
        extraTextView.setPadding((int) getResources().getDimension(R.dimen.hxui_dp_16),
                (int) getResources().getDimension(R.dimen.hxui_dp_16), (int) getResources().getDimension(R.dimen.hxui_dp_16), (int) getResources().getDimension(R.dimen.hxui_dp_44));
        extraTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        extraTextView.setLineSpacing(getResources().getDimension(R.dimen.hxui_dp_2), 1.f);
        addView(extraTextView);
    }

    public final void initLayout() {
        // Orientation is set before any child is added so the sections stack; the call order below
        // is the on-screen order.
        setOrientation(VERTICAL);
        addOutlineText();
        addIntroduceItems();
        addExtraText();
    }

}
