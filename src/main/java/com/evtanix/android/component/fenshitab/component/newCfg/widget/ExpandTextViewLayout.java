/*
 * Shows a stock tag's explanation text with its first line indented. Long text is folded to three
 * lines behind a toggle that expands it. The expand state is kept in a ConceptAnalysisExpandModel
 * passed in on each bind, so a reused view restores the state of whatever item it shows. For a
 * model still marked new, the line count is measured shortly after binding to decide whether the
 * text can expand. Tapping anywhere on the layout flips the state.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.component.newCfg.CFGUtils;
import com.evtanix.android.component.fenshitab.component.newCfg.data.ConceptAnalysisExpandModel;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class ExpandTextViewLayout extends LinearLayout implements OnClickListener {
    public TextView textView;
    public ExpandToggleButton toggleButton;
    public ConceptAnalysisExpandModel expandModel;

    public ExpandTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        textView = findViewById(R.id.expand_text_view);
        toggleButton = findViewById(R.id.expand_collapse);
        // The whole layout, not only the toggle, receives taps.
        setOnClickListener(this);
    }

    public void setData(StockTagData data, float padding, ConceptAnalysisExpandModel expandModel) {
        // With no explanation the layout is hidden. The model is still stored so that onClick acts
        // on the current item, not on one left from an earlier bind.
        if (data == null || TextUtils.isEmpty(data.getExplain())) {
            CFGUtils.setVisibilityIfChanged(this, View.GONE);
            this.expandModel = expandModel;
            return;
        }
        String explain = data.getExplain().trim();
        CFGUtils.setVisibilityIfChanged(this, View.VISIBLE);
        // Allowing a fourth line gives the delayed measurement room to see that the text needs
        // more than three lines.
        textView.setMaxLines(4);
        textView.setText(buildSpannableText(explain, padding));
        if (expandModel != null) {
            if (expandModel.isNew()) {
                updateExpandState(expandModel);
            } else {
                if (expandModel.getCanExpand()) {
                    CFGUtils.setVisibilityIfChanged(toggleButton, View.VISIBLE);
                    if (expandModel.isCollapse()) {
                        textView.setMaxLines(3);
                    } else {
                        textView.setMaxLines(getMaxLines());
                    }
                    toggleButton.setState(expandModel.isCollapse());
                } else {
                    CFGUtils.setVisibilityIfChanged(toggleButton, View.GONE);
                }
            }
        }
        this.expandModel = expandModel;
    }

    /**
     * Measures after a 10 ms delay so the TextView has laid out the new text before getLineCount
     * is read.
     */
    public final void updateExpandState(final ConceptAnalysisExpandModel expandModel) {
        final CharSequence boundText = textView.getText();
        textView.postDelayed(() -> {
            if (textView.getText() != boundText) {
                // The view was rebound in the meantime; that bind measures its own model.
                return;
            }
            int count = textView.getLineCount();
            // For example, 5 lines makes the text expandable and starts it collapsed, while 2
            // lines hides the toggle. A count of 0, meaning no layout yet, leaves the model marked
            // new, so the next bind measures again.
            if (count > 3) {
                if (expandModel != null) {
                    expandModel.setNew(false);
                    expandModel.setCanExpand(true);
                    expandModel.setCollapse(true);
                    toggleButton.setState(expandModel.isCollapse());
                }
            } else if(count > 0){
                if (expandModel != null) {
                    expandModel.setNew(false);
                    expandModel.setCanExpand(false);
                    expandModel.setCollapse(true);
                    toggleButton.setState(expandModel.isCollapse());
                }
            }
            if (expandModel != null) {
                if (expandModel.getCanExpand()) {
                    CFGUtils.setVisibilityIfChanged(toggleButton, View.VISIBLE);
                    if (expandModel.isCollapse()) {
                        textView.setMaxLines(3);
                    } else {
                        textView.setMaxLines(getMaxLines());
                    }
                } else {
                    CFGUtils.setVisibilityIfChanged(toggleButton, View.GONE);
                }
            } else {
                // Without a model there is no state to show, so the whole layout is hidden.
                CFGUtils.setVisibilityIfChanged(this, View.GONE);
            }
        }, 10L);
    }

    public final SpannableString buildSpannableText(String explain, float padding) {
        SpannableString spannableString = new SpannableString(explain);
        // Only the first line is indented, by padding truncated to whole pixels (40.7 becomes 40).
        // The following lines get no margin.
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard((int) padding, 0);
        spannableString.setSpan(standard, 0, explain.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void hide() {
        CFGUtils.setVisibilityIfChanged(this, View.GONE);
    }


    @Override
    public void onClick(View v) {
        //点击收起与展开
        if (this.expandModel != null) {
            // The toggle and the line limit follow the new state. Before any setData the model is
            // null and taps are ignored.
            this.expandModel.setCollapse(!this.expandModel.isCollapse());
            toggleButton.setState(this.expandModel.isCollapse());
            if (this.expandModel.isCollapse()) {
                textView.setMaxLines(3);
            } else {
                textView.setMaxLines(getMaxLines());
            }
        }
    }

    private int getMaxLines() {
        return calculateMaxLines();
    }

    private int getFontHeight() {
        TextPaint textPaint = textView.getPaint();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Ascent is negative, so the difference is the full glyph height. For example, ascent
        // -30.5 and descent 8.2 give 38.7, rounded up to 39.
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * The expanded limit is the number of text lines that fit in the screen height. For example,
     * 2340 px divided by 39 gives 60 lines, so expanded text is in practice never cut.
     */
    public final int calculateMaxLines() {
        int height = ScreenUtils.getScreenHeight();
        return height / getFontHeight();
    }

}
