/*
 * Tracks which of three header columns orders the stock list and in which direction, shows the
 * sort arrow on that column only, and reports each change to an OnHeaderChangeListener. The state
 * is a sortId plus a sortOrder of 0 or 1. A sortId of 10 goes with the current-price column, 34818
 * with the increase column and 34306 with the liutong column. A click on the active column flips
 * the order, while a click on another column selects it with order 0; setSort then redraws the
 * icons and the listener is called. While concept analysis mode is on, clicks are ignored and all
 * three icons are hidden.
 */
package com.evtanix.android.component.fenshitab.component.newCfg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class HeaderSelector implements View.OnClickListener {

    public ViewGroup currentPriceLayout;
    public ViewGroup increaseLayout;
    public ViewGroup liutongLayout;

    public ImageView currentPriceIcon;
    public ImageView increaseIcon;
    public ImageView liutongIcon;

    /**
     * Flipped with 1 - sortOrder, so it stays 0 or 1; 1 selects the sort_up icon and every other
     * value selects sort_down.
     */
    public int sortOrder = 0;
    public int sortId = 34818; //默认涨幅

    /**
     * When true, onClick returns at once and setSort stores values without touching any icon.
     */
    public boolean conceptAnalysis = false;

    public OnHeaderChangeListener headerChangeListener;

    public HeaderSelector(ViewGroup currentPriceLayout, ViewGroup increaseLayout, ViewGroup liutongLayout, OnHeaderChangeListener headerChangeListener) {
        this.currentPriceLayout = currentPriceLayout;
        this.increaseLayout = increaseLayout;
        this.liutongLayout = liutongLayout;
        this.headerChangeListener = headerChangeListener;
        // Any of the three layouts may be null; bindViews then leaves that icon null and registers
        // no click for it.
        bindViews();
    }

    public final void setVisibilityIfChanged(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public void updateSortIcon() {
        // The drawable is resolved with increaseIcon's context, so nothing is redrawn when it is
        // missing, even if other icons exist.
        if (increaseIcon == null) {
            return;
        }
        int sortIconRef = getSortIconRes(increaseIcon.getContext(), sortOrder);
        // Only the image changes here, not visibility; any sortId other than 10 or 34818 is drawn
        // on liutongIcon.
        if (sortId == 34818 && increaseIcon != null) {
            increaseIcon.setImageResource(sortIconRef);
        } else if (sortId == 10 && currentPriceIcon != null) {
            currentPriceIcon.setImageResource(sortIconRef);
        } else if (liutongIcon != null) {
            liutongIcon.setImageResource(sortIconRef);
        }
    }

    public final void bindViews() {

        if (currentPriceLayout != null) {
            // Each icon is looked up inside its own layout, and the whole layout becomes the click
            // target, with this selector as the listener for all three.
            currentPriceIcon = (ImageView) currentPriceLayout.findViewById(R.id.iv_analysis_header_current_price);
            currentPriceLayout.setOnClickListener(this);
        }

        if (increaseLayout != null) {
            increaseIcon = (ImageView) increaseLayout.findViewById(R.id.img_analysis_header_increase);
            increaseLayout.setOnClickListener(this);
        }

        if (liutongLayout != null) {
            liutongIcon = (ImageView) liutongLayout.findViewById(R.id.img_analysis_header_liutongshizhi);
            liutongLayout.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        if (conceptAnalysis) {
            return;
        }
        int viewId = view.getId();
        // The ids compared are those of the clicked layouts, not the icons. Example: starting from
        // sortId 34818 and order 0, tapping the increase column gives order 1, and tapping current
        // price next gives sortId 10 with order 0.
        if (viewId == R.id.ll_analysis_header_current_price) {
            if (sortId == 10) {
                sortOrder = 1 - sortOrder;
            } else {
                sortId = 10;
                sortOrder = 0;
            }
            // Icons are redrawn before the listener learns of the change.
            setSort(sortId, sortOrder);
            if (headerChangeListener != null) {
                headerChangeListener.onHeaderChange(sortId, sortOrder);
            }
        } else if (viewId == R.id.analysis_header_increase) {
            if (sortId == 34818) {
                sortOrder = 1 - sortOrder;
            } else {
                sortId = 34818;
                sortOrder = 0;
            }
            setSort(sortId, sortOrder);
            if (headerChangeListener != null) {
                headerChangeListener.onHeaderChange(sortId, sortOrder);
            }
        } else if (viewId == R.id.analysis_header_liutongshizhi) {
            if (sortId == 34306) {
                sortOrder = 1 - sortOrder;
            } else {
                sortId = 34306;
                sortOrder = 0;
            }
            setSort(sortId, sortOrder);
            if (headerChangeListener != null) {
                headerChangeListener.onHeaderChange(sortId, sortOrder);
            }
        }
    }

    public void setConceptAnalysisMode(boolean open) {
        conceptAnalysis = open;
        // Opening hides all three icons, while sortId and sortOrder are kept for when the mode
        // closes.
        if (open) {
            setVisibilityIfChanged(currentPriceIcon, View.GONE);
            setVisibilityIfChanged(increaseIcon, View.GONE);
            setVisibilityIfChanged(liutongIcon, View.GONE);

        } else {
            // Only the active column's icon is made visible, and the others keep the GONE set on
            // opening. Any sortId besides 10 and 34306 shows the increase icon.
            if (sortId == 10) {
                setVisibilityIfChanged(currentPriceIcon, View.VISIBLE);
            } else if (sortId == 34306) {
                setVisibilityIfChanged(liutongIcon, View.VISIBLE);
            } else {
                setVisibilityIfChanged(increaseIcon, View.VISIBLE);
            }
            updateSortIcon();
        }
    }

    public void setSort(int sort, int state) {
        // Values are stored before the mode check, so a sort set during concept analysis is shown
        // once the mode closes.
        sortId = sort;
        sortOrder = state;
        if (conceptAnalysis) {
            return;
        }

        // All icon work is skipped when increaseIcon is null, since its context is used to pick
        // the drawable.
        if (increaseIcon != null) {
            Context context = increaseIcon.getContext();
            int iconResource = getSortIconRes(context, state);
            // Each branch shows one icon and hides the other two; any sort other than 10 and 34818
            // falls to the liutong branch.
            if (sort == 10) {
                //当前价
                setVisibilityIfChanged(currentPriceIcon, View.VISIBLE);
                setVisibilityIfChanged(liutongIcon, View.GONE);
                setVisibilityIfChanged(increaseIcon, View.GONE);
                currentPriceIcon.setImageResource(iconResource);
            } else if (sort == 34818) {
                //涨幅
                setVisibilityIfChanged(currentPriceIcon, View.GONE);
                setVisibilityIfChanged(liutongIcon, View.GONE);
                setVisibilityIfChanged(increaseIcon, View.VISIBLE);
                increaseIcon.setImageResource(iconResource);
            } else {
                //流通市值
                setVisibilityIfChanged(liutongIcon, View.VISIBLE);
                setVisibilityIfChanged(increaseIcon, View.GONE);
                setVisibilityIfChanged(currentPriceIcon, View.GONE);
                liutongIcon.setImageResource(iconResource);
            }
        }
    }


    public final int getSortIconRes(Context context, int sortOrder) {
        // The chosen drawable goes through ThemeManager.getDrawableRes with the view's context
        // before it is returned.
        return ThemeManager.getDrawableRes(context, sortOrder == 1 ? R.drawable.sort_up : R.drawable.sort_down);
    }

    public int getSortId() {
        return sortId;
    }

    public int getSortOrder() {
        return sortOrder;

    }
}
