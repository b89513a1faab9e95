/*
 * Shows the detail screen for one investment portfolio, identified by its symbol, and lets the
 * viewer follow, share, subscribe, rename or annotate it. initView resolves the symbol from the
 * intent, asks for share info, binds views and builds every click listener. Each onResume reloads
 * the portfolio detail and related articles. A successful detail response goes through
 * PortfolioDetailParser into updateUi, which stores the parser, portfolio, buy status and role,
 * then renders income, blog, holdings, latest reallocation, chart, title, subscription buttons,
 * tags and any notice. Follow, rename and unsubscribe requests go through PortfolioNetManager with
 * handler messages whose replies arrive in handleMainMessage. What is shown or masked depends on
 * isOwner, which compares the logged-in chat id with the portfolio owner, and on isBuy, which
 * reads the buy status.
 */
package com.obdatro.imaster.portfolio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.uikit.widget.SimpleCenterDialog;
import com.obdatro.imaster.im.friends.FriendDetailActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.beans.ArticleBean;
import com.obdatro.imaster.portfolio.beans.PorfolioTagBean;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.portfolio.beans.PortfolioDetailParser;
import com.obdatro.imaster.portfolio.beans.PortfolioPerformanceParser;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.portfolio.views.ArticleAdapter;
import com.obdatro.imaster.portfolio.views.HoldingsStockInfoItemViewCreator;
import com.obdatro.imaster.portfolio.views.HoldingsStockNotBuyItemViewCreator;
import com.obdatro.imaster.portfolio.views.PortfolioChartView;
import com.obdatro.imaster.portfolio.views.ReallocateHoldingsRecordItemViewCreator;
import com.obdatro.imaster.share.ShareDialog;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.InputAlertDialog;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.Zlog;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Needs either the symbol extra or a serialized Portfolio extra; if initView cannot resolve a
 * non-blank symbol, the activity toasts and finishes before inflating any layout.
 */
public class PortfolioDetailActivity extends BaseActivity {

    /**
     * Gates loge and log; because this is a constant true, both always forward to Zlog.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "PortfolioDetailActivity";
    /**
     * Key for a serialized Portfolio, which initView reads with getSerializableExtra; it is used
     * only when no symbol extra is given or to fill in the symbol.
     */
    public static final String INTENT_EXTRA_PORTFOLIO_BEAN = "intent_extra_stock_bean";
    /**
     * Key for the portfolio symbol; when present and non-blank it wins over the symbol inside the
     * Portfolio extra.
     */
    public static final String INTENT_EXTRA_PORTFOLIO_SYMBOL = "intent_extra_portfolio_symbol";

    /**
     * Message codes passed through obtainMessage to PortfolioNetManager; each reply comes back to
     * handleMainMessage under the same code.
     */
    private static final int EVENT_TO_ATTENTION_PORTFOLIO = 1001;
    private static final int EVENT_GET_SHARE_CONTENT_INFO = 1002;
    private static final int EVENT_CHANGE_PORTFOLIO_NAME = 1003;
    private static final int EVENT_UNSUBSCRIBE = 1004;

    private ScrollView rootScrollView;
    private LinearLayout reallocationHoldingContainerLL;
    private ListContainerLayout reallocateHoldingsListLayout;
    private ListContainerLayout holdingsListLayout;
    private LinearLayout stockHoldingContainerLL;
    private LinearLayout tagsContainer;
    private AutofitTextView tvTotalIncome;
    private TextView tvEveryDayIncome;
    private TextView tvMonthIncome;
    private RelativeLayout rlToAttentiveContainer;
    private TextView tvToAttentive;
    private ImageView ivAttentiveIcon;
    private RelativeLayout rlSharePortfolioContainer;
    private TextView tvSharePortfolio;
    private RelativeLayout rlWriteBlogContainer;
    private TextView tvWriteBlog;
    private ImageView imgCreatorAvatar;
    private TextView tvNickName;
    private TextView tvBlogDate;
    private TextView tvBlogContent;
    private TextView tvStockHoldingTitle;
    private TextView tvStockHoldingSubTime;
    private TextView tvIncomeCreateDate;
    private TextView tvFocusNum;
    private TextView tvLatestReallocateTime;
    private TextView tvReallocate;
    private TextView tvLatestReallocateMore;
    private TextView tvStockHoldingMore;

    private TextView tvBlogMore;
    private TextView imgBlogMore;
    private View btnMonth;
    private View btnYear;
    private View btnTotal;

    private TextView tvSubscribeOrRenewal;
    private TextView tvLabel1;
    private TextView tvLabel2;
    private TextView tvLabel4;
    /**
     * Set so that only the first article load with results scrolls the page back to the top; it is
     * never set back, so later onResume reloads keep the user's scroll position.
     */
    private boolean isScrollToTop = true;

    private LinearLayout articleContainerll;
    private TextView articleTitleTv;
    private InScrollViewListView articleListview;
    private ArticleAdapter articleAdapter;
    private TextView artCheckMoreTv;

    /**
     * 策略经理能否分享
     */
    private boolean needShare;
    //获取分享的内容和链接
    private JSONObject mShareInfo;

    /**
     * Most recent detail parse, assigned in updateUi; null until the first successful load, and
     * the month, year and total buttons ignore taps while it is null.
     */
    private PortfolioDetailParser parser;
    /**
     * Total-period performance, fetched on the first tap of the total button and then reused for
     * every later tap; detail reloads do not clear it.
     */
    private PortfolioPerformanceParser totalParser;
    /**
     * Replaced by the parser's Portfolio on every successful load, so fields from the intent only
     * last until the first response.
     */
    private Portfolio mPortfolio;
    private String mPortfolioSymbol;
    /**
     * Purchase state from the server; isBuy treats "0" and "2" as bought, and updateUi shows the
     * subscribe button for "1". The empty default means not bought unless the viewer owns the
     * portfolio.
     */
    private String buyStatus = "";
    /**
     * Latest reallocation as JSON, read for created_at and a details array; when the viewer has
     * not bought, updateHoldingsInfo overwrites stock fields inside these objects.
     */
    private JSONObject mLatestReallocateHoldingsRecords;
    /**
     * Current holdings from the parser; the full list is handed to HoldingsDetailListActivity when
     * more is tapped.
     */
    private ArrayList<PortfolioStockBean> mHoldingsStockList;
    /**
     * Row builders handed to ListContainerLayout.addItemView or addDataList; each inflates one row
     * and binds the item passed with it.
     */
    private ListContainerLayout.ItemViewCreator holdingsStockInfoItemViewCreator;
    private ListContainerLayout.ItemViewCreator noneHoldingsStockInfoItemViewCreator;

    private ListContainerLayout.ItemViewCreator holdingsStockNotBuyItemViewCreator;
    private ListContainerLayout.ItemViewCreator holdingsStockTitleItemViewCreator;
    private ListContainerLayout.ItemViewCreator reallocateHoldingsRecordsInfoItemViewCreator;
    private ListContainerLayout.ItemViewCreator reallocateHoldingsRecordsTitleItemViewCreator;

    private View.OnClickListener moreHoldingsStockListener;
    private View.OnClickListener moreReallocateHoldingsRecordListener;
    private View.OnClickListener creatorDetailListener;
    private View.OnClickListener changePortfolioNameListener;
    private View.OnClickListener portfolioBlogListener;
    /**
     * True when the latest blog comment has non-blank content; portfolioBlogListener uses it to
     * choose between opening the comments and the editor.
     */
    private boolean hasBlogInfo;

    private PortfolioChartView chartView;
    /**
     * Role type from the parser; isAdviser treats "2" as an adviser, which changes the creator
     * link and blocks renaming.
     */
    private String isInvest = "";
    /**
     * Page opened from the creator avatar or nickname for advisers; when blank, the friend detail
     * screen is used instead.
     */
    private String pgcAdviserUrl = "";
    /**
     * Edit icon in the title bar, created once on the first owner title build and detached and
     * re-added on each later rebuild.
     */
    private ImageView imgEditPortfolioName;
    private View btnUnSubscribe;

