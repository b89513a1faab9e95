/*
 * Hosts a contribution table under a label bar and a sortable header. The table has two label
 * modes, and each mode sets its own id list, row limit, page id and stock-type display. Header
 * clicks and label changes arrive through the inner proxy. The proxy updates the title container,
 * stores the chosen label in shared preferences and reloads the table. At inflation the stored
 * label is read back and applied. While in the foreground, the view listens to scroll-stop events
 * to set a bottom flag once per label, and it stops listening when sent to the background.
 */
package com.evtanix.quotes.core.templatemodule.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.fenshitab.component.contribution.ContributionTable;
import com.evtanix.android.component.fenshitab.component.contribution.ContributionTableSortableHeader;
import com.evtanix.android.component.fenshitab.component.contribution.FenshiContributionLableBar;
import com.evtanix.android.component.fenshitab.component.contribution.FenshiContributionTitleContainer;
import com.evtanix.android.ui.Component;
import com.jalvirex.android.quotation.views.ObservableScrollView;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsQuoteScrollEvent;

public class QuoteContributionTableLayout extends HXUILinearLayout implements IQuoteTabContent, Component {

    public ContributionTable contributionTable;
    public FenshiContributionTitleContainer titleContainer;
    /**
     * -1 means no label has been applied yet, so the first setContributionTableLable call always
     * counts as a change and resets bottomSent.
     */
    public int lastLableIndex = -1;
    /**
     * Set at most once per label by sendContributionTableBottomCBAS, and cleared only when the
     * label actually changes.
     */
    public boolean bottomSent = false;
    public ObservableScrollView scrollView;
    /**
     * Kept as a field so that onBackground removes the same instance that onForeground added.
     */
    public Observer<Object> bottomObserver;

    public QuoteContributionTableLayout(Context context) {
        super(context);
    }

    public QuoteContributionTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteContributionTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Runs from onFinishInflate, once the child views exist. The stored label (default 0) is
     * replayed on both the title container and the table, with a descending sort on that label's
     * default column.
     */
    private void initViews() {
        contributionTable = findViewById(R.id.fenshi_tab_contribution_table);
        titleContainer = findViewById(R.id.contribution_title_container);
        scrollView = findViewById(R.id.scrollview);
        bottomObserver = o -> sendContributionTableBottomCBAS();
        QuoteContributionProxy proxy = new QuoteContributionProxy();
        titleContainer.setContributionLableBarActionProxy(proxy);
        titleContainer.setTableHeaderActionProxy(proxy);
        int lastLable = SPUtils.getInstance("sp_name_fenshi_tab").getInt("sp_key_contribution_last_lable", 0);
        titleContainer.onLableChange(lastLable);
        // The default sort column is index 1 of the label's id array for label 0 and index 2 for
        // any other label. onLableSelect repeats the same rule, so change both together.
        int sortHeadIndex;
        if (lastLable == 0) {
            sortHeadIndex = 1;
        } else {
            sortHeadIndex = 2;
        }
        setContributionTableLable(lastLable, sortHeadIndex, true);
        titleContainer.onHeadClick(sortHeadIndex, true);
        updateExplainText();
    }

    /**
     * Applies a label's table settings and restarts loading. A label other than 0 or 1 changes no
     * table settings but still updates lastLableIndex and reloads. sortHeadIndex indexes straight
     * into the label's id array, so it must be within its bounds. Example: label 1 with
     * sortHeadIndex 2 sorts by GEGU_IDS[2], shows at most 20 rows and displays the stock type.
     */
    public void setContributionTableLable(int lableIndex, int sortHeadIndex, boolean headSortDown) {
        if (lableIndex == 0) {
            contributionTable.setIds(FenshiContributionTitleContainer.BANKUAI_IDS);
            contributionTable.setMaxRows(30);
            contributionTable.setPageId(4102);
            contributionTable.setShowStockType(false);
            contributionTable.setSortId(FenshiContributionTitleContainer.BANKUAI_IDS[sortHeadIndex]);
            // 0 为降序，1 为升序
            contributionTable.setSortOrder(headSortDown ? 0 : 1);
        } else if(lableIndex == 1) {
            contributionTable.setIds(FenshiContributionTitleContainer.GEGU_IDS);
            contributionTable.setMaxRows(20);
            contributionTable.setPageId(4009);
            contributionTable.setShowStockType(true);
            contributionTable.setSortId(FenshiContributionTitleContainer.GEGU_IDS[sortHeadIndex]);
            contributionTable.setSortOrder(headSortDown ? 0 : 1);
        }
        // Only a real label switch rearms the bottom flag; reapplying the same label keeps it as
        // it is.
        if (lastLableIndex != lableIndex) {
            bottomSent = false;
            lastLableIndex = lableIndex;
        }
        // The table is detached from QueueManagement and its rows are cleared before it requests
        // data with the new settings.
        QueueManagement.getInstance().removeClient(contributionTable);
        contributionTable.clearData();
        contributionTable.requestData(true);
    }

