/*
 * Screen for buying one income-receipt product whose id comes from the launch intent. Each resume
 * sends two independent requests, one for product details and one for the available balance, and
 * both feed setupViews, which fills only the part its argument carries. Submitting checks that the
 * amount is not empty and opens a confirm dialog; only its right button sends the buy request,
 * which on success opens the result screen. A separate link checks the bank binding and opens
 * either the transfer screen or a web bank page.
 */
package com.obdatro.imaster.otc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.obdatro.imaster.R
import com.obdatro.imaster.databinding.FmOtcBuyBinding
import com.obdatro.imaster.fund.FundConfirmDialog
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.net.interfaces.INetCallback
import com.obdatro.imaster.otc.bean.OtcInfoBean
import com.obdatro.imaster.trade.banking.BankingTransferActivity
import com.obdatro.imaster.trade.stockHolding.MoneyParser
import com.obdatro.imaster.utils.PreferencesUtils
import com.obdatro.imaster.utils.UIUtil
import com.torvotra.capp.util.NetUtil
import com.torvotra.net.listener.BaseRequestListener
import com.torvotra.utils.StringUtils
import com.jalvirex.android.app_engine.basic.BaseTradeActivity
import com.jalvirex.android.app_engine.ui.OpenWebActivity
import com.jalvirex.android.quotation_bz.QuotationApplication
import com.jalvirex.aqf.utils.Arith
import com.jalvirex.aqf.info.utils.ToastUtils
import org.json.JSONObject

/**
 * 购买产品
 *
 * */
class OtcBuyActivity : BaseTradeActivity() {
    /**
     * Assigned in onCreate before any listener or request can touch it; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var binding: FmOtcBuyBinding
    /**
     * Stays null until the info request succeeds and is replaced by a new object on each success,
     * so a submit before that passes null name and id to the dialog.
     */
    var bean: OtcInfoBean? = null
    /**
     * Read from the intent; sent with the info request and forwarded to the transfer screen.
     */
    var instId: String? = null

    /**
     * Parses the "data" extra as JSON; a missing extra or missing "instId" key throws, the
     * exception is swallowed, and instId stays null.
     */
    private fun getIntentData() {
        try {
            val intent: Intent = intent
            val jsonObject = JSONObject(intent.getStringExtra("data") ?: "")
            instId = jsonObject.getString("instId")
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FmOtcBuyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run here because onResume, which always follows onCreate, sends instId in the info
        // request.
        getIntentData()
        binding.baseTitle.setTitleContent("购买产品")
        binding.baseTitle.setLeftOnClickListener {
            // Result code 100 is set on every way out (title back, system back, successful buy),
            // so a caller waiting for a result sees the same code each time.
            setResult(100)
            finish()
        }
        binding.queryBankTv.setOnClickListener { getBankPage() }
        binding.otcSubmitBtn.setOnClickListener {
            val amt = binding.otcAmountEt.text?.toString()
            // Only an empty field blocks submitting; otherwise the typed text goes to the dialog
            // and the request as entered.
            if (checkParamsValid(amt)) {
                val instSname = bean?.instSName?.toString()
                // This local shadows the field, so the buy uses the id returned by the server, not
                // the one from the intent.
                val instId = bean?.instId?.toString()
                showCommitDlg(instSname, instId, amt)
            }
        }
    }

    override fun onBackPressed() {
        // Set before super.onBackPressed, which starts finishing the activity, so the code is in
        // place when the result is delivered.
        setResult(100)
        super.onBackPressed()
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so coming back from the transfer screen refreshes the
        // product data and the balance.
        requestOtcInfo(instId)
        // "0" is matched against each entry's moneyType in getUsefulMoney.
        getUsefulMoney("0")
    }

    private fun requestOtcInfo(instId: String?) {
        showLoadingDialog()
        val url = NetUtils.getBaseUrl() + "income-receipt/info"
        val jsonObject = JSONObject()
        jsonObject.put("instId", instId)
        NetUtil.addLoanAgreementParam(jsonObject)
        NetUtils.addNewStockParmas(jsonObject, this)
        QuotationApplication.doVolleyRequest(url, jsonObject, object : BaseRequestListener {
            override fun onRequestSuc(code: Int, msgStr: String, resultJObj: JSONObject) {
                dismissLoadingDialog()
                // Code 0 means success; any other code shows the server message, or a generic
                // error string when that message is empty.
                if (code == 0) {
                    val data = resultJObj.getJSONObject("data")
                    bean = OtcInfoBean()
                    bean?.issCode = data.optString("ISS_CODE", "")
                    bean?.instCode = data.optString("INST_CODE", "")
                    bean?.instId = data.optString("INST_ID", "")
                    bean?.instSName = data.optString("INST_SNAME", "")
                    bean?.estYield = data.optString("EST_YIELD", "")
                    bean?.appendMinBuy = data.optString("APPEND_MIN_BUY", "")
                    bean?.firstMinBuy = data.optString("FIRST_MIN_BUY", "")
                    bean?.issBgnDate = data.optString("ISS_BGN_DATE", "")
                    bean?.issEndDate = data.optString("ISS_END_DATE", "")
                    bean?.estDate = data.optString("EST_DATE", "")
                    bean?.endDate = data.optString("END_DATE", "")
                    // These three fields default to "--" so their labels show a placeholder, while
                    // the rest default to an empty string.
                    bean?.period = data.optString("PERIOD", "--")
                    bean?.riskLBL = data.optString("RISK_LBL", "--")
                    bean?.instTypeName = data.optString("INST_TYPE_NAME", "--")
                    setupViews(bean)
                } else {
                    if (StringUtils.isNotEmpty(msgStr)) {
                        UIUtil.showToastDialog(this@OtcBuyActivity, msgStr)
                    } else {
                        UIUtil.showToastDialog(this@OtcBuyActivity, getString(R.string.network_server_error))
                    }
                    // With no arguments setupViews only makes the container visible, so the form
                    // still appears without product details.
                    setupViews()
                }
            }

            override fun onRequestFail(errorMsg: String) {
                dismissLoadingDialog()
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIUtil.showToastDialog(this@OtcBuyActivity, errorMsg)
                } else {
                    UIUtil.showToastDialog(this@OtcBuyActivity, getString(R.string.network_server_error))
                }
                setupViews()
            }
        })
    }

