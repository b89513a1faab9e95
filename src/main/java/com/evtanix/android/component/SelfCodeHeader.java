/*
 * Renders the header row of a column-draggable stock table and adds an edit area, a restore-sort
 * button and a query popup to the first fixed cell. setValue builds each cell on the first fill
 * and binds either the sliding-menu views or the plain edit layout into the fixed cell. Later
 * calls only refresh the text and the restore and sort-arrow state. setSlidingMenuVisibility and
 * setEditLayoutVisible decide, from the current StockGroupManager model, whether the sliding-menu
 * views, the query toggle or neither are shown. Tapping the query toggle calls showWenCaiPopup,
 * which opens a popup below that toggle. editButtonVisible must be set before the first setValue
 * call, because it chooses which template the fixed cell uses.
 */
package com.evtanix.android.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.DraggableListViewItemExt;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.chicangstock.SelfCodeHeaderAccount;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 添加了一个编辑按钮的表头cell
 */

public class SelfCodeHeader extends DraggableListViewItemExt {

    /**
     * Has the same value as Android's Gravity.CENTER, so a view given it is centred on both axes;
     * setValue uses it for the restore button label and for the cell at index columnCount - 2.
     */
    public static final int CENTER_GRAVITY = 0x0011;
    /**
     * Gets a() when the sliding-menu area is tapped; while it is null, that tap does nothing and
     * the red tip and its stored flag are left unchanged.
     */
    public SlidingMenuOnClickListener slidingMenuListener;
    /**
     * Set only by bindSlidingMenuViews, so it stays null when the first fixed cell uses the plain
     * template; several methods use that null to skip sliding-menu work.
     */
    public LinearLayout slidingMenuLayout;
    public TextView slidingMenuText;
    public ImageView slidingMenuEditView;
    /**
     * Set by bindEditLayout when the first fixed cell uses the plain template;
     * setSlidingMenuVisibility drives its visibility afterwards.
     */
    public LinearLayout editLayout;
    /**
     * Read by setValue when it first builds the first fixed cell, to choose between the
     * sliding-menu template and the plain one; it also gates setEditLayoutVisible and
     * setTableHeadExtVisibility.
     */
    public boolean editButtonVisible = false;

    /**
     * Query toggle from the sliding-menu template, shown in place of the sliding-menu views when
     * the current model's s() check passes; the popup is anchored below it.
     */
    public ConstraintLayout showHideQueryLayout;

    public TextView showHideQueryText;

    /**
     * Shows the down image while the popup is closed and the up image once the toggle is tapped;
     * the popup's dismiss listener sets it back to down.
     */
    public ImageView arrowImage;

    /**
     * Replaced by a new PopupWindow on each successful showWenCaiPopup call and null before the
     * first one, which is why every reader checks for null.
     */
    public PopupWindow wenCaiPopup;

    /**
     * Optional; setTableHeadExtVisibility skips it while it is null.
     */
    public SelfCodeHeaderAccount headerAccount;

    public SelfCodeHeader(Context context) {
        super(context);
    }

    public SelfCodeHeader(Context context, AttributeSet attriSet) {
        super(context, attriSet);
    }

    /**
     * Ignores defaultColor and always returns the theme gray, so callers that pass their own
     * color, such as the fixed cell and slidingMenuText, still get the gray.
     */
    @Override
    public int resolveTextColor(int defaultColor) {
        return ThemeManager.getColor(getContext(), R.color.hxui_common_color_gray_a3a3a3);
    }

    /**
     * After the superclass handling, hides the edit and sliding-menu area.
     */
    @Override
    public void onRestoreShown() {
        super.onRestoreShown();
        setSlidingMenuVisibility(View.GONE);
    }

