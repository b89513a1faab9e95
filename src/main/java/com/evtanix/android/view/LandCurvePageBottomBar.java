/*
 * Bottom bar for a landscape chart page: it inflates a row of period tabs and wires a watchlist
 * button, a chip text button and a group of draw-line buttons. Tab clicks go through onClick to
 * doTabClicked, which moves the selection and notifies itemChangedListener only when the index
 * really changes. The current stock arrives through parseRuntimeParam, is kept in stockInfo7 and
 * decides the watchlist button's label. Pressing that button sets waitingStockGroupResult, so the
 * next selfStockChange for the same stock code refreshes the label, informs
 * stockGroupUpdateListener and may show a group dialog. Change events can only arrive between
 * onForeground, which registers the bar, and onRemove, which unregisters it.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.ISelfStockOperation;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.nineoldandroids.animation.AnimatorSet;

public class LandCurvePageBottomBar extends FenshiKlineUnitivePageBottomBar implements
        ISelfStockOperation.OnUpdateStockListener, SelfStockChangeListener {

    /**
     * Callbacks for the chip and draw-line controls; this class calls only onJetonTextClicked,
     * from onClick.
     */
    public interface OnChipButtonClickedListener {

        void onJetonButtonClicked();

        boolean isJetonShowing();

        void onJetonTextClicked();

        void onDrawLineTextClicked();

    }

    public interface OnTechButtonClickedListener {

        void onTechButtonClicked(boolean isShowing);
    }

    public TextView addStockGroupButton;

    public OnTechButtonClickedListener techButtonClickedListener = null;

    public OnChipButtonClickedListener chipButtonClickedListener = null;
    public OnStockGroupUpdateListener stockGroupUpdateListener = null;

    public boolean jetonShown = true;
    public TextView jetonTextView; // 筹 | 走按钮
    public TextView drawLineTextView; // 画线按钮
    public LinearLayout drawLineButtonsContainer; //画线操作按钮的容器
    public TextView drawLineClearButton; // 删除全部
    public TextView drawLineHideButton; // 隐藏/显示
    public TextView drawLineUndoButton; // 撤销
    public View drawLineDivider1; // 分割线1
    public View drawLineDivider2; // 分割线2

    public View textLayout;

    /**
     * Stock passed in through parseRuntimeParam; while it is null the watchlist button does
     * nothing on click and its label is left as it is.
     */
    public EQBasicStockInfo stockInfo7;

    /**
     * Set when the watchlist button is pressed; selfStockChange ignores every change while this is
     * false and clears it once a change for stockInfo7's code arrives, so only this bar's own
     * action leads to the refresh and dialogs.
     */
    public boolean waitingStockGroupResult;
    public AnimatorSet animatorSet;

    public LandCurvePageBottomBar(Context context) {
        super(context);
    }

    public LandCurvePageBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandCurvePageBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnChipButtonClickedListener(OnChipButtonClickedListener listener) {
        chipButtonClickedListener = listener;
    }

    public void setmOnTechButtonClickedListener(OnTechButtonClickedListener listener) {
        techButtonClickedListener = listener;
    }

    public void setOnStockGroupUpdateListener(OnStockGroupUpdateListener listener) {
        stockGroupUpdateListener = listener;
    }

    /**
     * Default hide weight of 100, split evenly over the tabs by setItemsWeight; with 5 tabs each
     * tab gets weight 20.
     */
    public void hideJetonAndTechButton() {
        hideJetonAndTechButton(100);
    }

    @Override
    public void initTabs() {
        initPeriodTabs();
        addStockGroupButton = (TextView) findViewById(R.id.tv_add_stock_group);
        // The flag is set before the null check, so a press with no stock still leaves the bar
        // waiting. In simple watchlist mode the stock is toggled; a stock already in some group
        // opens the group-edit dialog and the flag is cleared so selfStockChange ignores changes
        // made there; otherwise the stock is added with the same arguments addOrRemoveSelfStock
        // uses.
        addStockGroupButton.setOnClickListener(view -> {
            waitingStockGroupResult = true;
            if (stockInfo7 == null) {
                return;
            }
            if (SelfStockServiceCompatHelper.isOnlyZiXuanCCG2()) {
                addOrRemoveSelfStock(stockInfo7);
            } else {
                if (SelfStockServiceCompatHelper.isExistInAnyGroup2(stockInfo7)) {
                    waitingStockGroupResult = false;
                    SelfStockServiceCompatHelper.showEditGroupHorizontalDialog2(stockInfo7,
                            getBottomBarContext());
                } else {
                    SelfStockServiceCompatHelper.addSelfcodeWithToast(
                            2205, -1, stockInfo7.mStockCode,
                            stockInfo7.mStockName, stockInfo7.mMarket,
                            !isAddRemoveEditShown(getContext()));
                }
            }
        });

        jetonTextView = findViewById(R.id.land_bottom_jeton_text);
        jetonTextView.setOnClickListener(this);
        drawLineTextView = findViewById(R.id.land_bottom_draw_line_text);
        drawLineTextView.setOnClickListener(this);
        // Pixel size taken from the font helper, replacing whatever size the layout gave this
        // text.
        drawLineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                HXUISystemDimensHelper.getDimension(getContext(), R.dimen.font_22));
        textLayout = findViewById(R.id.land_bottom_text_layout);
        // 画线操作按钮
        initDrawLineButtons();
    }

    /**
     * Deletes the stock when isSelfStock6 reports it present, otherwise adds it; both helpers get
     * the negation of the is_gg_page_add_remove_self_stock_show_edit resource as their last
     * argument.
     */
    public final void addOrRemoveSelfStock(EQBasicStockInfo currentStockInfo) {
        if (SelfStockServiceCompatHelper
                .isSelfStock6(currentStockInfo.mStockCode, currentStockInfo.mMarket)) {
            SelfStockServiceCompatHelper.deleteSelfcodeWithToast(2205,
                    -1, currentStockInfo.mStockCode, currentStockInfo.mMarket,
                    !isAddRemoveEditShown(getContext()));
        } else {
            SelfStockServiceCompatHelper.addSelfcodeWithToast(2205, -1,
                    currentStockInfo.mStockCode, currentStockInfo.mStockName,
                    currentStockInfo.mMarket, !isAddRemoveEditShown(getContext()));
        }
    }

    private boolean isAddRemoveEditShown(Context context) {
        return context.getResources().getBoolean(R.bool.is_gg_page_add_remove_self_stock_show_edit);
    }

    /**
     * Returns the bar itself, which the group-edit dialog receives as its second argument.
     */
    public LandCurvePageBottomBar getBottomBarContext() {
        return this;
    }

    @Override
    public void syncSelfStockSuccess() {

    }

    /**
     * Default show weight of 55, divided among the tabs in the same way as the hide weight.
     */
    public void showJetonAndTechButton() {
        showJetonAndTechButton(55);
    }

    /**
     * Inflates tabBarLayoutId straight into this bar and collects each
     * UnitiveCurveBottomBarItemView child of ll_period_tab, in layout order, into tabItems, so a
     * tab's index there is its position among those item views. Each label comes from the item's
     * tag, so every such tab in the layout needs a non-null tag.
     */
    public final void initPeriodTabs() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup root = (ViewGroup) inflater.inflate(tabBarLayoutId, LandCurvePageBottomBar.this);
        LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.ll_period_tab);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {

            if (linearLayout.getChildAt(i) instanceof UnitiveCurveBottomBarItemView) {
                UnitiveCurveBottomBarItemView itemView = (UnitiveCurveBottomBarItemView) linearLayout
                        .getChildAt(i);
                itemView.setItemName(itemView.getTag().toString());
                itemView.setOnClickListener(this);
                tabItems.add(itemView);
            }
        }
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        // previousIndex keeps the old selection so doTabClicked can report both the old and the
        // new index.
        previousIndex = currentIndex;
        currentIndex = selectedIndex;

        // At most one tab ends up marked selected; an index outside tabItems, such as -1, leaves
        // none selected.
        for (int index = 0; index < tabItems.size(); index++) {
            UnitiveCurveBottomBarItemView view = tabItems.get(index);
            view.setItemSelectStatus(index == currentIndex);
        }
    }

    /**
     * Applies theme colors to the draw-line group; these fields stay null until
     * initDrawLineButtons has run inside initTabs, so initTabs must come first.
     */
    @Override
    public void initViews() {
        drawLineButtonsContainer
                .setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                        R.drawable.bg_corner_2dp_eeeeee));
        int textColor = ThemeManager.getColor(getContext(), R.color.gray_666666);
        drawLineClearButton.setTextColor(textColor);
        drawLineHideButton.setTextColor(textColor);
        drawLineUndoButton.setTextColor(textColor);
        drawLineDivider1.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));
        drawLineDivider2.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));
    }

    /**
     * Only changes the tab weights; unlike showJetonAndTechButton it leaves the watchlist button's
     * visibility as it is.
     */
    public void hideJetonAndTechButton(float drawbleWeight) {
        setItemsWeight(drawbleWeight);
    }

    public void showJetonAndTechButton(float weigh) {
        addStockGroupButton.setVisibility(VISIBLE);
        setItemsWeight(weigh);
    }

    /**
     * Ends a running animation and drops the reference; a set that exists but is not running is
     * kept.
     */
    public void checkAndStopAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
            animatorSet = null;
        }
    }

    /**
     * Needs stockInfo7 to be non-null; initAddStockGroupBtn checks this before calling.
     */
    public final void updateAddStockButtonText() {
        EQBasicStockInfo currentStockInfo = stockInfo7;
        boolean isSelfStock = SelfStockServiceCompatHelper
                .isSelfStock6(currentStockInfo.mStockCode, currentStockInfo.mMarket);
        if (isSelfStock) {
            addStockGroupButton.setText(R.string.fenshi_remove_zixuan);
        } else {
            addStockGroupButton.setText(R.string.fenshi_add_zixuan);
        }
    }

    /**
     * Picks the button label: in simple mode remove or add by membership, otherwise set when the
     * stock is in any group, else add. Does nothing before a stock is known or before initTabs has
     * found the button.
     */
    public void initAddStockGroupBtn() {
        if (stockInfo7 == null) {
            return;
        }

        if (addStockGroupButton != null) {
            if (SelfStockServiceCompatHelper.isOnlyZiXuanCCG2()) {
                updateAddStockButtonText();
            } else if (SelfStockServiceCompatHelper.isExistInAnyGroup2(stockInfo7)) {
                addStockGroupButton.setText(R.string.fenshi_set_zixuan);
            } else {
                addStockGroupButton.setText(R.string.fenshi_add_zixuan);
            }
        }
    }

    /**
     * The watchlist button uses its own lambda, so its id is ignored here.
     * chipButtonClickedListener must be set before the chip text is clickable. Tab views map to
     * their index in tabItems; any other view gives -1.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add_stock_group) {
            return;
        }
        if (id == R.id.land_bottom_jeton_text) {
            chipButtonClickedListener.onJetonTextClicked();
            return;
        }
        int nextIndex = -1;
        if (view instanceof UnitiveCurveBottomBarItemView) {
            nextIndex = tabItems.indexOf(view);
        }
        doTabClicked(nextIndex, true);
    }

    /**
     * Clicking the already selected tab does nothing, so the listener only sees real changes;
     * isUserClick lets it tell taps from calls made in code.
     */
    @Override
    public void doTabClicked(int nextIndex, boolean isUserClick) {
        if (nextIndex != currentIndex) {
            setSelectedIndex(nextIndex);
            if (itemChangedListener != null) {
                itemChangedListener.onItemChanged(previousIndex, nextIndex, isUserClick);
            }
        }
    }

    /**
     * Clear and hide always report to onClick; the undo button is hidden and has its listener
     * removed when needsConfirm() is true.
     */
    public final void initDrawLineButtons() {
        drawLineButtonsContainer = findViewById(R.id.draw_line_buttons_container);
        drawLineClearButton = findViewById(R.id.draw_line_clear);
        drawLineHideButton = findViewById(R.id.draw_line_hide);
        drawLineUndoButton = findViewById(R.id.draw_line_undo);
        drawLineDivider1 = findViewById(R.id.draw_line_button_divider1);
        drawLineDivider2 = findViewById(R.id.draw_line_button_divider2);
        drawLineClearButton.setOnClickListener(this);
        drawLineHideButton.setOnClickListener(this);
        if (needsConfirm()) {
            drawLineUndoButton.setVisibility(GONE);
            drawLineUndoButton.setOnClickListener(null);
        } else {
            drawLineUndoButton.setOnClickListener(this);
        }
    }

    public final boolean isDrawLineEnabled() {
        return false;
    }

    public void showEditGraphButtons() {

    }

    public void hideEditGraphButtons(boolean showJetonAndTech) {

    }

    public void onDrawLineUndo() {

    }

    /**
     * Stops any running animation once the page goes to the background.
     */
    @Override
    public void onBackground() {
        super.onBackground();
        checkAndStopAnimation();
    }

    @Override
    public void onForeground() {
        SelfStockServiceCompatHelper.addSelfStockChangeListener2(this);
    }

    @Override
    public void onRemove() {
        super.onRemove();
        SelfStockServiceCompatHelper.removeSelfStockChangeListener2(this);
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // Values that are not EQBasicStockInfo are ignored and the previous stock is kept; a stock
        // is stored as the result of its clone() and the label is refreshed at once.
        Object obj = eqParam.getValue();
        if (obj instanceof EQBasicStockInfo) {
            stockInfo7 = (EQBasicStockInfo) ((EQBasicStockInfo) obj).clone();
            initAddStockGroupBtn();
        }
    }

    @Override
    public void onUpdateStock() {
        // The refresh runs later through GlobalHandler rather than in the caller, always with
        // isAdd false.
        GlobalHandler.post(() -> refreshStockGroupState(false));
    }

    /**
     * Re-derives the button label first, then tells the listener whether the change was an add.
     */
    public final void refreshStockGroupState(boolean isAdd) {
        initAddStockGroupBtn();
        if (stockGroupUpdateListener != null) {
            stockGroupUpdateListener.onStockGroupUpdate(isAdd);
        }
    }

    @Override
    public void selfStockChange(boolean isAdd, StockInfo stockInfo) {
        if (!waitingStockGroupResult) {
            return;
        }
        // Matches on stock code only; the market is not compared. stockInfo must be non-null here.
        if (stockInfo7 != null && TextUtils.equals(stockInfo7.mStockCode, stockInfo.code)) {
            waitingStockGroupResult = false;
            // Runs on this view's queue. After an add it shows either the group toast dialog,
            // whose two callbacks both refresh the state again, or the plain toast dialog with 1;
            // after a removal it shows the toast dialog with 2 only when groups are supported.
            post(() -> {
                refreshStockGroupState(isAdd);
                if (isAdd) {
                    if (SelfStockServiceCompatHelper.getSelfStockOperation()
                            .isSupportStockGroup()) {
                        SelfStockServiceCompatHelper.getSelfStockOperation()
                                .showStockGroupToastDialogSpecial(getContext(), stockInfo7,
                                        () -> refreshStockGroupState(isAdd),
                                        () -> refreshStockGroupState(isAdd));
                    } else {
                        SelfStockServiceCompatHelper.getSelfStockOperation()
                                .showStockGroupToastDialog(1);
                    }
                } else if (SelfStockServiceCompatHelper.getSelfStockOperation()
                        .isSupportStockGroup()) {
                    SelfStockServiceCompatHelper.getSelfStockOperation().showStockGroupToastDialog(2);
                }
            });
        }
    }

    /**
     * Splits the total weight evenly, so 55 over 4 tabs gives 13.75 each. Each tab's layout params
     * must be LinearLayout.LayoutParams, which holds while the tabs sit in ll_period_tab.
     */
    public final void setItemsWeight(float weight) {
        for (UnitiveCurveBottomBarItemView view : tabItems) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
                    .getLayoutParams();
            layoutParams.weight = weight / tabItems.size();
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Told the add or remove result after the button label has been refreshed.
     */
    public interface OnStockGroupUpdateListener {

        void onStockGroupUpdate(boolean isAdd);
    }
}