    /**
     * Called from two separate callbacks: with a bean it fills the product labels and amount hint,
     * and with enableBalance it fills only the balance line. A null argument leaves its part
     * untouched, so whichever response arrives second does not erase the first.
     */
    private fun setupViews(bean: OtcInfoBean? = null, enableBalance: String? = null) {
        binding.otcBuyViewContainerll.visibility = View.VISIBLE
        bean?.also {
            binding.otcStockNameTv.text = "${it.instSName} ${it.instCode}"
            binding.maskLevelTv.visibility = View.VISIBLE
            binding.maskLevelTv.text = it.riskLBL.toString()
            binding.otcTypeTv.visibility = View.VISIBLE
            binding.otcTypeTv.text = it.instTypeName.toString()
            binding.otcTermTv.visibility = View.VISIBLE
            // For example, a period of "30" shows as "30天".
            binding.otcTermTv.text = "${it.period}天"
            // For example, firstMinBuy "1000" and appendMinBuy "100" give the hint
            // "请输入购买金额,1000元起,100元递增".
            val tips = "请输入购买金额,${it.firstMinBuy}元起,${it.appendMinBuy}元递增"
            try {
                val spannableString = SpannableString(tips)
                // True makes 15 a dp size; the span covers the whole hint, so the hint size is set
                // apart from the typed text.
                val ass = AbsoluteSizeSpan(15, true)
                spannableString.setSpan(ass, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.otcAmountEt.hint = spannableString
            } catch (e: Exception) {
                // Falls back to the unstyled hint text if building the span throws.
                binding.otcAmountEt.hint = tips
            }
        }
        if (!TextUtils.isEmpty(enableBalance)) {
            binding.accountEnableTv.text = "${Arith.keep2Decimal2(enableBalance)}元"
        }
    }

    private fun requestOtcBuy(instId: String?, amount: String?) {
        showLoadingDialog()
        val url = NetUtils.getBaseUrl() + "income-receipt/buy"
        val jsonObject = JSONObject()
        jsonObject.put("instId", instId)
        jsonObject.put("amount", amount)
        NetUtil.addLoanAgreementParam(jsonObject)
        NetUtils.addNewStockParmas(jsonObject, this)
        QuotationApplication.doVolleyRequest(url, jsonObject, object : BaseRequestListener {
            override fun onRequestSuc(code: Int, msgStr: String, resultJObj: JSONObject) {
                dismissLoadingDialog()
                if (code == 0) {
                    // The navigation runs in the dialog's callback, so the result screen opens
                    // only after the success dialog is dismissed; on failure the screen stays open
                    // for another try.
                    UIUtil.showToastDialog(this@OtcBuyActivity, "购买成功") {
                        startActivity(Intent(this@OtcBuyActivity, OtcTradeResultActivity::class.java))
                        setResult(100)
                        finish()
                    }
                } else {
                    if (StringUtils.isNotEmpty(msgStr)) {
                        UIUtil.showToastDialog(this@OtcBuyActivity, msgStr)
                    } else {
                        UIUtil.showToastDialog(this@OtcBuyActivity, getString(R.string.network_server_error))
                    }
                }
            }

            override fun onRequestFail(errorMsg: String) {
                dismissLoadingDialog()
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIUtil.showToastDialog(this@OtcBuyActivity, errorMsg)
                } else {
                    UIUtil.showToastDialog(this@OtcBuyActivity, getString(R.string.network_server_error))
                }
            }
        })
    }

