/*
 * Lets a user who is signed in search portfolios by keyword and follow or unfollow the ones they
 * find. Each edit of the search box saves its trimmed text and schedules a delayed search; the
 * search posts that key to the portfolio search endpoint and shows the reply only if the key is
 * still current. Rows show a star button for portfolios the user does not own, and its reply
 * arrives through handleMainMessage. Follow changes posted on the EventBus update matching rows in
 * place, so the activity registers in initView and unregisters in onDestroy.
 */
package com.obdatro.imaster.portfolio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.common.IOSSearchView;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPortfolioActivity extends BaseActivity {

    public LinearLayout noSearchResultView;

    public ListView portfolioList;

    public IOSSearchView searchPortfolio;

    public TextView tvCancel;

    private View listHeaderView;

    /**
     * Message code passed with each follow or unfollow request; handleMainMessage acts only on
     * messages carrying it.
     */
    private static final int EVENT_TO_ATTENTION_PORTFOLIO = 1001;
    /**
     * Trimmed search text from the last real change; the search reads it, and replies are dropped
     * once it has moved on.
     */
    private String latestKey;

    InputMethodManager inputManager;

    private RecycleBaseAdapter<Portfolio> mAdapter;

    /**
     * One list reused for every search reply; it is cleared before each refill rather than
     * replaced.
     */
    private List<Portfolio> searchResultList;

    /**
     * Chat id of the signed-in user, read once in initView and used by isOwner to hide the star on
     * the user's own portfolios.
     */
    private String mSelfClientId;

    /**
     * Kept as one instance so a pending search can be removed by reference before a new one is
     * posted.
     */
    private Runnable searchPortfolioRunnable = new Runnable() {
        @Override
        public void run() {
            searchPortfolio();
        }
    };

    /**
     * Opens the search only for a signed-in user; otherwise it starts the login flow and does not
     * open this screen.
     */
    public static void startMe(Context context) {
        if (AccountInfoUtil.isMasterlLogin(context)) {
            Intent intent = new Intent(context, SearchPortfolioActivity.class);
            context.startActivity(intent);
        } else {
            AccountUtils.loginMaster(context, null);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_search_portfolio);

        // Inflated without a parent because the ListView adopts it as a header below.
        listHeaderView = LayoutInflater.from(this)
                .inflate(R.layout.view_search_portfolio_list_header, null);

        inputManager = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
        searchPortfolio = findView(R.id.search_portfolio);
        tvCancel = findView(R.id.tv_cancel);
        portfolioList = findView(R.id.list_search_result);
        noSearchResultView = findView(R.id.no_search_result);
        mSelfClientId = AccountInfoUtil.getMyChatId(this);

        searchPortfolio.setFocusable(true);

        //获取焦点   请求软键盘
        final Timer timer = new Timer();
        // The keyboard is requested after 500 ms, and the timer cancels itself after that single
        // run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputManager
                        .showSoftInput(searchPortfolio,
                                0);
                timer.cancel();
            }
        }, 500);


        searchPortfolio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String key = text == null ? "" : text.trim();
                // Edits that leave the trimmed text unchanged, such as adding a trailing space,
                // trigger no new search.
                if (!key.equals(latestKey)) {
                    latestKey = key;
                    // Removing the pending runnable before reposting it debounces typing, so only
                    // a pause of about 500 ms after the last change starts a search.
                    removePostMsg(searchPortfolioRunnable);
                    mainPostDelayed(searchPortfolioRunnable, 500);
                }
            }
        });

        mAdapter = new RecycleBaseAdapter<Portfolio>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(SearchPortfolioActivity.this).inflate(R.layout.item_search_portfolio, parent, false);
                return new ViewHolder(view);
            }
        };
        // The header is added before the adapter is set, which older Android versions require.
        portfolioList.addHeaderView(listHeaderView);
        portfolioList.setAdapter(mAdapter);
        portfolioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition accounts for the header offset, and tapping the header itself
                // yields null because it was added without data, so that tap is ignored.
                Object obj = portfolioList.getItemAtPosition(position);
                if (obj != null) {
                    Portfolio info = (Portfolio) obj;
                    PortfolioDetailActivity.startMe(SearchPortfolioActivity.this, info.symbol);
                }
            }
        });

        searchResultList = new ArrayList<Portfolio>();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Guarded because EventBus rejects a second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected  void handleMainMessage(Message msg) {
        if(msg.what == EVENT_TO_ATTENTION_PORTFOLIO){
            // Failed replies show nothing and leave the rows unchanged.
            if(NIL.isSuccess(msg)) {
                //成功
                Portfolio info = (Portfolio)msg.obj;
                // favourited is read as the state after the request, so true means the portfolio
                // is now followed.
                if(info.favourited) {
                    Toast toast=  Toast.makeText(SearchPortfolioActivity.this, "已关注", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else {
                    Toast toast = Toast.makeText(SearchPortfolioActivity.this, "取消关注", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                // Redraws the rows so the star icon matches the new state.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void searchPortfolio() {
        // An empty or blank key sends no request and hides both the result list and the
        // empty-result view.
        if (StringUtil.isTrimEmpty(latestKey)) {
            portfolioList.setVisibility(View.GONE);
            noSearchResultView.setVisibility(View.GONE);
            return;
        }
        // The key is captured so the reply can be compared with latestKey, which may have changed
        // while the request was in flight.
        final String key = latestKey;
        JSONObject params = new JSONObject();
        NetUtils.addToken(params, this);
        try {
            params.put("input", key);//搜索输入字段
        } catch (Exception e) {
        }
        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/search", params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int tag, String errorNo,
                      JSONObject resultObject) {
                // Only tag 0 for the current key refreshes the results; any other reply leaves
                // the current list as it is.
                if(tag == 0 && key.equals(latestKey)) {
                    // A missing or empty data array leaves the cleared list empty, which shows the
                    // empty-result view.
                    JSONArray array = resultObject.optJSONArray("data");
                    searchResultList.clear();
                    if (array != null && array.length() > 0) {
                        for(int i=0; i<array.length(); i++){
                            Portfolio info = Portfolio.formJSONObject(array.optJSONObject(i));
                            searchResultList.add(info);
                        }
                    }
                    updateListView(searchResultList);
                }

            }


            @Override
            public void onRequestFail(String errorMsg) {
                // A failed request leaves both the list and its visibility as they were.
                dismissLoadingDialog();
            }
        });
    }

    private void updateListView(List<Portfolio> searchResultList){
        // On an empty result the adapter is not given the new list; the old rows are only hidden.
        if(searchResultList == null || searchResultList.isEmpty()){
            noSearchResultView.setVisibility(View.VISIBLE);
            portfolioList.setVisibility(View.GONE);
        }else {
            noSearchResultView.setVisibility(View.GONE);
            portfolioList.setVisibility(View.VISIBLE);
            mAdapter.setDataList(searchResultList);
        }
    }

    private boolean isMasterLogin(){
        return AccountInfoUtil.isMasterlLogin(this);
    }

    /**
     * True only when both ids are non-blank and equal, so a blank owner or an unknown user id
     * never counts as ownership.
     */
    private boolean isOwner(String owner) {
        return !StringUtil.isTrimEmpty(owner) && !StringUtils.isTrimEmpty(mSelfClientId) && mSelfClientId.equals(owner);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives follow changes posted on the EventBus and flips the matching row's flag without a
     * new search.
     */
    public void onEvent(Portfolio portfolio){
        if(mAdapter != null && mAdapter.getDataList() != null && !mAdapter.getDataList().isEmpty()) {
            List<Portfolio> newsDataList = mAdapter.getDataList();
            Iterator<Portfolio> iterator = newsDataList.iterator();
            while (iterator.hasNext()) {
                Portfolio oldPortfolio = iterator.next();
                // Symbols match case-insensitively, and a row whose flag already equals the
                // event's is skipped.
                if (oldPortfolio.symbol.equalsIgnoreCase(portfolio.symbol)
                        && oldPortfolio.favourited != portfolio.favourited) {
                    oldPortfolio.favourited = !oldPortfolio.favourited;
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Stops at the first changed row, so a duplicate symbol later in the list is
                    // not updated.
                    return;
                }
            }
        }
    }

    /**
     * Binds one search result row; the star button is shown only on rows for portfolios owned by
     * someone else.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<Portfolio> {

        TextView tvName;
        TextView tvSymbol;
        TextView tvOwnerNickname;
        TextView tvEarningRatio;
        ImageView imgStar;

        public ViewHolder(View view) {
            super(view);
            tvName = findView(R.id.tv_portfolio_name);
            tvSymbol = findView(R.id.tv_portfolio_symbol);
            tvOwnerNickname = findView(R.id.tv_owner_nickname);
            tvEarningRatio = findView(R.id.tv_earning_ratio);
            imgStar = findView(R.id.img_star_or_unstar);
        }

        @Override
        protected void update(final Portfolio record, int position) {
            tvName.setText(record.name);
            tvSymbol.setText(record.symbol);
            tvOwnerNickname.setText(record.creator_nickname);
            tvEarningRatio.setText(record.getTotalGain());
            // The user's own portfolio gets an invisible star, so rows keep the same layout but
            // offer no follow action.
            if(!isOwner(record.owner)) {
                imgStar.setVisibility(View.VISIBLE);
                if(record.favourited) {
                    imgStar.setImageResource(R.drawable.list_remove_stock);
                }else {
                    imgStar.setImageResource(R.drawable.list_add_stock);
                }
                imgStar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //是否关注
                        PortfolioNetManager.getInstance().attentionToPortfolio2(obtainMessage(EVENT_TO_ATTENTION_PORTFOLIO), !record.favourited, record);

                    }
                });
            }else {
                imgStar.setVisibility(View.INVISIBLE);
            }
        }

    }
}