    /**
     * Unlike setContributionTableLable, this changes only the sort order and column, and it
     * neither clears rows nor touches the queue before requesting.
     */
    public void setContributionTableSort(int headIndex, boolean headSortDown) {
        contributionTable.setSortOrder(headSortDown ? 0 : 1);
        contributionTable.setSortIdByIndex(headIndex);
        contributionTable.requestData(true);
    }

    /**
     * Called by bottomObserver on every scroll-stop event. After the first call for a label it
     * returns at once, until a label change resets bottomSent.
     */
    public void sendContributionTableBottomCBAS() {
        if (contributionTable == null) {
            return;
        }
        if (bottomSent) {
            return;
        }
        bottomSent = true;
    }

    /**
     * Receives both header and label-bar callbacks. As an inner class, it reaches the layout's
     * titleContainer and table methods directly.
     */
    public class QuoteContributionProxy implements ContributionTableSortableHeader.ITableHeaderActionProxy, FenshiContributionLableBar.ILableBarActionProxy {

        public static final String TAG = "FenshiContributionProxy";

        @Override
        public void onSortRequested(int clickHeadIndex, boolean isDown) {
            Logger.tag(TAG).info("onHeaderClick : index = " + clickHeadIndex + " isDesc = " + isDown);
            notifyHeadClick(clickHeadIndex, isDown);
            setContributionTableSort(clickHeadIndex, isDown);
        }

        /**
         * Order of steps: update the label bar, reset the header to the default column in
         * descending order, store the label, then reconfigure and reload the table.
         */
        @Override
        public void onLableSelect(int currentLableIndex) {
            Logger.tag(TAG).info("onLableChange : currentLable = " + currentLableIndex);
            notifyLableChange(currentLableIndex);
            int sortHeadIndex;
            if (currentLableIndex == 0) {
                sortHeadIndex = 1;
            } else {
                sortHeadIndex = 2;
            }
            notifyHeadClick(sortHeadIndex, true);
            SPUtils.getInstance("sp_name_fenshi_tab").putInt("sp_key_contribution_last_lable", currentLableIndex);
            setContributionTableLable(currentLableIndex, sortHeadIndex, true);
        }

        /**
         * The closed state is stored in preferences, so updateExplainText keeps the text closed on
         * later inflations and on each return to the foreground.
         */
        @Override
        public void onCloseExplain() {
            notifyExplainClose();
            SPUtils.getInstance("sp_name_fenshi_tab").putBoolean("sp_key_contribution_explain_close", true);
        }

        /**
         * Each notify helper does nothing when titleContainer is null.
         */
        private void notifyHeadClick(int clickHeadIndex, boolean isDown) {
            if (titleContainer != null) {
                titleContainer.onHeadClick(clickHeadIndex, isDown);
            }
        }

        private void notifyLableChange(int currentLableIndex) {
            if (titleContainer != null) {
                titleContainer.onLableChange(currentLableIndex);
            }
        }

        private void notifyExplainClose() {
            if (titleContainer != null) {
                titleContainer.closeExplainText();
            }
        }
    }

    /**
     * Only ever closes the text; when the preference is false, the current state is left alone.
     */
    public final void updateExplainText() {
        boolean contributionExplainClose = SPUtils.getInstance("sp_name_fenshi_tab").getBoolean("sp_key_contribution_explain_close", false);
        if (contributionExplainClose) {
            titleContainer.closeExplainText();
        }
    }

    @Override
    public View getScrollChild() {
        return scrollView;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onRemove() {

    }

    /**
     * Each return to the foreground refreshes the explain text and theme, starts listening to
     * scroll-stop events and requests fresh data. It pairs with onBackground, which removes the
     * same observer.
     */
    @Override
    public void onForeground() {
        updateExplainText();
        titleContainer.initTheme();
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuoteScrollEvent.class).scrollStopEvent().observeForever(bottomObserver);
        contributionTable.requestData(true);
    }

    @Override
    public void onBackground() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuoteScrollEvent.class).scrollStopEvent().removeObserver(bottomObserver);
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        contributionTable.parseRuntimeParam(eqParam);
    }

    @Override
    public int OnNotifyProcess(String action) {
        return 0;
    }

    /**
     * Returns 0 when the table is missing, the same value as the first label.
     */
    public int getCurrentLable() {
        if (contributionTable != null) {
            return contributionTable.getCurrentLable();
        }
        return 0;
    }
}
