/*
 * Hosts a ContributionTable and sets which list it requests and how that list is sorted. After
 * inflation it posts a task that climbs its ancestor chain to the nearest FenshiFrameLayout and
 * registers itself with that frame's contributionProxy. setContributionTableLable switches the
 * table between the sector list and the per-stock list, resets the loaded flag when the label
 * really changes, drops the table's queued network client, clears the table and requests fresh
 * data. setContributionTableSort changes only the sort order and column before requesting again.
 */
package com.evtanix.android.component.fenshitab.component.contribution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evtanix.android.component.fenshitab.FenshiFrameLayout;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;

public class FenshiContributionTableLayout extends LinearLayout implements IQuoteTabContent {

    public ContributionTable contributionTable;
    /**
     * Set back to false whenever setContributionTableLable moves to a different label.
     */
    public boolean dataLoaded = false;
    /**
     * -1 matches no label, so the first setContributionTableLable call always counts as a change.
     */
    public int currentLableIndex = -1;

    public FenshiContributionTableLayout(Context context) {
        super(context);
    }

    public FenshiContributionTableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiContributionTableLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.contributionTable = this.findViewById(R.id.fenshi_tab_contribution_table);
        // The lookup is posted because, during onFinishInflate, this view has not yet been added
        // to its parent, so getParent would not reach the frame.
        this.post(new Runnable() {
            @Override
            public void run() {
                FenshiContributionTableLayout.bindContributionTable(FenshiContributionTableLayout.this, FenshiContributionTableLayout.this);
            }
        });
    }


    /**
     * Passes the layout itself as the starting point, so the search begins at this view and not at
     * a parent.
     */
    public static void bindContributionTable(FenshiContributionTableLayout layout, ViewGroup viewGroup) {
        layout.setFenshiContributionTable(viewGroup);
    }

    /**
     * The recursion stops at the first FenshiFrameLayout or at a null parent. For example, for
     * table layout → LinearLayout → FenshiFrameLayout, the third call binds.
     */
    private void setFenshiContributionTable(ViewGroup parentGroup) {
        if (parentGroup == null) return;
        else if (parentGroup instanceof FenshiFrameLayout) {
            ((FenshiFrameLayout) parentGroup).contributionProxy.bindTableLayout(this);
        } else {
            setFenshiContributionTable((ViewGroup) parentGroup.getParent());
        }

    }

    @Override
    public View getScrollChild() {
        return this.findViewById(R.id.scrollview);
    }

    /**
     * sortIndex indexes the chosen label's id array, and the sort order is 1 when isDesc is false
     * and 0 when it is true. For example, BANKUAI_INDEX with sortIndex 1 and isDesc true gives
     * sort id BANKUAI_IDS[1] = 34831 and order 0. Any other label leaves the table's configuration
     * unchanged but still clears the table and requests again.
     */
    public void setContributionTableLable(int label, int sortIndex, boolean isDesc) {
        if (label == FenshiContributionTitleContainer.BANKUAI_INDEX) {
            this.contributionTable.setIds(FenshiContributionTitleContainer.BANKUAI_IDS);
            this.contributionTable.setMaxRows(FenshiContributionTitleContainer.MAX_ROWS_BANKUAI);
            this.contributionTable.setPageId(4102);
            this.contributionTable.setShowStockType(false);
            this.contributionTable.setSortId(FenshiContributionTitleContainer.BANKUAI_IDS[sortIndex]);
            this.contributionTable.setSortOrder(!isDesc ? 1 : 0);
        } else if (label == FenshiContributionTitleContainer.GEGU_INDEX) {
            this.contributionTable.setIds(FenshiContributionTitleContainer.GEGU_IDS);
            this.contributionTable.setMaxRows(FenshiContributionTitleContainer.MAX_ROWS_GEGU);
            this.contributionTable.setPageId(4009);
            this.contributionTable.setShowStockType(true);
            this.contributionTable.setSortId(FenshiContributionTitleContainer.GEGU_IDS[sortIndex]);
            this.contributionTable.setSortOrder(!isDesc ? 1 : 0);
        }
        if (this.currentLableIndex != label) {
            this.dataLoaded = false;
            this.currentLableIndex = label;
        }
        // The table's current client is removed from the shared queue before the data is cleared
        // and a new request is sent.
        QueueManagement.getInstance().removeClient(this.contributionTable.getNetWorkClient());
        this.contributionTable.clearData();
        this.contributionTable.requestData(true);
    }

    public void setContributionTableSort(int sortColumn, boolean isDesc) {
        // Unlike a label change, this keeps the loaded flag and does not clear the table or remove
        // the client before requesting.
        this.contributionTable.setSortOrder(!isDesc ? 1 : 0);
        this.contributionTable.setSortIdByIndex(sortColumn);
        this.contributionTable.requestData(true);
    }

    public int getCurrentLable() {
        // Returns 0, the bankuai label, when the table was not found at inflation.
        if (this.contributionTable != null) return this.contributionTable.getCurrentLable();
        else return 0;
    }


}
