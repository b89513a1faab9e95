/*
 * Shows a user's profile page and, for other users, the stocks both users follow. open() passes a
 * client id and an optional conversation id. onCreate binds the views, and onResume calls getData,
 * which loads the profile on every resume and hands the parsed result to setupViews. setupViews
 * fills in the header, the badges, the friend-only controls and the portfolio rows, and can start
 * up to two quote requests (SH/SZ and HK). Those requests add to commonStocks and count down
 * requestCounts, and the stock rows are drawn only after the last one returns. A
 * DeleteFriendConfirmEvent from the EventBus triggers the delete request.
 */
package com.obdatro.imaster.im.friends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.chat.activity.ChatReportActivity;
import com.obdatro.imaster.im.chat.activity.SingleChatActivity;
import com.obdatro.imaster.im.event.DeleteFriendConfirmEvent;
import com.obdatro.imaster.im.event.DeleteFriendEvent;
import com.obdatro.imaster.im.friends.beans.StockBean;
import com.obdatro.imaster.im.friends.views.DeleteFriendDialog;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.common.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 好友详情页
 */
public class FriendDetailActivity extends BaseActivity {

    public static final int MSG_STOCK_DETAIL_HS = 256;
    private View reportBtn, deleteFriendBtn, addFriendBtn, chatBtn, setRemarkV, morePortfolioLay, moreStockLay;
    private View portfolioMoreBtn, stockMoreBtn, friendOwnLay, friendPhoneLay, friendPhoneLayDivider;
    private TextView commonStockNumTv, friendPortfilioNumTv, friendPhoneTv, friendNameTv, friendNickNameTv, friendRemark, brokerMaskV,tvInfo;
    private ImageView headerIv;
    private ListContainerLayout portfolioList, stockList;
    private View llInfo;
    /**
     * All filled from the intent or the profile response. conversationId can later be replaced by
     * the server's convId; remark and displayName stay null until the first successful response.
     */
    private String clientId, remark, conversationId, displayName;
    /**
     * Set only when the response has at least one portfolio; the "more" screen gets the whole
     * list.
     */
    private List<Portfolio> portfolios;
    /**
     * Quotes from both markets are collected here and then shown. getData clears it on each
     * resume, so a repeated load does not stack duplicates.
     */
    private ArrayList<StockBean> commonStocks = new ArrayList<StockBean>();
    /**
     * User type from the profile (default 2), passed on to the friend verification screen.
     */
    private int friendType;
    /** 是否是自己 **/
    private boolean isMyself;
    /**
     * Number of quote requests still pending. It is raised before each request is sent and lowered
     * in requestComplete; the stock list is drawn when it reaches 0.
     */
    private Integer requestCounts = 0;
    /**
     * Last profile response. The report button does nothing while this is still null.
     */
    private FriendDetailParser mInfoResult;

