/*
 * ViewFlipper that shows one centered TextView per row of an IndexBarHandleModel and cycles
 * through them. setModel stores the model, rebuildViews maps the model's colors to theme colors
 * and builds one HTML line per row, then the flip interval comes from the model and flipping is
 * started or stopped. stockInfoChanged jumps to the row whose cell 4 matches a code. Auto-flipping
 * runs only while flipping is true and locked is false; both setters go through updateFlipping.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evtanix.android.component.IndexBarHandle;
import com.evtanix.android.component.IndexBarHandle.IndexBarHandleModel;
import com.evtanix.android.component.IndexBarHandle.IndexBarStockInfoChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * a stock flipper for {@link IndexBarHandle}
 */

public class IndexBarMarquee extends ViewFlipper implements
        IndexBarStockInfoChangeListener {

    /**
     * Rebuild modes: ZERO reuses existing views, ONE builds the first set, TWO discards the old
     * views and builds new ones.
     */
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public IndexBarHandleModel model;

    public List<TextView> textViews;
    /**
     * Cleared to zero length at the start of each row and reused for building that row's HTML.
     */
    public StringBuffer htmlBuffer;
    /**
     * Size in dip, applied only to TextViews created during a rebuild.
     */
    public float textSize = 14;
    public boolean flipping = true;
    public boolean locked = false;

    public IndexBarMarquee(Context context) {
        this(context, null);
    }

    public IndexBarMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBuffer(context);
    }

    public final void initBuffer(Context context) {
        htmlBuffer = new StringBuffer();
    }

    /**
     * stock code of the currently displayed child
     */
    public String getCurrentDisplayedStock() {
        // Reads cell 4 of the displayed row, the same cell indexOfStock matches, or returns null
        // with no model.
        int childIndex = getDisplayedChild();
        if (model != null) {
            return model.getCellText(childIndex, 4);
        }
        return null;
    }

    /**
     * set interval for flip
     */
    public void setMoveInterval(int nMillisec) {
        setFlipInterval(nMillisec);
    }

    @Override
    public void stockInfoChanged(String stockCode) {
        // A null code or one not found leaves the displayed child unchanged.
        if (stockCode == null) {
            return;
        }
        int index = indexOfStock(stockCode);
        if (index < 0) {
            return;
        }
        setDisplayedChild(index);
    }

    /**
     * Maps each raw color to a theme color: -1 to dark text, -65536 to up, -16711936 to down; any
     * other value leaves the array's default 0. Only cellCount columns per row are read, so
     * shorter input rows throw.
     */
    public final int[][] applyColors(int[][] colors, int cellCount) {
        // Returns null for missing or empty input or zero columns, which makes rebuildViews stop
        // before touching any view.
        if (colors == null || colors.length == 0 || cellCount == 0) {
            return null;
        }
        int dark = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        int up = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_red);
        int down = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_green);

        int[][] array = (int[][]) Array.newInstance(int.class, new int[]{
                colors.length, cellCount
        });
        for (int rowIndex = 0; rowIndex < colors.length; rowIndex++) {
            for (int colIndex = 0; colIndex < cellCount; colIndex++) {
                switch (colors[rowIndex][colIndex]) {
                    case -1:
                        array[rowIndex][colIndex] = dark;
                        break;
                    case -65536:
                        array[rowIndex][colIndex] = up;
                        break;
                    case -16711936:
                        array[rowIndex][colIndex] = down;
                        break;
                }
            }
        }
        return array;
    }

    /**
     * set true if you prefer auto-flipping(defalut)
     */
    public void setFlipping(boolean flipping) {
        this.flipping = flipping;
        updateFlipping();
    }

    public void setLock(boolean locked) {
        this.locked = locked;
        updateFlipping();
    }

    public void setModel(IndexBarHandleModel model) {
        // A null model is ignored, and the previous model and views are kept.
        if (model == null) {
            return;
        }
        this.model = model;
        rebuildViews();
        setMoveInterval(this.model.getFlipInterval());
        updateFlipping();
    }

    public IndexBarHandleModel getEqModel() {
        return model;
    }

    public final void rebuildViews() {
        if (model == null) {
            return;
        }
        String[][] cells = model.getCells();
        // The column count comes from the length of ids, or 0 without ids, which makes applyColors
        // return null.
        int[][] colors = applyColors(model.getColors(), model.getIds() != null ? model.getIds().length : 0);

        int length = cells != null ? cells.length : 0;
        int clen = colors != null ? colors.length : 0;
        // Only rows present in both cells and colors are shown; 5 text rows with 3 color rows give
        // 3 views.
        int fullLen = Math.min(length, clen);

        if (fullLen == 0) {
            return;
        }
        int createState;
        // First build: no views exist yet, so each row adds a new TextView.
        if (textViews == null) {
            textViews = new ArrayList<>(fullLen);
            createState = STATE_ONE;
        } else if (textViews.size() == fullLen) {
            createState = STATE_ZERO;
        } else {
            // Row count changed: every child and the list are cleared before new views are added.
            createState = STATE_TWO;
            textViews.clear();
            removeAllViews();
        }

        // tag names, code excepted
        int[] ids = model.getIds();
        for (int i = 0; i < fullLen; i++) {
            String clip;
            htmlBuffer.setLength(0);    // for reuse
            String[] rowStr = cells[i];
            int[] rowColor = colors[i];

            // Columns are limited by the shorter of the row's text and colors; a row with none is
            // skipped and gets no view.
            int cLen = Math.min(rowStr.length, rowColor.length);
            if (cLen == 0) {
                continue;
            }

            int lastIndex = cLen - 1;
            for (int j = 0; j < cLen; j++) {
                // Columns whose id is 4 are left out of the displayed line; ids is indexed by
                // column number.
                if (ids != null && ids[j] == 4) {
                    // skip stock code
                    continue;
                }
                // colored font tag for each cell
                htmlBuffer.append("<font color=\"")
                        .append(rowColor[j]).append("\">")
                        .append(rowStr[j])
                        .append("</font>");
                // Two non-breaking spaces follow every shown cell except the row's last column.
                if (j != lastIndex) {
                    htmlBuffer.append("&nbsp;")
                            .append("&nbsp;");
                }
            }

            clip = htmlBuffer.toString();
            TextView tv;
            if (createState == STATE_TWO || createState == STATE_ONE) {
                tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                LayoutParams lp;
                lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                addView(tv, lp);
                textViews.add(tv);
            } else {
                tv = textViews.get(i);
            }
            // The same HTML is parsed again for the content description.
            tv.setText(Html.fromHtml(clip));
            tv.setContentDescription(Html.fromHtml(clip));
        }

    }

    public final void updateFlipping() {
        if (!flipping || locked) {
            stopFlipping();
        } else {
            startFlipping();
        }
    }

    /**
     * find index of specific 'stock code'
     */
    public final int indexOfStock(String stockCode) {
        // -1 means no model, a null code or no match.
        int index = -1;
        if (model == null || stockCode == null) {
            return index;
        }
        String code;
        int len = model.getRowCount();
        // O(n) simple traverse
        for (int i = len - 1; i >= 0; i--) {
            code = model.getCellText(i, 4);
            if (stockCode.equals(code)) {
                index = i;
                break;
            }
        }
        return index;
    }

}