    /**
     * Same as startMe but adds FLAG_ACTIVITY_CLEAR_TOP, so if this activity already runs in the
     * task, the activities above it are closed and it receives the intent. A blank symbol launches
     * nothing.
     */
    public static void startMe2(Context context, String symbol) {
        if (!StringUtils.isTrimEmpty(symbol)) {
            Intent intent = new Intent(context, PortfolioDetailActivity.class);
            intent.putExtra(INTENT_EXTRA_PORTFOLIO_SYMBOL, symbol);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the screen for a symbol; a blank or whitespace-only symbol is silently ignored.
     */
    public static void startMe(Context context, String symbol) {
        if (!StringUtils.isTrimEmpty(symbol)) {
            Intent intent = new Intent(context, PortfolioDetailActivity.class);
            intent.putExtra(INTENT_EXTRA_PORTFOLIO_SYMBOL, symbol);
            context.startActivity(intent);
        }
    }

    /**
     * Launches even with a null bean; then the intent carries neither extra, mPortfolio stays null
     * and initView finishes at once with a toast.
     */
    @Deprecated
    public static void startMe(Context context, Portfolio stockBean) {
        Intent intent = new Intent(context, PortfolioDetailActivity.class);
        if (stockBean != null) {
            intent.putExtra(INTENT_EXTRA_PORTFOLIO_BEAN, stockBean);
        }
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread for replies to requests sent with obtainMessage; each branch acts
     * only when NIL.isSuccess accepts the message, except the failure toasts below.
     */
    @Override
    protected void handleMainMessage(Message msg) {
        switch (msg.what) {
            case EVENT_TO_ATTENTION_PORTFOLIO:
                // On success msg.obj holds the new Boolean follow state; the buttons are redrawn,
                // a centred toast confirms following or unfollowing, and the updated Portfolio is
                // posted on the default EventBus for its subscribers.
                if (NIL.isSuccess(msg)) {
                    mPortfolio.favourited = (Boolean) msg.obj;
                    setAvailOperate();
                    if (mPortfolio.favourited) {
                        Toast toast = Toast.makeText(PortfolioDetailActivity.this, "已关注", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(PortfolioDetailActivity.this, "取消关注", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    if (mPortfolio != null) {
                        EventBus.getDefault().post(mPortfolio);
                    }
                }
                break;
            case EVENT_GET_SHARE_CONTENT_INFO:
                // Share text and link are kept for the share button; on failure mShareInfo stays
                // null and sharing is refused with a toast.
                if (NIL.isSuccess(msg)) {
                    mShareInfo = (JSONObject) msg.obj;
                }
                break;
            case EVENT_CHANGE_PORTFOLIO_NAME:
                // A successful rename reloads the whole detail so the title is rebuilt with the
                // new name.
                if (NIL.isSuccess(msg)) {
                    loadPortfolioDetail();
                } else {
                    // A reply code of -110 in arg1 shows the server text in a toast dialog; any
                    // other failure shows it as a plain toast.
                    if (-110 == msg.arg1) {
                        UIUtil.showToastDialog(PortfolioDetailActivity.this, (String) msg.obj);
                    } else {
                        toast((String) msg.obj);
                    }
                }
                break;
            case EVENT_UNSUBSCRIBE:
                // After unsubscribing, the detail is reloaded so the new buy status decides which
                // holdings and buttons are shown.
                if (NIL.isSuccess(msg)) {
                    loadPortfolioDetail();
                } else {
                    ToastUtils.showCusToast(this, (String) msg.obj);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Colours the title bar and status bar with the detail background and hides the divider; the
     * name, symbol and edit icon are built only when a Portfolio already exists, and updateUi
     * builds them again after each load.
     */
    @Override
    public void initTitle() {
        BaseTitle title = ((BaseTitle) findView(R.id.title));
        title.setTitleBgColor(getResources().getColor(R.color.bg_portfolio_detail));
        title.showHideDivider(false);
        setStatusBarColor(getResources().getColor(R.color.bg_portfolio_detail));
        registerTitleBack();

        if (mPortfolio != null) {
            updatePortfolioTitle();
        }
    }

    /**
     * Order matters: the symbol must be resolved before the share request and before
     * initItemViewCreator, which passes the symbol to the not-bought row builder.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The symbol extra is read first; with no Portfolio extra a bare Portfolio holding only
        // that symbol is built, and with a blank symbol the bean's symbol is used.
        if (getIntent().hasExtra(INTENT_EXTRA_PORTFOLIO_SYMBOL) || getIntent().hasExtra(INTENT_EXTRA_PORTFOLIO_BEAN)) {
            mPortfolioSymbol = getIntent().getStringExtra(INTENT_EXTRA_PORTFOLIO_SYMBOL);
            mPortfolio = (Portfolio) getIntent().getSerializableExtra(INTENT_EXTRA_PORTFOLIO_BEAN);
            if (mPortfolio == null) {
                mPortfolio = new Portfolio();
                mPortfolio.symbol = mPortfolioSymbol;
            }
            if (StringUtils.isTrimEmpty(mPortfolioSymbol)) {
                mPortfolioSymbol = mPortfolio.symbol;
            }
        }

        // Guards every later use of mPortfolio and mPortfolioSymbol; returning here skips
        // setContentView, so no views exist.
        if (StringUtils.isTrimEmpty(mPortfolioSymbol) || mPortfolio == null) {
            toast("无法加载组合");
            this.finish();
            return;
        }

        //初始化分享内容和连接
        PortfolioNetManager.getInstance().getShareContent(obtainMessage(EVENT_GET_SHARE_CONTENT_INFO), mPortfolioSymbol);

        setContentView(R.layout.act_portfolio_detail);
        this.rootScrollView = (ScrollView) findView(R.id.layout_scrollview);
        this.tagsContainer = (LinearLayout) findView(R.id.tags_container_ll);
        this.tvTotalIncome = (AutofitTextView) findView(R.id.tv_total_income);
        this.tvEveryDayIncome = (TextView) findView(R.id.tv_everyday_income);
        this.tvMonthIncome = (TextView) findView(R.id.tv_month_income);
        this.rlToAttentiveContainer = (RelativeLayout) findView(R.id.tv_attentive_container_rl);
        this.tvToAttentive = (TextView) findView(R.id.tv_attentive);
        this.btnUnSubscribe = findView(R.id.ll_un_subscribe);
        this.ivAttentiveIcon = (ImageView) findView(R.id.iv_attentive_icon);
        this.tvSubscribeOrRenewal = (TextView) findView(R.id.tv_subscribe_or_renewal);
        this.rlSharePortfolioContainer = (RelativeLayout) findView(R.id.tv_share_container_rl);
        this.tvSharePortfolio = (TextView) findView(R.id.tv_share);
        this.rlWriteBlogContainer = (RelativeLayout) findView(R.id.tv_write_blog_container_rl);
        this.tvWriteBlog = (TextView) findView(R.id.tv_write_blog);
        this.imgCreatorAvatar = (ImageView) findView(R.id.img_creator_avatar);
        this.tvNickName = (TextView) findView(R.id.tv_creator_nickname);
        this.tvBlogDate = (TextView) findView(R.id.tv_blog_date);
        this.tvBlogContent = (TextView) findView(R.id.tv_blog_content);
        this.tvBlogMore = (TextView) findView(R.id.tv_blog_more);
        this.imgBlogMore = (TextView) findView(R.id.img_blog_more);
        this.reallocationHoldingContainerLL = (LinearLayout) findView(R.id.latest_reallocate_holdings_container_ll);
        this.stockHoldingContainerLL = (LinearLayout) findView(R.id.stock_holdings_container_ll);
        this.reallocateHoldingsListLayout = (ListContainerLayout) findView(R.id.list_container_latest_reallocate);
        this.holdingsListLayout = (ListContainerLayout) findView(R.id.list_container_stock_holdings);
        this.tvIncomeCreateDate = (TextView) findView(R.id.tv_income_create_date);
        this.tvFocusNum = (TextView) findView(R.id.tv_focus_num);
        this.tvReallocate = (TextView) findView(R.id.tv_reallocate);
        this.tvStockHoldingTitle = (TextView) findView(R.id.stock_holdings_title_tv);
        this.tvStockHoldingSubTime = (TextView) findView(R.id.stock_holdings_subscribe_end_time_tv);
        this.tvLatestReallocateTime = (TextView) findView(R.id.latest_reallocate_time_tv);
        this.tvLatestReallocateMore = (TextView) findView(R.id.latest_reallocate_more_tv);
        this.tvStockHoldingMore = (TextView) findView(R.id.stock_holdings_more_tv);
        tvLabel1 = (TextView) findView(R.id.tv_label1);
        tvLabel2 = (TextView) findView(R.id.tv_label2);
        tvLabel4 = (TextView) findView(R.id.tv_label4);

        articleContainerll = (LinearLayout) findView(R.id.investment_adviser_article_ll);
        articleTitleTv = (TextView) findView(R.id.investment_adviser_article_title_tv);
        articleListview = (InScrollViewListView) findView(R.id.investment_adviser_article_listview);
        artCheckMoreTv = (TextView) findView(R.id.article_check_more);
        articleAdapter = new ArticleAdapter(this);
        articleListview.setAdapter(articleAdapter);
        // Opening an article needs a master login; the id appended to the page address is the row
        // id ArticleAdapter reports for the tapped item.
        articleListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isMasterLogin()) {
                    String url = NetUtils.getBaseUrl() + "detail/index?id=" + id;
                    WebViewActivity.start(PortfolioDetailActivity.this, url, "");
                } else {
                    AccountUtils.loginMaster(PortfolioDetailActivity.this, null);
                }
            }
        });
        // Subscribe and renew both open the order-pay page for this symbol; not logged in starts
        // the login flow instead.
        tvSubscribeOrRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMasterLogin()) {
                    String url1 = "mallorderpay/subscribportfoliopage?symbol=" + mPortfolioSymbol;
                    url1 = NetUtils.getBaseUrl() + url1;
                    WebViewActivity.start(PortfolioDetailActivity.this, url1, "");
                } else {
                    AccountUtils.loginMaster(PortfolioDetailActivity.this, null);
                }
            }
        });
        // Skips the request while a message of this code is still queued on the main handler;
        // otherwise asks for confirmation, and only the right button sends the unsubscribe for the
        // whole Portfolio.
        btnUnSubscribe.setOnClickListener(view -> {

            if (isMasterLogin()) {
                if (!getMainHandler().hasMessages(EVENT_UNSUBSCRIBE)) {

                    SimpleCenterDialog simpleCenterDialog = new SimpleCenterDialog(this);
                    simpleCenterDialog.setContent("您确定取消该组合的订阅吗？");
                    simpleCenterDialog.setLeftButton("取消", v -> {
                    });

                    simpleCenterDialog.setRightButton("确定", v -> {
                        PortfolioNetManager.getInstance().unSubscribe(obtainMessage(EVENT_UNSUBSCRIBE), mPortfolio);
                    });
                    simpleCenterDialog.show();
                }
            } else {
                AccountUtils.loginMaster(PortfolioDetailActivity.this, null);
            }
        });
        // The three chart date labels stay invisible until setDateLabel receives dates; INVISIBLE
        // keeps their space in the layout.
        tvLabel1.setVisibility(View.INVISIBLE);
        tvLabel2.setVisibility(View.INVISIBLE);
        tvLabel4.setVisibility(View.INVISIBLE);

        // Early hide based on the intent's Portfolio; setAvailOperate applies the same rule again
        // once the server's owner is known.
        if (!isOwner()) {
            tvReallocate.setVisibility(View.GONE);
        }

        artCheckMoreTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArticleMoreActivity.startMe(PortfolioDetailActivity.this, mPortfolioSymbol);
            }
        });
        // Advisers with a non-blank page open that page; anyone else opens the owner's friend
        // detail, and nothing happens when the owner id is blank.
        creatorDetailListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMasterLogin()) {
                    if (isAdviser() && !StringUtil.isTrimEmpty(pgcAdviserUrl)) {
                        WebViewActivity.start(PortfolioDetailActivity.this, pgcAdviserUrl, "");
                    } else {
                        if (!StringUtils.isTrimEmpty(mPortfolio.owner)) {
                            FriendDetailActivity.open(PortfolioDetailActivity.this, mPortfolio.owner);
                        }
                    }
                } else {
                    AccountUtils.loginMaster(PortfolioDetailActivity.this, null);
                }
            }
        };
        // Only the owner can rename; advisers get a toast to contact head office, others get an
        // input dialog that checks the name before sending it.
        changePortfolioNameListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMasterLogin()) {
                    if (isOwner()) {
                        if (isAdviser()) {
                            ToastUtils.showCusToast(PortfolioDetailActivity.this, "请联系总部管理人员修改组合名称");
                        } else {
                            InputAlertDialog.Builder builder = new InputAlertDialog.Builder(PortfolioDetailActivity.this);
                            builder.setPromptInfo("修改组合名称").setRightText("确定")
                                    .setRightListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The dialog is dismissed before validation, so a
                                            // rejected name closes it and the user must tap the
                                            // title again to retry.
                                            builder.dismissDialog();
                                            String name = builder.getInputContent();
                                            if (StringUtils.isTrimEmpty(name)) {
                                                UIUtil.showToastDialog(PortfolioDetailActivity.this, "请设置组合名称");
                                                return;
                                            } else if (name.length() > 8) {
                                                UIUtil.showToastDialog(PortfolioDetailActivity.this, "组合名字过长");
                                                return;
                                            } else if (!StringUtils.isMatchName1(name)) {
                                                UIUtil.showToastDialog(PortfolioDetailActivity.this, "组合名称仅可使用中英文字、数值和_、-");
                                                return;
                                            }
                                            // The reply arrives as EVENT_CHANGE_PORTFOLIO_NAME,
                                            // where success reloads the detail.
                                            PortfolioNetManager.getInstance().changePortfolioName(obtainMessage(EVENT_CHANGE_PORTFOLIO_NAME), mPortfolio.symbol, name);
                                        }
                                    }).setLeftText("取消").setLeftListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    builder.dismissDialog();
                                }
                            }).build().show();
                        }
                    }
                } else {
                    AccountUtils.loginMaster(PortfolioDetailActivity.this, null);
                }
            }
        };
        // With a blog comment present, anyone logged in goes to the comments screen; without one,
        // only the owner goes to the editor, and other viewers' taps do nothing.
        portfolioBlogListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isMasterLogin()) {
                    if (hasBlogInfo()) {
                        //进入博客详情
                        Intent intent = new Intent(PortfolioDetailActivity.this, PortfolioCommentsActivity.class);
                        intent.putExtra("KEY_PORTFOLIO_ID", mPortfolio.symbol);
                        intent.putExtra("KEY_OWNER_ID", mPortfolio.owner);
                        startActivity(intent);
                    } else {
                        if (isOwner()) {
                            Intent intent = new Intent(PortfolioDetailActivity.this, EditPortfolioCommentActivity.class);
                            intent.putExtra("KEY_PORTFOLIO_ID", mPortfolio.symbol);
                            intent.putExtra("KEY_OWNER_ID", mPortfolio.owner);
                            startActivity(intent);
                        }
                    }
                } else {
                    AccountUtils.loginMaster(PortfolioDetailActivity.this, null);
                }
            }
        };
        // The avatar and nickname share the creator listener, and the blog date, text and both
        // more views share the blog listener, so all of them behave the same.
        imgCreatorAvatar.setOnClickListener(creatorDetailListener);
        tvNickName.setOnClickListener(creatorDetailListener);
        tvBlogMore.setOnClickListener(portfolioBlogListener);
        imgBlogMore.setOnClickListener(portfolioBlogListener);
        tvBlogDate.setOnClickListener(portfolioBlogListener);
        tvBlogContent.setOnClickListener(portfolioBlogListener);

        // Only a logged-in owner reaches the editor; every other case, including a logged-in
        // non-owner, starts the login flow.
        rlWriteBlogContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isMasterLogin() && isOwner()) {
                    Intent intent = new Intent(PortfolioDetailActivity.this, EditPortfolioCommentActivity.class);
                    intent.putExtra("KEY_PORTFOLIO_ID", mPortfolio.symbol);
                    intent.putExtra("KEY_OWNER_ID", mPortfolio.owner);
                    startActivity(intent);
                } else {
                    AccountUtils.loginMaster(PortfolioDetailActivity.this, null);
                }
            }
        });
        // Sends the opposite of the current follow state and skips the request while a message of
        // this code is still queued; the reply updates favourited in handleMainMessage.
        rlToAttentiveContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMasterLogin()) {
                    if (!getMainHandler().hasMessages(EVENT_TO_ATTENTION_PORTFOLIO)) {
                        PortfolioNetManager.getInstance().attentionToPortfolio(obtainMessage(EVENT_TO_ATTENTION_PORTFOLIO), !mPortfolio.favourited, mPortfolio);
                    }
                } else {
                    AccountUtils.loginMaster(PortfolioDetailActivity.this, null);
                }
            }
        });
        // Needs the share info from the startup request; the link gets the symbol joined with "?"
        // or "&" depending on whether it already has a query, then "&actiontype=portfolio". For
        // example "L" becomes "L?symbol=S&actiontype=portfolio", and "L?a=1" becomes
        // "L?a=1&symbol=S&actiontype=portfolio".
        rlSharePortfolioContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShareInfo != null && mPortfolio != null) {
                    String shareTitle = mShareInfo.optString("share_title");
                    String shareContent = mShareInfo.optString("share_desc");
                    String linkUrl = mShareInfo.optString("link_url");
                    String shareImageUrl = mShareInfo.optString("share_picture");

                    if (linkUrl.contains("?")) {
                        linkUrl = linkUrl + "&symbol=" + mPortfolio.symbol;
                    } else {
                        linkUrl = linkUrl + "?symbol=" + mPortfolio.symbol;
                    }
                    linkUrl = linkUrl + "&actiontype=portfolio";

                    ShareDialog.share(PortfolioDetailActivity.this, shareTitle, shareContent, linkUrl, shareImageUrl, null);
                } else {
                    toast("您无法分享该组合, 请重新加载");
                }
            }
        });
        // Reallocation is reachable only by the owner, since this button is hidden for others; it
        // still asks for login first.
        tvReallocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMasterLogin()) {
                    ReallocateHoldingsActivity.startMe(PortfolioDetailActivity.this, mPortfolio);
                } else {
                    AccountUtils.loginMaster(PortfolioDetailActivity.this, null);
                }
            }
        });
        // Passes the list from the last load, which is null if no detail has loaded yet.
        moreHoldingsStockListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HoldingsDetailListActivity.startMe(PortfolioDetailActivity.this, mPortfolio, mHoldingsStockList);
            }
        };
        moreReallocateHoldingsRecordListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReallocateHoldingsHistoryActivity2.startMe(PortfolioDetailActivity.this, mPortfolio);
            }
        };
        // Builds the row builders after the listeners, with the symbol resolved above.
        initItemViewCreator();

        this.btnMonth = findViewById(R.id.btn_month);
        this.btnYear = findViewById(R.id.btn_year);
        this.btnTotal = findViewById(R.id.btn_total);
        // Month starts selected, matching updateUi, which always draws the month series after each
        // load.
        btnMonth.setSelected(true);
        this.chartView = (PortfolioChartView) findViewById(R.id.chart_view);
        this.btnMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first detail load there is nothing to draw, so the tap also leaves
                // the selection unchanged.
                if (parser == null) {
                    return;
                }
                PortfolioDetailActivity.this.btnMonth.setSelected(true);
                PortfolioDetailActivity.this.btnYear.setSelected(false);
                PortfolioDetailActivity.this.btnTotal.setSelected(false);
                setCharData(true, parser);
            }
        });
        this.btnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parser == null) {
                    return;
                }
                PortfolioDetailActivity.this.btnMonth.setSelected(false);
                PortfolioDetailActivity.this.btnYear.setSelected(true);
                PortfolioDetailActivity.this.btnTotal.setSelected(false);
                setCharData(false, parser);
            }
        });
        this.btnTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parser == null) {
                    return;
                }
                PortfolioDetailActivity.this.btnMonth.setSelected(false);
                PortfolioDetailActivity.this.btnYear.setSelected(false);
                PortfolioDetailActivity.this.btnTotal.setSelected(true);
                // The first total tap fetches the series and draws it in the request callback;
                // later taps redraw from the cached parser.
                if (totalParser != null) {
                    setCharTotalData(totalParser);
                } else {
                    loadPortfolioPerformanceTotal();
                }
            }
        });
        // Before any response this reflects only the Portfolio from the intent; updateUi calls it
        // again with server data.
        setAvailOperate();
    }

    /**
     * Reloading on every resume keeps the screen current after returning from renaming, blog
     * editing, subscription or reallocation pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadPortfolioDetail();
        loadArticles();
    }

    private boolean isMasterLogin() {
        return AccountInfoUtil.isMasterlLogin(this);
    }

    /**
     * Owners always see full holdings; other viewers count as bought only for buy status "0" or
     * "2", so "1" and the empty default mask the data.
     */
    private boolean isBuy() {
        //组合创建人肯定是持仓权限
        //组合购买状态为非未购买为能购买
        return isOwner() || "0".equals(buyStatus) || "2".equals(buyStatus);
    }

    /**
     * Only the exact string "2" counts; an empty or unknown role is treated as not an adviser.
     */
    private boolean isAdviser() {
        return "2".equals(isInvest);
    }

    /**
     * False when there is no Portfolio, no logged-in chat id or a different owner id; used
     * throughout to choose between owner and viewer layouts.
     */
    private boolean isOwner() {
        boolean isOwner = false;
        if (mPortfolio != null) {
            String myAccountId = AccountInfoUtil.getMyChatId(this);
            if (!StringUtils.isTrimEmpty(myAccountId)) {
                if (myAccountId.equals(mPortfolio.owner)) {
                    isOwner = true;
                }
            }
        }
        return isOwner;
    }

    /**
     * Rebuilds the title area on every call: the name as the title, a small symbol line under it,
     * and for owners an edit icon beside the wider of the two, all of which open the rename flow.
     */
    private void updatePortfolioTitle() {
        if (!StringUtils.isTrimEmpty(mPortfolio.name)) {
            setScreenTitle(mPortfolio.name);
        }

        BaseTitle titleV = (BaseTitle) findView(R.id.title);
        titleV.setBackground(getResources().getColor(R.color.bg_portfolio_detail));
        titleV.setTitleTextColor(getResources().getColor(R.color.white));
        titleV.setTitleBackImg(getResources().getDrawable(R.drawable.uikit_nav_icon_return_white));

        RelativeLayout titleRootV = titleV.getTitleRootV();
        // Clears only the left padding and keeps the other three sides.
        titleRootV.setPadding(0, titleRootV.getPaddingTop(), titleRootV.getPaddingRight(), titleRootV.getPaddingBottom());
        TextView titleTv = titleV.getTitleTv();

        int showingId = titleTv.getId();
        if (!StringUtil.isTrimEmpty(mPortfolio.symbol)) {

            ViewGroup.LayoutParams layoutParams = titleTv.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                // Drops CENTER_IN_PARENT and centres horizontally only, so the title sits at the
                // top and the symbol line can be placed below it.
                params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                titleTv.setLayoutParams(layoutParams);
            }

            // Removes the symbol view from an earlier call by its fixed id, so repeated loads
            // replace it instead of stacking copies.
            View oldSymbolV = titleRootV.findViewById(R.id.BLOCK);
            if (oldSymbolV != null) {
                titleRootV.removeView(oldSymbolV);
            }
            TextView symbolV = new TextView(this);

            symbolV.setId(R.id.BLOCK);
            symbolV.setTextColor(titleTv.getCurrentTextColor());
            symbolV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_smallx));
            symbolV.setText(mPortfolio.symbol);
            symbolV.setOnClickListener(changePortfolioNameListener);

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.BELOW, titleTv.getId());
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            symbolV.setLayoutParams(relativeParams);

            titleV.getTitleRootV().addView(symbolV);

            // Compares the drawn widths of symbol and name; for example a name of 120px and a
            // symbol of 150px anchors the edit icon to the symbol, otherwise it stays beside the
            // name.
            int width = (int) symbolV.getPaint().measureText(mPortfolio.symbol);
            int widthName = (int) titleTv.getPaint().measureText(mPortfolio.name);

            // anchor the edit icon to whichever of name/symbol is wider
            if (widthName < width) {
                showingId = symbolV.getId();
            }
        }
        if (isOwner()) {
            // The icon and the title tap listener are set up once; later calls only recompute the
            // icon's layout rules.
            if (imgEditPortfolioName == null) {
                imgEditPortfolioName = new ImageView(this);
                imgEditPortfolioName.setImageResource(R.drawable.edit_name_white);
                imgEditPortfolioName.setOnClickListener(changePortfolioNameListener);
                titleV.getTitleTv().setOnClickListener(changePortfolioNameListener);
            }
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.RIGHT_OF, showingId);

            // A small left margin separates the icon from the text it is anchored to.
            relativeParams.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_mall), 0, 0, 0);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            imgEditPortfolioName.setLayoutParams(relativeParams);
            imgEditPortfolioName.invalidate();

            // Removing before adding keeps exactly one icon in the title; removing a view that is
            // not a child has no effect, so this is also correct on the first call.
            titleV.getTitleRootV().removeView(imgEditPortfolioName);
            titleV.getTitleRootV().addView(imgEditPortfolioName);
        }
    }

    private boolean hasBlogInfo() {
        return hasBlogInfo;
    }

    /**
     * Asks the server whether the user may subscribe. Codes -1 and -2 lead to the risk-assessment
     * dialog, -2 only when data is present and the level field, defaulting to 4, is below 4. Code
     * -3 shows the server message, and -4 opens the login page if the user is not logged in.
     */
    private void checkCanSubscribe() {
        JSONObject param = new JSONObject();
        NetUtils.addToken(param, this);

        showLoadingDialog();
        String url = NetUtils.getPortfolioUrl() + "detail/buys";
        QuotationApplication.doVolleyRequest(url, param, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int requestCode, String errMsg, JSONObject jsonObject) {
                dismissLoadingDialog();
                switch (requestCode) {
                    case -1:
                        showDialogByMsgCode(-2);
                        break;
                    case -2: {
                        JSONObject jData = jsonObject.optJSONObject("data");
                        if (jData != null && jsonObject.optInt("level", 4) < 4) {
                            // 弹出提示去风险评估
                            showDialogByMsgCode(-2);
                        }
                    }
                    break;
                    case -3: {
                        UIUtil.showToastDialog(PortfolioDetailActivity.this, errMsg, null);
                    }
                    break;
                    case -4:
                        // 跳转到登录界面
                        if (!AccountInfoUtil.isMasterlLogin(PortfolioDetailActivity.this)) {
                            AccountUtils.loginJumpPage(PortfolioDetailActivity.this, null, false);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRequestFail(String errMsg) {
                dismissLoadingDialog();
                UIUtil.showToastDialog(PortfolioDetailActivity.this, getString(R.string.network_server_error));
            }
        });
    }

    /**
     * Picks message and button text by code: -1 opens a business page with a token appended in
     * OpenWebActivity, and -2 opens the risk-assessment page. The left button postpones and does
     * nothing.
     */
    private void showDialogByMsgCode(final int code) {
        int msgResId = 0;
        int rightResId = 0;
        if (code == -1) {
            msgResId = R.string.portfolio_subscribe_warn1;
            rightResId = R.string.confirm_and_evaluation;
        } else if (code == -2) {
            msgResId = R.string.portfolio_subscribe_warn2;
            rightResId = R.string.confirm_and_verification;
        }

        DialogUtil.createCustomDialogNoTitle(this,
                getResources().getString(msgResId),
                new CustomAlertDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onRightClick() {
                        if (code == -1) {
                            String url1 = NetUtils.getBaseUrl() + "m/pgc/index.html#!/business/index.html";
                            String url = NetUtils.addToken(PortfolioDetailActivity.this, url1);
                            Intent intent = new Intent(PortfolioDetailActivity.this, OpenWebActivity.class);
                            intent.putExtra("invest", true);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else if (code == -2) {
                            // 进入风险测评
                            String url = NetUtils.getBaseUrl() + "m/pgc/index.html?name=riskAssessment#!/business/index.html";

                            WebViewActivity.start(PortfolioDetailActivity.this, url, "");
                        }
                    }

                    @Override
                    public void onLeftClick() {
                    }
                }).setLeftButton(R.string.make_decisions_later).setRightButton(rightResId).setBtnTextBold()
                .setMessageContentIsCenter(true).show();
    }


    /**
     * Posts the token and symbol; code 0 parses the whole response into a fresh parser and renders
     * it, any other code shows the server message. The loading dialog is dismissed on every
     * outcome.
     */
    private void loadPortfolioDetail() {
        JSONObject param = new JSONObject();
        NetUtils.addToken(param, this);
        // put on a JSONObject only throws for a null key or a non-finite number, so the empty
        // catch never runs for a string symbol.
        try {
            param.put("symbol", mPortfolioSymbol);
        } catch (Exception e) {
        }
        showLoadingDialog();
        String url = NetUtils.getPortfolioUrl() + "portfolio/detailsv310";
        QuotationApplication.doVolleyRequest(url, param, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int code, String errMsg, JSONObject jsonObject) {

                if (code == 0) {
                    PortfolioDetailParser parser = new PortfolioDetailParser();
                    parser.parse(jsonObject.toString());
                    updateUi(parser);
                } else {
                    toast(errMsg);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestFail(String errMsg) {
                toast("组合加载失败");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Requests the first page of at most 3 related articles for this symbol and fills the article
     * section; a non-zero code or an empty list hides the section, while a network failure only
     * dismisses the loading dialog and leaves the section as it was.
     */
    private void loadArticles() {
        JSONObject param = new JSONObject();
        NetUtils.addToken(param, this);
        try {
            param.put("symbol", mPortfolioSymbol);
            param.put("page", 1);
            param.put("pagesize", 3);
        } catch (Exception e) {
        }
        showLoadingDialog();
        String url = NetUtils.getPortfolioUrl() + "portfolio/getrelativepgcposts";
        QuotationApplication.doVolleyRequest(url, param, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int code, String errMsg, JSONObject jsonObject) {
                dismissLoadingDialog();
                List<ArticleBean> articleBeanList = new ArrayList<>();
                int totalSize = 0;
                if (code == 0) {
                    JSONObject jData = jsonObject.optJSONObject("data");
                    if (jData != null) {
                        JSONArray arrayList = jData.optJSONArray("list");
                        if (arrayList != null && arrayList.length() > 0) {
                            int arrLength = arrayList.length();
                            // Missing fields become empty strings through optString with a
                            // default, so the adapter never receives nulls from here.
                            for (int i = 0; i < arrLength; i++) {
                                ArticleBean articleBean = new ArticleBean();
                                JSONObject articleJObj = arrayList.optJSONObject(i);
                                articleBean.setId(articleJObj.optString("id", ""));
                                articleBean.setPostTitle(articleJObj.optString("post_title", ""));
                                articleBean.setPostDigest(articleJObj.optString("post_digest", ""));
                                articleBean.setType(articleJObj.optString("type", ""));
                                articleBean.setLooks(articleJObj.optString("looks", ""));
                                articleBean.setPrice(articleJObj.optString("price", ""));
                                articleBean.setCreateTime(articleJObj.optString("create_time", ""));
                                articleBean.setStatus(articleJObj.optString("status", ""));
                                articleBean.setBuys(articleJObj.optString("buys", ""));
                                articleBean.setLikes(articleJObj.optString("likes", ""));
                                articleBean.setUpdateTime(articleJObj.optString("update_time", ""));
                                articleBean.setTypeText(articleJObj.optString("type_text", ""));
                                articleBean.setTimeText(articleJObj.optString("time_text", ""));
                                articleBeanList.add(articleBean);
                            }
                        }

                        int totalPage = jData.optInt("totalpage");
                        totalSize = jData.optInt("totalsize");
                        // The more link depends on the server's page count, not on the list: for
                        // instance a totalpage of 3 shows it, and 1 or a missing value hides it.
                        if (totalPage > 1) {
                            if (artCheckMoreTv != null) {
                                artCheckMoreTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (artCheckMoreTv != null) {
                                artCheckMoreTv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                if (articleBeanList.size() > 0) {
                    if (articleAdapter != null) {
                        articleAdapter.setDataList(articleBeanList);
                        // Runs only on the first non-empty result, because the flag is then
                        // cleared for the rest of the activity's life.
                        if (isScrollToTop) {
                            rootScrollView.smoothScrollTo(0, 0);
                            isScrollToTop = false;
                        }

                    }
                    if (articleTitleTv != null) {
                        // The heading shows the server's total count, which can exceed the three
                        // rows shown, for example 7 against 3.
                        articleTitleTv.setText(getString(R.string.article_relation, totalSize + ""));
                    }
                    if (articleContainerll != null) {
                        articleContainerll.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (articleContainerll != null) {
                        articleContainerll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onRequestFail(String errMsg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Stores the parser and role fields first because isOwner, isBuy and isAdviser read them in
     * the rendering steps below; mPortfolioSymbol follows the server's symbol from here on.
     */
    private void updateUi(final PortfolioDetailParser parser) {
        this.parser = parser;
        this.mPortfolio = parser.getPortfolio();
        this.buyStatus = parser.getBuyStatus();
        this.needShare = parser.needShare();
        this.isInvest = parser.getRoleType();
        this.pgcAdviserUrl = parser.getPgcAdviserUrl();
        mPortfolioSymbol = mPortfolio.symbol;

        this.tvTotalIncome.setText(mPortfolio.getProfitLoss2());
        this.tvMonthIncome.setText(mPortfolio.getMonthGainStr());
        this.tvEveryDayIncome.setText(mPortfolio.getDayGainStr());
        // An empty expiry clears the subscription line; otherwise it is shown through the
        // subscription_validity format.
        if (TextUtils.isEmpty(parser.getExpireAt())) {
            tvStockHoldingSubTime.setText("");
        } else {
            this.tvStockHoldingSubTime.setText(getString(R.string.subscription_validity, parser.getExpireAt()));//订阅有效期
        }
        this.rlSharePortfolioContainer.setVisibility(needShare ? View.VISIBLE : View.GONE);//分享到其他平台
        // The creation time is reformatted to year-month-day; if that gives an empty result, the
        // label shows the prefix alone.
        String createTime = DateUtil.StringToString(mPortfolio.created_at, DateUtil.DateStyle.YYYY_MM_DD);
        if (TextUtils.isEmpty(createTime)) {
            createTime = "";
        }
        tvIncomeCreateDate.setText("创建于" + createTime);//创建时间

        tvFocusNum.setText(getString(R.string.portfolio_focus_number, parser.getFocusCount()));//关注人数

        ImageLoader.getInstance().displayImage(mPortfolio.creator_avatar, this.imgCreatorAvatar, StringUtils.personalImageOptions);
        this.tvNickName.setText(mPortfolio.creator_nickname);
        // With no blog content, owners see an invitation to share their views and others see a
        // placeholder; the content is hidden, and the more view is made invisible, not gone, so
        // its space stays.
        if (parser.getComment() == null || StringUtils.isTrimEmpty(parser.getComment().content)) {
            hasBlogInfo = false;
            if (isOwner()) {
                this.tvBlogDate.setText("和小伙伴分享投资观点");
                this.tvBlogDate.setTextColor(getResources().getColor(R.color.text_color_gray_9));
            } else {
                this.tvBlogDate.setText("这家伙很懒~");
                this.tvBlogDate.setTextColor(getResources().getColor(R.color.text_color_gray_9));
            }

            this.tvBlogContent.setVisibility(View.GONE);
            this.imgBlogMore.setVisibility(View.INVISIBLE);
        } else {
            hasBlogInfo = true;
            // The blog date is shown with hours and minutes, in contrast to the date-only creation
            // line.
            this.tvBlogDate.setText(DateUtil.StringToString(parser.getComment().create_time, DateUtil.DateStyle.YYYY_MM_DD_HH_MM));//博主内容显示时间
            this.tvBlogDate.setTextColor(getResources().getColor(R.color.text_color_gray_9));
            this.tvBlogContent.setText(parser.getComment().content);

            this.tvBlogContent.setVisibility(View.VISIBLE);
            this.imgBlogMore.setVisibility(View.VISIBLE);
            this.imgBlogMore.setText("更多");
        }

        mHoldingsStockList = parser.getHoldingStocks();
        mLatestReallocateHoldingsRecords = parser.getLatestReallocateHoldingsRecords();
        // Tab titles carry the holdings count, for example "持仓(5)" for five holdings.
        setTabData(new String[]{"持仓(" + mHoldingsStockList.size() + ")", "最新调仓"});
        updateHoldingsInfo();
        setCharData(true, parser);

        updatePortfolioTitle();
        setAvailOperate();

        // For viewers, status "1" offers subscribing; "2" with commission "0" offers unsubscribing
        // and "2" otherwise offers renewal; any other status hides both buttons. Any exception in
        // this block is swallowed and leaves the buttons as they were.
        if (!isOwner()) {
            final String buyStatus = parser.getBuyStatus();
            try {
                TextUtils.isEmpty(parser.getPriceText());

                if ("1".equals(buyStatus)) {
                    //订阅
                    btnUnSubscribe.setVisibility(View.GONE);
                    tvSubscribeOrRenewal.setVisibility(View.VISIBLE);
                    tvSubscribeOrRenewal.setText("去订阅");
                } else if ("2".equals(buyStatus)) {
                    String iscommission = parser.getCommission();
                    if ("0".equals(iscommission)) {
                        btnUnSubscribe.setVisibility(View.VISIBLE);
                        tvSubscribeOrRenewal.setVisibility(View.GONE);
                    } else {
                        //显示续期
                        btnUnSubscribe.setVisibility(View.GONE);
                        tvSubscribeOrRenewal.setVisibility(View.VISIBLE);
                        tvSubscribeOrRenewal.setText("续期");
                    }
                } else {
                    btnUnSubscribe.setVisibility(View.GONE);
                    tvSubscribeOrRenewal.setText("");
                    tvSubscribeOrRenewal.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        } else {
            tvSubscribeOrRenewal.setVisibility(View.GONE);
        }

        // Tags are rebuilt from scratch on every load, so repeated resumes do not duplicate them.
        if (tagsContainer != null) {
            tagsContainer.removeAllViews();

            List<TextView> textViewList = createTagTextview(parser.getTagBeanList());
            for (TextView textView : textViewList) {
                tagsContainer.addView(textView);
            }
        }
        // Shown whenever the response carries notice text, so it appears again on each reload
        // until the server stops sending it; the acknowledge button reports the symbol and alert
        // type through updateMsg.
        if (!TextUtils.isEmpty(parser.getAlertContent())) {
            SimpleCenterDialog simpleCenterDialog = new SimpleCenterDialog(this);
            simpleCenterDialog.setTitle("通知");
            simpleCenterDialog.setContent(parser.getAlertContent());
            simpleCenterDialog.setRightButton("知道了", view -> PortfolioNetManager.getInstance().updateMsg(mPortfolio.symbol, parser.getAlertType()));
            simpleCenterDialog.show();
        }
    }

    /**
     * Requests the "total" period series; code 0 caches the parser in totalParser and draws it,
     * other codes toast, and a network failure only dismisses the loading dialog, so the next
     * total tap retries.
     */
    private void loadPortfolioPerformanceTotal() {
        JSONObject param = new JSONObject();
        NetUtils.addToken(param, this);
        try {
            param.put("symbol", mPortfolioSymbol);
            param.put("periods", "total");
        } catch (Exception e) {

        }
        showLoadingDialog();
        String url = NetUtils.getPortfolioUrl() + "portfolio/performance";
        QuotationApplication.doVolleyRequest(url, param, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int code, String errMsg, JSONObject jsonObject) {
                if (code == 0) {
                    totalParser = new PortfolioPerformanceParser();
                    totalParser.parse(jsonObject.toString());
                    setCharTotalData(totalParser);
                } else {
                    toast(errMsg);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestFail(String errMsg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds one TextView per tag with a rounded background from the tag's background colour and
     * text in its text colour; a null list gives an empty result.
     */
    private List<TextView> createTagTextview(List<PorfolioTagBean> list) {
        List<TextView> textViewList = new ArrayList<>();
        if (list != null) {
            int size = list.size();
            // Sizes in dp: 3 horizontal padding, which is also the left margin between tags, 1
            // vertical padding and a 4 corner radius.
            int padding_h = DisplayUtil.dip2px(this, 3);
            int padding_v = DisplayUtil.dip2px(this, 1);
            int cornerRadius = DisplayUtil.dip2px(this, 4);
            for (int i = 0; i < size; i++) {
                TextView tvTag = new TextView(this);
                PorfolioTagBean porfolioTagBean = list.get(i);
                GradientDrawable gradientDrawable = new GradientDrawable();

                // Color.parseColor throws on an unrecognised string; this catch leaves the
                // background shape with no fill, and the tag is still shown.
                try {
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(cornerRadius);
                    gradientDrawable.setColor(Color.parseColor(porfolioTagBean.getBgColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A bad text colour throws at setTextColor after text, background and padding are
                // set, so only the text colour and gravity are skipped for that tag.
                try {

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(padding_h, 0, 0, 0);
                    tvTag.setLayoutParams(params);
                    tvTag.setText(porfolioTagBean.getName());
                    tvTag.setBackgroundDrawable(gradientDrawable);
                    tvTag.setTextSize(11);
                    tvTag.setPadding(padding_h, padding_v, padding_h, padding_v);
                    tvTag.setTextColor(Color.parseColor(porfolioTagBean.getColor()));
                    tvTag.setGravity(Gravity.CENTER);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                textViewList.add(tvTag);
            }
        }
        return textViewList;
    }

    /**
     * Fills two lists: the latest reallocation, only when its JSON has a details key, and the
     * holdings. Both are cleared first, so each load replaces the rows.
     */
    private void updateHoldingsInfo() {
        if (reallocateHoldingsListLayout != null) {
            reallocateHoldingsListLayout.removeAllItemViews();
            if (mLatestReallocateHoldingsRecords != null && mLatestReallocateHoldingsRecords.has("details")) {
                if (tvLatestReallocateTime != null) {
                    String createTime = mLatestReallocateHoldingsRecords.optString("created_at");
                    if (TextUtils.isEmpty(createTime)) {
                        tvLatestReallocateTime.setText("");
                    } else {
                        // The time is shown as sent, in parentheses, for example "(2020-01-01
                        // 10:00)" style text, and not reformatted.
                        tvLatestReallocateTime.setText("(" + createTime + ")");
                    }
                }
                // Viewers who have not bought see at most three records with stock name, market
                // and symbol overwritten by masks; the overwrite changes the stored JSON objects
                // themselves, and the more link is hidden.
                if (!isBuy()) {
                    JSONArray detailsJArr = mLatestReallocateHoldingsRecords.optJSONArray("details");
                    int arrLength = 0;
                    if (detailsJArr != null) {
                        if (detailsJArr.length() > 3) {
                            arrLength = 3;
                        } else {
                            arrLength = detailsJArr.length();
                        }
                    }

                    // not subscribed: hide the stock identity of each record
                    for (int i = 0; i < arrLength; i++) {
                        // The first record that throws, for example a null element, ends the loop,
                        // and the rows added before it remain.
                        try {
                            JSONObject jObj = detailsJArr.optJSONObject(i);
                            jObj.put("stock_name", "****");
                            jObj.put("stock_market", "");
                            jObj.put("stock_symbol", "******");
                            reallocateHoldingsListLayout.addItemView(reallocateHoldingsRecordsInfoItemViewCreator, jObj);
                        } catch (Exception e) {
                            break;
                        }
                    }

                    if (tvLatestReallocateMore != null) {
                        tvLatestReallocateMore.setVisibility(View.GONE);
                    }
                } else {
                    JSONArray detailsJArr = mLatestReallocateHoldingsRecords.optJSONArray("details");
                    // Buyers see the first three records when there are more than three, otherwise
                    // the whole array, and the more link opens the reallocation history.
                    if (detailsJArr != null && detailsJArr.length() > 3) {
                        reallocateHoldingsListLayout.addItemView(reallocateHoldingsRecordsInfoItemViewCreator, detailsJArr.opt(0));
                        reallocateHoldingsListLayout.addItemView(reallocateHoldingsRecordsInfoItemViewCreator, detailsJArr.opt(1));
                        reallocateHoldingsListLayout.addItemView(reallocateHoldingsRecordsInfoItemViewCreator, detailsJArr.opt(2));
                    } else {
                        reallocateHoldingsListLayout.addDataList(reallocateHoldingsRecordsInfoItemViewCreator, detailsJArr);
                    }
                    if (tvLatestReallocateMore != null) {
                        tvLatestReallocateMore.setVisibility(View.VISIBLE);
                    }
                }
                tvLatestReallocateMore.setOnClickListener(moreReallocateHoldingsRecordListener);
            }
        }

        if (holdingsListLayout != null) {
            holdingsListLayout.removeAllItemViews();

            // Size stays 0 for a null or empty list and drives the row choice below.
            int size = 0;
            if (mHoldingsStockList != null && !mHoldingsStockList.isEmpty()) {
                size = mHoldingsStockList.size();
            }

            tvStockHoldingTitle.setText("持仓(" + mHoldingsStockList.size() + ")");
            // A header row is always added first; its builder ignores the placeholder object.
            holdingsListLayout.addItemView(holdingsStockTitleItemViewCreator, new Object());

            // Buyers with five holdings get the header and three rows under "持仓(5)"; one or two
            // holdings show all of them; none shows a placeholder row and a title without a count.
            // The more link stays visible in all three cases.
            if (isBuy()) {
                if (size >= 3) {
                    holdingsListLayout.addItemView(holdingsStockInfoItemViewCreator, mHoldingsStockList.get(0));
                    holdingsListLayout.addItemView(holdingsStockInfoItemViewCreator, mHoldingsStockList.get(1));
                    holdingsListLayout.addItemView(holdingsStockInfoItemViewCreator, mHoldingsStockList.get(2));
                } else if (size > 0 && size < 3) {
                    holdingsListLayout.addDataList(holdingsStockInfoItemViewCreator, mHoldingsStockList);
                } else {
                    holdingsListLayout.addItemView(noneHoldingsStockInfoItemViewCreator, new PortfolioStockBean());
                    tvStockHoldingTitle.setText("持仓");
                }

                if (tvStockHoldingMore != null) {
                    tvStockHoldingMore.setVisibility(View.VISIBLE);
                }
            } else {
                // Non-buyers get one teaser row from the not-bought builder, a title without a
                // count and no more link.
                tvStockHoldingTitle.setText("持仓");
                holdingsListLayout.addItemView(holdingsStockNotBuyItemViewCreator, new PortfolioStockBean());
                if (tvStockHoldingMore != null) {
                    tvStockHoldingMore.setVisibility(View.GONE);
                }
            }

            if (tvStockHoldingMore != null) {
                tvStockHoldingMore.setOnClickListener(moreHoldingsStockListener);
            }
        }
    }

    /**
     * Wraps each title in a CustomTabEntity whose icons are 0.
     */
    private void setTabData(final String[] tabs) {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            final int finalI = i;
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabs[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
    }

    /**
     * The not-bought builder gets the symbol known at init time; it is not updated when updateUi
     * later takes the server's symbol.
     */
    private void initItemViewCreator() {
        String[] tabTitles = {"持仓", "最新调仓"};
        holdingsStockInfoItemViewCreator = new HoldingsStockInfoItemViewCreator(this);
        holdingsStockNotBuyItemViewCreator = new HoldingsStockNotBuyItemViewCreator(this);
        // The false argument is passed to ReallocateHoldingsRecordItemViewCreator as its second
        // setting.
        reallocateHoldingsRecordsInfoItemViewCreator = new ReallocateHoldingsRecordItemViewCreator(this, false);
        ((HoldingsStockNotBuyItemViewCreator) holdingsStockNotBuyItemViewCreator).setSymbol(mPortfolioSymbol);

        holdingsStockTitleItemViewCreator = new ListContainerLayout.ItemViewCreator() {
            @Override
            protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
                return inflater.inflate(R.layout.layout_title_holdings_stock, parent, false);
            }

            @Override
            protected void setData(Object data) {

            }
        };

        noneHoldingsStockInfoItemViewCreator = new ListContainerLayout.ItemViewCreator() {
            @Override
            protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
                return inflater.inflate(R.layout.view_none_holdings_stock_item, parent, false);
            }

            @Override
            protected void setData(Object data) {
            }
        };
        // Binds a reallocation header: the date with seconds, and a status of 0 for pending, 1 for
        // filled, 2 for cancelled and anything else, including a missing value read as 0 only when
        // absent, shown as failed.
        reallocateHoldingsRecordsTitleItemViewCreator = new ListContainerLayout.ItemViewCreator<JSONObject>() {
            @Override
            protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
                return inflater.inflate(R.layout.layout_title_reallocate_holdings, parent, false);
            }

            @Override
            protected void setData(JSONObject data) {
                setText(R.id.tv_reallocate_date, DateUtil.StringToString(data.optString("created_at"), DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS));
                TextView tvStatus = (TextView) findView(R.id.tv_reallocate_status);
                int status = data.optInt("status");
                switch (status) {
                    case 0:
                        tvStatus.setText("待成交");
                        tvStatus.setTextColor(PortfolioDetailActivity.this.getResources().getColor(R.color.text_color_blue));
                        break;
                    case 1:
                        tvStatus.setText("已成交");
                        tvStatus.setTextColor(PortfolioDetailActivity.this.getResources().getColor(R.color.text_color_green));
                        break;
                    case 2:
                        tvStatus.setText("已取消");
                        tvStatus.setTextColor(PortfolioDetailActivity.this.getResources().getColor(R.color.text_color_red));
                        break;
                    default:
                        tvStatus.setText("失败");
                        tvStatus.setTextColor(PortfolioDetailActivity.this.getResources().getColor(R.color.text_color_gray_6));
                        break;
                }
            }
        };
    }

    /**
     * Chooses the month or year series from the parser; if the dates or either series is null or
     * empty, the chart shows its empty state, and the date labels are updated from the dates in
     * both cases.
     */
    public void setCharData(boolean isMonth, PortfolioDetailParser parser) {

        List<String> dates;
        List<Float> portfolioDataList;
        List<Float> hs300DataList;
        if (isMonth) {
            dates = parser.getMonthDates();
            portfolioDataList = parser.getPortfolioMonthPerformances();
            hs300DataList = parser.getHs300MonthPerformances();
        } else {
            dates = parser.getYearDates();
            portfolioDataList = parser.getPortfolioYearPerformances();
            hs300DataList = parser.getHs300YearPerformances();
        }
        if (dates == null || dates.size() <= 0
                || portfolioDataList == null || portfolioDataList.size() <= 0
                || hs300DataList == null || hs300DataList.size() <= 0) {
            chartView.setEmptyData();
        } else {
            chartView.setData(dates, portfolioDataList, hs300DataList);
        }
        setDateLabel(dates);
    }

    /**
     * Same rule as setCharData for the total-period series from the separate performance parser.
     */
    public void setCharTotalData(PortfolioPerformanceParser portfolioDetailParser) {

        List<String> dates;
        List<Float> portfolioDataList;
        List<Float> hs300DataList;
        dates = portfolioDetailParser.getTotalDates();
        hs300DataList = portfolioDetailParser.getHs300TotalPerformances();
        portfolioDataList = portfolioDetailParser.getPortfolioTotalPerformances();
        if (dates == null || dates.size() <= 0
                || portfolioDataList == null || portfolioDataList.size() <= 0
                || hs300DataList == null || hs300DataList.size() <= 0) {
            chartView.setEmptyData();
        } else {
            chartView.setData(dates, portfolioDataList, hs300DataList);
        }
        setDateLabel(dates);
    }

    /**
     * Three or more dates label the first, middle and last, for example indices 0, 15 and 29 for
     * 30 dates; one date shows only the first label; two show first and last. No dates hide all
     * three.
     */
    private void setDateLabel(List<String> dates) {
        if (dates != null && !dates.isEmpty()) {
            if (dates.size() >= 3) {
                tvLabel1.setText(dates.get(0));
                tvLabel2.setText(dates.get(dates.size() / 2));
                tvLabel4.setText(dates.get(dates.size() - 1));
                tvLabel1.setVisibility(View.VISIBLE);
                tvLabel2.setVisibility(View.VISIBLE);
                tvLabel4.setVisibility(View.VISIBLE);
            } else if (dates.size() == 1) {
                tvLabel1.setText(dates.get(0));
                tvLabel1.setVisibility(View.VISIBLE);
                tvLabel2.setVisibility(View.INVISIBLE);
                tvLabel4.setVisibility(View.INVISIBLE);
            } else if (dates.size() == 2) {
                tvLabel1.setText(dates.get(0));
                tvLabel1.setVisibility(View.VISIBLE);
                tvLabel2.setVisibility(View.INVISIBLE);
                tvLabel4.setText(dates.get(dates.size() - 1));
                tvLabel4.setVisibility(View.VISIBLE);
            }
        } else {
            tvLabel1.setVisibility(View.INVISIBLE);
            tvLabel2.setVisibility(View.INVISIBLE);
            tvLabel4.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Owners get the write-blog and reallocate buttons and no follow button; everyone else gets
     * the follow button with text, colour and icon matching favourited.
     */
    private void setAvailOperate() {
        if (isOwner()) {
            this.rlToAttentiveContainer.setVisibility(View.GONE);
            this.rlWriteBlogContainer.setVisibility(View.VISIBLE);
            this.tvReallocate.setVisibility(View.VISIBLE);
        } else {
            this.rlToAttentiveContainer.setVisibility(View.VISIBLE);
            this.rlWriteBlogContainer.setVisibility(View.GONE);
            this.tvReallocate.setVisibility(View.GONE);
            if (mPortfolio != null && mPortfolio.favourited) {
                this.tvToAttentive.setTextColor(getResources().getColor(R.color.text_color_gray_for_im));
                this.tvToAttentive.setText("已关注");
                this.ivAttentiveIcon.setImageResource(R.drawable.group_yiguanzhu);
            } else {
                this.tvToAttentive.setTextColor(getResources().getColor(R.color.text_color_orange_attentive));
                this.tvToAttentive.setText("关注");
                this.ivAttentiveIcon.setImageResource(R.drawable.group_guanzhu);
            }
        }
    }

    /**
     * Error-level log under TAG, skipped if DEBUG is false.
     */
    private void loge(String msg) {
        if (!DEBUG) {
            return;
        }
        Zlog.et(TAG, msg);
    }


    /**
     * Debug-level log under TAG, with the same DEBUG gate.
     */
    private void log(String msg) {
        if (!DEBUG) {
            return;
        }
        Zlog.dt(TAG, msg);
    }


}