    /**
     * Computes the header text size once and caches it in fontSize, where 0 means not yet
     * computed, so changing mFontType later has no effect. With mFontType 2 it is the title
     * dimension minus 2dp; otherwise it is 14dp, both in pixels.
     */
    @Override
    public float getFontSize() {
        if (fontSize == 0f) {
            if (mFontType == 2) {
                fontSize = this.getResources().getDimensionPixelSize(R.dimen.dragablelist_title_textsize)
                        - this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
            } else {
                fontSize = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_14);
            }
        }
        return fontSize;
    }

    /**
     * Accepts every id while the selfstock_use_new_ui flag is off; otherwise only ids listed in
     * the selfcode_vertical_screen_dataid_filter array pass, and an unlisted id makes setValue
     * call resetSelfCodeList.
     */
    public final boolean isVerticalScreenSortId(int sortId) {
        if (!this.getResources().getBoolean(R.bool.selfstock_use_new_ui)) {
            return true;
        }
        // Linear scan over an array read from resources on each call.
        int[] nolimitIds = getContext().getResources().getIntArray(R.array.selfcode_vertical_screen_dataid_filter);
        for (int id : nolimitIds) {
            if (id == sortId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when no popup has been created yet or the current one is already closed.
     */
    public void hideWenCaiPopup() {
        if (wenCaiPopup != null && wenCaiPopup.isShowing()) {
            wenCaiPopup.dismiss();
        }
    }

    /**
     * With showRestoreBackground set, the restore button gets the theme color and white text;
     * otherwise its background is removed with resource 0 and its text color is left as it is.
     */
    @Override
    public void updateRestoreBackground() {
        if (showRestoreBackground) {
            restoreButton.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_color_12));
            restoreButton.setTextColor(this.getResources().getColor(R.color.white_FFFFFF));
        } else {
            restoreButton.setBackgroundResource(0);
        }
    }

    /**
     * The query views exist only after bindSlidingMenuViews has run, hence the null checks before
     * their color and arrow image are set again.
     */
    @Override
    public void initTheme() {
        super.initTheme();
        if (showHideQueryText != null) {
            showHideQueryText.setTextColor(DynamicGroupUtils.a(R.color.hx_base_text_dark_color));
        }
        if (arrowImage != null) {
            arrowImage.setImageResource(DynamicGroupUtils.c(R.drawable.hx_base_arrow_down));
        }
    }

    /**
     * Builds and shows the query popup for the current StockGroupManager model, logging and
     * returning when that model is null or its s() check fails. The content shows the model's l()
     * text, and each call creates a new PopupWindow that replaces the one held in wenCaiPopup.
     */
    public final void showWenCaiPopup() {
        final BanKuaiModel model = StockGroupManager.t().p();

        if (model == null) {
            Logger.b("DragableListViewItemExt").f("current model is null");
            return;
        }

        if (!model.s()) {
            Logger.b("DragableListViewItemExt").f("current model is not dynamic: " + model.x().toString());
            return;
        }

        // Inflated without a parent because the PopupWindow hosts the content, so the layout
        // params of the root view are not applied.
        @SuppressLint("InflateParams") View contentView = (ViewGroup) inflater.inflate(R.layout.view_query_popup_window, null);
        TextView queryText = contentView.findViewById(R.id.tv_dg_stocks_full_query);
        ImageView dividerView = contentView.findViewById(R.id.iv_dg_stocks_full_query_divider);
        TextView goToWenCaiText = contentView.findViewById(R.id.tv_dg_stocks_go_to_wencai);
        View overlayView = contentView.findViewById(R.id.v_dg_stocks_full_query_overlay);
        queryText.setText(model.l());
        queryText.setTextColor(DynamicGroupUtils.a(R.color.gray_666666));
        queryText.setBackgroundColor(DynamicGroupUtils.a(R.color.zixuangu_bar_bg));
        dividerView.setBackgroundColor(DynamicGroupUtils.a(R.color.zixuangu_bar_bg));
        dividerView.setImageResource(DynamicGroupUtils.c(R.drawable.dg_divider));
        goToWenCaiText.setBackgroundColor(DynamicGroupUtils.a(R.color.zixuangu_bar_bg));
        goToWenCaiText.setTextColor(DynamicGroupUtils.a(R.color.hxui_common_color_red));
        // When SelfStockHelper.g() is true, the popup is dismissed and SelfStockHelper.e() runs;
        // otherwise DynamicGroupUtils.a(model) runs first and the popup is dismissed afterwards.
        goToWenCaiText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelfStockHelper.g()) {
                    if (getWenCaiPopup(SelfCodeHeader.this) != null) {
                        getWenCaiPopup(SelfCodeHeader.this).dismiss();
                    }
                    SelfStockHelper.e();
                    return;
                }

                DynamicGroupUtils.a(model);

                if (getWenCaiPopup(SelfCodeHeader.this) != null) {
                    getWenCaiPopup(SelfCodeHeader.this).dismiss();
                }
            }
        });
        // A tap on the overlay part of the content only closes the popup.
        overlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getWenCaiPopup(SelfCodeHeader.this) != null) {
                    getWenCaiPopup(SelfCodeHeader.this).dismiss();
                }
            }
        });

        // The popup fills the height below the toggle: for example, if DynamicGroupUtils.a returns
        // 300 for a toggle 100px high and ScreenUtils.i() returns 1920, topHeight is 400 and
        // popupHeight is 1520.
        int topHeight = DynamicGroupUtils.a(showHideQueryLayout) + showHideQueryLayout.getHeight();
        int popupHeight = ScreenUtils.i() - topHeight;

        wenCaiPopup = new PopupWindow(getContext());
        wenCaiPopup.setContentView(contentView);
        wenCaiPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        wenCaiPopup.setHeight(popupHeight);
        // Outside touches and focus let a tap outside the popup dismiss it; the transparent
        // background drawable adds no frame of its own.
        wenCaiPopup.setOutsideTouchable(true);
        wenCaiPopup.setFocusable(true);
        wenCaiPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 turns off the window animation.
        wenCaiPopup.setAnimationStyle(0);

        // The dismiss listener is attached after the popup is shown; it sets the arrow back to the
        // down image after the toggle's click handler turned it up.
        wenCaiPopup.showAsDropDown(showHideQueryLayout);
        wenCaiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getArrowImage(SelfCodeHeader.this).setImageResource(DynamicGroupUtils.c(R.drawable.hx_base_arrow_down));
            }
        });
    }

    /**
     * Static accessor that the anonymous listeners use to read the field through the outer
     * instance.
     */
    public static ImageView getArrowImage(SelfCodeHeader header) {
        return header.arrowImage;
    }

    /**
     * Static accessor that the listeners use, and they null-check its result before dismissing.
     */
    public static PopupWindow getWenCaiPopup(SelfCodeHeader header) {
        return header.wenCaiPopup;
    }

    /**
     * After the superclass reset, the sliding menu or edit area is shown again.
     */
    @Override
    public void resetSelfCodeList() {
        super.resetSelfCodeList();
        setSlidingMenuVisibility(View.VISIBLE);
    }

    @Override
    public void setValue(ViewGroup parent, int index, String text, int textSize) {
        int grayColor = ThemeManager.getColor(getContext(), R.color.hxui_common_color_gray_a3a3a3);
        // 第一次填充数据时还没有子view，需要新建表头cell
        if (parent.getChildCount() <= index) {
            LinearLayout header;
            TextView headerTxt;

            // Only the first fixed cell can use the sliding-menu template, and only if
            // editButtonVisible was already set; otherwise that cell binds the edit layout from
            // the plain template.
            if (index == 0 && parent != contentColumn && editButtonVisible) {
                // 第一列在显示编辑按钮时使用带编辑区的模版
                header = (LinearLayout) inflater.inflate(R.layout.column_dragable_list_item_header_cell_slidingmenu,
                        null);
                headerTxt = header.findViewById(R.id.textview);
                bindSlidingMenuViews(header);
            } else {
                header = (LinearLayout) inflater.inflate(R.layout.column_draggable_list_item_header_cell, null);
                headerTxt = header.findViewById(R.id.textview);
                if (index == 0 && parent != contentColumn) {
                    bindEditLayout(header);
                }
            }

            // The size comes from the cached getFontSize value in pixels, and the content
            // description carries the column text.
            registerTextView(headerTxt);
            headerTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize());
            headerTxt.setContentDescription(text);

            // With font type 2 the header text may wrap over several lines.
            if (mFontType == 2) {
                headerTxt.setSingleLine(false);
            }
            headerTxt.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_gray_a3a3a3));
            if (parent == contentColumn) {
                // 给中间的cell设置id
                headerTxt.setId(index);
                // Only sortable columns get this view as click listener. Their drawables are
                // cleared first, and only the selectedColumn cell gets an arrow: sortOrder 0 uses
                // sortDownDrawable, 1 uses sortUpDrawable, and any other value shows none.
                if (sortable && isItemSortable(index)) {
                    // 当前列可以点击排序
                    headerTxt.setOnClickListener(this);

                    headerTxt.setCompoundDrawables(null, null, null, null);
                    if (index == selectedColumn) {
                        // 当前列选中
                        headerTxt.setCompoundDrawablePadding((int) getContext().getResources().getDimension(R.dimen.hxui_dp_5));
                        if (sortOrder == 0) {
                            headerTxt.setCompoundDrawables(null, null, sortDownDrawable, null);
                        } else if (sortOrder == 1) {
                            headerTxt.setCompoundDrawables(null, null, sortUpDrawable, null);
                        }

                        // Kept so that the update branch of setValue can later change or clear
                        // this cell's arrow.
                        lastSelectedColumn = index;
                        selectedView = headerTxt;
                    }
                }

                headerTxt.setGravity(columnGravity);
                // Right padding is ScreenUtils.s() divided by the column width, rounded, minus 2,
                // then adjusted by getCellPaddingRight; for example 1080 and 270 give 4 - 2 = 2
                // pixels.
                int paddingRight = (int) (Math.round(ScreenUtils.s() * 1.0 / ColumnDraggableTable.getColumnWidth()) - 2);
                paddingRight = getCellPaddingRight(index, paddingRight);
                headerTxt.setPadding(0, 0, paddingRight, 0);
                LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(
                        ColumnDraggableTable.getColumnWidth(), height);
                headerTxt.setText(text);
                // Only the cell at columnCount - 2 is centred; all other cells use columnGravity.
                header.setGravity(index == (columnCount - 2) ? CENTER_GRAVITY : columnGravity);
                header.setLayoutParams(headerLp);
                parent.addView(header);
            } else {
                LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(
                        ColumnDraggableTable.getFixColumnWidth(), height);

                // The fixed cell becomes the restore button: fixed width, full height, the resume
                // label, the sortTitleColorRes color and a click that calls resetOrder, and it
                // then falls through to the restore-state check.
                if (restoreButtonVisible) {
                    LinearLayout.LayoutParams buttonLP = new LinearLayout.LayoutParams(
                            ColumnDraggableTable.getFixColumnWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
                    int fontColor = getContext().getResources().getColor(sortTitleColorRes);
                    headerTxt.setText(this.getResources().getString(R.string.btn_resume));
                    headerTxt.setTextColor(fontColor);
                    headerTxt.setGravity(CENTER_GRAVITY);
                    headerTxt.setClickable(true);
                    headerLp = new LinearLayout.LayoutParams(ColumnDraggableTable.getFixColumnWidth(),
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    headerTxt.setLayoutParams(buttonLP);
                    headerTxt.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            resetOrder(); // 复原排序
                        }
                    });
                } else if (fixColumnVisible) { // fix cell

                    // When only fixColumnVisible is set, the fixed cell shows the text in the
                    // resolved gray and returns early, so restoreButton is not assigned and the
                    // restore state is not checked.
                    headerTxt.setTextColor(resolveTextColor(grayColor));
                    headerTxt.setText(text);
                    headerTxt.setVisibility(View.VISIBLE);
                    header.setLayoutParams(headerLp);
                    parent.addView(header);
                    return;
                }
                // Reached when restoreButtonVisible is set or neither flag is set; in both cases
                // the fixed cell's text view is kept as restoreButton and shown or hidden below.
                restoreButton = headerTxt;
                // 复原按钮
                updateRestoreState(model.d());
                // The restore button is shown and the sliding menu hidden only when restoreState
                // is non-zero and restoreButtonVisible is set; otherwise the restore button is
                // hidden and the sliding menu shown.
                if (restoreState != 0 && restoreButtonVisible) {
                    updateRestoreBackground();
                    restoreButton.setVisibility(View.VISIBLE);
                    setSlidingMenuVisibility(View.GONE);
                } else {
                    // 隐藏复原按钮
                    restoreButton.setVisibility(View.GONE);
                    setSlidingMenuVisibility(View.VISIBLE);
                }
                header.setLayoutParams(headerLp);
                parent.addView(header);
            }
        } else {
            // Update path: the cell already exists, so only its first child's text, description
            // and color change, plus the restore and arrow state on the fixed side; a cell with no
            // children is left as it is.
            LinearLayout headerLayout = (LinearLayout) parent.getChildAt(index);
            if (headerLayout.getChildCount() > 0) {
                // For the restore cell, the label becomes the resume string in the
                // sortTitleColorRes color, and the entry in
                // ColumnDraggableTable.ctrlIdSortItemData under model.d() decides what is shown;
                // with no entry, only the text and color change.
                if (parent == fixedColumn && restoreButtonVisible) {
                    text = this.getResources().getString(R.string.btn_resume);
                    int fontColor = getContext().getResources().getColor(sortTitleColorRes);
                    grayColor = fontColor;
                    if (ColumnDraggableTable.ctrlIdSortItemData.containsKey(model.d())) {
                        SortItemDataState sortState = ColumnDraggableTable.ctrlIdSortItemData.get(model.d());
                        // A c() value of -1 hides the restore button, sets both column indexes to
                        // -1 and removes the arrow from selectedView.
                        if (sortState.c() == -1) {
                            //当前无排序
                            restoreButton.setVisibility(View.GONE);
                            setSlidingMenuVisibility(View.VISIBLE);
                            selectedColumn = -1;
                            lastSelectedColumn = -1;
                            if (selectedView != null) {
                                int drawablePadding = (int) getContext().getResources().getDimension(R.dimen.hxui_dp_5);
                                ((TextView) selectedView).setCompoundDrawablePadding(drawablePadding);
                                ((TextView) selectedView).setCompoundDrawables(null, null, null, null);
                            }
                        } else {
                            // Any other c() value must pass isVerticalScreenSortId; when it does,
                            // the restore button is shown and selectedView gets the arrow chosen
                            // by e(): 0 for down, 1 for up, and none for any other value.
                            if (!isVerticalScreenSortId(sortState.c())) {
                                //竖屏阈值中没有的排序id，用户回到自选股列表需要重置为排序前的状态
                                resetSelfCodeList();
                            } else {
                                // The themed button_resume drawable is set on the cell's first
                                // child before updateRestoreBackground runs.
                                int resumeBtnResId = ThemeManager.getDrawableRes(getContext(), R.drawable.button_resume);
                                Drawable resumeBtn = this.getResources().getDrawable(resumeBtnResId);
                                ((TextView) headerLayout.getChildAt(0)).setBackgroundDrawable(resumeBtn);
                                updateRestoreBackground();
                                restoreButton.setVisibility(View.VISIBLE);
                                setSlidingMenuVisibility(View.GONE);
                                if (selectedView != null) {
                                    int drawablePadding = (int) getContext().getResources().getDimension(R.dimen.hxui_dp_5);
                                    ((TextView) selectedView).setCompoundDrawablePadding(drawablePadding);
                                    int sortDirection = sortState.e();
                                    if (sortDirection == 0) {
                                        ((TextView) selectedView).setCompoundDrawables(null, null, sortDownDrawable, null);
                                    } else if (sortDirection == 1) {
                                        ((TextView) selectedView).setCompoundDrawables(null, null, sortUpDrawable, null);
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs for every existing cell and is written last, so for the restore cell the
                // resume label and its color replace the passed text and gray.
                TextView tv = (TextView) headerLayout.getChildAt(0);
                tv.setText(text);
                tv.setContentDescription(text);
                tv.setTextColor(grayColor);
            }
        }
    }

    /**
     * Sets two targets: the sliding-menu views through setEditLayoutVisible when editButtonVisible
     * is set, and editLayout once it is bound, which stays GONE whenever HqCoreUtils.z() is true,
     * whatever the value.
     */
    public void setSlidingMenuVisibility(int value) {
        if (editButtonVisible) {
            setEditLayoutVisible(value);
        }

        if (editLayout != null) {
            if (HqCoreUtils.z()) {
                editLayout.setVisibility(View.GONE);
            } else {
                editLayout.setVisibility(value);
            }
        }
    }

    /**
     * Shows the sliding-menu views or the query views, never both. value applies to the
     * sliding-menu views unless the current model's r() or s() check passes, which forces them
     * GONE; only the s() case makes the query views VISIBLE, and they are GONE in every other
     * case.
     */
    public void setEditLayoutVisible(int value) {
        if (editButtonVisible) {
            if (slidingMenuLayout == null || slidingMenuText == null || slidingMenuEditView == null) {
                //如果编辑按钮对象还未创建，则不处理
            } else {
                int visibility = value;
                int visibilityReverse = View.GONE;
                BanKuaiModel model = StockGroupManager.t().p();
                if (model != null) {
                    if (model.r()) {
                        visibility = View.GONE;
                    } else if (model.s()) {
                        //动态股票组要显示出
                        visibility = View.GONE;
                        visibilityReverse = View.VISIBLE;
                    }
                }
                slidingMenuLayout.setVisibility(visibility);
                slidingMenuText.setVisibility(visibility);
                slidingMenuEditView.setVisibility(visibility);

                // The query views are bound in the same bindSlidingMenuViews call as the
                // sliding-menu views, so the null check above also covers them here.
                showHideQueryLayout.setVisibility(visibilityReverse);
                showHideQueryText.setVisibility(visibilityReverse);
                arrowImage.setVisibility(visibilityReverse);
            }
        }
    }

    /**
     * 根据SP判断编辑按钮上的小红点的显隐性
     *
     * @param tips 小红点
     */
    public final void updateTipsVisibility(ImageView tips) {
        if (slidingMenuLayout == null) {
            //说明是普通自选股，不显示小红点
            return;
        }

        //默认都显示小红点
        boolean isShowSlidingMenuTips = HQSPConfig.a("_sp_selfstock_xw_tip", "sp_key_show_selfcode_slidingmenu_edit_tips", true);
        // The stored flag is true by default and is cleared by the sliding-menu click handler, so
        // the tip shows until the first tap on the edit area with a listener set.
        if (tips != null) {
            if (isShowSlidingMenuTips) {
                tips.setVisibility(View.VISIBLE);
            } else {
                tips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up and styles the sliding-menu template's views and stores them in the fields that
     * setEditLayoutVisible, initTheme and refreshTextColor read later. The views are used without
     * null checks, so every looked-up id must exist in the template.
     */
    public void bindSlidingMenuViews(LinearLayout slidingMenuView) {
        slidingMenuLayout = slidingMenuView.findViewById(R.id.slidingmenulayout);
        slidingMenuText = slidingMenuLayout.findViewById(R.id.slidingmenu_tx);

        // slidingMenuText is colored here and again below with resolveTextColor(0), so the gray
        // set later wins.
        slidingMenuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize());
        slidingMenuText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        slidingMenuEditView = slidingMenuLayout.findViewById(R.id.slidingmenu_editview);
        int drawableRes = ThemeManager.getDrawableRes(getContext(), R.drawable.optional_icon_edit);
        slidingMenuEditView.setImageResource(drawableRes);

        showHideQueryLayout = slidingMenuView.findViewById(R.id.cl_dg_show_hide_query);
        // Tapping the query toggle opens a new popup through the static bridge and turns the arrow
        // up.
        showHideQueryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openWenCaiPopup(SelfCodeHeader.this);
                getArrowImage(SelfCodeHeader.this).setImageResource(DynamicGroupUtils.c(R.drawable.hx_base_arrow_up));
            }
        });

        showHideQueryText = slidingMenuView.findViewById(R.id.tv_dg_show_hide_query_text);
        showHideQueryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize());
        arrowImage = slidingMenuView.findViewById(R.id.iv_dg_show_hide_query_arrow);
        showHideQueryText.setTextColor(DynamicGroupUtils.a(R.color.hx_base_text_dark_color));
        arrowImage.setImageResource(DynamicGroupUtils.c(R.drawable.hx_base_arrow_down));

        final ImageView tips = slidingMenuLayout.findViewById(R.id.tips);
        int tipsRes = ThemeManager.getDrawableRes(getContext(), R.drawable.red_tips);
        tips.setImageResource(tipsRes);
        // The tip is hidden and its stored flag set to false only when a listener is present.
        slidingMenuLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点编辑区，进入编辑态
                if (slidingMenuListener != null) {
                    slidingMenuListener.a();
                    tips.setVisibility(View.GONE);
                    //点击编辑按钮后，不管之前是否点过红点，都不显示小红点了
                    HQSPConfig.b("_sp_selfstock_xw_tip"
                            , "sp_key_show_selfcode_slidingmenu_edit_tips", false);
                }
            }
        });
        // Runs after slidingMenuLayout is assigned, so the tip check does not return early.
        updateTipsVisibility(tips);
        if (slidingMenuText != null) {
            slidingMenuText.setTextColor(resolveTextColor(0));
        }
        // The left padding of 17dp is converted to pixels and truncated to an int.
        if (slidingMenuLayout != null) {
            slidingMenuLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            float leftPadding = getContext().getResources().getDimension(R.dimen.hxui_dp_17);
            slidingMenuLayout.setPadding((int) leftPadding, 0, 0, 0);
        }
    }

    /**
     * Resolves the edit icon again for the current theme and applies the gray again, but only to
     * views that have already been bound.
     */
    @Override
    public void refreshTextColor() {
        super.refreshTextColor();
        if (slidingMenuLayout != null && slidingMenuEditView != null) {
            int drawableRes = ThemeManager.getDrawableRes(getContext(), R.drawable.optional_icon_edit);
            slidingMenuEditView.setImageResource(drawableRes);
        }
        if (slidingMenuText != null) {
            slidingMenuText.setTextColor(resolveTextColor(0));
        }
    }

    public SlidingMenuOnClickListener getSlidingMenuOnClickListener() {
        return slidingMenuListener;
    }

    public void setSlidingMenuOnClickListener(SlidingMenuOnClickListener slidingMenuOnClickListener) {
        this.slidingMenuListener = slidingMenuOnClickListener;
    }

    /**
     * Does nothing unless editButtonVisible is set. A non-VISIBLE value goes to headerAccount and
     * the sliding-menu views alike; VISIBLE shows the account header instead of the sliding menu
     * when the model's r() check passes and headerAccount is set, and otherwise hides the account
     * header and passes VISIBLE on.
     */
    @Override
    public void setTableHeadExtVisibility(int visibility) {
        if (!editButtonVisible) {
            return;
        }
        if (visibility != View.VISIBLE) {
            if (headerAccount != null) {
                headerAccount.setVisibility(visibility);
            }
            setEditLayoutVisible(visibility);
        } else {
            BanKuaiModel model = StockGroupManager.t().p();
            if (model != null && model.r() && headerAccount != null) {
                headerAccount.setHeaderAccountVisible(true);
                setEditLayoutVisible(View.GONE);
            } else {
                if (headerAccount != null) {
                    headerAccount.setHeaderAccountVisible(false);
                }
                setEditLayoutVisible(visibility);
            }
        }
    }

    /**
     * Static bridge that the query toggle's click listener calls.
     */
    public static void openWenCaiPopup(SelfCodeHeader self) {
        self.showWenCaiPopup();
    }

    /**
     * Binds and styles the plain template's edit area, makes it visible and posts an
     * EQGotoFrameAction through HqCoreUtils.a on tap; setSlidingMenuVisibility can hide it later.
     */
    public final void bindEditLayout(LinearLayout editParent) {
        editLayout = editParent.findViewById(R.id.editlayout);
        TextView editText = editLayout.findViewById(R.id.edit_tx);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize());
        editText.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_gray_a3a3a3));
        ImageView editImage = editLayout.findViewById(R.id.edit_editview);
        int drawableRes = ThemeManager.getDrawableRes(getContext(), R.drawable.optional_icon_edit);
        editImage.setImageResource(drawableRes);
        editLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //进入自选股编辑状态
                HqCoreUtils.a(new EQGotoFrameAction(1, 2228));
            }
        });
        editLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Affects the template choice only before setValue first builds the fixed cell; after that it
     * still gates the visibility methods.
     */
    public void setEditButtonVisibility(boolean visible) {
        editButtonVisible = visible;
    }

    public void setHeaderAccount(SelfCodeHeaderAccount headerAccount) {
        this.headerAccount = headerAccount;
    }
}
