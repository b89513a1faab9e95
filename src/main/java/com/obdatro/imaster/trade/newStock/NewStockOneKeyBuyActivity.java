/*
 * Loads today's new-stock subscription list from the server, shows each stock as a selectable row,
 * and hands the selected eligible stocks to NewStockOneKeyConfirmActivity with a quantity for
 * each. queryApplyCondition runs once from onCreate and fills the shared state: todayStockList,
 * the two per-market limit strings and the isValidData flag. The row binder, the item click
 * handler, select-all and applyOperation all read or change that same list, so they only do
 * something after a successful response. A stock counts as eligible only when its rights value is
 * nonzero and its applied count is not positive, and each path repeats that test.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.newStock.beans.NewStockBean;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.RecycleBaseAdapter;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for one-key subscription; it handles its own clicks for the select-all area and the apply
 * button through onClick.
 */
public class NewStockOneKeyBuyActivity extends BaseFragmentActivity implements View.OnClickListener{

    private ListView stockListView;
    private RecycleBaseAdapter<NewStockBean> collectListAdapter;
    /**
     * Stays null until a success response with a non-empty today_share array arrives; it is then
     * replaced by a new list, which the adapter also shows.
     */
    ArrayList<NewStockBean> todayStockList;
    private ImageView selectImg;
    private TextView selectText;
    private LinearLayout selectLayout;    //全选布局
    private RelativeLayout operationLayout;    //操作布局
    private LinearLayout dataLayout;    //新股列表布局
    private LinearLayout emptyLayout;    //没有新股时显示的布局
    private FrameLayout selectForeLayout;
    private FrameLayout applyForeLayout;
    private Button onekeyBtn;
    /**
     * Becomes true once any parsed stock has nonzero rights and a finished number of 0, and it
     * decides whether the select-all area and the apply button are enabled.
     */
    private boolean isValidData = false;

    public static NewStockOneKeyBuyActivity instance = null;

