/*
 * Shows the tenderers offered for a stock and lets the user pick one, handing its details back to
 * the calling screen. onCreate sets up the adapter, reads an optional stock code filter from the
 * launching intent and then starts queryTenderList. The request's success callback flattens the
 * server's nested arrays into tenderDataList, feeds the adapter and switches between the list and
 * the empty view. QueryViewHolder renders each entry; tapping its button returns the chosen
 * entry's codes, price and market as the activity result and closes the screen.
 */
package com.obdatro.imaster.trade.tenderOffer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.obdatro.imaster.R
import com.obdatro.imaster.databinding.ActivityTenderOfferListBinding
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.ui.RecycleBaseAdapter
import com.obdatro.imaster.util.log.Logger
import com.obdatro.imaster.utils.UIUtil
import com.torvotra.capp.util.NetUtil
import com.torvotra.net.listener.BaseRequestListener
import com.torvotra.utils.DateUtil
import com.torvotra.utils.StringUtils
import com.jalvirex.android.app_engine.basic.BaseTradeActivity
import com.jalvirex.android.quotation_bz.QuotationApplication

import org.json.JSONObject

class TenderListActivity: BaseTradeActivity() {
    lateinit var binding: ActivityTenderOfferListBinding
    /**
     * Optional filter taken from the launching intent; when it is null every returned entry is
     * kept.
     */
    var stkCode: String?=null
    /**
     * Created in onCreate, so it is null before that point, which is why the request callback uses
     * safe calls on it.
     */
    var collectListAdapter: RecycleBaseAdapter<TenderPersonData>? = null
    /**
     * Flattened result of the server response; it is only appended to and never cleared here, so a
     * second query would add entries on top of the first.
     */
    var tenderDataList: ArrayList<TenderPersonData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTenderOfferListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.baseTitle.setTitleContent("收购人列表")
        binding.baseTitle.setLeftOnClickListener { finish() }
        // Each row is inflated from item_tender_offer_list and bound by QueryViewHolder.
        collectListAdapter = object : RecycleBaseAdapter<TenderPersonData>() {
            override fun onCreateViewHolder(parent: ViewGroup): RecycleViewHolder<*> {
                val view =
                    LayoutInflater.from(this@TenderListActivity).inflate(R.layout.item_tender_offer_list, parent, false)
                return QueryViewHolder(view, this)
            }
        }
        binding.listTenderListview.setAdapter(collectListAdapter)
        // Read before queryTenderList runs, so the filter is already set when the response is
        // parsed.
        stkCode=intent?.getStringExtra("stkCode");
        Logger.info("----$stkCode");
        queryTenderList()
    }

    /**
     * Shows the loading dialog and then posts the request; both callbacks dismiss the dialog
     * before doing anything else.
     */
    private fun queryTenderList() {
        showLoadingDialog()
        val url = NetUtils.getBaseUrl() + "trade/tenderers";
        val p = JSONObject();
        NetUtil.addLoanAgreementParam(p);
        NetUtils.addNewStockParmas(p,this);

        QuotationApplication.doVolleyRequest(url, p, object : BaseRequestListener {

            override fun onRequestSuc(code: Int, msgStr: String, resultJObj: JSONObject) {
                dismissLoadingDialog()
                if (code == 0) {
                    // data is an array of arrays; each inner array is handled as one group, and an
                    // entry's position inside it becomes tenderIndex.
                    val respArray = resultJObj.optJSONArray("data");
                    if (respArray != null && respArray.length() > 0) {
                        for (i: Int in 0 until respArray.length()) {
                            val jsonArray = respArray.optJSONArray(i);
                            if(jsonArray.length() > 0){
                                for (index: Int in 0 until jsonArray.length()) {
                                    val tenderBean: JSONObject = jsonArray.get(index) as JSONObject;
                                    val code=tenderBean.optString("stkcode");
                                    // This is a substring match, not equality: a filter of 600
                                    // keeps stkcode 600519. The first entry that does not match
                                    // breaks only the inner loop, so the rest of that group is
                                    // skipped and parsing resumes with the next group.
                                    if(stkCode!=null&&!code.contains(stkCode!!)){
                                        break;
                                    }
                                    val bean = TenderPersonData();
                                    // Position within the group; the view holder shows the stock
                                    // header only for 0 and labels the row with index + 1.
                                    bean.tenderIndex = index;
                                    val name=tenderBean.optString("stkname");
                                    val market=tenderBean.optString("market");
                                    bean.name = name;
                                    bean.code = code;
                                    // Any market value other than 0 maps to SH, including a
                                    // missing field, because optString returns an empty string for
                                    // it.
                                    bean.market = if("0" == market) "SZ" else "SH"
                                    bean.tenderCode = tenderBean.optString("tendererid");
                                    bean.tenderPerson = tenderBean.optString("tenderername");
                                    bean.tenderPrice = tenderBean.optString("offeringprice");
                                    // Both dates are converted from the server's date style to
                                    // YYYY_MM_DD through DateUtil.
                                    bean.tenderSDate = DateUtil.StringToString(
                                        tenderBean.optString("begindate"),
                                        DateUtil.DateStyle.YYYY_MM_DD_MY1, DateUtil.DateStyle.YYYY_MM_DD
                                    );
                                    bean.tenderEDate = DateUtil.StringToString(
                                        tenderBean.optString("enddate"),
                                        DateUtil.DateStyle.YYYY_MM_DD_MY1, DateUtil.DateStyle.YYYY_MM_DD
                                    );
                                    tenderDataList.add(bean);
                                }
                            }
                        }
                    }
                } else {
                    // On a non-zero code, the server's message is shown if it is present;
                    // otherwise the generic network error text is shown.
                    if (StringUtils.isNotEmpty(msgStr)) {
                        UIUtil.showToastDialog(this@TenderListActivity, msgStr);
                    } else {
                        UIUtil.showToastDialog(
                                this@TenderListActivity,
                                getString(R.string.network_server_error)
                        );
                    }
                }
                // Runs after both success and error codes, so an error response with no collected
                // entries shows the empty view.
                if (tenderDataList.size> 0) {
                    binding.noTenderLayout.visibility = View.GONE
                    binding.listTenderListview.visibility = View.VISIBLE;
                    collectListAdapter?.setDataList(tenderDataList);
                    collectListAdapter?.notifyDataSetChanged();
                } else {
                    binding.noTenderLayout.visibility = View.VISIBLE
                    binding.listTenderListview.visibility = View.GONE;
                }
            }

            // On a transport failure only the dialog and the toast change; the list and empty
            // views keep their current visibility.
            override fun onRequestFail(errorMsg: String) {
                dismissLoadingDialog()
                UIUtil.showToastDialog(this@TenderListActivity, getString(R.string.network_server_error))
            }

        })
    }

    companion object {

        const val TENDER_LIST = 10
    }

    /**
     * Binds one TenderPersonData row. Because it is an inner class, it can set the activity's
     * intent and result directly.
     */
    private inner class QueryViewHolder(parent: View, adapter: RecycleBaseAdapter<TenderPersonData>) : RecycleBaseAdapter.RecycleViewHolder<TenderPersonData>(parent, adapter) {
        var llBaseLayout: LinearLayout?
        var tvStockName: TextView?
        var tvStockCode: TextView?
        var tvTenderOrder: TextView?
        var tvTenderNo: TextView?
        var tvTenderName: TextView?
        var tvTenderPrice: TextView?
        var tvTenderEndDate: TextView?
        var tvTenderStartDate: TextView?
        var btnChoose: Button?

        init {
            // Every view is looked up once per holder, and update dereferences each one with !!,
            // so each id must exist in item_tender_offer_list.
            llBaseLayout = parent.findViewById(R.id.ll_base_layout)
            tvStockName = parent.findViewById(R.id.tv_stock_name)
            tvStockCode = parent.findViewById(R.id.tv_stock_code)
            tvTenderOrder = parent.findViewById(R.id.tv_tender_order)
            tvTenderNo = parent.findViewById(R.id.tv_tender_no)
            tvTenderName = parent.findViewById(R.id.tv_tender_name)
            tvTenderPrice = parent.findViewById(R.id.tv_tender_price)
            tvTenderEndDate = parent.findViewById(R.id.tv_tender_end_date)
            tvTenderStartDate = parent.findViewById(R.id.tv_tender_start_date)
            btnChoose = parent.findViewById(R.id.btn_choose)
        }

        override fun update(tenderBean: TenderPersonData, position: Int) {
            val index: Int = tenderBean.tenderIndex
            // Only the first tenderer of a group shows the stock name and code, so a group reads
            // as one header followed by its rows.
            if (index == 0) {
                llBaseLayout!!.visibility = View.VISIBLE
                tvStockName!!.text = tenderBean.name
                tvStockCode!!.text = tenderBean.code
            } else {
                llBaseLayout!!.visibility = View.GONE
            }
            // Example: tenderIndex 2 produces the label with the number 3.
            tvTenderOrder!!.text = "收购人" + (index + 1)
            tvTenderNo!!.text = tenderBean.tenderCode
            tvTenderName!!.text = tenderBean.tenderPerson
            tvTenderPrice!!.text = tenderBean.tenderPrice
            tvTenderEndDate!!.text = tenderBean.tenderEDate
            tvTenderStartDate!!.text = tenderBean.tenderSDate
            btnChoose!!.setOnClickListener {
                // Replaces the activity's own intent property with a fresh Intent that carries the
                // result extras.
                intent = Intent()
                intent.putExtra("tenderCode", tenderBean.tenderCode)
                intent.putExtra("tenderPrice", tenderBean.tenderPrice)
                intent.putExtra("stockCode", tenderBean.code)
                intent.putExtra("stockMarket", tenderBean.market)
                // Result code 0 has the same value as Activity.RESULT_CANCELED, so the caller
                // receives these extras under that code.
                setResult(0, intent)
                finish()
            }
        }
    }
}
