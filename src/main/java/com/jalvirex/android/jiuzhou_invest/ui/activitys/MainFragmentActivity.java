/*
 * Serves as the host screen that other parts of the app start with an intent whose
 * "targetFragment" extra names one trading, banking, query or stock-alert fragment to show. On
 * first creation, onCreate compares that name case-insensitively against a fixed list of names. It
 * builds the matching fragment and copies any extras it needs into its argument bundle. It then
 * swaps the fragment into the fm_container view and adds a back-stack entry. When the activity is
 * recreated it only restores the layout. A name that matches no branch leaves the container empty.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.obdatro.imaster.R;
import com.obdatro.imaster.bjtrade.BjTradeHomeFragment;
import com.obdatro.imaster.bjtrade.SXGFCXFragment;
import com.obdatro.imaster.bjtrade.XSGFCXFragment;
import com.obdatro.imaster.business.search.utils.MarketUtils;
import com.obdatro.imaster.ctrade.fragment.CollateralSecuritiesFragment;
import com.obdatro.imaster.ctrade.fragment.CollateralTradeFragment;
import com.obdatro.imaster.ctrade.fragment.CommonRepayContractFragment;
import com.obdatro.imaster.ctrade.fragment.MarginSearchFragment;
import com.obdatro.imaster.ctrade.fragment.MarginTradeFragment;
import com.obdatro.imaster.ctrade.fragment.RepaymentMainFragment;
import com.obdatro.imaster.ctrade.fragment.SearchEntrustRecordsFragment;
import com.obdatro.imaster.ctrade.fragment.SearchExchangeListFragment;
import com.obdatro.imaster.ctrade.fragment.SearchFundDayBookFragment;
import com.obdatro.imaster.ctrade.fragment.SearchMainFragment;
import com.obdatro.imaster.ctrade.fragment.SearchTradeRecordsFragment;
import com.obdatro.imaster.ctrade.fragment.UnderlyingSecuritiesFragment;
import com.obdatro.imaster.ctrade.fragment.banking.CBankingTransferFragment;
import com.obdatro.imaster.ctrade.fragment.banking.CreditBankFlowingFragment;
import com.obdatro.imaster.market.warn.StockWarnFragment;
import com.obdatro.imaster.trade.banking.BankingTransferFragment;

import me.yokeyword.fragmentation.SupportActivity;

public class MainFragmentActivity extends SupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置截图安全
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The layout has to be set before any transaction below, because every branch targets
        // fm_container inside it.
        setContentView(R.layout.act_main_fragment);
        // A non-null savedInstanceState means the activity is being recreated, and the fragment
        // manager brings back the fragment it already held. Adding one again here would put a
        // second copy into fm_container.
        if (savedInstanceState != null) {
            return;
        }
        // This extra picks the branch below. Because matching uses equalsIgnoreCase,
        // "searchmainfragment" reaches the same branch as "SearchMainFragment". The whole name
        // must still match, so "CommonRepayContractFragment_False" and "RepaymentMainFragment1"
        // stay separate from their shorter names.
        String targetFragment = getIntent().getStringExtra("targetFragment");
        if (targetFragment.equalsIgnoreCase("BankingTransferFragment")) {
            // key_index becomes 1 only when "bankTransfer" is exactly "in", and this check is
            // case-sensitive, unlike the target name. A null, empty, "out" or "IN" value all give
            // 2.
            String bankTransfer = getIntent().getStringExtra("bankTransfer");
            BankingTransferFragment bankingTransferFragment = new BankingTransferFragment();
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(bankTransfer) && bankTransfer.equals("in")){
                bundle.putInt("key_index", 1);
            }else {
                bundle.putInt("key_index", 2);
            }
            bankingTransferFragment.setArguments(bundle);
            // Every branch ends the same way: it replaces whatever fm_container holds, records
            // that change on the back stack, and commits the transaction, which runs
            // asynchronously.
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, bankingTransferFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("CBankingTransferFragment")){
            // Branches like this one pass no arguments, so the fragment starts from its own
            // defaults.
            CBankingTransferFragment bankingTransferFragment = new CBankingTransferFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, bankingTransferFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("CreditBankFlowingFragment")){
            CreditBankFlowingFragment bankingTransferFragment = new CreditBankFlowingFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, bankingTransferFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("BjTradeHomeFragment")){
            BjTradeHomeFragment bjTradeHomeFragment = new BjTradeHomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, bjTradeHomeFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("CommonRepayContractFragment")){
            CommonRepayContractFragment commonRepayContractFragment = new CommonRepayContractFragment();
            Bundle bundle = new Bundle();
            // The two CommonRepayContractFragment branches differ only in this flag. The plain
            // name passes true and the _False name passes false.
            bundle.putBoolean("is_end_repay",true);
            commonRepayContractFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, commonRepayContractFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("CommonRepayContractFragment_False")){
            CommonRepayContractFragment commonRepayContractFragment = new CommonRepayContractFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_end_repay",false);
            commonRepayContractFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, commonRepayContractFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("CollateralSecuritiesFragment")){
            CollateralSecuritiesFragment collateralSecuritiesFragment = new CollateralSecuritiesFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, collateralSecuritiesFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("SXGFCXFragment")){
            SXGFCXFragment sxgfcxFragment = new SXGFCXFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, sxgfcxFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("XSGFCXFragment")){
            XSGFCXFragment xsgfcxFragment = new XSGFCXFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, xsgfcxFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("collateralTradeFragment")){
            String name = getIntent().getStringExtra("name");
            String code = getIntent().getStringExtra("code");
            Bundle bundle = new Bundle();
            bundle.putString("name",name);
            bundle.putString("code",code);
            // Name and code are forwarded exactly as read, even if null. Here market is always
            // empty and key_index is fixed at 0, whereas the MarginTradeFragment branch reads
            // key_index from the intent.
            bundle.putString("market","");
            bundle.putInt("key_index", 0);

            CollateralTradeFragment collateralTradeFragment = new CollateralTradeFragment();
            collateralTradeFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, collateralTradeFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("SearchMainFragment")){
            //目标Fragment
            SearchMainFragment searchMainFragment = new SearchMainFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, searchMainFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("SearchEntrustRecordsFragment")){
            //目标Fragment
            SearchEntrustRecordsFragment searchEntrustRecordsFragment = new SearchEntrustRecordsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, searchEntrustRecordsFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("SearchTradeRecordsFragment")){
            SearchTradeRecordsFragment searchTradeRecordsFragment = new SearchTradeRecordsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, searchTradeRecordsFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("SearchFundDayBookFragment")){
            SearchFundDayBookFragment searchFundDayBookFragment = new SearchFundDayBookFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, searchFundDayBookFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("SearchExchangeListFragment")){
            SearchExchangeListFragment searchExchangeListFragment = new SearchExchangeListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, searchExchangeListFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("UnderlyingSecuritiesFragment")){
            UnderlyingSecuritiesFragment underlyingSecuritiesFragment = new UnderlyingSecuritiesFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, underlyingSecuritiesFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("MarginTradeFragment")){
            MarginTradeFragment marginTradeFragment = new MarginTradeFragment();
            String name = getIntent().getStringExtra("name");
            String code = getIntent().getStringExtra("code");
            // key_index falls back to 0 when the caller did not set that extra.
            int key_index = getIntent().getIntExtra("key_index", 0);

            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("code", code);
            bundle.putString("market","");
            bundle.putInt("key_index", key_index);
            marginTradeFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, marginTradeFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("MarginSearchFragment")){
            // type defaults to 0 when absent and goes to the factory method instead of into a
            // bundle built here.
            int type = getIntent().getIntExtra("type",0);
            //目标Fragment
            MarginSearchFragment marginSearchFragment = (MarginSearchFragment) MarginSearchFragment.newInstance(type);
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, marginSearchFragment).addToBackStack(null).commit();
            MarginSearchFragment.newInstance(type);
        }else if (targetFragment.equalsIgnoreCase("RepaymentMainFragment")){
            // The plain RepaymentMainFragment name opens it with no arguments, unlike the numbered
            // names further down.
            RepaymentMainFragment repaymentMainFragment = new RepaymentMainFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, repaymentMainFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("StockWarnFragment")){
            // The intent keys "stockcode" and "stockname" are lower case, while the bundle keys
            // are camel case. The market extra is read twice: once stored as is, and once passed
            // through MarketUtils to derive stockType.
            String stockMarket = getIntent().getStringExtra("stockMarket");
            String stockCode = getIntent().getStringExtra("stockcode");
            String stockName = getIntent().getStringExtra("stockname");
            String stockType = MarketUtils.transferHYMarket(getIntent().getStringExtra("stockMarket"));
            Bundle bundle = new Bundle();
            bundle.putString("stockMarket", stockMarket);
            bundle.putString("stockCode", stockCode);
            bundle.putString("stockName", stockName);
            // stockType is added only when the converted market string is non-empty and parses as
            // an int. For example, "1" gives stockType 1. A non-numeric result is caught by the
            // empty catch, and the key is simply left out of the bundle.
            if (!TextUtils.isEmpty(stockType)) {
                try {
                    bundle.putInt("stockType", Integer.parseInt(stockType));

                } catch (Exception e) {
                }
            }
            StockWarnFragment stockWarnFragment = new StockWarnFragment();
            stockWarnFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, stockWarnFragment).addToBackStack(null).commit();
            StockWarnFragment.newInstance(bundle);
        }else if (targetFragment.equalsIgnoreCase("RepaymentMainFragment1")){
            RepaymentMainFragment repaymentMainFragment = new RepaymentMainFragment();
            String stockcode = getIntent().getStringExtra("stockcode");
            Bundle bundle = new Bundle();
            // The fragment opens with type flag 0 and tab flag 1, using the code from the
            // "stockcode" extra with an empty name and market. The RepaymentMainFragment2 branch
            // below builds the same bundle.
            bundle.putInt("repayment_open_type_flag",0);
            bundle.putInt("repayment_open_tab_flag",1);
            bundle.putString("name", "");
            bundle.putString("code", stockcode);
            bundle.putString("market","");
            repaymentMainFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, repaymentMainFragment).addToBackStack(null).commit();
        }else if (targetFragment.equalsIgnoreCase("RepaymentMainFragment2")){
            RepaymentMainFragment repaymentMainFragment = new RepaymentMainFragment();
            String stockcode = getIntent().getStringExtra("stockcode");
            Bundle bundle = new Bundle();
            bundle.putInt("repayment_open_type_flag",0);
            bundle.putInt("repayment_open_tab_flag",1);
            bundle.putString("name", "");
            bundle.putString("code", stockcode);
            bundle.putString("market","");
            repaymentMainFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, repaymentMainFragment).addToBackStack(null).commit();
        }
    }
}