    /**
     * Both limits keep the raw strings from the response's limit object and are parsed to long
     * only in applyOperation; they stay null when the response has no limit object.
     */
    private String maxHuLimit;    //SH（沪市最高限额）
    private String maxShenLimit;    //SZ（深市最高限额）

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_buy_stock);
        registerTitleBack();
        // The static field holds the most recently created instance of this screen until it is destroyed.
        instance = this;
        BaseTitle baseTitle = (BaseTitle)findViewById(R.id.title);
        baseTitle.setTitleContent("一键申购");
        registerTitleBack();

        stockListView = (ListView)findViewById(R.id.list_stock_listview);
        selectImg = (ImageView)findViewById(R.id.img_select_item);
        selectText = (TextView)findViewById(R.id.tv_select_item);
        selectLayout = (LinearLayout)findViewById(R.id.ll_select_layout);
        selectLayout.setOnClickListener(this);
        operationLayout = (RelativeLayout)findViewById(R.id.rl_operation_area);
        dataLayout = (LinearLayout)findViewById(R.id.ll_data_list);
        emptyLayout = (LinearLayout)findViewById(R.id.no_stock_layout);
        selectForeLayout = (FrameLayout)findViewById(R.id.fl_select_item);
        applyForeLayout = (FrameLayout)findViewById(R.id.fl_onkey_apply);
        onekeyBtn = (Button)findViewById(R.id.btn_onkey_apply);
        onekeyBtn.setOnClickListener(this);

        // The adapter only creates holders from the row layout; binding happens in
        // CollectViewHolder.update, which also reads the activity's market limit fields.
        collectListAdapter = new RecycleBaseAdapter<NewStockBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup viewGroup) {
                View view = LayoutInflater.from(NewStockOneKeyBuyActivity.this).inflate(
                        R.layout.item_onekey_stock_collection, viewGroup, false);
                return new NewStockOneKeyBuyActivity.CollectViewHolder(view, this);
            }
        };
        stockListView.setAdapter(collectListAdapter);

        // The position indexes todayStockList directly, which works because the adapter is given
        // that same list. Only eligible rows toggle; rows with zero rights or a positive applied
        // count ignore the tap.
        stockListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewStockBean newStockItem = todayStockList.get(position);
                if (null != newStockItem){
                    int currentStockRight = newStockItem.getStockRightsValue();    //当前股票的新股权益
                    if(currentStockRight != 0){
                        long currentStockApplyNum = newStockItem.getStockApplyNum();
                        if (currentStockApplyNum>0){
                            //数据无效，不响应点击事件

                        }else{
                            //数据有效，可以响应点击事件
                            if(newStockItem.isSelected()){
                                newStockItem.setSelected(false);
                            }else{
                                newStockItem.setSelected(true);
                            }
                            todayStockList.set(position,newStockItem);
                            //查看是否全选表示
                            boolean isAll = isAllSelected();
                            if(isAll){
                                selectImg.setImageResource(R.drawable.customer_icon_on);
                            }else{
                                selectImg.setImageResource(R.drawable.customer_icon_off);
                            }
                        }

                    }else{
                        //权益为0，即无新股申购权益不响应点击事件

                    }
                }
                // Runs on every tap, including ignored ones, so the row redraws its selection icon
                // from the bean's flag.
                collectListAdapter.setDataList(todayStockList);
                collectListAdapter.notifyDataSetChanged();
            }
        });

        // Starts the only data load. Until it succeeds, the list stays null and the clicks that
        // need data find nothing to act on.
        queryApplyCondition();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points at this screen, so a newer instance
        // created before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 申购条件查询
     */
    private void queryApplyCondition() {
        // The loading dialog is dismissed at the start of both the success and the failure
        // callback.
        showLoadingDialog();
        String url = NetUtils.getBaseUrl() + "newshare/input";
        JSONObject data = null;
        data = new JSONObject();
        NetUtil.addLoanAgreementParam(data);
        NetUtils.addNewStockParmas(data, this);
        QuotationApplication.doVolleyRequest(url, data, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msgStr, JSONObject resultJObj) {
                dismissLoadingDialog();
                //处理成功的情况
                if(code == 0){
                    if(resultJObj != null){
                        JSONObject obj = resultJObj.optJSONObject("data");
                        if(obj != null){
                            JSONObject limitObj = obj.optJSONObject("limit");
                            if(limitObj != null){
                                // optString gives an empty string for a missing key, and that
                                // later fails to parse, giving a limit of 0.
                                maxHuLimit = limitObj.optString("SH");
                                maxShenLimit = limitObj.optString("SZ");
                            }
                            //今日的新股列表
                            JSONArray todayArray = obj.optJSONArray("today_share");
                            // An empty or missing array leaves todayStockList untouched, so the
                            // display step below shows the empty layout on the first load.
                            if(todayArray != null && todayArray.length() > 0){
                                todayStockList = new ArrayList<>();
                                for(int i=0;i<todayArray.length();i++){
                                    JSONObject stockObj = todayArray.optJSONObject(i);
                                    if(stockObj != null){
                                        NewStockBean newStockData = new NewStockBean();
                                        // The stkcode value is the one shown in the row's code
                                        // column and sent on; stock_code is stored separately as
                                        // the new code.
                                        String stockCode = stockObj.optString("stkcode");
                                        newStockData.setApplyCode(stockCode);
                                        newStockData.setStockNewCode(stockObj.optString("stock_code"));
                                        newStockData.setStockName(stockObj.optString("stkname"));
                                        newStockData.setPublishPrice(stockObj.optString("fixprice"));
                                        newStockData.setMarket(stockObj.optString("market"));
                                        newStockData.setTopLimit(stockObj.optString("top_limit"));
                                        // optInt yields 0 when geb_right is missing, so such a
                                        // stock is treated as having no subscription rights.
                                        int  geb_right = stockObj.optInt("geb_right");
                                        newStockData.setStockRightsValue(geb_right);
                                        // optLong yields 0 when finished_number is missing, so
                                        // such a stock counts as not yet applied for.
                                        long stockFinishedNum = stockObj.optLong("finished_number");
                                        newStockData.setStockApplyNum(stockFinishedNum);

                                        //满足申购条件为数据有效
                                        if(geb_right != 0 && stockFinishedNum == 0l){
                                            isValidData = true;
                                        }

                                        newStockData.setStockBriefAlias(stockObj.optString("pyname"));
                                        // Ineligible stocks are also marked selected;
                                        // applyOperation and isAllSelected skip them by their
                                        // rights and applied count, not by this flag.
                                        newStockData.setSelected(true);    //默认是全部选中
                                        todayStockList.add(newStockData);
                                    }
                                }
                            }
                        }
                    }
                }
                if (null != todayStockList && todayStockList.size()>0){
                    //如果有支持申购的新股
                    if(isValidData){
                        //数据有效
                        Drawable tDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
                        selectForeLayout.setForeground(tDrawable);
                        applyForeLayout.setForeground(tDrawable);
                        selectLayout.setClickable(true);
                        onekeyBtn.setClickable(true);
                        selectImg.setImageResource(R.drawable.customer_icon_on);
                    }else{
                        //在今日新股不存在有效数据时，即所有的新股已经被申购过或是所有的新股都没有权益
                        Drawable tDrawable = new ColorDrawable(getResources().getColor(R.color.color_transparent70_white));
                        selectForeLayout.setForeground(tDrawable);
                        applyForeLayout.setForeground(tDrawable);
                        selectLayout.setClickable(false);
                        onekeyBtn.setClickable(false);
                        selectImg.setImageResource(R.drawable.customer_icon_off);
                    }
                    emptyLayout.setVisibility(View.GONE);
                    operationLayout.setVisibility(View.VISIBLE);
                    dataLayout.setVisibility(View.VISIBLE);
                    // The adapter receives the same list object the click handlers change, so
                    // positions and selection flags stay in step.
                    collectListAdapter.setDataList(todayStockList);
                    collectListAdapter.notifyDataSetChanged();
                }else{
                    //今日完全无新股
                    emptyLayout.setVisibility(View.VISIBLE);
                    operationLayout.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestFail(String errorMsg) {
                // A failed request shows the empty layout even if an earlier load had filled the
                // list; the list itself is kept.
                dismissLoadingDialog();
                emptyLayout.setVisibility(View.VISIBLE);
                operationLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                //处理失败的情况
                ToastUtils.Toast(NewStockOneKeyBuyActivity.this, getString(R.string.network_server_error));
            }
        });
    }

    /**
     * Binds one stock row and sets its look to one of three states: no rights, already applied, or
     * selectable.
     */
    private class CollectViewHolder extends RecycleBaseAdapter.RecycleViewHolder<NewStockBean> {

        /**
         * These field initializers run only after the super constructor has returned, so each
         * lookup runs once per holder.
         */
        LinearLayout rootLayout = (LinearLayout)findView(R.id.root_layout);
        /**
         * This is the row's own icon and hides the activity's header icon field of the same name
         * inside this class.
         */
        ImageView selectImg = (ImageView)findView(R.id.img_select_item);
        TextView stockNameTV = (TextView) findView(R.id.tv_stock_name);
        TextView stockCodeTV = (TextView) findView(R.id.tv_stock_code);
        TextView stockPriceTV = (TextView) findView(R.id.tv_stock_price);
        TextView stockNumTV = (TextView) findView(R.id.tv_stock_num);
        TextView stockMarketNumTV = (TextView)findView(R.id.tv_market_num);
        LinearLayout rightsLayout = (LinearLayout)findView(R.id.ll_rights_layout);
        TextView rightsTV = (TextView)findView(R.id.tv_info_instruction);

        public CollectViewHolder(View itemView, RecycleBaseAdapter<NewStockBean> adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void update(NewStockBean data, int position) {
            //是否选中的标识
            if(data.isSelected()){
                selectImg.setImageResource(R.drawable.customer_icon_on);
            }else{
                selectImg.setImageResource(R.drawable.customer_icon_off);
            }

            //新股申购权益类
            int rightValue = data.getStockRightsValue();
            // Rights are checked first, so a stock with zero rights shows the no-rights label even
            // if its applied count is positive.
            if(rightValue == 0){
                //权益为0，即无新股申购权益的标识
                selectImg.setVisibility(View.INVISIBLE);
                rightsLayout.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundColor(getResources().getColor(R.color.color_transparent70_white));
                rightsTV.setText(getString(R.string.new_stock_new_rights));
            }else{
                long stockApplyNum = data.getStockApplyNum();
                if(stockApplyNum > 0){
                    //已购的标识
                    selectImg.setVisibility(View.INVISIBLE);
                    rightsLayout.setVisibility(View.VISIBLE);
                    rightsTV.setText(getString(R.string.new_stock_already_buy));
                    rootLayout.setBackgroundColor(getResources().getColor(R.color.transparent50));
                }else{
                    //未购
                    selectImg.setVisibility(View.VISIBLE);
                    rightsLayout.setVisibility(View.GONE);
                    rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }


            //股票名称
            String stockName = data.getStockName();
            if(StringUtils.isNotEmpty(stockName)){
                stockNameTV.setText(stockName);
            }else{
                // Text is cleared explicitly so a reused row does not keep an earlier stock's
                // name; the code and price fields below do the same.
                stockNameTV.setText("");
            }
            //股票代码
            String stockCode = data.getApplyCode();
            if(StringUtils.isNotEmpty(stockCode)){
                stockCodeTV.setText(stockCode);
            }else{
                stockCodeTV.setText("");
            }
            //股票价格
            String pubPrice = data.getPublishPrice();
            if(StringUtils.isNotEmpty(pubPrice)){
                // The price gets a yuan sign prefix, and an empty price shows as a yuan sign
                // followed by two dashes.
                stockPriceTV.setText("￥"+pubPrice);
            }else{
                stockPriceTV.setText("￥--");
            }
            //股票上限
            String limitStr = data.getTopLimit();
            stockNumTV.setText(limitStr);
            //股票上市市场
            String market = data.getMarket();
            // Market "1" uses the SH limit; any other value, including null, falls to the SZ
            // limit, and a null limit shows as empty text.
            if(market != null && "1".equals(market)){
                //沪市
                if(maxHuLimit != null){
                    stockMarketNumTV.setText(maxHuLimit);
                }else{
                    stockMarketNumTV.setText("");
                }
            }else{
                //深市
                if(maxShenLimit != null){
                    stockMarketNumTV.setText(maxShenLimit);
                }else{
                    stockMarketNumTV.setText("");
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_layout:    //全选
                // This path only ever selects. It turns the header icon on and marks every row,
                // eligible or not, as selected.
                selectImg.setImageResource(R.drawable.customer_icon_on);
                selectAllOptions(true);
                break;
            case R.id.btn_onkey_apply:
                applyOperation();
                break;
        }
    }

    /**
     * Only eligible rows are checked, so rows without rights or already applied never make this
     * false, and a null or empty list returns true.
     */
    private boolean isAllSelected(){
        if(todayStockList != null && todayStockList.size() > 0){
            for(int i=0;i<todayStockList.size();i++){
                NewStockBean newStockData = todayStockList.get(i);
                if(newStockData != null){
                    int geb_right = newStockData.getStockRightsValue();
                    if(geb_right != 0){
                        long stockApplyNum = newStockData.getStockApplyNum();
                        if(stockApplyNum <= 0){
                            //未购
                            if(!newStockData.isSelected()){
                                //未选中
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Every entry is non-null here, because the parser adds only beans it has built.
     */
    private void selectAllOptions(boolean isSelected){
        if(todayStockList != null && todayStockList.size() > 0){
            for(int i=0;i<todayStockList.size();i++){
                NewStockBean newStockData = todayStockList.get(i);
                newStockData.setSelected(isSelected);
                todayStockList.set(i,newStockData);
            }
            // The adapter refreshes only when the list has entries; with a null or empty list
            // nothing is redrawn.
            collectListAdapter.setDataList(todayStockList);
            collectListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the selected eligible stocks and sets each one's confirm quantity to the smaller of
     * its own top limit and its market's maximum, then opens the confirm screen.
     */
    private void applyOperation(){
        if(todayStockList != null && todayStockList.size() != 0){
            ArrayList<NewStockBean> applyStockList = new ArrayList<>();    //用于存放已选股票
            for(int i=0;i<todayStockList.size();i++){
                NewStockBean newStockData = todayStockList.get(i);
                if(newStockData != null){
                    //判断是否有权益
                    int geb_right = newStockData.getStockRightsValue();
                    if(geb_right == 0){
                        //无权益，即不可申购
                    }else{
                        //有权益，再判断是否购买过
                        long stockApplyNum = newStockData.getStockApplyNum();
                        if(stockApplyNum <= 0){
                            //未购，再判断是否被选中
                            if(newStockData.isSelected()){
                                //选中
                                long topLimit = 0l;
                                try{
                                    // A null or non-numeric top limit leaves topLimit at 0, which
                                    // then gives a confirm quantity of 0.
                                    topLimit = Long.parseLong(newStockData.getTopLimit());
                                }catch (Exception e){

                                }
                                String market = newStockData.getMarket();
                                // Uses the same market rule as the row binder: "1" means SH,
                                // anything else means SZ.
                                if(market != null && "1".equals(market)){
                                    //沪市
                                    long maxLimit = 0l;
                                    try{
                                        // Long.parseLong throws NumberFormatException for null or
                                        // empty text, so a missing limit becomes 0.
                                        maxLimit = Long.parseLong(maxHuLimit);
                                    }catch (Exception e){

                                    }
                                    // For example, top limit 10000 with SH max 5000 confirms 5000;
                                    // top limit 3000 with the same max confirms 3000; with an
                                    // unparseable max of 0, any positive top limit confirms 0.
                                    if(topLimit > maxLimit){
                                        //建议的值比最大值大，就取最大值
                                        newStockData.setStockConfirmNum(maxLimit);
                                    }else{
                                        newStockData.setStockConfirmNum(topLimit);
                                    }
                                }else{
                                    //深市
                                    long maxLimit = 0l;
                                    try{
                                        // Same parsing as the SH branch, but applied to the SZ
                                        // limit string.
                                        maxLimit = Long.parseLong(maxShenLimit);
                                    }catch (Exception e){

                                    }
                                    if(topLimit > maxLimit){
                                        //建议的值比最大值大，就取最大值
                                        newStockData.setStockConfirmNum(maxLimit);
                                    }else{
                                        newStockData.setStockConfirmNum(topLimit);
                                    }
                                }
                                // The bean is changed in place, so the confirm quantity also stays
                                // on the entry in todayStockList.
                                applyStockList.add(newStockData);
                            }else{
                                //未选中
                            }
                        }
                    }
                }
            }
            // An empty list here means no eligible stock is selected, even if the list itself has
            // ineligible stocks.
            if(applyStockList.size() == 0){
                ToastUtils.Toast(this,"请选择要申购的股票");
            }else{
                Intent intent = new Intent(this, NewStockOneKeyConfirmActivity.class);
                // The selected beans go to the confirm screen as a parcelable list under the key
                // onekey_stock_transfer, which needs NewStockBean to be Parcelable.
                intent.putParcelableArrayListExtra("onekey_stock_transfer", applyStockList) ;
                startActivity(intent);
            }
        }else{
            // Reached when the list is still null because loading failed or has not finished, or
            // when it is empty.
            ToastUtils.Toast(this,"没有要申购的股票");
        }

    }
}
