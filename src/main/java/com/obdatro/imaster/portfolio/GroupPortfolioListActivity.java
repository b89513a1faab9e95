/*
 * Shows the portfolios linked to a chat group and lets the user pick one as the group's portfolio,
 * returning the choice to the caller. startMe launches the screen for a result, passing the group
 * id and the current symbol, which preselects that row. The list's load callback asks
 * PortfolioNetManager for the group's portfolios, and the reply comes back as a Message to
 * handleMainMessage. That handler keeps the full list and fills the ListView. Typing in the search
 * box filters that cached list in memory, and clearing it restores the full list. Confirm sends
 * the selected symbol to the server and, on success, returns it as a result extra.
 */
package com.obdatro.imaster.portfolio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.obdatro.imaster.R;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.NoDataView;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.common.IOSSearchView;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupPortfolioListActivity extends BaseActivity {

    @SuppressWarnings("unused")
    private static final String TAG = "GroupPortfolioListActivity";
    /**
     * 调试状态标识
     */
    @SuppressWarnings("WeakerAccess")
    private static final boolean DEBUG = true;

    /**
     * 请求编码：去选择组合界面
     */
    public static final int REQUEST_CODE_CHOOSE_PORTFOLIO = 1001;

    /**
     * 启动界面的 Intent 可传入的参数列表 KEY
     */
    private static final String INTENT_EXTRA_PARAM_GROUP_ID = "intent_extra_param_group_id";
    private static final String INTENT_EXTRA_PARAM_SYMBOL = "intent_extra_param_symbol";
    /**
     * 本 Activity 启动返回时，传出的已选的组合信息
     */
    @SuppressWarnings("WeakerAccess")
    public static final String INTENT_EXTRA_SELECTED_PORTFOLIO = "intent_extra_selected_portfolio";

    /**
     * 消息标识：加载群组合列表
     */
    private static final int EVENT_LOAD_GROUP_PORTFOLIO_LIST = 1002;
    /**
     * 消息标识：设置群组合信息
     */
    private static final int EVENT_SET_GROUP_PORTFOLIO = 1003;

    /**
     * 当前群的ID
     */
    private String mGroupId;

    /**
     * 群关联的所有组合列表
     */
    private List<Portfolio> mAllPortfolioList;

    /**
     * 组合列表
     */
    @SuppressWarnings("FieldCanBeLocal")
    private MyPullToRefreshListView mListView;

    /**
     * Rows are built by the ViewHolder below; its selection icon reads and writes
     * selectedPortfolio.
     */
    private RecycleBaseAdapter<Portfolio> mAdapter;

    /**
     * Created empty so its symbol can be set from the launching Intent before any row is drawn;
     * tapping a row's select icon replaces it with that row's record.
     */
    private Portfolio selectedPortfolio = new Portfolio();

    /**
     * 根据组合名称或者人名进行搜索
     */
    @SuppressWarnings("FieldCanBeLocal")
    private IOSSearchView searchView;


    /**
     * 空数据View展示对象
     */
    private NoDataView mNoDataView;
    //没有关联组合时的信息
    private NoDataView.NoDataViewCreator mNoLoadedDataViewCreator;
    //没有搜索到组合时的信息
    private NoDataView.NoDataViewCreator mNoSearchDataViewCreator;

    /**
     * Trimmed search text last used for filtering; loadedGroupPortfolioList uses it to choose
     * between the no-linked-portfolio and no-match empty views.
     */
    private String mSearchKey;

    /**
     * Started for a result with REQUEST_CODE_CHOOSE_PORTFOLIO, so the caller reads the picked
     * portfolio in onActivityResult under INTENT_EXTRA_SELECTED_PORTFOLIO.
     */
    public static void startMe(Activity cxt, String currentGroupId, String currentPortfolio) {
        Intent intent = new Intent(cxt, GroupPortfolioListActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_GROUP_ID, currentGroupId);
        intent.putExtra(INTENT_EXTRA_PARAM_SYMBOL, currentPortfolio);
        cxt.startActivityForResult(intent, REQUEST_CODE_CHOOSE_PORTFOLIO);
    }

    @Override
    protected void handleMainMessage(Message msg) {
        switch (msg.what) {
            case EVENT_LOAD_GROUP_PORTFOLIO_LIST:
                // NIL.isSuccess checks the success flag carried in arg2; a failed load leaves the
                // list and the empty view as they were.
                if (NIL.isSuccess(msg)) {//加载群组合列表成功
                    @SuppressWarnings("unchecked")
                    List<Portfolio> pls = (List<Portfolio>) msg.obj;
                    // The unfiltered list is cached so later searches, and an emptied search box,
                    // work without another request.
                    mAllPortfolioList = pls;
                    loadedGroupPortfolioList(pls);
                }
                break;
            case EVENT_SET_GROUP_PORTFOLIO:
                if (NIL.isSuccess(msg)) {
                    // On success the picked portfolio goes back with RESULT_OK and the screen
                    // closes; on failure nothing happens and the user stays here.
                    Intent data = new Intent();
                    if (selectedPortfolio != null) {
                        data.putExtra(INTENT_EXTRA_SELECTED_PORTFOLIO, selectedPortfolio);
                    }
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void initTitle() {
        registerTitleBack();
        setScreenTitle("群组合");
        setScreenRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while no symbol is selected, for example when the screen opened
                // without a current portfolio and no row has been picked.
                if (!StringUtils.isTrimEmpty(selectedPortfolio.symbol))
                    PortfolioNetManager.getInstance().setGroupPortfolio(obtainMessage(EVENT_SET_GROUP_PORTFOLIO)
                            , mGroupId, selectedPortfolio.symbol);

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both extras are read only when a group id was passed; otherwise mGroupId stays null and
        // the no-linked-portfolio view is shown below.
        if (getIntent().hasExtra(INTENT_EXTRA_PARAM_GROUP_ID)) {
            mGroupId = getIntent().getStringExtra(INTENT_EXTRA_PARAM_GROUP_ID);
            selectedPortfolio.symbol = getIntent().getStringExtra(INTENT_EXTRA_PARAM_SYMBOL);
        }
        setContentView(R.layout.act_group_portfolio_list);
        searchView = (IOSSearchView) findView(R.id.search);
        mListView = (MyPullToRefreshListView) findView(R.id.listview_group_portfolio_list);
        mNoDataView = (NoDataView) findView(R.id.view_no_data);
        //初始化没有关联组合时的显示信息
        mNoLoadedDataViewCreator = new NoDataView.NoDataViewCreator() {
            @Override
            protected int getNoDataLayoutRes() {
                return R.layout.view_no_loaded_group_portfolio_list;
            }

            @Override
            protected void refreshNoDataView(Object noDataObj) {
                // This empty view offers a link that opens portfolio creation.
                setOnClickListener(R.id.tv_create_portfolio_from_me, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CreatePortfolioActivity.startMe(GroupPortfolioListActivity.this);
                    }
                });
            }

        };

        //初始化没有搜索到匹配的组合信息显示
        mNoSearchDataViewCreator = new NoDataView.NoDataViewCreator() {
            @Override
            protected int getNoDataLayoutRes() {
                return R.layout.view_no_search_group_portfolio_list;
            }

            @Override
            protected void refreshNoDataView(Object noDataObj) {
                // Reads mSearchKey each time it is refreshed, so the prompt ends with the term
                // that found nothing, e.g. abc.
                setText(R.id.tv_no_searched_prompt, "没有搜索到匹配的组合:" + mSearchKey);
            }
        };

        //初始化当前没有关联组合时的提示信息
        if (StringUtils.isTrimEmpty(mGroupId)) {
            mNoDataView.setNoDataViewCreatorAndRefreshView(mNoLoadedDataViewCreator)
                    .showNoData(mListView);
        }

        //设置ListView控件的Adapter
        mAdapter = new RecycleBaseAdapter<Portfolio>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View v = LayoutInflater.from(GroupPortfolioListActivity.this)
                        .inflate(R.layout.view_group_portfolio_list_item, parent, false);
                return new ViewHolder(v);
            }
        };
        // Pull gestures are off; loading happens only through the LoadData callback below.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setAdapter(mAdapter);
        mListView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void loadData(int page) {
                // The page number is ignored: the whole group list is requested at once, and the
                // reply is handled in handleMainMessage under EVENT_LOAD_GROUP_PORTFOLIO_LIST.
                PortfolioNetManager.getInstance().loadPortfolioListByGroupId(obtainMessage(EVENT_LOAD_GROUP_PORTFOLIO_LIST)
                        , mGroupId);
            }

            @Override
            public void noData() {
                // refreshComplete is called here too, so the list leaves its loading state when
                // there is nothing to load.
                mNoDataView.setNoDataViewCreatorAndRefreshView(mNoLoadedDataViewCreator).showNoData(mListView);
                mListView.refreshComplete();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used as the adapter index and a null item is ignored. A tap opens
                // the portfolio's detail; selecting it for the group is done only through the
                // select icon in ViewHolder.
                Portfolio p = mAdapter.getItem((int) id);
                if (p != null)
                    PortfolioDetailActivity.startMe(GroupPortfolioListActivity.this, p.symbol);
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // DoNothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters again; a blank or whitespace-only box restores the cached full
                // list.
                String key = s.toString();
                if (!StringUtils.isTrimEmpty(key)) {
                    searchPortfolioByNameAndOwner(key.trim());
                } else {
                    loadedGroupPortfolioList(mAllPortfolioList);
                }
            }
        });
    }

    /**
     * 根据组合名称或者人名模糊搜索
     *
     * @param key 搜索关键字
     */
    private void searchPortfolioByNameAndOwner(String key) {
        // Does nothing before the first list has loaded or when that list is empty, so the rows
        // already on screen stay.
        if (!StringUtils.isTrimEmpty(key)
                && mAllPortfolioList != null && !mAllPortfolioList.isEmpty()) {
            mSearchKey = key.trim();
            List<Portfolio> list = new ArrayList<>();
            for (Portfolio p : mAllPortfolioList) {
                // Case-sensitive substring match on portfolio name or owner nickname; with names
                // Alpha and Beta and the key ph, only Alpha stays.
                if (p.name.contains(mSearchKey) || p.gnick.contains(mSearchKey)) {
                    list.add(p);
                }
            }
            loadedGroupPortfolioList(list);
        }
    }

    /**
     * 将加载到的组合列表填充到 ListView 显示
     */
    private void loadedGroupPortfolioList(List<Portfolio> list) {
        // A null or empty list shows an empty view instead of rows: the no-linked-portfolio one
        // when no search key is set, otherwise the no-match one naming the key.
        if (list == null || list.isEmpty()) {
            if (StringUtils.isTrimEmpty(mSearchKey)) {
                mNoDataView.setNoDataViewCreatorAndRefreshView(mNoLoadedDataViewCreator).showNoData(mListView);
            } else {//根据查询关键字未查询到组合
                mNoDataView.setNoDataViewCreatorAndRefreshView(mNoSearchDataViewCreator).showNoData(mListView);
            }
        } else {
            mNoDataView.hiddenNoData(mListView);
            mListView.setDataList(list);
        }
        // Runs on both paths so a pending load indicator ends either way.
        mListView.refreshComplete();
    }

    /**
     * Field initializers run after super(itemView) returns, so the findView lookups below happen
     * once the base holder has the item view.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<Portfolio> {

        ImageView imgSelect = (ImageView) findView(R.id.img_select_item);
        TextView tvName = (TextView) findView(R.id.tv_portfolio_name);
        TextView tvId = (TextView) findView(R.id.tv_portfolio_id);
        TextView tvOwner = (TextView) findView(R.id.tv_portfolio_owner);
        TextView tvProfitLoss = (TextView) findView(R.id.tv_portfolio_profitLoss);


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void update(final Portfolio record, final int pos) {
            // A new listener is set on each bind so the tap selects the record this row shows now,
            // not one from before it was recycled; redrawing every row then moves the tick to the
            // new choice.
            imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPortfolio = record;
                    mAdapter.notifyDataSetChanged();
                }
            });
            // Rows match the selection by symbol, so the portfolio preselected from the Intent is
            // ticked although it is a different object.
            if (record.symbol.equals(selectedPortfolio.symbol)) {
                imgSelect.setImageResource(R.drawable.selected);
            } else {
                imgSelect.setImageResource(R.drawable.selecte_no);
            }
            tvName.setText(record.name);
            tvId.setText(record.symbol);
            tvOwner.setText(record.gnick);
            tvProfitLoss.setText(record.getProfitLoss());
        }
    }

}
