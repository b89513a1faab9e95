/*
 * Shows the signed-in user's portfolios in a pull-to-refresh list, which a dropdown popup filters
 * into all, own or followed portfolios. initData sends a token-bearing request.
 * PortfolioListParser splits the reply into own and followed lists, tags the own items, and joins
 * both into the "all" list. popIndex picks which of the three lists setList shows, both after a
 * load and when a popup row is clicked. Tapping a row first runs a server risk check, and
 * PopHandler routes the reply to a signing dialog, a notice dialog or the detail screen. Each
 * successful load also fetches an optional notice; confirming that notice posts a sign mark back.
 */
package com.obdatro.imaster.portfolio;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshScrollView;
import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.uikit.widget.SimpleCenterDialog;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioListFragment extends BasePortfolioFragment {
    private View root;

    private LinearLayout portfolio_list_type;
    private TextView portfolio_list_name;

    // 下拉view
    private View popView;
    private ImageView iv_all;
    private ImageView iv_mine;
    private ImageView iv_focus;
    /**
     * Filter choice: 0 all, 1 own, 2 followed. It starts at 0, so the first load shows all. Only
     * the popup rows set it, and initData and changePopIndex read it.
     */
    private int popIndex;

    // 下拉刷新布局
    private PullToRefreshScrollView scrollView;
    private InScrollViewListView listView;
    private View footer;
    private TextView tvCreatePortfolio2;
    private TextView tvSearchPortfolio2;

    private View noData;
    private View instruction;

    // 弹窗
    private PopupWindow popupWindow;

    private RecycleBaseAdapter<Portfolio> mAdapter;
    private MyEmptyView mEmptyLayout;
    private View mContentLayout;

    /**
     * Each successful load replaces these three lists. They stay null until then, and setList
     * treats null like an empty list.
     */
    private List<Portfolio> allList;
    private List<Portfolio> myList;
    private List<Portfolio> favouritList;

    /**
     * Recreated in every onCreateView and cleared in onDestroyView. The risk-check callback checks
     * it for null, so no message is posted while there is no view.
     */
    private PopHandler handler;
    /**
     * Message codes for PopHandler: a risk dialog carrying a RiskAlertParser, or direct navigation
     * carrying the tapped Portfolio.
     */
    private static final int MSG_RISK_ALERT = 100;
    private static final int MSG_GO_DETAIL  = 101;

    /**
     * Static nested class, so it holds no implicit reference to the fragment. It keeps only a weak
     * reference and drops the message once that reference is cleared.
     */
    static class PopHandler extends Handler {
        WeakReference<PortfolioListFragment> thisRef;
        public PopHandler(PortfolioListFragment fragment){
            thisRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if(thisRef.get()==null){
                return;
            }
            if(msg.what==MSG_RISK_ALERT){
                final RiskAlertParser data = (RiskAlertParser)msg.obj;
                // Type 0 shows a two-button dialog. The right button opens the returned url in a
                // web view if capital login is active. Otherwise it starts login and passes the
                // url in the intent extra.
                if(data.type==0){
                    SimpleCenterDialog dialog = new SimpleCenterDialog(thisRef.get().getContext());
                    dialog.setTitle(data.title);
                    dialog.setContent(data.getContent());
                    dialog.setLeftButton("取消",v->{});
                    dialog.setRightButton("去签署", v -> {
                        boolean isLogin = AccountInfoUtil.isCapitalLogin(thisRef.get().getContext());
                        if (isLogin) {
                            WebViewActivity.start(thisRef.get().getContext(), data.url);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("webview_url_callback", data.url);
                            AccountUtils.loginJumpPage(thisRef.get().getContext(),intent, true);
                        }
                    });
                    dialog.show();

                }else if(data.type==1){
                    // Type 1 shows a single button with an empty action. Any other type value
                    // shows nothing.
                    SimpleCenterDialog dialog = new SimpleCenterDialog(thisRef.get().getContext());
                    dialog.setTitle(data.title);
                    dialog.setContent(data.getContent());
                    dialog.setRightButton("我知道了",v->{});
                    dialog.show();
                }
            }else if(msg.what==MSG_GO_DETAIL){
                // Plain navigation case, used when the server reports no alert for this portfolio.
                Portfolio item = (Portfolio)msg.obj;
                thisRef.get().goPortfolioDetail(item);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so view lookup, adapter setup and listeners run once per
        // fragment instance even when the view is recreated.
        if (root == null){
            root = inflater.inflate(R.layout.fragment_portfolio_list, container, false);
            findViews();
            initView();
            setListeners();
        }

        // Runs on every call, even when the root is reused, because onDestroyView nulls the
        // handler.
        handler = new PopHandler(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler = null;
    }

    public void findViews() {
        portfolio_list_type = (LinearLayout) root.findViewById(R.id.portfolio_list_type);
        portfolio_list_name = (TextView) root.findViewById(R.id.portfolio_list_name);
        scrollView = (PullToRefreshScrollView)root.findViewById(R.id.fragment_portfolio_list_scroll_view);
        listView = (InScrollViewListView)root.findViewById(R.id.portfolio_list_listview);
        noData = root.findViewById(R.id.no_data);
        instruction = root.findViewById(R.id.ll_portfolio_instruction);
        tvCreatePortfolio2 = root.findViewById(R.id.tv_create_portfolio2);
        tvSearchPortfolio2 = root.findViewById(R.id.tv_search_portfolio2);
        mEmptyLayout = root.findViewById(R.id.layout_empty_view);
        mContentLayout = root.findViewById(R.id.layout_content);
        // The empty-state button width of 120dp is converted to pixels for the current screen
        // density.
        mEmptyLayout.getBtn().setWidth(PxDpUtils.dip2px(getContext(),120));
        mEmptyLayout.setBtnBackground(R.drawable.stroke_eb4a38_4);
    }

    private void initView() {
        // The footer carries a second create/search pair. It is inflated without a parent and
        // added to the list before setAdapter below, the order ListView requires for footers.
        footer = getActivity().getLayoutInflater().inflate(R.layout.portfolio_layout_create_search_item, null);
        View tv_create_portfolio3 = footer.findViewById(R.id.tv_create_portfolio3);
        View tv_search_portfolio3 = footer.findViewById(R.id.tv_search_portfolio3);
        // Sets the content or empty state by login before the adapter exists. It only toggles
        // visibility, so it does not depend on list data.
        refreshViews();
        listView.addFooterView(footer);
        mAdapter = new RecycleBaseAdapter<Portfolio>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_portfolio_list_item, parent, false);
                RecycleViewHolder holder = new ViewHolder(rootView);
                return holder;
            }
        };
        listView.setAdapter(mAdapter);
        // The pull gesture is disabled, so the refresh listener is registered but loads actually
        // come from onResume and onHiddenChanged.
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        scrollView.setOnRefreshListener(refreshView -> initData());

        tvCreatePortfolio2.setOnClickListener(v->CreatePortfolioActivity.startMe(getActivity()));
        tvSearchPortfolio2.setOnClickListener(v->SearchPortfolioActivity.startMe(getActivity()));
        tv_create_portfolio3.setOnClickListener(v->CreatePortfolioActivity.startMe(getActivity()));
        tv_search_portfolio3.setOnClickListener(v->SearchPortfolioActivity.startMe(getActivity()));
        initPop();
    }

    /**
     * Shows the content only under master login, and otherwise the empty view whose button starts
     * master login. onResume calls it again so the screen follows login changes.
     */
    private void refreshViews(){
        if(AccountInfoUtil.isMasterlLogin(getContext())){
            mContentLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }else{
            mContentLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        mEmptyLayout.getBtn().setOnClickListener(v->AccountUtils.loginMaster(getContext(),null));
    }

    public void setListeners() {
        portfolio_list_type.setOnClickListener(new View.OnClickListener() {// 下拉概括按钮
            @Override
            public void onClick(View v) {
                // Dims the window to 0.6 and syncs the check marks before showing. The popup's
                // dismiss listener restores alpha 1.
                if (popupWindow != null) {
                    backgroundAlpha(0.6f);
                    changePopIndex();
                    popupWindow.showAsDropDown(v);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the adapter item id, not the list position. A negative id, such as the
                // footer row, is ignored so getItem never gets a negative index.
                if (id < 0) {
                    return;
                }
                Portfolio item = mAdapter.getItem((int) id);
                // Detail is never opened directly from a tap; the risk check decides first.
                getRiskAlert(item);
            }
        });

        instruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PortfolioInstructionActivity.class));
            }
        });
    }

    /**
     * Binds one Portfolio row. Name and symbol are written only when non-null.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<Portfolio>{
        private TextView portfolio_name;
        private TextView portfolio_code;
        private TextView portfolio_all;
        private TextView portfolio_day;

        public ViewHolder(View itemView) {
            super(itemView);
            portfolio_name = findView(R.id.portfolio_name);
            portfolio_code = findView(R.id.portfolio_code);
            portfolio_all = findView(R.id.portfolio_all);
            portfolio_day = findView(R.id.portfolio_day);
        }

        @Override
        public void update(Portfolio data) {
            if(data == null){
                return;
            }
            if(data.name!=null) {
                portfolio_name.setText(data.name);
            }
            if(data.symbol!=null) {
                portfolio_code.setText(data.symbol);
            }
            portfolio_all.setText(data.getTotalGain());
            portfolio_day.setText(data.getDayGain());
            String owner_type = data.owner_type;
            // Owner type "10" (set by the parser on own portfolios) and "2" each get a different
            // end icon. Empty or any other value clears the icon so a reused row does not keep
            // one. setBounds is required because setCompoundDrawables uses the drawable's current
            // bounds rather than its intrinsic size.
            if (TextUtils.isEmpty(owner_type)) {
                portfolio_name.setCompoundDrawables(null, null, null, null);
            } else if ("10".equals(owner_type)) {
                Drawable wxFriendImage = getResources().getDrawable(R.drawable.group_me);
                wxFriendImage.setBounds(0, 0, wxFriendImage.getMinimumWidth(), wxFriendImage.getMinimumHeight());
                portfolio_name.setCompoundDrawables(null, null, wxFriendImage, null);
                portfolio_name.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(),3));
            } else if ("2".equals(owner_type)) {
                Drawable wxFriendImage = getResources().getDrawable(R.drawable.group_tougu);
                wxFriendImage.setBounds(0, 0, wxFriendImage.getMinimumWidth(), wxFriendImage.getMinimumHeight());
                portfolio_name.setCompoundDrawables(null, null, wxFriendImage, null);
                portfolio_name.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(),3));
            } else {
                portfolio_name.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private void goPortfolioDetail(Portfolio data){
        PortfolioDetailActivity.startMe(getActivity(),data);
    }

    /**
     * 获取组合数据
     * */
    public void initData() {
        // Without master login no request is sent: the refresh indicator stops and the no-data
        // view shows.
        if(!AccountInfoUtil.isMasterlLogin(getActivity())){
            refreshComplete();
            setNoRecordView(true);
            return;
        }
        JSONObject json = new JSONObject();
        NetUtils.addToken(json,getActivity());
        try {
            // client_id comes from preferences, with an empty default. A JSONException is only
            // printed, and the request is still sent.
            json.put("client_id", PreferencesUtils.getString(getActivity(), "leancloud_chat_id",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/listallv310", json, new INetCallback<PortfolioListParser>() {

            @Override
            public void onOk(PortfolioListParser parser) {
                // Callbacks return early when isAlive() is false, before touching any views.
                if(!isAlive()){
                    return;
                }
                if (parser.getCode() == 0) {
                    allList = parser.getDataList();
                    myList = parser.getMyList();
                    favouritList = parser.getFavouritList();

                    // 根据筛选条件筛选数据
                    if (0 == popIndex) {
                        setList(allList);
                    } else if (1 == popIndex) {
                        setList(myList);
                    } else if (2 == popIndex){
                        setList(favouritList);
                    }
                    // Rechecks the create limit against the new own list, then asks for a notice.
                    // The notice request therefore runs after every successful load.
                    disableCreateWhenMyPortfolioOverflow();
                    getTipContent();
                } else {
                    // A nonzero code shows the no-data view. refreshComplete runs in both
                    // branches.
                    setNoRecordView(true);
                }
                refreshComplete();
            }

            @Override
            public void onFail(PortfolioListParser parser) {
                if(!isAlive()){
                    return;
                }
                setNoRecordView(true);
                // The toast text is the message the parser read from the reply.
                ToastUtils.Toast(getActivity(), parser.getMsg());
                refreshComplete();
            }
        }, new PortfolioListParser());
    }

    /**
     * Returns true at 20 or more own portfolios: 19 gives false and 20 gives true. Before the
     * first load myList is null, which gives false.
     */
    public boolean isOutnumberMyPortfolio(){
        //我的组合达到20个时视为已满
        if (myList !=null && myList.size()>=20) {
            return true;
        }
        return false;
    }

    /**
     * Only the header create button changes: it is gray and unclickable when full, and blue and
     * clickable otherwise. This runs after every load, after the listener set in initView.
     */
    private void disableCreateWhenMyPortfolioOverflow(){
        if(isOutnumberMyPortfolio()){
            tvCreatePortfolio2.setClickable(false);
            tvCreatePortfolio2.setTextColor(getResources().getColor(R.color.text_color_gray_9));
        }else{
            tvCreatePortfolio2.setClickable(true);
            tvCreatePortfolio2.setTextColor(getResources().getColor(R.color.color_blue_main));
        }
    }

    /**
     * A null or empty list shows the no-data view and hides the footer. The adapter keeps its old
     * data but the list is hidden. A non-empty list is handed to the adapter and the footer is
     * shown.
     */
    private void setList(List<Portfolio> list){
        if(list != null && list.size() > 0){
            setNoRecordView(false);
            mAdapter.setDataList(list);
            footer.setVisibility(View.VISIBLE);
        }else{
            setNoRecordView(true);
            footer.setVisibility(View.GONE);
        }
    }
    /**
     * Reloads each time the fragment becomes visible through hide/show, which does not trigger
     * onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // Acts only when nested in a parent fragment. It loads only if both are visible, but
            // refreshViews runs even while hidden so the login state stays current.
            if(!isHidden() && !parentFragment.isHidden()) {
                initData();
            }
            refreshViews();
        }
    }

    private void initPop() {
        // The popup is built once, from initView. Each row updates the list, the header label and
        // popIndex, then dismisses the popup.
        popView = View.inflate(getActivity(), R.layout.portfolio_list_pop, null);
        LinearLayout ll_portfolio_list_all = (LinearLayout)popView.findViewById(R.id.ll_portfolio_list_all);
        LinearLayout ll_portfolio_list_mine = (LinearLayout)popView.findViewById(R.id.ll_portfolio_list_mine);
        LinearLayout ll_portfolio_list_focus = (LinearLayout)popView.findViewById(R.id.ll_portfolio_list_focus);

        iv_all = (ImageView)popView.findViewById(R.id.iv_portfolio_list_all);
        iv_mine = (ImageView)popView.findViewById(R.id.iv_portfolio_list_mine);
        iv_focus = (ImageView)popView.findViewById(R.id.iv_portfolio_list_focus);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ll_portfolio_list_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setList(allList);
                portfolio_list_name.setText("全部");
                hidePop();
                popIndex = 0;
            }
        });

        ll_portfolio_list_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setList(myList);
                portfolio_list_name.setText("我的组合");
                hidePop();
                popIndex = 1;
            }
        });

        ll_portfolio_list_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setList(favouritList);
                portfolio_list_name.setText("关注组合");
                hidePop();
                popIndex = 2;
            }
        });

        // A non-null background together with focusable and outside-touchable lets outside taps
        // and back dismiss the popup, which then fires the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets window alpha and dim amount to the same value: 0.6 while the popup is shown and 1 after
     * it is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0 -
        // 1.0（完全透明 --
        // 完全不透明）
        lp.dimAmount = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 此行很重要，设置该属性后背景才能变暗
    }

    /**
     * Does nothing when the popup is missing or not showing.
     */
    public void hidePop(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Shows exactly one check mark, the one matching popIndex. It is called just before each popup
     * display.
     */
    private void changePopIndex(){
        if(0==popIndex){
            iv_all.setVisibility(View.VISIBLE);
            iv_mine.setVisibility(View.GONE);
            iv_focus.setVisibility(View.GONE);
        }else if(1==popIndex){
            iv_all.setVisibility(View.GONE);
            iv_mine.setVisibility(View.VISIBLE);
            iv_focus.setVisibility(View.GONE);
        }else if(2==popIndex){
            iv_all.setVisibility(View.GONE);
            iv_mine.setVisibility(View.GONE);
            iv_focus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between the no-data view and the list; the footer is handled separately in setList.
     */
    private void setNoRecordView(boolean bShowNoData){
        if(bShowNoData){
            noData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            noData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the refresh indicator and stamps the current time in HH:mm:ss form, for example
     * 14:05:09.
     */
    public void refreshComplete(){
        scrollView.onRefreshComplete();
        scrollView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

    /**
     * 弹框提示
     */
    private void getTipContent() {
        JSONObject json  = new JSONObject();
        NetUtils.addToken(json,getContext());
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "investment/get-alert-content", json, new INetCallback<TipParser>() {
            @Override
            public void onOk(TipParser parser) {
                if(!isAlive()){
                    return;
                }
                // The dialog appears only for code 0 with non-empty content. It cannot be
                // cancelled, so the button, which calls confirmContent, is the intended way out.
                // Failures are ignored.
                if (0 == parser.getCode() && !TextUtils.isEmpty(parser.getContent())) {
                    SimpleCenterDialog dialog = new SimpleCenterDialog(getContext());
                    dialog.setTitle("组合产品名称变更通知");
                    dialog.setContent(parser.getContent());
                    dialog.setRightButton("我知道了",v->confirmContent());
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public void onFail(TipParser parser) {
            }
        }, new TipParser());

    }

    /**
     * 确认弹框提示内容
     */
    private void confirmContent() {
        // Fire-and-forget: both callbacks are empty, so the result of the sign-mark request is
        // never used.
        JSONObject json  = new JSONObject();
        NetUtils.addToken(json,getContext());
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "investment/sign-mark", json, new INetCallback<TipParser>() {
            @Override
            public void onOk(TipParser parser) {
            }

            @Override
            public void onFail(TipParser parser) {
            }
        }, new TipParser());
    }

    /**
     * 风险等级检查，必要时弹框提示
     */
    private void getRiskAlert(final Portfolio data) {
        JSONObject json  = new JSONObject();
        NetUtils.addToken(json,getContext());
        try {
            // Any exception while adding the symbol is swallowed, and the request is still sent.
            json.put("symbol", data.symbol);
        }catch (Exception e){

        }
        // The loading dialog is shown before the request, and each callback dismisses it while the
        // fragment is alive.
        showLoadingDialog();
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "investment/check-risk-level", json, new INetCallback<RiskAlertParser>() {
            @Override
            public void onOk(RiskAlertParser parser) {
                if(isAlive()){
                    dismissLoadingDialog();
                }
                // Only code 0 leads anywhere. showAlert 1 posts the risk dialog with the parser;
                // any other value, such as 0, posts navigation with the tapped item.
                if (0 == parser.getCode()&& isAlive() && handler != null) {
                    // Dispatch goes through the handler created in onCreateView, so the dialog or
                    // navigation runs on that handler's thread.
                    Message msg = new Message();
                    if(parser.showAlert==1){
                        msg.what = MSG_RISK_ALERT;
                        msg.obj = parser;
                    }else {
                        msg.what = MSG_GO_DETAIL;
                        msg.obj = data;
                    }
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(RiskAlertParser parser) {
                if(isAlive()){
                    dismissLoadingDialog();
                }
            }
        }, new RiskAlertParser());
    }

    /**
     * Reads code and msg, then my_portfolios and my_favourites as JSON arrays. A missing key
     * defaults to "[]". Each own item is tagged owner type "10". dataList holds own items first,
     * then favourites: 3 own and 2 followed give 5 items. The same objects are shared across
     * lists, so the tag also appears in the all list.
     */
    public class PortfolioListParser extends BaseParser {

        private List<Portfolio> dataList = new ArrayList<>();
        private List<Portfolio> myList = null;
        private List<Portfolio> favouritList = null;

        @Override
        public void parse(String result) {

            super.parse(result);
            // errorCode, errorInfo and data come from BaseParser; data is the parsed reply from
            // super.parse.
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");

            if (errorCode == 0 && data.has("data")) {
                JSONObject arrayData = data.optJSONObject("data");

                Gson gson = new Gson();

                myList = gson.fromJson(arrayData.optString("my_portfolios", "[]"), new TypeToken<List<Portfolio>>() {}.getType());
                if(myList != null) {
                    for(Portfolio temp: myList) {
                        temp.owner_type = "10";
                    }
                }

                favouritList = gson.fromJson(arrayData.optString("my_favourites", "[]"), new TypeToken<List<Portfolio>>() {}.getType());

                dataList.addAll(myList);
                dataList.addAll(favouritList);
            }
        }

        public List<Portfolio> getDataList(){
            return dataList;
        }

        public List<Portfolio> getFavouritList() {
            return favouritList;
        }

        public List<Portfolio> getMyList() {
            return myList;
        }
    }

    /**
     * Content is set only for code 0 with a data object. Otherwise it stays null, which
     * TextUtils.isEmpty treats as empty.
     */
    public static class TipParser extends BaseParser{
        private String content;

        @Override
        public void parse(String result) {
            super.parse(result);

            this.errorCode = this.data.optInt("code");
            this.errorInfo = this.data.optString("msg");
            if ((this.errorCode == 0) && (this.data.has("data"))) {
                JSONObject json = this.data.optJSONObject("data");
                if(json != null){
                    this.content = json.optString("content");
                }
            }
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * optInt returns 0 for a missing key, so a missing show_alert means go to detail and a missing
     * type means the signing dialog. Missing strings become empty.
     */
    public static class RiskAlertParser extends BaseParser{
        private int    showAlert = 0; // 0则默认跳转，1则需要提示风险
        private int    type = 0;      // 0 需签署，1 仅提示
        private String title;
        private String content;
        private String url;

        @Override
        public void parse(String result) {
            super.parse(result);

            this.errorCode = this.data.optInt("code");
            this.errorInfo = this.data.optString("msg");
            if ((this.errorCode == 0) && (this.data.has("data"))) {
                JSONObject json = this.data.optJSONObject("data");
                if(json != null){
                    this.showAlert = json.optInt("show_alert");
                    this.type = json.optInt("type");
                    this.title = json.optString("title");
                    this.content = json.optString("content");
                    this.url = json.optString("url");
                }
            }
        }

        public String getContent() {
            return content;
        }
    }

}
