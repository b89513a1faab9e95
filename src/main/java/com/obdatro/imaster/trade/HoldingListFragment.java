/*
 * Shows the user's securities holdings and bond reverse-repo positions as one list, where each
 * row's value columns scroll sideways in step with a shared header. getData sends two independent
 * requests. Each parser fills its own list and posts REFRESH_VIEW to the handler, which merges the
 * two lists into allBeanList, hands the result to StockListAdapter and reports totals to whichever
 * listeners the host has set. Tapping a row makes it the single selected row and opens a button
 * bar. Its buttons lead to buy/sell listeners, a quotation lookup, a cost-price editor, a
 * condition-order dialog or a multi-step loan check. The adapter's holder list and offsetX carry
 * the horizontal offset, so the header, visible rows and reused rows stay aligned.
 */
package com.obdatro.imaster.trade;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.adapters.ListTitleAdapter;
import com.obdatro.imaster.trade.adapters.RightScrollAdapter;
import com.obdatro.imaster.trade.stockbuy.StockParser;
import com.obdatro.imaster.trade.widget.dialog.ConditionOrderSelDialog;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ScreenUtils;
import com.obdatro.imaster.utils.StockMarketUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.CustomHorizontalScrollView;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.loan.LimitInterface;
import com.torvotra.ui.loan.LoanServerInterface;
import com.torvotra.ui.loan.LoanStockFlagUtil;
import com.torvotra.ui.loan.LoanTradeInterface;
import com.torvotra.ui.loan.TransactionInterface;
import com.torvotra.ui.loan.pledge.PledgeFinancingActivity;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.Arith;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoldingListFragment extends BaseTradeFragment {

   public static final String IS_ALWAYS_SHOW_DIALOG = "is_always_show_dialog";
   /**
    * Tag used by both parsers when logging a row-processing exception.
    */
   public static final String TAG = "HoldingListFragment";
   /**
    * Sum of today's profit/loss over holding rows whose today_yk is numeric. Parser.parse resets
    * and rebuilds it, and every refresh passes it to the IRefreshYK listener.
    */
   double today_yk_total = 0;
   /**
    * Stays true until Parser.parse meets at least one numeric today_yk, so listeners can tell a
    * real 0 total from a total with no numeric inputs.
    */
   boolean isTotalYkNotNumber = true;
   private RecyclerView mRecyclerView;
   private TextView noDataDesc;
   private LinearLayout viewContainer, noDataView;
   private StockListAdapter adapter;
   /**
    * 标题头控件，该控件会跟随内容div进行滚动
    */
   private CustomHorizontalScrollView titleScrollView;
   private NetSuccessCallBack netSuccessCallBack;
   private OnDataResult onDataResult;
   private setOnBuyButtonClickListener onBuyButtonClickListener;
   private setOnSellButtonClickListener onSellButtonClickListener;
   private OnStockSelected onStockSelected;
   private IRefreshYK mRefeshListener;
   /**
    * Defaults to TYPE_HOLDING; only setType changes it.
    */
   private Type type = Type.TYPE_HOLDING;

   /**
    * The only view type StockListAdapter returns, so every row shares one pool slot; initViews
    * lets the pool keep up to 20 spare rows of it.
    */
   public static int RECYCLE_HOLDING_CACHE_TYPE = 100;

   public static int RECYCLE_HOLDING_RIGHT_CACHE_TYPE = 101;
   private RecyclerView.RecycledViewPool mRvCachePool;
   /**
    * Rows from the holdings request; each Parser.parse replaces the whole list.
    */
   private List<TradeBean> tradeBeanList;
   /**
    * Rows from the reverse-repo request, replaced by ReverserParser.parse; these rows carry
    * showBtn false.
    */
   private List<TradeBean> reversereBeanList;
   /**
    * Holding rows followed by reverse-repo rows. Every REFRESH_VIEW rebuilds it, and the adapter
    * and getHoldStocks share it.
    */
   private List<TradeBean> allBeanList;
   private static final int REFRESH_VIEW = 1;

   private static final int SHOW_NO_DATA_VIEW = 4;
   private static final int SHOW_PROGRESS_DLG = 2;
   private static final int CANCEL_PROGRESS_DLG = 3;
   private static final int SMOOTH_MOVE = 5;
   /**
    * Built with the no-argument constructor, so it runs on the looper of the thread that creates
    * the fragment. The parsers post here so that list and view changes happen on that thread.
    */
   private Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         switch (msg.what) {
            case REFRESH_VIEW:
               // Both requests post REFRESH_VIEW separately, so this runs up to twice per getData.
               // Each pass rebuilds from whichever lists exist so far, and a first reply on its
               // own shows a partial list.
               allBeanList = new ArrayList<>();
               if (tradeBeanList != null) {
                  // Only holding rows go to TodayYkHelper; reverse-repo rows are merged without
                  // it.
                  TodayYkHelper.getInstance().initYdPriceByHoldings(tradeBeanList, false);
                  allBeanList.addAll(tradeBeanList);
               }
               if (reversereBeanList != null) {
                  allBeanList.addAll(reversereBeanList);
               }
               // For an empty list this shows the no-data view, still pushes the empty list to the
               // adapter and reports a total of 0 through getTotalYK, but skips onDataResult.
               if (allBeanList.size() == 0) {
                  isShowNoDataView(true);
                  adapter.setData(allBeanList);
                  if (netSuccessCallBack != null) {
                     netSuccessCallBack.onNetSuccessListener(getTotalYK());
                  }
               } else {
                  isShowNoDataView(false);
                  adapter.setData(allBeanList);
                  if (onDataResult != null) {
                     onDataResult.onDataResult(allBeanList);
                  }

                  if (netSuccessCallBack != null) {
                     netSuccessCallBack.onNetSuccessListener(getTotalYK());
                  }
               }
               // Called whether the list is empty or not, with the values Parser.parse last left.
               // Before any holdings reply these are 0 and true.
               if (mRefeshListener != null) {
                  mRefeshListener.onRefresh(isTotalYkNotNumber, today_yk_total);
               }
               break;
            case SHOW_NO_DATA_VIEW:
               isShowNoDataView(true);
               break;
            case SHOW_PROGRESS_DLG:
               if (getActivity() != null) {
                  showLoadingDialog();
               }
               break;

            case CANCEL_PROGRESS_DLG:
               if (getActivity() != null) {
                  dismissLoadingDialog();
               }
               break;
         }

      }
   };

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      // The title row, the list and the first data load run only when the fragment has an
      // activity, because the width and resource lookups need one.
      View view = inflater.inflate(R.layout.fragment_holding_list, container, false);
      boolean isCreate = (view != null) & (getActivity() != null);
      if (isCreate) {
         // Header cells get the same width as the row cells so the columns line up.
         int itemWidth = getListItemWidth();
         initLvTitle(view, itemWidth);
         initViews(view);
         getData();
      }

      return view;
   }

   /**
    * Splits the screen width, minus 30dp of padding, into four equal columns, one per header
    * label. For example, a 1080px screen where 30dp is 90px gives (1080 - 90) / 4 = 247.5, cast to
    * 247. Any exception leaves the width at 0.
    */
   private int getListItemWidth() {
      int itemWidth = 0;
      try {
         int recyclerViewPadding = DisplayUtils.dip2px(getActivity(),30);
         itemWidth = (int) ((ScreenUtils.getScreenWidth(getActivity())
               - recyclerViewPadding
         ) / 4f);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return itemWidth;
   }

   private void initLvTitle(View view, int itemWidth) {
      // Header cells sit in a horizontal RecyclerView inside titleScrollView, which scrolls them
      // as a block.
      RecyclerView rvTabRight = view.findViewById(R.id.rv_tab_right);

      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      layoutManager.setOrientation(RecyclerView.HORIZONTAL);
      rvTabRight.setLayoutManager(layoutManager);

      ListTitleAdapter adapter = new ListTitleAdapter(getActivity());
      adapter.setItemWidth(itemWidth);
      rvTabRight.setAdapter(adapter);
      // Four labels in the order of the row columns: profit/loss, holding/available, cost/current
      // price, today's profit/loss.
      List<String> list = new ArrayList<>(4);
      list.add("盈亏");
      list.add("持仓/可用");
      list.add("成本/现价");
      list.add("今日盈亏");
      adapter.setData(list);

   }

   /**
    * Builds the list and wires the two-way horizontal scroll sync. Row scrolls move the header
    * through OnContentScrollListener, and header scrolls move every cached row holder. Also
    * restyles the shared empty-state layout.
    */
   private void initViews(View view) {
      titleScrollView = view.findViewById(R.id.hor_scrollview);
      mRecyclerView = view.findViewById(R.id.fragment_trade_common_lv);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      mRecyclerView.setHasFixedSize(true);
      adapter = new StockListAdapter(getActivity());
      adapter.setOnContentScrollListener(new HoldingListFragment.OnContentScrollListener() {
         @Override
         public void onScroll(int offsetX) {
            if (titleScrollView != null) {
               titleScrollView.scrollTo(offsetX, 0);
            }
         }
      });

      // A header drag pushes x to every holder the adapter has cached. This path does not update
      // the adapter's offsetX.
      titleScrollView.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
         @Override
         public void onCustomScrollChange(CustomHorizontalScrollView hor_scrollview, int x, int y, int oldx, int oldy) {

            if (adapter == null) {
               return;
            }

            List<StockListAdapter.ItemViewHolder> cacheViewHolderList = adapter.getViewHolderCacheList();
            if (cacheViewHolderList != null) {
               int size = cacheViewHolderList.size();
               for (int i = 0; i < size; i++) {
                  CustomHorizontalScrollView customHorizontalScrollView = cacheViewHolderList.get(i).horItemScrollview;
                  customHorizontalScrollView.scrollTo(x, 0);
               }
            }
         }
      });

      mRecyclerView.setAdapter(adapter);
      // Vertical scrolling brings rows into view. Re-applying the adapter's last offsetX to all
      // cached holders keeps newly bound rows aligned with the rest.
      mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            List<StockListAdapter.ItemViewHolder> cacheViewHolderList = adapter.getViewHolderCacheList();
            if (cacheViewHolderList != null) {
               int size = cacheViewHolderList.size();
               for (int i = 0; i < size; i++) {
                  StockListAdapter.ItemViewHolder h = cacheViewHolderList.get(i);
                  h.horItemScrollview.scrollTo(adapter.getOffsetX(), 0);
               }
            }
         }
      });

      mRecyclerView.setFocusable(false);
      // A dedicated pool lets up to 20 off-screen rows of the single row type wait for reuse;
      // onDestroy clears it.
      mRvCachePool = new RecyclerView.RecycledViewPool();
      mRvCachePool.setMaxRecycledViews(RECYCLE_HOLDING_CACHE_TYPE, 20);
      mRecyclerView.setRecycledViewPool(mRvCachePool);

      // The shared empty-state layout gets a plain background, gray 16sp text and no drawables.
      noDataView = view.findViewById(R.id.no_record_lay);
      noDataView.setBackgroundColor(getResources().getColor(R.color.bg_color));
      noDataDesc = view.findViewById(R.id.no_record_lay_desc);
      noDataDesc.setText("暂无持仓记录");
      noDataDesc.setTextSize(16f);
      noDataDesc.setTextColor(getResources().getColor(R.color.text_color_gray_auxiliary));
      noDataDesc.setCompoundDrawables(null,null,null,null);
      viewContainer = view.findViewById(R.id.fragment_trade_common_view_container);
   }

   /**
    * Sends the holdings and reverse-repo requests without waiting. Their replies can arrive in
    * either order, and each one triggers a refresh by itself.
    */
   public void getData() {
      getHoldingData();
      getReverserepo();
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      // Each time the fragment is shown again, TodayYkHelper re-initialises its holding-page state
      // for the current activity.
      if (!hidden) {
         TodayYkHelper.getInstance().initHoldingPage(getActivity());
      }
   }

   /**
    * Requests holdings with function number 301503 on top of the common trade params. The list is
    * filled inside Parser.parse, which posts REFRESH_VIEW; the callbacks here hold no code.
    */
   private void getHoldingData() {
      HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());
      map.put("funcNo", "301503");
      NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<Parser>() {
         @Override
         public void onOk(Parser o) {
         }

         @Override
         public void onFail(Parser parser) {
         }
      }, new Parser());

   }

   /**
    * Sends the stored trade password and customer code as a JSON body, together with the common
    * trade params and token. ReverserParser.parse does all handling of the reply.
    */
   private void getReverserepo() {
      JSONObject jsonObject = new JSONObject();
      try {
         jsonObject.put("trdpwd", PreferencesUtils.getString(getActivity(),
               "login_capital_password",
               ""));
         jsonObject.put("custid", PreferencesUtils.getString(getActivity(),
               "capital_cust_code"));
      } catch (JSONException e) {
         e.printStackTrace();
      }
      // Common params and the token are added after the two account fields, into the same JSON
      // object.
      NetUtils.addTradeNormalParmas(jsonObject, getActivity());
      NetUtils.addToken(jsonObject, getActivity());
      NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "trade/reverserepoholding", jsonObject, new
            INetCallback<ReverserParser>() {
               @Override
               public void onOk(ReverserParser parser) {
               }

               @Override
               public void onFail(ReverserParser parser) {
               }
            }, new ReverserParser());

   }

   /**
    * Resolves a holding to a quotation record and opens its market detail page. The quotation
    * search asks for up to 20 matches on the stock code. Each match whose code and market both
    * equal the holding's opens SecuritiesMarketInfoActivity, so if nothing matches, nothing opens
    * and no message appears.
    */
   public void searchStock(final TradeBean tradeBean) {
      HashMap<String, String> reqParams = new HashMap<>();
      reqParams.put("funcno", "26100");
      reqParams.put("version", "1");
      reqParams.put("type", "0:1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:17:18:19:20:21:22:23:24:25:26:27:30:64:65:66" +
            ":98:99");
      reqParams.put("q", tradeBean.getStockCode());
      reqParams.put("count", "20");
      reqParams.put("field", "21:22:23:24:28:148");
      reqParams.put("marketType", "4");
      String url = NetUtils.getQuotationUrl();
      showLoadingDialog();
      NetUtils.doVolleyRequest(url, reqParams, new INetCallback<StockParser>() {
         @Override
         public void onOk(StockParser stockParser) {
            // The dialog is dismissed before the attachment checks, so it is not left showing if
            // the fragment has gone.
            dismissLoadingDialog();
            if (!isAdded()) {
               return;
            }
            if (getActivity() == null) {
               return;
            }

            // A code of 0 means the search succeeded; any other code shows the generic failure
            // toast below.
            if (stockParser.getCode() == 0) {
               ArrayList<StockBean> beanArrayList = stockParser.getResult();
               if (beanArrayList.size() > 0) {
                  for (int i = 0; i < beanArrayList.size(); i++) {
                     StockBean stockBean = beanArrayList.get(i);
                     if (stockBean != null) {
                        // Holding rows carry an exchange type rather than a market code, so
                        // StockMarketUtil converts it before comparing with stkMarket.
                        String tradeStockMarket = StockMarketUtil.getMarketcode(tradeBean.getExchangeType(),
                              tradeBean.getStockCode());
                        if (tradeBean.getStockCode().equals(stockBean.stkCode) && tradeStockMarket.equals(stockBean
                              .stkMarket)) {
                           SecuritiesMarketInfoActivity.open(getContext(), stockBean.stkName, stockBean.stkMarket,
                                 tradeBean.getStockCode(), stockBean.stkType, stockBean.cha4SubType);
                        }
                     }
                  }
               } else {
                  // An empty result and a non-zero code both show the same generic network-failure
                  // toast.
                  ToastUtils.Toast(getContext(), "网络请求失败");
               }
            } else {
               ToastUtils.Toast(getContext(), "网络请求失败");
            }
         }

         @Override
         public void onFail(StockParser stockParser) {
            // Request failures show whatever message the parser recorded.
            dismissLoadingDialog();
            ToastUtils.Toast(getActivity(), stockParser.getMsg());
         }
      }, new StockParser());
   }

   /**
    * 按照stock Bean -> float_yk的总和
    *
    * @return float_yk 的总和
    */
   public double getTotalYK() {
      double ykTotal = 0;
      // Includes reverse-repo rows as well as holdings and skips null entries. For example,
      // floatYk values 100.5 and -20 give 80.5. Returns 0 before the first refresh or for an empty
      // list.
      if (allBeanList != null && allBeanList.size() > 0) {
         double size = allBeanList.size();
         for (int i = 0; i < size; i++) {
            TradeBean tradeBean = allBeanList.get(i);
            if (tradeBean != null) {
               double num = tradeBean.getFloatYk();
               ykTotal += num;
            }
         }
      }
      return ykTotal;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (mRvCachePool != null) {
         // Drops the rows kept in the dedicated pool.
         mRvCachePool.clear();
      }

   }

   /**
    * Shows exactly one of the empty-state view and the list container.
    */
   private void isShowNoDataView(boolean isShow) {
      if (isShow) {
         noDataView.setVisibility(View.VISIBLE);
         viewContainer.setVisibility(View.GONE);
      } else {
         viewContainer.setVisibility(View.VISIBLE);
         noDataView.setVisibility(View.GONE);
      }
   }

   /**
    * Returns the live merged list, which is null until the first REFRESH_VIEW. Each refresh
    * assigns a new list, so callers must call again to see later data.
    */
   public List<TradeBean> getHoldStocks() {
      return allBeanList;
   }

   public void setDataResultListener(OnDataResult listener) {
      onDataResult = listener;
   }

   public void setOnBuyButtonClickListener(setOnBuyButtonClickListener onBuyButtonClickListener) {
      this.onBuyButtonClickListener = onBuyButtonClickListener;
   }

   public void setOnNetSuccessListener(NetSuccessCallBack listener) {
      netSuccessCallBack = listener;
   }

   public void setOnSellButtonClickListener(setOnSellButtonClickListener onSellButtonClickListener) {
      this.onSellButtonClickListener = onSellButtonClickListener;
   }

   public void setOnStockSelected(OnStockSelected listener) {
      onStockSelected = listener;
   }

   public void setOnTodayYkUpdate(IRefreshYK listener) {
      this.mRefeshListener = listener;
   }

   public void setType(Type type) {
      this.type = type;
   }

   /**
    * Receives getTotalYK after every refresh, including 0 for an empty list.
    */
   public interface NetSuccessCallBack {
      void onNetSuccessListener(double ykTotal);
   }

   /**
    * Adapter-to-fragment hook that carries a row's horizontal offset so the header can follow.
    */
   interface OnContentScrollListener {
      void onScroll(int offsetX);
   }

   /**
    * Receives today's total and whether no holding row had a numeric today_yk.
    */
   public interface IRefreshYK {
      void onRefresh(boolean isTotalYkNotNumber, double today_yk_total);
   }

   public interface OnStockSelected {
      void onStockSelected(TradeBean bean);
   }

   /**
    * Receives the merged list after each refresh that has at least one row.
    */
   public interface OnDataResult {
      void onDataResult(List<TradeBean> beanList);
   }

   /**
    * Invoked by a row's sell button with that row's bean; a null listener makes the button do
    * nothing.
    */
   public interface setOnSellButtonClickListener {
      void onSellButtonClickListener(TradeBean tradeBean);
   }

   /**
    * Invoked by a row's buy button with that row's bean; a null listener makes the button do
    * nothing.
    */
   public interface setOnBuyButtonClickListener {
      void onBuyButtonClickListener(TradeBean tradeBean);
   }

   public enum Option {
      LOAN,
      BUY,
      SELL,
      QUOTATION,
      COST_PRICE
   }

   /**
    * Parses the reverse-repo reply into reversereBeanList and triggers a refresh. Rows are parsed
    * only when code is 0 and a data array exists. Every row is marked as bond reverse repo and
    * given showBtn false, so it can never be selected to open the button bar.
    */
   class ReverserParser implements IParser {
      protected JSONObject data = null;
      private int errorCode = -1, errorNo = -1;
      private String errorInfo = "";

      @Override
      public void parse(String str) {
         if (TextUtils.isEmpty(str)) {
            return;
         }
         try {
            data = new JSONObject(str);
            // A missing code defaults to -1, which skips parsing entirely; getCode reports
            // error_no rather than this value.
            errorCode = data.optInt("code", -1);
            errorInfo = data.optString("error_info");
            errorNo = data.optInt("error_no");
            if (errorCode == 0) {
               if (data.has("data")) {
                  try {
                     TradeBean bean = null;
                     JSONArray jsonArray = data.getJSONArray("data");
                     // The list is replaced before the loop. If a row throws, the earlier rows
                     // stay in it and the refresh below still runs with them; for example, a
                     // non-numeric market_value in row 3 keeps rows 1 and 2.
                     reversereBeanList = new ArrayList<TradeBean>();
                     int size = jsonArray.length();
                     for (int i = 0; i < size; i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        bean = new TradeBean();
                        bean.setBondReverse(true);
                        String float_yk = json.optString("float_yk");
                        String cost_price = json.optString("cost_price");
                        String cost_balance = json.optString("cost_balance");
                        String float_yk_per = json.optString("float_yk_per");
                        String exchange_type = json.optString("exchange_type");
                        String last_price = json.optString("last_price");
                        String stock_code = json.optString("stock_code");
                        String enable_amount = json.optString("enable_amount");
                        String share_otd = json.optString("share_otd");
                        String market_value = json.optString("market_value");
                        String cost_amount = json.optString("cost_amount");
                        String exchange_type_name = json.optString("exchange_type_name");
                        String stock_account = json.optString("stock_account");
                        String stock_name = json.optString("stock_name");
                        // optString gives an empty string for a missing key and the text null for
                        // a JSON null, so both fall back to a default here and in the checks
                        // below.
                        if (StringUtils.isEmpty(float_yk) || "null".equals(float_yk)) {
                           bean.setFloatYk(0.00d);
                        } else {
                           bean.setFloatYk(Double.parseDouble(float_yk));
                        }
                        // Cost price and last price are stored as raw strings, without the default
                        // handling the other fields get.
                        bean.setCostPrice(cost_price);
                        if (StringUtils.isEmpty(cost_balance) || "null".equals(cost_balance)) {
                           bean.setCostBalance(0.00d);
                        } else {
                           bean.setCostBalance(Double.parseDouble(cost_balance));
                        }
                        if (StringUtils.isEmpty(float_yk_per) || "null".equals(float_yk_per)) {
                           bean.setFloatYkPer("0.00%");
                        } else {
                           bean.setFloatYkPer(float_yk_per);
                        }
                        if (StringUtils.isEmpty(exchange_type) || "null".equals(exchange_type)) {
                           bean.setExchangeType("");
                        } else {
                           bean.setExchangeType(exchange_type);
                        }
                        bean.setLastPrice(last_price);

                        if (StringUtils.isEmpty(stock_code) || "null".equals(stock_code)) {
                           bean.setStockCode("");
                        } else {
                           bean.setStockCode(stock_code);
                        }

                        if (StringUtils.isEmpty(enable_amount) || "null".equals(enable_amount)) {
                           bean.setEnableAmount(0);
                        } else {
                           // Count fields go through Arith.toLong with 0 as its second argument,
                           // while money fields use Double.parseDouble, which throws on bad text.
                           bean.setEnableAmount(Arith.toLong(enable_amount, 0));
                        }

                        if (StringUtils.isEmpty(share_otd) || "null".equals(share_otd)) {
                           bean.setShareOtd(0);
                        } else {
                           bean.setShareOtd(Arith.toLong(share_otd, 0));
                        }

                        if (StringUtils.isEmpty(market_value) || "null".equals(market_value)) {
                           bean.setMarketValue(0.00d);
                        } else {
                           bean.setMarketValue(Double.parseDouble(market_value));
                        }

                        if (StringUtils.isEmpty(cost_amount) || "null".equals(cost_amount)) {
                           bean.setCostAmount(0);
                        } else {
                           bean.setCostAmount(Arith.toLong(cost_amount, 0));
                        }

                        if (StringUtils.isEmpty(exchange_type_name) || "null".equals(exchange_type_name)) {
                           bean.setExchangeTypeName("");
                        } else {
                           bean.setExchangeTypeName(exchange_type_name);
                        }

                        if (StringUtils.isEmpty(stock_account) || "null".equals(stock_account)) {
                           bean.setStockAccount("");
                        } else {
                           bean.setStockAccount(stock_account);
                        }

                        if (StringUtils.isEmpty(stock_name) || "null".equals(stock_name)) {
                           bean.setStockName("");
                        } else {
                           bean.setStockName(stock_name);
                        }
                        // Reverse-repo rows cannot open the button bar, because the adapter's
                        // selection test requires isShowBtn.
                        bean.setShowBtn(false);
                        reversereBeanList.add(bean);
                     }
                  } catch (Exception e) {
                     Log.e(TAG, "数据处理异常");
                  }

                  if (reversereBeanList != null) {
                     handler.sendEmptyMessage(REFRESH_VIEW);
                  }
               }

            }

         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      @Override
      public int getCode() {
         return errorNo;
      }

      @Override
      public String getMsg() {
         return errorInfo;
      }
   }

   /**
    * Parses the holdings reply into tradeBeanList and recomputes today's totals. Unlike
    * ReverserParser, it does not check a status code: any reply with a results array is parsed.
    * Rows get showBtn true so they can be selected.
    */
   class Parser implements IParser {
      protected JSONObject data = null;
      private int errorCode = -1, errorNo = -1;
      private String errorInfo = "";

      @Override
      public void parse(String str) {
         if (TextUtils.isEmpty(str)) {
            return;
         }
         try {
            data = new JSONObject(str);
            errorCode = data.optInt("errorCode");
            errorInfo = data.optString("error_info");
            errorNo = data.optInt("error_no");
            if (data.has("results")) {
               try {
                  // Totals restart on each reply, so a refresh never adds onto the previous one.
                  today_yk_total = 0.00d;
                  isTotalYkNotNumber = true;
                  TradeBean bean = null;
                  JSONArray jsonArray = data.getJSONArray("results");
                  tradeBeanList = new ArrayList<TradeBean>();
                  int size = jsonArray.length();
                  for (int i = 0; i < size; i++) {
                     JSONObject json = jsonArray.getJSONObject(i);
                     bean = new TradeBean();
                     String float_yk = json.optString("float_yk");//普通盈亏
                     String today_yk = json.optString("today_yk");//今日盈亏
                     String cost_price = json.optString("cost_price");
                     String cost_balance = json.optString("cost_balance");
                     String float_yk_per = json.optString("float_yk_per");//普通盈亏比率
                     String today_yk_per = json.optString("today_yk_per");//当日盈亏比率
                     String exchange_type = json.optString("exchange_type");
                     String last_price = json.optString("last_price");
                     String stock_code = json.optString("stock_code");
                     String enable_amount = json.optString("enable_amount");
                     String share_otd = json.optString("share_otd");
                     String market_value = json.optString("market_value");
                     String cost_amount = json.optString("cost_amount");
                     String exchange_type_name = json.optString("exchange_type_name");
                     String stock_account = json.optString("stock_account");
                     String stock_name = json.optString("stock_name");

                     String layer = json.optString("layer");
                     String stock_type = json.optString("stock_type");

                     // A missing layer defaults to "0".
                     if (StringUtils.isEmpty(layer) || "null".equals(layer)) {
                        bean.setLayer("0");
                     } else {
                        bean.setLayer(layer);
                     }

                     if (StringUtils.isEmpty(float_yk) || "null".equals(float_yk)) {
                        bean.setFloatYk(0);
                     } else {
                        bean.setFloatYk(Double.parseDouble(float_yk));
                     }

                     // A missing, null or -- today_yk marks the row as not-a-number and adds
                     // nothing; any numeric value clears isTotalYkNotNumber. For example, rows
                     // with 12.5 and -- give today_yk_total 12.5 and the flag false, while rows
                     // that are all -- give 0 and true.
                     if (StringUtils.isEmpty(today_yk) || "null".equals(today_yk) || "--".equals(today_yk)) {
                        bean.setTodayYk(0);
                        bean.setNotNumberTodayYk(true);
                     } else {
                        isTotalYkNotNumber = false;
                        today_yk_total = addDouble(today_yk_total, Double.parseDouble(today_yk));
                        bean.setTodayYk(Double.parseDouble(today_yk));
                     }

                     bean.setCostPrice(cost_price);
                     if (StringUtils.isEmpty(cost_balance) || "null".equals(cost_balance)) {
                        bean.setCostBalance(0.00d);
                     } else {
                        bean.setCostBalance(Double.parseDouble(cost_balance));
                     }
                     if (StringUtils.isEmpty(float_yk_per) || "null".equals(float_yk_per)) {
                        bean.setFloatYkPer("0.00%");
                     } else {
                        bean.setFloatYkPer(float_yk_per);
                     }
                     // A non-numeric today_yk_per also sets the row's not-a-number flag, even when
                     // today_yk itself was numeric.
                     if (StringUtils.isEmpty(today_yk_per) || "null".equals(today_yk_per) || "--".equals
                           (today_yk_per)) {
                        bean.setTodayYkPer("0.00%");
                        bean.setNotNumberTodayYk(true);

                     } else {
                        bean.setTodayYkPer(today_yk_per);
                     }
                     if (StringUtils.isEmpty(exchange_type) || "null".equals(exchange_type)) {
                        bean.setExchangeType("");
                     } else {
                        bean.setExchangeType(exchange_type);
                     }
                     bean.setLastPrice(last_price);

                     if (StringUtils.isEmpty(stock_code) || "null".equals(stock_code)) {
                        bean.setStockCode("");
                     } else {
                        bean.setStockCode(stock_code);
                     }

                     if (StringUtils.isEmpty(enable_amount) || "null".equals(enable_amount)) {
                        bean.setEnableAmount(0);
                     } else {
                        bean.setEnableAmount(Arith.toLong(enable_amount, 0));
                     }

                     if (StringUtils.isEmpty(share_otd) || "null".equals(share_otd)) {
                        bean.setShareOtd(0);
                     } else {
                        bean.setShareOtd(Arith.toLong(share_otd, 0));
                     }

                     if (StringUtils.isEmpty(market_value) || "null".equals(market_value)) {
                        bean.setMarketValue(0.00d);
                     } else {
                        bean.setMarketValue(Double.parseDouble(market_value));
                     }

                     if (StringUtils.isEmpty(cost_amount) || "null".equals(cost_amount)) {
                        bean.setCostAmount(0);
                     } else {
                        bean.setCostAmount(Arith.toLong(cost_amount, 0));
                     }

                     if (StringUtils.isEmpty(exchange_type_name) || "null".equals(exchange_type_name)) {
                        bean.setExchangeTypeName("");
                     } else {
                        bean.setExchangeTypeName(exchange_type_name);
                     }

                     if (StringUtils.isEmpty(stock_account) || "null".equals(stock_account)) {
                        bean.setStockAccount("");
                     } else {
                        bean.setStockAccount(stock_account);
                     }

                     if (StringUtils.isEmpty(stock_name) || "null".equals(stock_name)) {
                        bean.setStockName("");
                     } else {
                        bean.setStockName(stock_name);
                     }

                     // A missing stock type defaults to "0". The adapter later tests this value
                     // when deciding whether to hide the cost-price button.
                     if (StringUtils.isEmpty(stock_type) || "null".equals(stock_type)) {
                        bean.setStockType("0");
                     } else {
                        bean.setStockType(stock_type);
                     }

                     // Holding rows may be selected to open the button bar.
                     bean.setShowBtn(true);
                     tradeBeanList.add(bean);

                  }
               } catch (Exception e) {
                  Log.e(TAG, "数据处理异常");
               }

               if (tradeBeanList != null) {
                  handler.sendEmptyMessage(REFRESH_VIEW);
               }

            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      @Override
      public int getCode() {
         return errorNo;
      }

      @Override
      public String getMsg() {
         return errorInfo;
      }

      /**
       * new BigDecimal(double) takes each double's exact binary value, so the sum is exact until
       * doubleValue rounds it once back to a double.
       */
      public double addDouble(double d1, double d2) {
         BigDecimal bg1 = new BigDecimal(d1);
         BigDecimal bg2 = new BigDecimal(d2);
         double sumD = bg1.add(bg2).doubleValue();
         return sumD;
      }
   }

   public enum Type {
      TYPE_BUY_SELL,
      TYPE_HOLDING
   }

   /**
    * Binds the merged rows: a fixed name column, a horizontal scroll area with a nested column
    * list, and a button bar shown only for the selected row. It keeps every holder it has bound in
    * mViewHolderList, and the last row-driven scroll offset in offsetX, so that all rows scroll
    * together.
    */
   public class StockListAdapter extends RecyclerView.Adapter<StockListAdapter.ItemViewHolder> {


      private List<TradeBean> data;
      /**
       * The one row whose button bar is open, matched by value in onBindViewHolder; null means
       * none is open.
       */
      private TradeBean selectStock;
      private Context context;
      private HoldingListFragment.OnContentScrollListener onContentScrollListener;

      /**
       * 缓存所有的ViewHolder
       */
      private List<ItemViewHolder> mViewHolderList = new ArrayList<>();

      /**
       * 缓存上一次所有的滑动的offsetX
       */
      private int offsetX = 0;
      /**
       * Created on first use and reused for every row; the row's data is set before each show.
       */
      private ConditionOrderSelDialog conditionListSelDialog;

      public StockListAdapter(Context context) {
         this.context = context;
      }

      /**
       * Keeps the given list itself rather than a copy and redraws every row; the fragment passes
       * in its allBeanList.
       */
      public void setData(List<TradeBean> data) {
         this.data = data;
         notifyDataSetChanged();
      }
      @Override
      public int getItemViewType(int position) {
         // Every row reports the same type, so all rows draw from the pool sized in initViews.
         return RECYCLE_HOLDING_CACHE_TYPE;
      }

      @Override
      public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // A holder is made only when the pool has none to reuse, so most binds run on recycled
         // holders.
         View itemView = LayoutInflater.from(context).inflate(R.layout.item_trade_holding, parent, false);
         ItemViewHolder holder = new ItemViewHolder(itemView);
         return holder;
      }

      @Override
      public void onBindViewHolder(final ItemViewHolder vh, final int position) {


         if (data == null || data.size() < position - 1) {
            return;
         }

         final TradeBean tradeBean = data.get(position);
         if (tradeBean == null) {
            return;
         }

         final View btnLayout = vh.btnLayout;

         // The icon shows when LoanStockFlagUtil says the holding can be used for loans; INVISIBLE
         // keeps its space so names stay aligned.
         if (vh.imgIcon != null) {
            if (LoanStockFlagUtil.getInstance().canLoan(
                  tradeBean.getStockCode(),
                  tradeBean.getExchangeType())) {
               vh.imgIcon.setVisibility(View.VISIBLE);
            } else {
               vh.imgIcon.setVisibility(View.INVISIBLE);
            }
         }

         // A row opens only when code, name and market all equal those of the selected bean and
         // that bean allows buttons; reverse-repo rows never pass the last test.
         if (selectStock != null && selectStock.getStockCode() != null && selectStock.getStockCode()
               .equals(tradeBean.getStockCode())
               && selectStock.getStockName() != null && selectStock.getStockName().equals(tradeBean
            .getStockName())
               && selectStock.getMarket() != null && selectStock.getMarket().equals(tradeBean.getMarket())
               && selectStock.isShowBtn()) {
            vh.btnLayout.setVisibility(View.VISIBLE);

            if (LoanStockFlagUtil.getInstance().canLoan(tradeBean.getStockCode(), tradeBean
                  .getExchangeType())) {
               vh.btnLoanLayout.setVisibility(View.VISIBLE);
            } else {
               vh.btnLoanLayout.setVisibility(View.GONE);
            }

            // 1.债券逆回购 hide 修改成本价
            // 2.港股通  hide 修改成本价
            if (tradeBean.isBondReverse() || tradeBean.isGGT()) {
               vh.btnCostPriceLayout.setVisibility(View.GONE);
            } else {
               vh.btnCostPriceLayout.setVisibility(View.VISIBLE);
            }


            /*让列表滑动到最后一条*/
            if (data != null && position == (data.size() - 1)) {
               mRecyclerView.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     mRecyclerView.smoothScrollToPosition(data.size() - 1);
                  }
               }, 100);
            }

            // Listeners are rebuilt on each bind, so they carry this row's bean rather than one
            // from the holder's earlier use.
            vh.btnLoan.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.LOAN));
            vh.btnBuy.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.BUY));
            vh.btnSell.setOnClickListener(new ButtonListener(tradeBean, TradeListViewFragment.Option.SELL));
            vh.btnQuotation.setOnClickListener(new ButtonListener(tradeBean,
                  TradeListViewFragment.Option.QUOTATION));
            vh.btnCostPrice.setOnClickListener(new ButtonListener(
                  tradeBean,
                  TradeListViewFragment.Option.COST_PRICE));

            vh.btnConditionOrder.setOnClickListener(new ButtonListener(tradeBean,
                  TradeListViewFragment.Option.CONDITION_ORDER));
         } else {
            vh.btnLayout.setVisibility(View.GONE);
         }

         // This runs after the selection branch, so it hides the cost-price button even on a
         // selected row; the check is a substring test of the stock type against a fixed string.
         if (!TextUtils.isEmpty(tradeBean.getStockType()) && "9IUZauwY".contains(tradeBean.getStockType())) {
            vh.btnCostPriceLayout.setVisibility(View.GONE);
         }
         String stockName = tradeBean.getStockName();
         // Exchange type S gets the (深) prefix and G the (沪) prefix; any other type shows the bare
         // name.
         if ("S".equals(tradeBean.getExchangeType())) {
            stockName = "(深)" + tradeBean.getStockName();
         } else if ("G".equals(tradeBean.getExchangeType())) {
            stockName = "(沪)" + tradeBean.getStockName();
         }

         vh.stock_name.setText(stockName);

         if (vh.market_value != null) {
            vh.market_value.setText(Arith.formatNumber2(tradeBean.getMarketValue()));
         }

         RightScrollAdapter rightScrollAdapter = null;

         if (vh.itemRightRv != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            vh.itemRightRv.setLayoutManager(layoutManager);
            vh.itemRightRv.setHasFixedSize(true);

            // A new column adapter and layout manager are made on every bind and filled from
            // HoldingListRightBean.getListBy for this row.
            rightScrollAdapter = new RightScrollAdapter(context);
            if (data.get(position) != null) {
               rightScrollAdapter.setDatas(HoldingListRightBean
                     .getListBy(data.get(position)));
            }

            vh.itemRightRv.setAdapter(rightScrollAdapter);
         }

         // Holders are added once and kept for the adapter's life, including off-screen ones. A
         // scroll therefore also moves rows that will be reused later, so they come back aligned.
         if (!mViewHolderList.contains(vh)) {
            mViewHolderList.add(vh);
         }

         // A row drag mirrors x to every other cached row, moves the header and records offsetX.
         // The vertical scroll listener and each holder's first layout then reuse that value.
         vh.horItemScrollview.setOnCustomScrollChangeListener(new
               CustomHorizontalScrollView.OnCustomScrollChangeListener() {
                  @Override
                  public void onCustomScrollChange(CustomHorizontalScrollView hor_scrollview, int x, int y, int
                        oldx,
                                                   int oldy) {
                     for (int i = 0; i < mViewHolderList.size(); i++) {
                        ItemViewHolder h = mViewHolderList.get(i);
                        if (h != vh) {
                           h.horItemScrollview.scrollTo(x, 0);
                        }
                     }

                     if (onContentScrollListener != null) {
                        onContentScrollListener.onScroll(x);
                     }
                     offsetX = x;
                  }
               });

         // On a holder's first layout the row jumps to the shared offsetX. The listener removes
         // itself, and isLayoutFinish stops later binds of the same holder from repeating the
         // jump.
         if (vh.horItemScrollview != null && vh.horItemScrollview.getViewTreeObserver() != null) {
            vh.horItemScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                  .OnGlobalLayoutListener() {
               @Override
               public void onGlobalLayout() {
                  vh.horItemScrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  if (!vh.isLayoutFinish()) {
                     vh.horItemScrollview.scrollTo(offsetX, 0);
                     vh.setLayoutFinish(true);
                  }
               }
            });
         }


         // Tapping an open row clears the selection; tapping any other row selects it. The full
         // redraw then collapses every other row, so at most one row is open.
         View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (btnLayout.getVisibility() == View.VISIBLE) {
                  selectStock = null;
               } else {
                  selectStock = tradeBean;
               }
               notifyDataSetChanged();
            }
         };

         if (vh.constraintLayout != null) {
            vh.constraintLayout.setOnClickListener(listener);
         }
         if (vh.horItemScrollview != null) {
            vh.horItemScrollview.setOnClickListener(listener);
         }

         // Taps on the nested column list also toggle, because that list would otherwise take
         // them.
         if (rightScrollAdapter != null) {
            rightScrollAdapter.setOnItemClickListener(listener);
         }

      }



      @Override
      public int getItemCount() {
         return data == null ? 0 : data.size();
      }

      /**
       * Submits the loan agreement request after the user confirms in the Shanghai dialog. On code
       * 0 it shows the server message or a default "submitted" text; on failure it shows the
       * message or the server_fail string.
       */
      private void applyLoanRight() {
         showLoadingDialog();
         JSONObject params = new JSONObject();
         NetUtil.addLoanAgreementParam(params);
         QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "loan/f99000359",
               params, new BaseRequestListener() {
                  @Override
                  public void onRequestSuc(int code, String msg, JSONObject data) {
                     // If the activity is gone, the callback returns before dismissing the loading
                     // dialog or showing anything.
                     if (getActivity() == null) {
                        return;
                     }

                     dismissLoadingDialog();
                     if (code == 0) {
                        if (StringUtils.isNotEmpty(msg)) {
                           UIUtil.showToastDialog(getActivity(), msg);
                        } else {
                           UIUtil.showToastDialog(getActivity(), "申请已提交");
                        }
                     } else {
                        if (StringUtils.isNotEmpty(msg)) {
                           UIUtil.showToastDialog(getActivity(), msg);
                        } else {
                           UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                        }
                     }
                  }

                  @Override
                  public void onRequestFail(String msg) {
                     if (getActivity() == null) {
                        return;
                     }

                     dismissLoadingDialog();
                     if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(getActivity(), msg);
                     } else {
                        UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                     }
                  }
               });
      }

      /**
       * Last x from a row-driven scroll; header-driven scrolls leave it unchanged.
       */
      public int getOffsetX() {
         return offsetX;
      }

      /**
       * Returns the live list, not a copy; the fragment's scroll listeners loop over it directly.
       */
      public List<ItemViewHolder> getViewHolderCacheList() {
         return mViewHolderList;
      }

      public void setOnContentScrollListener(HoldingListFragment.OnContentScrollListener listener) {
         onContentScrollListener = listener;
      }

      /**
       * Looks up all row views once; views not found in the layout stay null, and the bind checks
       * some of them for that.
       */
      class ItemViewHolder extends RecyclerView.ViewHolder {

         ConstraintLayout constraintLayout;
         ImageView imgIcon;
         TextView stock_name;
         TextView market_value;
         RecyclerView itemRightRv;
         CustomHorizontalScrollView horItemScrollview;

         View btnLayout;
         /* 一口闪电 */
         View btnLoan;
         View btnLoanLayout;
         View btnBuy;
         View btnSell;
         /* 修改成本价 */
         View btnCostPriceLayout;
         View btnCostPrice;
         /* 行情 */
         View btnQuotation;
         /**
          * 条件单的
          */
         View btnConditionOrder;

         /**
          * Set once the first global layout has applied offsetX, so that jump happens once per
          * holder.
          */
         private boolean isLayoutFinish;

         public ItemViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
               constraintLayout = itemView.findViewById(R.id.view_container_cl);
               imgIcon = itemView.findViewById(R.id.icon);
               stock_name = itemView.findViewById(R.id.tv_trade_common_stock_name);
               market_value = itemView.findViewById(R.id.tv_trade_common_market_value);

               itemRightRv = itemView.findViewById(R.id.rv_item_right);
               horItemScrollview = itemView.findViewById(R.id.hor_item_scrollview);

               btnLayout = itemView.findViewById(R.id.btn_layout);
               btnLoan = itemView.findViewById(R.id.btn_loan);
               btnLoanLayout = itemView.findViewById(R.id.btn_loan_layout);
               btnBuy = itemView.findViewById(R.id.btn_buy);
               btnSell = itemView.findViewById(R.id.btn_sell);
               btnCostPriceLayout = itemView.findViewById(R.id.btn_cost_price_layout);
               btnCostPrice = itemView.findViewById(R.id.btn_cost_price);
               btnQuotation = itemView.findViewById(R.id.btn_quotation);
               btnConditionOrder = itemView.findViewById(R.id.btn_condition_order);
            }
         }

         public boolean isLayoutFinish() {
            return isLayoutFinish;
         }

         public void setLayoutFinish(boolean layoutFinish) {
            isLayoutFinish = layoutFinish;
         }
      }

      /**
       * Ties one row's bean to one action; each bind makes one instance per button.
       */
      private class ButtonListener implements View.OnClickListener {

         private TradeBean tradeBean;

         private TradeListViewFragment.Option option;

         public ButtonListener(TradeBean stockBean, TradeListViewFragment.Option option) {
            this.tradeBean = stockBean;
            this.option = option;
         }

         @Override
         public void onClick(View v) {
            switch (option) {
               // Loan starts a chain: queryHuTransactionStatus, then getOpenStatus, then possibly
               // queryTradeDate or applyLoanRight.
               case LOAN:
                  queryHuTransactionStatus();
                  break;
               case BUY:
                  if (onBuyButtonClickListener != null && tradeBean != null) {
                     onBuyButtonClickListener.onBuyButtonClickListener(tradeBean);
                  }
                  break;
               case SELL:
                  if (onSellButtonClickListener != null && tradeBean != null) {
                     onSellButtonClickListener.onSellButtonClickListener(tradeBean);
                  }
                  break;
               case QUOTATION:
                  // Quotation shows the loading dialog and searches by this row's stock code
                  // before opening the detail page.
                  if (tradeBean != null) {
                     searchStock(tradeBean);
                  }
                  break;
               case COST_PRICE:
                  goChangePricePage();
                  break;
               case CONDITION_ORDER:
                  if (conditionListSelDialog == null) {
                     conditionListSelDialog = new ConditionOrderSelDialog(getContext());
                  }
                  // The shared dialog gets this row's bean before each show.
                  conditionListSelDialog.setStockData(tradeBean);
                  conditionListSelDialog.show();
                  break;
               default:
                  break;
            }
         }

         /**
          * Opens the cost-price editor on the grandparent fragment, which must be a
          * SupportFragment to start it. With no parent, no grandparent or a grandparent of another
          * type, it does nothing.
          */
         private void goChangePricePage() {
            if (tradeBean == null ||getParentFragment() == null) {
               return;
            }
            Fragment f = getParentFragment();
            if (f.getParentFragment() != null) {
               if(f.getParentFragment() instanceof SupportFragment) {
                  ModifyCostPriceFragment fragment = new ModifyCostPriceFragment();
                  fragment.setBean(tradeBean);
                  ((SupportFragment) f.getParentFragment()).start(fragment);
               }
            }
         }

         /**
          * Second step of the loan flow, run after the Shanghai transaction check succeeds. Status
          * 1 on Shanghai offers to open the right through applyLoanRight, and on other markets
          * opens pledge financing. Status 2 on Shanghai asks for the trade date, and elsewhere
          * opens pledge financing. Any other success status opens pledge financing directly.
          */
         private void getOpenStatus() {
            if (getActivity() == null) {
               return;
            }

            LoanServerInterface.getOpenLimitInterface(getActivity(), new LimitInterface() {
               @Override
               public void onSuccess(int accountStatus) {
                  if (getActivity() == null) {
                     return;
                  }
                  if (accountStatus == 1 || accountStatus == 2) {
                     if (accountStatus == 1) {
                        dismissLoadingDialog();
                        if (tradeBean != null) {
                           /**
                            * 1、沪市开通全仓融资
                            * */
                           if ("SH".equals(tradeBean.getMarket())) {
                              // The dialog's right button, labelled to open now, calls
                              // applyLoanRight; the left button only closes the dialog.
                              DialogUtil.createCustomDialogNoTitle(
                                    getActivity(),
                                    getActivity().getString(R.string.loan_stock_holding_hu_unopen),
                                    new CustomAlertDialog.CustomAlertDialogCallback() {
                                       @Override
                                       public void onRightClick() {
                                          applyLoanRight();
                                       }

                                       @Override
                                       public void onLeftClick() {
                                       }
                                    }).setRightButton("立即开通").show();
                           } else {
                              /*2、深市直接融资*/
                              PledgeFinancingActivity.startMe(getActivity(), tradeBean);
                           }
                        }
                     } else if (accountStatus == 2) {

                        // Here the loading dialog stays up for queryTradeDate, which dismisses it.
                        if ("SH".equals(tradeBean.getMarket())) {
                           queryTradeDate();
                        } else {
                           dismissLoadingDialog();
                           PledgeFinancingActivity.startMe(getActivity(), tradeBean);
                        }
                     }
                  } else {
                     dismissLoadingDialog();

                     PledgeFinancingActivity.startMe(getActivity(), tradeBean);
                  }

               }

               @Override
               public void onAuditing(int status) {
                  if (getActivity() == null) {
                     return;
                  }

                  dismissLoadingDialog();

                  // Statuses 0, 1 and 2 each show a different "applying" message; any other status
                  // shows nothing once the dialog closes.
                  switch (status) {
                     case 0:
                        UIUtil.showToastDialog(getActivity(), getString(R.string.loan_applying));

                        break;

                     case 1:
                        UIUtil.showToastDialog(getActivity(), getString(R.string.loan_shen_applying));

                        break;

                     case 2:
                        UIUtil.showToastDialog(getActivity(), getString(R.string.loan_hu_applying));
                        break;
                  }

               }

               @Override
               public void onUnAudit() {
                  if (getActivity() == null) {
                     return;
                  }

                  dismissLoadingDialog();

                  // Users not yet approved are sent to the loan-opening web page.
                  String url = NetUtils.getBaseUrl() + "loan/loanopen?from=0";
                  WebViewActivity.start(getActivity(), url, "");

               }

               @Override
               public void onError(String msg) {
                  if (getActivity() == null) {
                     return;
                  }

                  dismissLoadingDialog();
                  if (StringUtils.isNotEmpty(msg)) {
                     UIUtil.showToastDialog(getActivity(), msg);
                  } else {
                     UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                  }
               }
            });
         }

         /**
          * First step of the loan flow. It shows the loading dialog that the later steps dismiss
          * on every ending path; onSuccess hands over to getOpenStatus without dismissing it.
          */
         private void queryHuTransactionStatus() {
            showLoadingDialog();
            if (getActivity() == null) {
               return;
            }

            LoanServerInterface.getHuTransactionInterface(getActivity(), new TransactionInterface() {
               @Override
               public void onSuccess() {
                  if (getActivity() == null) {
                     return;
                  }

                  getOpenStatus();
               }

               @Override
               public void onUnOpenAccount(String errorMsg) {
                  if (getActivity() == null) {
                     return;
                  }

                  // A user without the needed account gets the account dialog, with the server's
                  // message when one was sent.
                  dismissLoadingDialog();
                  if (StringUtils.isNotEmpty(errorMsg)) {
                     DialogUtil.popAccountDialog(getActivity(), errorMsg);
                  } else {
                     DialogUtil.popAccountDialog(getActivity(), "");
                  }
               }

               @Override
               public void onError(String msg) {
                  if (getActivity() == null) {
                     return;
                  }

                  dismissLoadingDialog();
                  if (StringUtils.isNotEmpty(msg)) {
                     UIUtil.showToastDialog(getActivity(), msg);
                  } else {
                     UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                  }
               }
            });
         }

         /**
          * Last step for Shanghai status 2: shows a confirm dialog whose text embeds the returned
          * value, with null turned into empty text.
          */
         private void queryTradeDate() {
            if (getActivity() == null) {
               return;
            }

            LoanServerInterface.getLoanTradeDate(getActivity(), new LoanTradeInterface() {
               @Override
               public void onSuccess(String cxlsr) {
                  if (getActivity() == null) {
                     return;
                  }

                  dismissLoadingDialog();
                  if (cxlsr == null) {
                     cxlsr = "";
                  }
                  DialogUtil.createConfirmDialogNoTitle(
                        getActivity(),
                        getString(R.string.loan_stock_holding_hu_opening, cxlsr), null).show();
               }

               @Override
               public void onError(String msg) {
                  if (getActivity() == null) {
                     return;
                  }

                  dismissLoadingDialog();
                  if (StringUtils.isNotEmpty(msg)) {
                     UIUtil.showToastDialog(getActivity(), msg);
                  } else {
                     UIUtil.showToastDialog(getActivity(), getString(R.string.server_fail));
                  }
               }
            });
         }

         /**
          * Only creates the shared dialog if it is missing; it neither sets data nor shows the
          * dialog.
          */
         private void showConditionListDialog() {
            if (conditionListSelDialog == null) {
               conditionListSelDialog = new ConditionOrderSelDialog(getContext());
            }
         }
      }
   }


}
