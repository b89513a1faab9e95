/*
 * Draws a horizontally scrollable tab bar in which each tab paints its own text and a short bar is
 * painted under the selected tab. Tabs live both as children of one horizontal LinearLayout and in
 * tabList, and each Tab's index must equal its position in both; the add and remove methods
 * renumber the later tabs to keep that true. Clicks and setCurrentIndex change lightTabIndex and
 * invalidate. The next draw places the bar, restyles each tab as selected or normal, and fires the
 * light-change listener once per change.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.obdatro.imaster.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NavigaterView extends HorizontalScrollView {
    /**
     * The only child of the scroll view; it holds the Tab views in the same order as tabList.
     */
    private LinearLayout mRootLayout = null;
    private List<Tab> tabList = new ArrayList<Tab>();
    private Context barContext = null;
    /**
     * Extra width in px added to each tab's text width when auto fixing is off; setTabSpace sets
     * it, with 30dp by default.
     */
    private int tabSpace = 0;
    private boolean isAutoFixSpace = false;
    /**
     * Width taken from the latest measure spec; Tab uses it to share space equally when auto
     * fixing is on.
     */
    private int barViewWidth = 0;
    /**
     * Display width in px, used by Tab as a fallback while barViewWidth is still 0.
     */
    private int mBarViewWidth = 0;
    private Paint lightPaint = new Paint();
    /**
     * -1 means nothing is selected yet; the first draw with tabs turns it into 0.
     */
    private int lightTabIndex = -1;
    private int lightTabTextColor = Color.BLACK;
    private int normalTabTextColor = Color.BLACK;
    /**
     * Sizes are in sp and are converted to px only when applied to a tab's paint.
     */
    private int lightTabTextSize = 17;
    private int normalTabTextSize = 14;
    private int lightTabBGColor = Color.WHITE;
    private boolean isclickable = true;
    private OnTabClickListener onTabClickListener = null;
    private OnTabLightChangeListener onTabLightChangeListener = null;//光条改变监听器
    private boolean isTabLightChanged = false;//Tab是否已经改变

    /**
     * The bar's size is in dp and is converted to px at each draw.
     */
    private float lightHeight = 3;//光条高度
    private float lightWidth = 18;//光条宽度
    private PointF lightPoint = new PointF();//光条坐标

    public NavigaterView(Context context) {
        super(context);
        init(context);
    }

    public NavigaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigaterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        barContext = context;
        // Fill viewport stretches the root layout to at least the scroll view's width when the
        // tabs are narrower.
        setFillViewport(true);
        setHorizontalFadingEdgeEnabled(false);

        mRootLayout = new LinearLayout(context);
        mRootLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRootLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRootLayout);
        setHorizontalScrollBarEnabled(false);
        setTabSpace(30);

        mBarViewWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 在末尾添加一个Tab
     *
     * @param text 名称
     */
    public void addTab(final String text) {
        final Tab tab = new Tab(barContext, text);
        mRootLayout.addView(tab);
        tabList.add(tab);
        // The index equals the position after appending; the third tab added gets 2.
        tab.setIndex(tabList.size() - 1);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already highlighted does nothing; this lookup needs
                // lightTabIndex to hold a valid position.
                if (tab.getIndex() != tabList.get(lightTabIndex).getIndex()) {
                    onTabClick(tab.getIndex(), text);
                }
            }
        });
        invalidate();
    }

    /**
     * 设置除第一个以外Tab的文字透明度
     */
    public void setOtherAlphas(int alpha) {
        for (int i = 0; i < tabList.size(); i++) {
            // The first tab is skipped; the alpha is stored and applied by drawText at each draw.
            if (i == 0)
                continue;
            Tab tab = tabList.get(i);

            tab.setTextAlpha(alpha);
            tab.invalidate();
        }
        this.invalidate();
    }

    public void setOtherColors(int color) {
        for (int i = 0; i < tabList.size(); i++) {
            // Skips the first tab in the same way setOtherAlphas does.
            if (i == 0)
                continue;
            Tab tab = tabList.get(i);

            tab.setTextColor(color);
            this.invalidate();
        }
    }

    /**
     * 在指定位置添加一个Tab，位置超出时添加到末尾
     *
     * @param text 名称
     */
    public void addTab(final String text, int index) {
        final Tab tab = new Tab(barContext, text);
        // Example: with tabs A, B, C at 0, 1, 2, inserting D at 1 renumbers B and C to 2 and 3,
        // and D gets 1. If C was highlighted, lightTabIndex moves from 2 to 3 so the same tab
        // stays selected.
        if (index < tabList.size()) {
            for (int i = index; i < tabList.size(); i++) {
                tabList.get(i).setIndex(i + 1);
            }
            mRootLayout.addView(tab, index);
            tabList.add(index, tab);
            tab.setIndex(index);
            if (lightTabIndex >= index) {
                lightTabIndex += 1;
            }
        } else {
            // Any index of at least the size appends, as addTab(text) does.
            mRootLayout.addView(tab);
            tabList.add(tab);
            tab.setIndex(tabList.size() - 1);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tab.getIndex() != tabList.get(lightTabIndex).getIndex()) {
                    onTabClick(tab.getIndex(), text);
                }
            }
        });
        invalidate();
    }

    public void removeTab(String text) {
        for (Iterator<Tab> it = tabList.iterator(); it.hasNext(); ) {
            Tab tab = it.next();
            // Only the first tab with matching text is removed, and its index serves as the child
            // position because the two are kept equal.
            if (tab.getText().equals(text)) {
                int index = tab.getIndex();
                mRootLayout.removeViewAt(index);
                it.remove();
                // Example: with tab 3 highlighted, removing tab 1 moves the highlight index to 2,
                // which is the same tab. Removing the highlighted tab 2 itself selects the
                // previous tab at 1. With tab 0 highlighted, the index stays 0, so the next tab
                // takes over. The flag reports the change on the next draw.
                if (lightTabIndex >= index && lightTabIndex > 0) {
                    lightTabIndex -= 1;
                    isTabLightChanged = true;
                }
                for (int i = index; i < tabList.size(); i++) {
                    // Later tabs move down one place, so their stored index drops by one to match.
                    tabList.get(i).index -= 1;
                }
                break;
            }
        }
        invalidate();
    }

    public void removeTab(int index) {
        for (Iterator<Tab> it = tabList.iterator(); it.hasNext(); ) {
            Tab tab = it.next();
            // Matches on the stored index, which equals the list position while the numbering is
            // kept in sync.
            if (tab.getIndex() == index) {
                mRootLayout.removeViewAt(index);
                it.remove();
                if (lightTabIndex >= index && lightTabIndex > 0) {
                    lightTabIndex -= 1;
                    isTabLightChanged = true;
                }
                for (int i = index; i < tabList.size(); i++) {
                    tabList.get(i).index -= 1;
                }
                break;
            }
        }
        invalidate();
    }

    public void setTabSpace(int dp) {
        // Converts dp to px; for example, 30 at density 3 gives 90px. Only tabs measured
        // afterwards use it.
        tabSpace = getDP(barContext, dp);
    }

    public void setTabNormalTextColor(int color) {
        // Stored so validateTabStatus reapplies it to every unselected tab at each draw of the
        // bar.
        normalTabTextColor = color;
        for (Tab tab : tabList) {
            tab.setColor(color);
            tab.invalidate();
        }
    }

    public void setTabNormalTextSize(int sp) {
        normalTabTextSize = sp;
        for (Tab tab : tabList) {
            tab.setTextSize(sp);
            tab.invalidate();
        }
        // A new layout pass is requested because tab widths derive from text width.
        this.requestLayout();
    }

    public int getTabCount() {
        return tabList.size();
    }

    /**
     * 根据编号设置当前选择的Tab
     *
     * @param index 编号
     */
    public void setCurrentIndex(final int index) {
        if (index != lightTabIndex) {
            // Example: going from 1 to 3 gives 3 - 1 = 2 > 0, so it moves forward. Math.abs turns
            // the initial -1 into 1, so from no selection index 0 scrolls back and index 2 scrolls
            // forward.
            boolean isForward = (index - Math.abs(lightTabIndex)) > 0 ? true : false;
            lightTabIndex = index;
            isTabLightChanged = true;
            invalidate();
            Tab tab = tabList.get(index);
            if (isForward) {
                // Scrolls by one width of the target tab, not to the tab's own position.
                smoothScrollTo(getScrollX() + tab.getWidth(), 0);
            } else {
                smoothScrollTo(getScrollX() - tab.getWidth(), 0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Tabs are measured inside super.onMeasure before this line, so they see the value stored
        // by the previous pass, or 0 on the first pass, which makes them use mBarViewWidth.
        barViewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHightLight(canvas);
    }

    /**
     * 绘制高亮条
     */
    private void drawHightLight(Canvas canvas) {
        if (tabList.size() > 0) {
            lightPaint.setStyle(Paint.Style.FILL);
            lightPaint.setColor(lightTabBGColor);
            lightPaint.setAntiAlias(true);

            // The first draw with tabs selects tab 0 and flags it so the listener reports that
            // selection.
            if (lightTabIndex < 0) {
                lightTabIndex = 0;
                isTabLightChanged = true;
            }
            Tab tab = tabList.get(lightTabIndex);
            // Uses the width the Tab set in its own onMeasure.
            float tabWidth = tab.width;
            float tabX = 0;
            // Sums the widths of the tabs before the selected one to find its left edge.
            for (int i = 0; i < tabList.size(); i++) {
                Tab tempTab = tabList.get(i);
                if (i >= lightTabIndex) {
                    break;
                }
                tabX += tempTab.width;
            }
            tab.getMeasuredWidth();
            float lHeight = ScreenUtils.dpToPx(barContext, lightHeight);
            // The bar sits against the bottom edge of the view.
            lightPoint.y = getMeasuredHeight() - lHeight;
            float lYEnd = lightPoint.y + lHeight;
            // Example: with widths 100, 120, 80 and index 2, tabX is 220 and the centre is 260. A
            // bar of 18dp at density 2 is 36px, so x runs from 242 to 278.
            lightPoint.x = tabX + tabWidth / 2 - ScreenUtils.dpToPx(getContext(),lightWidth/2);
            float lXEnd = lightPoint.x + ScreenUtils.dpToPx(getContext(),lightWidth);

            RectF r = new RectF();
            r.left = lightPoint.x;
            r.top = lightPoint.y;
            r.right = lXEnd;
            r.bottom = lYEnd;
            canvas.drawRect(r, lightPaint);
            // Styles are refreshed and the listener is called from inside the drawing pass.
            validateTabStatus();
            onTabChange();
        }
    }


    /**
     * 校验Tab状态
     */
    private void validateTabStatus() {
        Tab lightTab = tabList.get(lightTabIndex);
        for (Tab tab : tabList) {
            if (tab == lightTab) {
                continue;
            }
            // Each unselected tab gets the normal colour, the normal size and a regular typeface;
            // the selected one is then made bold at the light size and colour.
            tab.setColor(normalTabTextColor).setTextSize(normalTabTextSize).setBoldTypeface(false);
            tab.invalidate();
        }
        lightTab.setColor(lightTabTextColor).setTextSize(lightTabTextSize).setBoldTypeface(true);
        lightTab.invalidate();
    }


    /**
     * Tab状态改变
     */
    private void onTabChange() {
        // Clearing the flag makes the listener fire once per change, not once per draw.
        if (tabList.size() > 0 && isTabLightChanged) {
            onTabLightChange(lightTabIndex, tabList.get(lightTabIndex).getText());
            isTabLightChanged = false;
        }
    }

    /**
     * 定义Tab类型
     */
    private class Tab extends View {
        private String text = "";
        /**
         * Kept equal to the tab's position in tabList and in the root layout.
         */
        private int index = -1;
        private int textAlpha = 255;
        private Context tabContext = null;
        private Paint textPaint = null;
        private float textWidth = 0.0f;
        private float textHeight = 0.0f;
        /**
         * Width and height are set in onMeasure and read directly by the outer class.
         */
        private int width = 0;
        private int height = 0;
        private float textX = 0;
        private float textY = 0;

        public Tab(final Context context, final String barText) {
            super(context);
            tabContext = context;
            setText(barText);
            initPaint(Color.BLACK);
        }

        public Tab(final Context context, final String barText, final int color) {
            super(context);
            tabContext = context;
            setText(barText);
            initPaint(color);
        }

        private void initPaint(int color) {
            textPaint = new Paint();
            // Text is measured at the normal size, so a tab's width follows the normal size, not
            // the larger selected size.
            textPaint.setTextSize(getSP(tabContext, normalTabTextSize));
            textWidth = textPaint.measureText(text);
            textPaint.setColor(color);
            textPaint.setAntiAlias(true);
            Paint.FontMetrics fm = new Paint.FontMetrics();
            textPaint.getFontMetrics(fm);
            // The absolute ascent is used to centre the baseline vertically in onMeasure.
            textHeight = Math.abs(fm.ascent);
            textPaint.setStyle(Paint.Style.FILL);
        }

        public Tab setTextSize(int sp) {
            textPaint.setTextSize(getSP(tabContext, sp));
            return this;
        }

        public Tab setBoldTypeface(boolean isBold) {
            textPaint.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return this;
        }

        public Tab setTextColor(int color) {
            // Behaves like setColor, but does nothing while the paint is still missing.
            if (textPaint != null) {
                textPaint.setColor(color);
            }
            return this;
        }

        public Tab setColor(int color) {
            textPaint.setColor(color);
            return this;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            //绘制内容
            drawText(canvas);

        }

        private void drawText(Canvas canvas) {
            // Alpha is applied again at each draw because setColor replaces the paint's alpha with
            // the colour's own.
            textPaint.setAlpha(getTextAlpha());
            // Measured again with the current paint, which may be bold and larger, so the text
            // stays centred within the width set at the normal size.
            textWidth = textPaint.measureText(text);
            textX = width / 2.0f - textWidth / 2;
            canvas.drawText(text, textX, textY, textPaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Rebuilds the paint at the normal size in black with the default typeface; the next
            // highlight draw restores the colours and styles.
            initPaint(Color.BLACK);
            if (isAutoFixSpace) {
                if (tabList.size() > 0) {
                    if (barViewWidth == 0) {
                        barViewWidth = mBarViewWidth;
                    }
                    // Example: a bar width of 1080 with 4 tabs gives each tab 270px.
                    width = barViewWidth / tabList.size();
                } else {
                    width = 0;
                }
            } else {
                // Example: text 120px wide plus 90px of spacing gives 210px.
                width = (int) (textWidth + tabSpace);
            }
            height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            textX = width / 2.0f - textWidth / 2;
            // The baseline sits half the ascent below the middle; for example, height 120 with
            // ascent 30 puts it at 75.
            textY = height / 2.0f + textHeight / 2;
        }

        public int getIndex() {
            return index;
        }

        public String getText() {
            return text;
        }

        public int getTextAlpha() {
            return textAlpha;
        }

        public float getTextHeight() {
            return textHeight;
        }

        public Paint getTextPaint() {
            return textPaint;
        }

        public float getTextWidth() {
            return textWidth;
        }

        public float getTextX() {
            return textX;
        }

        public float getTextY() {
            return textY;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public Tab setText(String text) {
            this.text = text;
            return this;
        }

        public Tab setTextAlpha(int textAlpha) {
            this.textAlpha = textAlpha;
            return this;
        }

        public void setTextPaint(Paint textPaint) {
            this.textPaint = textPaint;
        }

    }

    /**
     * Converts a dp count to whole pixels using the display density.
     */
    private static int getDP(final Context context, final int value) {
        final DisplayMetrics d = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, d);
    }

    /**
     * Converts an sp count to pixels, keeping the fraction for text sizes.
     */
    private static float getSP(final Context context, final int value) {
        final DisplayMetrics d = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, d);
    }

    public interface OnTabClickListener {
        public void onTabClick(int index, String text);
    }

    public interface OnTabLightChangeListener {
        public void onTabLightChange(int index, String text);
    }

    /**
     * Returns -1 until a selection is made or the first draw with tabs sets it.
     */
    public int getCurrentIndex() {
        return lightTabIndex;
    }

    public int getmBarViewWidth() {
        return mBarViewWidth;
    }

    public boolean isclickable() {
        return isclickable;
    }

    /**
     * Tab widths follow this only at their next measure; no layout is requested here.
     */
    public void setAutoFixSpace(boolean isAutoFixSpace) {
        this.isAutoFixSpace = isAutoFixSpace;
    }

    public void setIsclickable(boolean isclickable) {
        this.isclickable = isclickable;
    }

    /**
     * Value in dp, read at the next draw of the bar.
     */
    public void setLightHeight(float lightHeight) {
        this.lightHeight = lightHeight;
    }

    public void setLightWidth(float lightWidth) {
        this.lightWidth = lightWidth;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setOnTabLightChangeListener(OnTabLightChangeListener onTabLightChangeListener) {
        this.onTabLightChangeListener = onTabLightChangeListener;
    }

    public void setTabLightBackGroundColor(int lightTabBGColor) {
        this.lightTabBGColor = lightTabBGColor;
    }

    public void setTabLightTextColor(int lightTabTextColor) {
        this.lightTabTextColor = lightTabTextColor;
    }

    public void setTabLightTextSize(int lightTabTextSize) {
        this.lightTabTextSize = lightTabTextSize;
    }

    public void setmBarViewWidth(int mBarViewWidth) {
        this.mBarViewWidth = mBarViewWidth;
    }

    /**
     * 高亮条变化
     */
    private void onTabLightChange(int index, String text) {
        if (onTabLightChangeListener != null) {
            onTabLightChangeListener.onTabLightChange(index, text);
        }
    }

    /**
     * 点击Tab
     */
    private void onTabClick(int index, String text) {
        // The selection changes only when clicks are enabled and a click listener is set.
        // setCurrentIndex runs first, so the listener already sees the new getCurrentIndex.
        if (isclickable) {
            if (onTabClickListener != null) {
                setCurrentIndex(index);
                onTabClickListener.onTabClick(index, text);
            }
        }

    }

}
