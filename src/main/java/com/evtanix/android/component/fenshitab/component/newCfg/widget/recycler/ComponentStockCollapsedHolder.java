/*
 * Collapsed-row holder that adds a concept analysis block, a gap above the row and a shadowed
 * container to the base views. The adapter sets the gap and the concept block after the base
 * binding. Its showPlaceholder also hides the concept block and refreshes the shadow theme.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget.recycler;

import android.content.Context;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.evtanix.android.component.fenshitab.component.newCfg.CFGUtils;
import com.evtanix.android.component.fenshitab.component.newCfg.widget.ExpandTextViewLayout;
import com.evtanix.android.ui.ShadowLinearLayout;
import com.evtanix.plat.android.R;

public class ComponentStockCollapsedHolder extends ComponentStockBaseHolder {

    public Space gapView;
    public ExpandTextViewLayout conceptAnalysisLayout;
    public ShadowLinearLayout  stockItemLayout;

    public ComponentStockCollapsedHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        conceptAnalysisLayout = itemView.findViewById(R.id.concept_analysis_layout);
        gapView = itemView.findViewById(R.id.item_gap);

        stockItemLayout = (ShadowLinearLayout) itemView.findViewById(R.id.stock_item);
    }


    @Override
    public void showPlaceholder() {
        super.showPlaceholder();
        conceptAnalysisLayout.setVisibility(View.GONE);

        //更新阴影主题
        stockItemLayout.updateDefaultShadowTheme();
    }

    /**
     * Only ever makes the space visible, and does nothing when the layout has none.
     */
    public void showSpaceView(){
        if (spaceView != null){
            spaceView.setVisibility(View.VISIBLE);
        }
    }

    public void setGapVisible(boolean isShowGap){
        // The adapter passes index != 0, so only the first row hides its gap.
        CFGUtils.setVisibilityIfChanged(gapView, isShowGap ? View.VISIBLE : View.GONE);

    }

}