    /**
     * Opens without a conversation id, so the chat button only gets one if the server returns a
     * non-empty convId.
     */
    public static void open(Context context, String clientId) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra("target_client_id", clientId);
        context.startActivity(intent);
    }

    public static void open(Context context, String clientId, String convId) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra("target_client_id", clientId);
        intent.putExtra("conversation_id", convId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_friend_detail);
        // Registration is what lets onEvent(DeleteFriendConfirmEvent) receive events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        initViews();
        initTitles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initTitles() {
        ((BaseTitle) findView(R.id.title)).setTitleContent("个人资料");
        registerTitleBack();
    }

    @Override
    public void initViews() {
        stockList = (ListContainerLayout) findView(R.id.stock_list);
        portfolioList = (ListContainerLayout) findView(R.id.portfolio_list);
        headerIv = (ImageView) findView(R.id.friend_header_icon);
        friendNameTv = (TextView) findView(R.id.friend_name);
        friendNickNameTv = (TextView) findView(R.id.friend_nick_name);
        chatBtn = findView(R.id.friend_chat_btn);
        addFriendBtn = findView(R.id.friend_add_btn);
        setRemarkV = findView(R.id.friend_set_remark);
        friendPhoneTv = (TextView) findView(R.id.friend_phone);
        reportBtn = findView(R.id.btn_report);
        deleteFriendBtn = findView(R.id.friend_delete);
        portfolioMoreBtn = findView(R.id.friend_portfolio_more);
        stockMoreBtn = findView(R.id.friend_stock_more);
        morePortfolioLay = findView(R.id.friend_portfolio_more_lay);
        moreStockLay = findView(R.id.friend_stock_more_lay);
        commonStockNumTv = (TextView) findView(R.id.friend_stock_common_tv);
        friendPortfilioNumTv = (TextView) findView(R.id.friend_portfolio_tv);
        friendRemark = (TextView) findView(R.id.friend_remark);
        friendOwnLay = findView(R.id.friend_own_msg_lay);
        brokerMaskV = (TextView) findView(R.id.friend_mask);
        llInfo = findView(R.id.friend_info_lay);
        tvInfo = (TextView) findView(R.id.tv_info);
        friendPhoneLay = findView(R.id.friend_phone_lay);
        friendPhoneLayDivider = findView(R.id.friend_phone_lay_divider);

        chatBtn.setOnClickListener(this);
        addFriendBtn.setOnClickListener(this);
        setRemarkV.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        deleteFriendBtn.setOnClickListener(this);
        portfolioMoreBtn.setOnClickListener(this);
        stockMoreBtn.setOnClickListener(this);
        // The extras are read here, after the click listeners are set. isMyself is computed once
        // from this id and stays fixed for the activity's lifetime.
        clientId = getIntent().getStringExtra("target_client_id");
        conversationId = getIntent().getStringExtra("conversation_id");
        isMyself = AccountInfoUtil.isMyself(this, clientId);
        // The row creators must be installed before setupViews calls setDataList or addItemView on
        // either list.
        initViewCreator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched again on every resume, so changes made in the remark or
        // verification screens show up on return.
        getData();
    }

    private void initViewCreator() {

        // Each stock row colours its change badge and price by the sign of uppercent: above 0
        // gives a red badge and sPriceUpColor, below 0 gives green and sPriceDownColor, and
        // exactly 0 gives gray with #666666. For example, uppercent 1.2 gives a red badge.
        stockList.setItemViewCreator(new ListContainerLayout.ItemViewCreator<StockBean>() {

            @Override
            protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
                return inflater.inflate(R.layout.item_stock, parent, false);
            }

            @Override
            protected void setData(final StockBean itemBean) {
                setText(R.id.name, itemBean.getName());
                setText(R.id.code, itemBean.getCode());
                TextView tvPrice = (TextView) findView(R.id.price);
                tvPrice.setText(itemBean.getNow());
                TextView rat = (TextView) findView(R.id.rat);
                rat.setText(itemBean.getChange());
                if (itemBean.getUppercent() > 0) {
                    rat.setBackgroundResource(R.drawable.btn_red_bg_shape);
                    tvPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (itemBean.getUppercent() < 0) {
                    rat.setBackgroundResource(R.drawable.btn_green_bg_shape);
                    tvPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else if (itemBean.getUppercent() == 0) {
                    rat.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                    tvPrice.setTextColor(Color.parseColor("#666666"));
                }
                getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The numeric type is turned into a string by appending it to "".
                        SecuritiesMarketInfoActivity.open(FriendDetailActivity.this, itemBean.getName(), itemBean.getMarket(), itemBean.getCode(), "" + itemBean.getType());
                    }
                });
            }
        });
        // Portfolios reuse the stock row layout. The price is hidden with INVISIBLE, which keeps
        // its space so the columns line up, and the badge is coloured by the sign of total_gain.
        portfolioList.setItemViewCreator(new ListContainerLayout.ItemViewCreator<Portfolio>() {
            @Override
            protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
                return inflater.inflate(R.layout.item_stock, parent, false);
            }

            @Override
            protected void setData(final Portfolio itemBean) {
                findView(R.id.price).setVisibility(View.INVISIBLE);
                setText(R.id.name, itemBean.name);
                setText(R.id.code, itemBean.symbol);
                TextView rat = (TextView) findView(R.id.rat);
                rat.setText(itemBean.getProfitLoss2());
                if (itemBean.total_gain > 0) {
                    rat.setBackgroundResource(R.drawable.btn_red_bg_shape);
                } else if (itemBean.total_gain < 0) {
                    rat.setBackgroundResource(R.drawable.btn_green_bg_shape);
                } else if (itemBean.total_gain == 0) {
                    rat.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                }
                getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PortfolioDetailActivity.startMe(
                                FriendDetailActivity.this, itemBean.symbol);
                    }
                });
            }
        });
    }

    /**
     * Runs on every successful load. It stores the response for the click handlers, then sets each
     * section's visibility in full, because the same views are reused across resumes.
     */
    private void setupViews(final FriendDetailParser result) {
        mInfoResult = result;
        displayName = result.displayName;
        friendType = result.userType;
        remark = result.remark;
        ImageLoader.getInstance().displayImage(result.avater, headerIv, PhotoUtils.avatarImageOptions);
        //自己
        if (isMyself) {
            friendNameTv.setText(result.name);
            friendNickNameTv.setText("昵称：" + result.nickname);
            setStockList(null);
        } else {
            friendNameTv.setText(displayName);
            // For other users the title shows displayName, and the nickname line appears only when
            // a remark is set.
            if (!TextUtils.isEmpty(result.remark)) {
                friendNickNameTv.setText("昵称：" + result.nickname);
                friendNickNameTv.setVisibility(View.VISIBLE);
            } else {
                friendNickNameTv.setVisibility(View.GONE);
            }
            // With no common stocks the section is hidden right away. Otherwise getStockInfo fills
            // it in once the quote responses arrive.
            if (result.stocks == null || result.stocks.length() == 0) {
                setStockList(null);
            } else {
                getStockInfo(result.stocks);
            }
        }
        // Status 4 is marked as 客户经理 in the parser's doc. It gets the orange badge and hides the
        // intro row, whatever the level.
        if (result.status == 4) {
            brokerMaskV.setText("客户经理");
            brokerMaskV.setBackgroundResource(R.drawable.shape_orange_bg);
            brokerMaskV.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.GONE);
        } else {
            // Level defaults to 1 in the parser, so only levels 2 and up get the yellow badge with
            // desc and a tappable intro row. That row opens a web page whose URL is the IM base
            // URL plus targetClientId.
            if (result.level > 1) {
                brokerMaskV.setText(result.desc);
                brokerMaskV.setBackgroundResource(R.drawable.shape_yellow_bg);
                brokerMaskV.setVisibility(View.VISIBLE);
                tvInfo.setText("简介:" + result.introText);

                llInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = NetUtils.getIMUrl() + "webclient/adviserintro?id=" + result.targetClientId;
                        WebViewActivity.start(FriendDetailActivity.this, url, result.displayName);
                    }
                });
                llInfo.setVisibility(View.VISIBLE);
            } else {
                llInfo.setVisibility(View.GONE);
                brokerMaskV.setVisibility(View.GONE);
            }
        }
        //是好友
        if (result.isFriend) {
            addFriendBtn.setVisibility(View.INVISIBLE);
            chatBtn.setVisibility(View.VISIBLE);
            deleteFriendBtn.setVisibility(View.VISIBLE);
            friendOwnLay.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(result.phone)) {
                friendPhoneLay.setVisibility(View.GONE);
                friendPhoneLayDivider.setVisibility(View.GONE);
            } else {
                friendPhoneTv.setText(result.phone);
                friendPhoneLay.setVisibility(View.VISIBLE);
                friendPhoneLayDivider.setVisibility(View.VISIBLE);
            }
            friendRemark.setText(TextUtils.isEmpty(result.remark) ? "未设置" : result.remark);
        } else {
            chatBtn.setVisibility(View.INVISIBLE);
            deleteFriendBtn.setVisibility(View.GONE);
            friendOwnLay.setVisibility(View.GONE);
            // On your own profile the add button's visibility is left as it is.
            if (!isMyself) {
                addFriendBtn.setVisibility(View.VISIBLE);
            }
        }

        if (result.portfolios == null || result.portfolios.size() == 0) {
            morePortfolioLay.setVisibility(View.GONE);
            portfolioList.setVisibility(View.GONE);
        } else {
            // Rows from an earlier resume are removed before new ones are added, because this
            // method runs again on every resume.
            portfolioList.removeAllItemViews();
            portfolios = result.portfolios;
            if (isMyself) {
                friendPortfilioNumTv.setText("我的组合(" + portfolios.size() + ")");
            } else {
                friendPortfilioNumTv.setText("他的组合(" + portfolios.size() + ")");
            }
            // At most three rows are shown inline. For example, 5 portfolios give the header
            // "他的组合(5)", rows 0 to 2, and a visible "more" button; 3 or fewer are all shown and
            // the button is hidden.
            if (portfolios.size() <= 3) {
                portfolioList.setDataList(portfolios);
                portfolioMoreBtn.setVisibility(View.GONE);
            } else {
                portfolioMoreBtn.setVisibility(View.VISIBLE);
                portfolioList.addItemView(portfolios.get(0));
                portfolioList.addItemView(portfolios.get(1));
                portfolioList.addItemView(portfolios.get(2));
            }
            morePortfolioLay.setVisibility(View.VISIBLE);
            portfolioList.setVisibility(View.VISIBLE);
        }
        // The server's conversation id replaces the one from the intent only when it is non-empty.
        if (!TextUtils.isEmpty(result.convId)) {
            conversationId = result.convId;
        }
    }

    /**
     * Groups the stock entries by market into id strings of the form market:code joined by "|".
     * For example, entries SH/A, HK/B and SZ/C give "SH:A|SZ:C" and "HK:B". Null entries and any
     * other market are skipped.
     */
    private void getStockInfo(JSONArray array) {

        int length = array.length();
        StringBuffer shszIds = new StringBuffer();
        StringBuffer hkIds = new StringBuffer();
        for (int i = 0; i < length; i++) {
            JSONObject jo = array.optJSONObject(i);
            if (jo == null) {
                continue;
            }
            String stockMarket = jo.optString("market");
            if ("SH".equals(stockMarket) || "SZ".equals(stockMarket)) {
                StringBuffer buffer = shszIds;
                buffer.append(stockMarket).append(":").append(jo.optString("stock_code")).append("|");
            } else if ("HK".equals(stockMarket)) {
                StringBuffer buffer = hkIds;
                buffer.append(stockMarket).append(":").append(jo.optString("stock_code")).append("|");
            }
        }
        // Each non-empty group sends one request and raises the counter before sending, so
        // requestComplete only counts down requests that were actually started.
        if (!TextUtils.isEmpty(shszIds)) {
            // Removes the trailing "|" that the loop leaves after the last id.
            shszIds.deleteCharAt(shszIds.lastIndexOf("|"));
            requestCounts++;
            FriendServerInterface.getSHSZStockDetails(shszIds.toString(), new INetCallback<StockParser>() {
                @Override
                public void onOk(StockParser result) {
                    ArrayList<StockBean> stockList = result.getResult();
                    if (stockList != null) {
                        // Quotes are appended in the order the responses arrive, so SH/SZ and HK
                        // stocks can end up in either order.
                        commonStocks.addAll(stockList);
                    }
                    requestComplete();
                }

                @Override
                public void onFail(StockParser result) {
                    // A failed request still counts down, so the list can still be drawn from the
                    // other market's results.
                    requestComplete();
                }
            });
        }
        if (!TextUtils.isEmpty(hkIds)) {
            hkIds.deleteCharAt(hkIds.lastIndexOf("|"));
            requestCounts++;
            FriendServerInterface.getHkStockDetails(hkIds.toString(), new INetCallback<StockParser>() {
                @Override
                public void onOk(StockParser result) {
                    ArrayList<StockBean> stockList = result.getResult();
                    if (stockList != null) {
                        commonStocks.addAll(stockList);
                    }
                    requestComplete();
                }

                @Override
                public void onFail(StockParser result) {
                    requestComplete();
                }
            });
        }
    }

    /** 所有行情请求结束后再显示共同关注的股票 **/
    private void requestComplete() {
        // Only the call that brings the count to 0 draws the list, and it uses everything
        // collected so far.
        synchronized (requestCounts) {
            --requestCounts;
            if (requestCounts == 0) {
                setStockList(commonStocks);
            }
        }
    }

    /**
     * Hides the section when the list is null or empty. Otherwise the header shows the full count
     * and at most three rows, with the "more" button shown only above three.
     */
    private void setStockList(List<StockBean> list) {
        if (list == null || list.size() == 0) {
            moreStockLay.setVisibility(View.GONE);
            stockList.setVisibility(View.GONE);
        } else {
            stockList.removeAllItemViews();
            commonStockNumTv.setText("共同关注的股票(" + list.size() + ")");
            if (list.size() <= 3) {
                stockList.setDataList(list);
                stockMoreBtn.setVisibility(View.GONE);
            } else {
                stockMoreBtn.setVisibility(View.VISIBLE);
                stockList.addItemView(list.get(0));
                stockList.addItemView(list.get(1));
                stockList.addItemView(list.get(2));
            }
            moreStockLay.setVisibility(View.VISIBLE);
            stockList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friend_chat_btn:
                // conversationId may have been replaced by the server's convId in setupViews.
                SingleChatActivity.open(this, conversationId);
                break;
            case R.id.friend_add_btn:
                FriendVerificationActivity.open(this, clientId, friendType);
                break;
            case R.id.friend_set_remark:
                //设置备注
                if (TextUtils.isEmpty(clientId))
                    return;
                // The remark editor is pre-filled with the current remark, or with the display
                // name if no remark is set.
                FriendRemarkActivity.open(this, TextUtils.isEmpty(remark) ? displayName : remark, clientId, conversationId);
                break;
            case R.id.btn_report:
                // Reporting needs the avatar, the id and the name from a loaded profile, so taps
                // before the first response are ignored.
                if (mInfoResult == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString(ChatReportActivity.KEY_AVATAR_URL, mInfoResult.avater);
                bundle.putString(ChatReportActivity.KEY_TARGET_ID, mInfoResult.targetClientId);
                bundle.putString(ChatReportActivity.KEY_NICKNAME, mInfoResult.displayName);
                ChatReportActivity.show(this, bundle);
                break;
            case R.id.friend_portfolio_more:
                // The "more portfolios" screen is titled 我 on your own profile and with the
                // display name otherwise.
                String title = isMyself ? "我" : displayName;
                FriendDetailSeeMoreActivity.openMorePortfolio(this, portfolios, title);
                break;
            case R.id.friend_stock_more:
                // The full list is passed on, including the stocks beyond the three shown inline.
                FriendDetailSeeMoreActivity.openMoreStock(this, commonStocks);
                break;
            case R.id.friend_delete:
                // The dialog only shows the name. The delete itself runs when a
                // DeleteFriendConfirmEvent arrives through onEvent.
                DeleteFriendDialog dialog = new DeleteFriendDialog(this);
                dialog.setName(displayName);
                dialog.show();
                break;
        }
    }

    /**
     * Clears commonStocks first so a repeated resume does not add duplicates. If the user is not
     * logged in, it shows a toast, closes the screen and sends no request.
     */
    private void getData() {
        commonStocks.clear();
        if (!AccountInfoUtil.isMasterlLogin(this)) {
            ToastUtils.Toast(this, "请先登录！");
            finish();
            return;
        }

        //获取好友详情
        FriendServerInterface.getFriendDetail(clientId, new INetCallback<FriendDetailParser>() {

            @Override
            public void onOk(FriendDetailParser result) {
                setupViews(result);
            }

            @Override
            public void onFail(FriendDetailParser result) {
            }
        }, this);
    }

    /**
     * 删除好友
     **/
    private void deleteFriend() {
        // Counts the delete as done only when the outer code and the nested err_no are both 0. It
        // then removes the local chat room row for conversationId, shows a toast, posts
        // DeleteFriendEvent and closes the screen.
        FriendServerInterface.deleteFriend(clientId, 1, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser result) {
                JSONObject obj = result.getData();
                if (obj.optInt("code") == 0) {
                    JSONObject subObj = obj.optJSONObject("data");
                    if (subObj.optInt("err_no") == 0) {
                        //清除聊天相关记录
                        ChatManager.getInstance().getRoomsTable().deleteRoom(conversationId);
                        ToastUtils.Toast(FriendDetailActivity.this, "删除好友成功");
                        EventBus.getDefault().post(new DeleteFriendEvent());
                        finish();
                    }
                }
            }

            @Override
            public void onFail(BaseParser result) {

            }
        }, this);
    }

    /**
     * Called by EventBus because of the registration in onCreate.
     */
    public void onEvent(DeleteFriendConfirmEvent event) {
        deleteFriend();
    }
}
