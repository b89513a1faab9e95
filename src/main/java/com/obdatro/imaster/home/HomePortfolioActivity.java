/*
 * Lists portfolio search results on top of BaseHomeSearchResultActivity. onCreate sets the layout,
 * then calls findViews, setListeners and initData in that order. initData prefills the search box
 * from the "keyword" extra, then creates a Portfolio adapter and repository before handing over to
 * the base class's initData. Tapping a row opens the portfolio detail screen for that row's
 * symbol.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.torvotra.utils.StringUtils;

public class HomePortfolioActivity extends BaseHomeSearchResultActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_portfolio);

        findViews();
        setListeners();
        initData();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose item is null are ignored; the detail screen is opened with the symbol
                // only.
                Portfolio portfolio = (Portfolio) mListView.getItemAtPosition(position);
                if (portfolio != null) {
                    PortfolioDetailActivity.startMe(HomePortfolioActivity.this, portfolio.symbol);
                }
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // pageType is set before super.initData(), which runs at the end of this method.
        pageType = 1;
        if (getIntent() != null) {
            String keyword = getIntent().getStringExtra("keyword");
            // A null or empty keyword leaves the search box untouched.
            if (StringUtils.isNotEmpty(keyword)) {
                searchView.setIsLeft(true);
                searchView.setText(keyword);
                // Places the cursor after the prefilled keyword.
                searchView.setSelection(keyword.length());
            }
        }

        // The adapter and repository are assigned before the super.initData() call at the end of
        // this method.
        mAdapter = new RecycleBaseAdapter<Portfolio>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder<Portfolio> onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HomePortfolioActivity.this).inflate(R.layout.item_search_portfolio,
                        parent, false);
                return new ViewHolder(view);
            }
        };

        mResultRepository = new SearchResultRepository<Portfolio>(this);
        mResultRepository.setResultClazz(Portfolio.class);

        super.initData();
    }

    private static class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<Portfolio> {
        TextView tvName;
        TextView tvSymbol;
        TextView tvOwnerNickname;
        TextView tvEarningRatio;

        ImageView imgStar;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) findView(R.id.tv_portfolio_name);
            tvSymbol = (TextView) findView(R.id.tv_portfolio_symbol);
            tvOwnerNickname = (TextView) findView(R.id.tv_owner_nickname);
            tvEarningRatio = (TextView) findView(R.id.tv_earning_ratio);

            imgStar = (ImageView) findView(R.id.img_star_or_unstar);
        }

        @Override
        protected void update(Portfolio bean, int position) {
            tvName.setText(bean.name);
            tvSymbol.setText(bean.symbol);
            tvOwnerNickname.setText(bean.creator_nickname);

            // For every row the earning ratio is removed from the layout, while the star stays
            // INVISIBLE and so keeps its space.
            tvEarningRatio.setVisibility(View.GONE);
            imgStar.setVisibility(View.INVISIBLE);
        }
    }

}
