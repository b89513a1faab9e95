/*
 * One card for a recommended billboard list, showing its title, its description, quotes for up to
 * two of its stocks and an add/remove button. showSingleList fills the text, replaces the stocks
 * model and asks it for the list's stocks. The model answers in onReceiveStockList, which requests
 * real-time quotes when the list has at least two stocks. onReceiveRealTimeStruct then writes rows
 * 0 and 1 into the two stock slots. The button's current text is the only record of whether the
 * list counts as added: onEditCLick and onItemClick compare it with the added and add strings.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.subpage.GeGuSingleListStocksModel;
import com.evtanix.hq.uicomponent.gegu.billboard.util.GeGuHangQingNetWorkClient;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表单条
 */


public class GeGuSingleBillboardListItem extends HXUILinearLayout implements GeGuSingleListStocksModel.IGeGuStocksListener {

    /**
     * Serves both as the list capacity and as the minimum stock count that triggers a quote
     * request.
     */
    private static final int MAX_SHOW_STOCK_COUNT = 2;//最多请求两条股票数据
    private static final String TAG = "GeGuSingleBillboardListItem";
    private static final String CBAS_DETAIL = ".bdxq";
    /**
     * Its text doubles as the added state, which onEditCLick and onItemClick read back.
     */
    private TextView mAddRecommend;
    private TextView mName;
    private TextView mDesc;
    private View mStockLayout1;
    private View mStockLayout2;
    private TextView mStockName1;
    private TextView mStockName2;
    private TextView mPriceChange1;
    private TextView mPriceChange2;

    /**
     * Replaced on every showSingleList, after the old model is unbound.
     */
    private GeGuSingleListStocksModel mStocksModel;
    /**
     * Null until showSingleList runs, and both click handlers return early while it is null.
     */
    private DetailBillboardListEntity mSingleList;
    /**
     * Set by setGeGuUserListsPresenter. onItemClick and onEditCLick call it directly, so it must
     * be set before the card can be clicked.
     */
    private GeGuUserListsPresenter mGeGuUserListsPresenter;
    //-1 表示没意义
    private int mPosition = -1;

    //添加和删除时的toast string
    private int mAddToastStringId = R.string.hx_hangqing_gg_billboard_gegu_add_toast_first_page;
    /**
     * The defaults are the first-page strings, and setToastStringId replaces both.
     */
    private int mDelToastStringId = R.string.hx_hangqing_gg_billboard_gegu_del_toast_first_page;

    public GeGuSingleBillboardListItem(Context context) {
        super(context);
    }

    public GeGuSingleBillboardListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGeGuUserListsPresenter(GeGuUserListsPresenter geGuUserListsPresenter) {
        mGeGuUserListsPresenter = geGuUserListsPresenter;
    }

    /**
     * Compared with the button text to tell the added state from the not-added one.
     */
    private String getAddedText() {
        return getContext().getString(R.string.hx_hangqing_gg_billboard_added);
    }

    private String getNotAddText() {
        return getContext().getString(R.string.hx_hangqing_gg_billboard_add);
    }

    /**
     * Each call creates a new client, and its listener is bound to this card's
     * onReceiveRealTimeStruct.
     */
    private void requestHangQingData(List<EQBasicStockInfo> stocks) {
        GeGuHangQingNetWorkClient netWorkClient = new GeGuHangQingNetWorkClient();
        netWorkClient.setHangqingRealTimeListener(this::onReceiveRealTimeStruct);
        netWorkClient.requestHangQingData(stocks);
    }

