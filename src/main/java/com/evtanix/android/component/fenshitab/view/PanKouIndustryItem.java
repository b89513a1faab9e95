/*
 * Shows one industry sector as a tappable row. setData truncates the name, colors the change rate
 * and keeps the model as the view's tag; onClick reads that tag back and dispatches a navigation
 * action to the sector's page. The land flag picks the title color, the typeface and the frame id
 * and parameters used for navigation, so it must be set before the calls that read it.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.TabNodeFactory;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/*
 * 板块行业点击
 */
public class PanKouIndustryItem  extends RelativeLayout implements View.OnClickListener{
    /**
     * Frame ids passed to EQGotoUnknownFrameAction: the first when land is false, the second when
     * it is true.
     */
    public final static int ACTION_BANKUAI = 2210;
    public final static int ACTION_BANKUAI_POP = 2224;
    public final static int MAX_NAME_LENGTH  = 6;
    public int index;

    public HXUIAutoAdaptContentTextView titleView;

    public TextView rateView;
    public boolean land = false;
    public Typeface typeface;

    public PanKouIndustryItem(Context context) {
        super(context);
    }

    public PanKouIndustryItem(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Names of up to 6 characters pass through unchanged. Longer ones keep their first 5
     * characters plus "...", so "ABCDEFGH" becomes "ABCDE...", and null becomes "--".
     */
    public final String truncateName(String name) {
        if (name != null) {
            if (name.length() <= MAX_NAME_LENGTH) {
                return name;
            } else {
                return name.substring(0, MAX_NAME_LENGTH - 1) + "...";
            }
        } else {
            return "--";
        }
    }

    /**
     * Needs titleView, which is only looked up in onFinishInflate, so this must run after
     * inflation.
     */
    public void initTheme(){
        setBackgroundColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_bg_global));
        titleView.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text2));
    }

    @Override
    public void onClick(View v) {
        // The tag is set only by setData, so a row that never received data ignores taps; a model
        // with an empty or null sector code is ignored too.
        if(v.getTag()!=null && (v.getTag() instanceof IndustryDataModel)){
            IndustryDataModel industryDataModel = (IndustryDataModel) v.getTag();
            if(TextUtils.isEmpty(industryDataModel.getBanKuaiCode())){
                return;
            }
            EQGotoUnknownFrameAction action;
            if (!land) {
                action = new EQGotoUnknownFrameAction(1, ACTION_BANKUAI, (byte) 1, industryDataModel.getMarketId());
            } else {
                action = new EQGotoUnknownFrameAction(1, ACTION_BANKUAI_POP, (byte) 1, industryDataModel.getMarketId());
            }
            EQBasicStockInfo info = new EQBasicStockInfo(industryDataModel.getBanKuaiName(),industryDataModel.getBanKuaiCode(),industryDataModel.getMarketId());
            TabNodeFactory.resetCurrentTab();
            EQParam param;
            // Both orientations pass the same stock info; in landscape the param also gets the
            // fromPopBankuai extra and the action gets setReplaceOld(true).
            if (!land) {
                param = new EQGotoParam(1,info);
            } else {
                param = new EQGotoParam(1, info);
                param.putExtraKeyValue("fromPopBankuai", "fromPopBankuai");
                action.setReplaceOld(true);
            }
            // Every action is marked to be added to the stack directly before
            // HqCoreUtils.gotoAction dispatches it.
            action.setAddToStackDirect(true);
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        typeface = HQTypeFace.getTypeface();
        //行业名称
        titleView = (HXUIAutoAdaptContentTextView) findViewById(R.id.bankuainame);
        //行业涨跌幅
        rateView = (TextView)findViewById(R.id.zhangdiefu);
        // land is read at inflation time, so the typeface applies only if land was already true
        // then; calling setLand later does not change it.
        if (land) {
            rateView.setTypeface(typeface);
        }
        // The row listens to its own clicks, so onClick reads the tag of this row.
        setOnClickListener(this);
    }

    public void setData(IndustryDataModel industryData){
        // Null data is ignored, and the row keeps its previous contents and tag.
        if(industryData!=null){
            String name = truncateName(industryData.getBanKuaiName());
            String zhangdiefu = industryData.getZhangDieData();
            int zdColor = industryData.getZhangDieColor();
            titleView.setText(name);
            if(!land){
                titleView.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text2));
            }else {
                titleView.setTextColor(ThemeManager.getColor(getContext(),R.color.fenshi_land_bankuai_text));
            }

            rateView.setTextColor(HexinUtils.getThemeColor(zdColor, getContext()));
            rateView.setText(zhangdiefu);
            // Storing the model as the tag is what onClick later relies on.
            setTag(industryData);
        }
    }


    public void setLand(boolean land) {
        this.land = land;
    }

    public void setmIndex(int mIndex) {
        this.index = mIndex;
    }

    /**
     * Holds one sector's display and navigation fields; all fields are public and can change after
     * construction.
     */
    public static class IndustryDataModel{
        public String banKuaiName;
        public String zhangDieData;
        public int zhangDieColor;
        public String banKuaiCode;
        public String marketId;

        public IndustryDataModel(String banKuaiName,String zhangDieData,int zhangDieColor,String banKuaiCode,String marketId) {
            this.banKuaiName = banKuaiName;
            this.zhangDieData = zhangDieData;
            this.zhangDieColor = zhangDieColor;
            this.banKuaiCode = banKuaiCode;
            this.marketId = marketId;
        }

        public String getBanKuaiCode() {
            return banKuaiCode;
        }

        public void setZhangDieColor(int zhangDieColor) {
            this.zhangDieColor = zhangDieColor;
        }

        public void setBanKuaiCode(String banKuaiCode) {
            this.banKuaiCode = banKuaiCode;
        }

        public String getBanKuaiName() {
            return banKuaiName;
        }

        public void setBanKuaiName(String banKuaiName) {
            this.banKuaiName = banKuaiName;
        }

        public String getMarketId() {
            return marketId;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public int getZhangDieColor() {
            return zhangDieColor;
        }



        public void setZhangDieData(String zhangDieData) {
            this.zhangDieData = zhangDieData;
        }

        public String getZhangDieData() {
            return zhangDieData;
        }

    }
}
