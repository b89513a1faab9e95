/*
 * Lays out a sector table together with a "more" row that, when tapped, opens a full list page for
 * the stock the table currently shows. onFinishInflate must run first. It looks up the more row
 * and the table, which setMoreDataVisible, getMoreDataView and initTheme then rely on, and it
 * reads the sort order from the more row's tag. The click handler takes the table's stock info,
 * sets that sort order on it and passes it to a goto-frame action.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;
import com.evtanix.util.HqCoreUtils;

public class HangQingBankuaiGGTableLayout extends LinearLayout implements IQuoteTabContent {
    public static HangQingBankuaiGGTable getBankuaiTable(HangQingBankuaiGGTableLayout hangQingBankuaiGGTableLayout) {
        return hangQingBankuaiGGTableLayout.bankuaiTable;
    }
    
    public View moreLayout;
    public HangQingBankuaiGGTable bankuaiTable;
    
    public HangQingBankuaiGGTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public HangQingBankuaiGGTableLayout(Context context) {
        super(context);
    }

    public View getMoreDataView() {
        return moreLayout;
    }

    /**
     * Takes a View visibility constant; moreLayout is null until onFinishInflate has run.
     */
    public void setMoreDataVisible(int visible) {
        moreLayout.setVisibility(visible);
    }

    @Override
    public View getScrollChild() {
        return findViewById(R.id.scrollview);
    }
    
    /**
     * Recolors the more row, its text and its arrow from the current theme, so it must be called
     * only after inflation, when these child views exist.
     */
    public void initTheme() {
        moreLayout.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.fenshi_bk_more_layout));
        TextView moreText = (TextView) findViewById(R.id.more_text);
        moreText.setTextColor(ThemeManager.getColor(getContext(), R.color.fenshi_bk_more_textcolor));
        ImageView moreArrow = (ImageView) findViewById(R.id.more_arrow);
        moreArrow.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.first_page_right_icon));
    }
    
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        moreLayout = findViewById(R.id.more_layout);
        bankuaiTable = (HangQingBankuaiGGTable) findViewById(R.id.bankuaitable);
        
        // 排序方式由布局中 more_layout 的 tag 指定
        int sortOrder = Integer.valueOf((String) moreLayout.getTag());
        
        // The listener captures the sortOrder read once at inflation, so changing the tag later
        // has no effect on clicks.
        moreLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EQHQStockInfo stockInfo = getBankuaiTable(HangQingBankuaiGGTableLayout.this).getHqStockInfo();
				// If the table has no stock info yet, the click does nothing.
				if (stockInfo != null) {
					// Stock info whose control ID passes HqCoreUtils.isCtrlIdPairThree opens page
					// 2283; all other stock info opens page 2242.
					int pageId = HqCoreUtils.isCtrlIdPairThree(stockInfo.getCtrlID()) ? 2283 : 2242; 
					EQAction eqAction = new EQGotoFrameAction(
							1, pageId);
					// The sort order is set on the stock info before it is wrapped in the
					// parameter, so the target page receives it.
					stockInfo.setSortOrder(sortOrder);
					EQParam eqParam = new EQParam(1, stockInfo);
					eqAction.setParam(eqParam);
					HqCoreUtils.gotoAction(eqAction);
				}
			}
		});
    }
    
}