    /**
     * Fills one stock slot from one row of the quote table. The name and the change text come from
     * fixed column ids, and the change colour comes from the same column's colour mapped through
     * the theme. On tap, the listener reads the market and code from that row and opens the frame
     * that createForMarket picks for that market, with the stock as its parameter.
     */
    private void showStockInfoUI(GeGuStuffTableStructWrapper wrapper, TextView stockName1, int row, TextView priceChange1, View stockLayout1) {
        stockName1.setText(wrapper.getData(55, row));
        priceChange1.setText(wrapper.getData(34818, row));
        priceChange1.setTextColor(HexinUtils.getThemeColor(wrapper.getColor(34818, row, -1), this.getContext()));
        stockLayout1.setOnClickListener(v -> {
            String marketId = wrapper.getData(34338, row);
            String stockCode = wrapper.getData(4, row);
            EQBasicStockInfo stock = new EQBasicStockInfo("", stockCode, marketId);
            EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, stock.mMarket);
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            EQGotoParam param = new EQGotoParam(1, stock);
            param.dispatchToAll();
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mName = findViewById(R.id.hushen_gegu_single_recommend_name);
        mDesc = findViewById(R.id.hushen_gegu_single_recommend_desc);
        mStockLayout1 = findViewById(R.id.hushen_gegu_recommend_edit_item_stock1);
        mStockLayout2 = findViewById(R.id.hushen_gegu_recommend_edit_item_stock2);
        mStockName1 = findViewById(R.id.hushen_gegu_single_recommend_stockname_1);
        // The text size is set in pixels from the font_24 dimension resolved by
        // HXUISystemDimensHelper, replacing whatever size the layout gave.
        mStockName1.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionFromRes(Utils.getContext(), R.dimen.font_24));
        mStockName2 = findViewById(R.id.hushen_gegu_single_recommend_stockname_2);
        mStockName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionFromRes(Utils.getContext(), R.dimen.font_24));
        mPriceChange1 = findViewById(R.id.hushen_gegu_single_recommend_price_change_1);
        mPriceChange1.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionFromRes(Utils.getContext(), R.dimen.font_24));
        mPriceChange2 = findViewById(R.id.hushen_gegu_single_recommend_price_change_2);
        mPriceChange2.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionFromRes(Utils.getContext(), R.dimen.font_24));
        mAddRecommend = findViewById(R.id.hushen_gegu_add_recommend);

        // The button toggles the added state, while a tap anywhere else on the card opens the list
        // detail.
        mAddRecommend.setOnClickListener(v -> onEditCLick());

        setOnClickListener(v -> onItemClick());
    }

    /**
     * One wrapper serves both slots: row 0 fills the first slot and row 1 the second.
     */
    public void onReceiveRealTimeStruct(StuffTableStruct stuffTableStruct) {
        GeGuStuffTableStructWrapper wrapper = new GeGuStuffTableStructWrapper(stuffTableStruct);
        showStockInfoUI(wrapper, mStockName1, 0, mPriceChange1, mStockLayout1);
        showStockInfoUI(wrapper, mStockName2, 1, mPriceChange2, mStockLayout2);
    }


    @Override
    public void onReceiveStockList(DetailBillboardListEntity billboardListEntity, boolean needAdd, boolean isNeedRequestWenCai) {
        // The capacity matches the two stocks that may be added below.
        List<EQBasicStockInfo> eqBasicStockInfoList = new ArrayList<>(MAX_SHOW_STOCK_COUNT);
        // Quotes are only requested for lists with at least two stocks. A list with one stock
        // sends no request, and its rows are cleared.
        if (billboardListEntity.getDatasList().size() >= MAX_SHOW_STOCK_COUNT) {
            // Stocks are built from name and code only, unlike the hot list, which also passes a
            // market.
            eqBasicStockInfoList.add(new EQBasicStockInfo(billboardListEntity.getStockNameByIndex(0), billboardListEntity.getStockCodeByIndex(0)));
            eqBasicStockInfoList.add(new EQBasicStockInfo(billboardListEntity.getStockNameByIndex(1), billboardListEntity.getStockCodeByIndex(1)));
        } else {
            // An empty stock list takes this branch as well, leaving both slots blank and
            // unclickable.
            mStockName1.setText("");
            mPriceChange1.setText("");
            mStockLayout1.setOnClickListener(null);
            mStockName2.setText("");
            mPriceChange2.setText("");
            mStockLayout2.setOnClickListener(null);
        }
        // The list is empty exactly when the branch above cleared the slots, so in that case no
        // quote request follows.
        if (!eqBasicStockInfoList.isEmpty()) {
            requestHangQingData(eqBasicStockInfoList);
        }
    }

    /**
     * Left empty, because this card reacts only to onReceiveStockList.
     */
    @Override
    public void onReceiveAllStockList(DetailBillboardListEntity allRecommendSingleList) {
    }

    @Override
    public void onReceiveWenCaiData(DetailBillboardListEntity billboardListEntity) {

    }

    /**
     * Styles the button as added. For a popular-stocks list the button is hidden, and before any
     * list has been shown its visibility is left as it was.
     */
    public void showAddedUI() {
        mAddRecommend.setText(getAddedText());
        mAddRecommend.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_gg_billboard_gray_999999));
        mAddRecommend.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_gg_billboard_solid_f2f2f2_323232_14dp_corner));
        if (mSingleList == null) {
            return;
        }
        if (mSingleList.isPopularStocks()) {//常用股票，隐藏编辑按钮
            mAddRecommend.setVisibility(GONE);
        } else {
            mAddRecommend.setVisibility(VISIBLE);
        }
    }

    /**
     * Styles the button as not added and always makes it visible.
     */
    public void showNotAddUI() {
        mAddRecommend.setText(getNotAddText());
        mAddRecommend.setTextColor(getResources().getColor(R.color.hx_hangqing_gg_billboard_white_FFFFFF));
        mAddRecommend.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_gg_billboard_solid_e93030_14dp_corner));
        mAddRecommend.setVisibility(VISIBLE);
    }

    /**
     * The new model is created and asked for stocks before mSingleList is updated, and its reply
     * comes back through onReceiveStockList.
     */
    public void showSingleList(DetailBillboardListEntity singleList) {
        mName.setText(singleList.getTitle());
        mDesc.setText(singleList.getDesc());
        if (mStocksModel != null) {
            mStocksModel.unBind();
        }
        mStocksModel = new GeGuSingleListStocksModel(this);
        mStocksModel.requestStocks(singleList.getId());

        mSingleList = singleList;
    }

    /**
     * Unbinds the model but keeps the reference, and the next showSingleList unbinds it again
     * before replacing it.
     */
    public void onBackground() {
        if (mStocksModel != null) {
            mStocksModel.unBind();
        }
    }

    /**
     * Opens the detail frame with the list as its parameter. bottom_type is true when the button
     * currently shows the added text, and the presenter is put into the extras. The presenter is
     * then told of the click, and a tracking event is logged with the title.
     */
    private void onItemClick() {
        if (mSingleList == null) {
            return;
        }
        EQAction eqAction = new EQGotoFrameAction(1, 2505);
        EQParam param = new EQParam(0, mSingleList);
        param.putExtraKeyValue("bottom_type", getAddedText().equals(mAddRecommend.getText().toString()));
        param.putExtraKeyValue("EXTRA_KEY_USER_LISTS_PRESENTER", mGeGuUserListsPresenter);
        eqAction.setParam(param);
        HqCoreUtils.gotoAction(eqAction);
        mGeGuUserListsPresenter.recommendClick(mSingleList);
        HqCollectUtils.INSTANCE.trackParam("hq_3_6_1_3",
                "list_name", mSingleList.getTitle());
    }

    /**
     * Toggles the state by reading the button text. If the button shows the add text, a toast from
     * mAddToastStringId appears, the button switches to added and addRecommend runs. Otherwise the
     * delete toast, the not-added style and removeRecommend follow. In both cases the UI changes
     * before the presenter is told.
     */
    private void onEditCLick() {
        if (mSingleList == null) {
            return;
        }
        if (getNotAddText().equals(mAddRecommend.getText().toString())) {
            String shortToastContent = getContext().getString(mAddToastStringId);
            HXToast.makeText(getContext(), shortToastContent, HXToast.DURATION_MEDIUM).show();
            showAddedUI();
            mGeGuUserListsPresenter.addRecommend(mSingleList);
            HqCollectUtils.INSTANCE.trackParam("hq_3_6_1_1",
                    "list_name", mSingleList.getTitle());
        } else {
            String shortToastContent = getContext().getString(mDelToastStringId);
            HXToast.makeText(getContext(), shortToastContent, HXToast.DURATION_MEDIUM).show();
            showNotAddUI();
            mGeGuUserListsPresenter.removeRecommend(mSingleList);
            HqCollectUtils.INSTANCE.trackParam("hq_3_6_1_2",
                    "list_name", mSingleList.getTitle());
        }
    }

    /**
     * Overrides the toast strings that onEditCLick shows, and takes effect from the next button
     * tap.
     */
    public void setToastStringId(int addStringId, int delStringId) {
        mAddToastStringId = addStringId;
        mDelToastStringId = delStringId;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