    /**
     * 获取可用金额
     */
    private fun getUsefulMoney(moneyType: String) {
        // The trade parameters get a function number and the requested money type, and the
        // response is parsed into MoneyParser.
        val params = NetUtils.getTradeNormalParams(this)!!.also {
            it.put("funcNo", "301504")
            it.put("money_type", moneyType)
        }
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params,
                object : INetCallback<MoneyParser> {
                    override fun onOk(result: MoneyParser?) {
                        if (result!!.code == 0) {
                            val list = result.fundAccountList
                            if (list != null) {
                                for (info in list) {
                                    // Only the first entry whose moneyType matches updates the
                                    // balance; with no match the label keeps its earlier text.
                                    if (moneyType == info.moneyType) {
                                        setupViews(enableBalance = info.enableBalance)
                                        break
                                    }
                                }

                            }
                        } else if (result.msg != null) {
                            // A non-zero code shows a toast only when the response carries a
                            // message.
                            ToastUtils.Toast(this@OtcBuyActivity, result.msg)
                        }
                    }

                    // A failure is ignored, so the balance label keeps whatever it showed before.
                    override fun onFail(result: MoneyParser?) {
                    }
                }, MoneyParser())
    }

    private fun checkParamsValid(amt: String?): Boolean {
        if (TextUtils.isEmpty(amt)) {
            UIUtil.showToastDialog(this, "购买金额不能为空")
            return false
        }
        return true
    }

    private fun showCommitDlg(name: String?, id: String?, amt: String?) {
        FundConfirmDialog.buildOtc(this, name, amt,
                object : FundConfirmDialog.CustomAlertDialogCallback {
                    // The left button's callback does nothing, so no request is sent.
                    override fun onLeftClick() {}
                    override fun onRightClick() {
                        // Uses the id and amount captured when submit was pressed, even if the
                        // field has been edited since.
                        requestOtcBuy(id, amt)
                    }
                }).show()
    }

    /**
     * 查询银行地址
     */
    private fun getBankPage() {
        // Sends the token and the stored cust_id; code 0 opens the transfer screen and any other
        // code opens the bank web page.
        showLoadingDialog()
        val url = NetUtils.getBaseUrl() + "cuser/query3thbank"
        val params = JSONObject()
        NetUtils.addToken(params, this)
        try {
            params.put("cust_id", PreferencesUtils.getString(this, "capital_cust_code"))
        } catch (e: Exception) {
            // JSONObject.put throws a checked JSONException; it is only logged and the request is
            // still sent.
            e.printStackTrace()
        }
        QuotationApplication.doVolleyRequest(url, params, object : BaseRequestListener {
            override fun onRequestSuc(code: Int, msg: String, resultJObj: JSONObject) {
                dismissLoadingDialog()
                if (code == 0) {
                    toBankPage()
                } else {
                    // This local shadows the outer url; the web page is built on the same base
                    // URL.
                    val url = NetUtils.getBaseUrl() + "m/open/index.html#!/bank/index.html"
                    val webIntent = Intent(this@OtcBuyActivity,
                            OpenWebActivity::class.java)
                    webIntent.putExtra("invest", true)
                    webIntent.putExtra("url", url)
                    startActivity(webIntent)
                }
            }

            override fun onRequestFail(errorMsg: String) {
                dismissLoadingDialog()
                // A transport failure still opens the transfer screen, unlike a non-zero code,
                // which opens the web page.
                toBankPage()
            }
        })
    }

    private fun toBankPage() {
        val intent = Intent(this, BankingTransferActivity::class.java)
        // Passes the id from the intent, which is null if getIntentData failed.
        intent.putExtra("instId", instId)
        startActivity(intent)
    }

    companion object {
        /**
         * Puts instId as a plain extra and also in the JSON of the "data" extra, which is what
         * getIntentData reads.
         */
        fun newInstance(context: Context, instId: String?) {
            // Launched with plain startActivity, so the result code 100 set on exit is not
            // delivered to this caller.
            val intent = Intent(context, OtcBuyActivity::class.java)
            intent.putExtra("instId", instId)
            intent.putExtra("data", JSONObject().put("instId", instId).toString())
            context.startActivity(intent)
        }
    }

}
