/*
 * Runs one form that accepts or withdraws a tender offer on the SH or SZ market, with the variant
 * chosen by the "pageType" extra that open() stores. onCreate reads that extra, refreshViewByPage
 * sets colours, labels and visible fields for the variant, and defaultView attaches every
 * listener. Choosing a stock checks its market, clears commitBean and asks the server for the
 * exchange type and stock account; the commit button validates the form, requires that reply,
 * shows a confirmation dialog, and the dialog's confirm button sends the order through doRequest.
 * The tender list screen can refill stock, tender code and price through onActivityResult, and
 * dispatchTouchEvent decides which keyboard is shown on each tap.
 */
package com.obdatro.imaster.trade.tenderOffer

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.obdatro.imaster.R
import com.obdatro.imaster.beans.trade.StockBean
import com.obdatro.imaster.ctrade.dlg.TradeConfirmDialog
import com.obdatro.imaster.databinding.ActivityBaseAccOfferBinding
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.net.interfaces.INetCallback
import com.obdatro.imaster.trade.PwdKeybordEditText
import com.obdatro.imaster.trade.TradeActivity
import com.obdatro.imaster.trade.stockHolding.MoneyParser
import com.obdatro.imaster.trade.stockbuy.beans.CommitBean
import com.obdatro.imaster.trade.stockbuy.parser.CommitParser
import com.obdatro.imaster.trade.stockbuy.views.StockInputView
import com.obdatro.imaster.utils.UIUtil
import com.obdatro.imaster.widget.StockAmountEditText
import com.obdatro.imaster.widget.StockCodeEditText
import com.jalvirex.android.app_engine.basic.BaseTradeActivity
import com.jalvirex.aqf.utils.Arith

class MainOfferActivity: BaseTradeActivity(){

    /**
     * The four page constants are the only values refreshViewByPage accepts; any other pageType
     * makes it finish the activity.
     */
    companion object {
        const val SH_GET_OFFER = 1 // 沪市预受要约
        const val SZ_GET_OFFER = 2 // 深市预受要约
        const val SH_REMOVE_OFFER = 3 // 沪市解除要约
        const val SZ_REMOVE_OFFER = 4 // 深市解除要约

        /**
         * Stores page under the "pageType" extra that onCreate reads back, so open(ctx,
         * SZ_REMOVE_OFFER) shows the SZ withdrawal form.
         */
        fun open(context: Context, page: Int) {
            val intent = Intent(context, MainOfferActivity::class.java)
            intent.putExtra("pageType", page)
            context.startActivity(intent)
        }
    }
    /**
     * Assigned in onCreate before any other member touches a view; the styling, listener and
     * network callbacks all reach views through it.
     */
    lateinit var binding: ActivityBaseAccOfferBinding
    // 1.沪市预受要约，2.深市预受要约，3.沪市解除要约 ，4深市解除要约
    var pageType = -1
    //选择的股票
    var stock: StockBean? = null
    //委托信息对象
    var commitBean: CommitBean? = null

    /**
     * pageType has to be set before refreshViewByPage, because the styling helpers, the listeners,
     * validation and doRequest all branch on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseAccOfferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields -1, which falls into the else branch of refreshViewByPage.
        pageType = intent.getIntExtra("pageType", -1)
        refreshViewByPage()
    }

    /**
     * Page-specific styling runs first and defaultView second. defaultView still runs after
     * finish() for an unknown page, because finish only schedules the close.
     */
    private fun refreshViewByPage() {
        when(pageType){
            SH_GET_OFFER->{
                pageSHGetView()
            }
            SZ_GET_OFFER->{
                pageSZGetView()
            }
            SH_REMOVE_OFFER->{
                pageSHRemoveView()
            }
            SZ_REMOVE_OFFER->{
                pageSZRemoveView()
            }
            else->{
                finish()
            }
        }
        defaultView()
    }


    //沪市要约
    private fun pageSHGetView(){
        // Accept pages use the blue style; the cancel hint is hidden because it is shown only on
        // withdrawal pages.
        blueStyle()
        shStyle()

        binding.baseTitle.setTitleContent("沪市预受要约")
        binding.commitBtn.text = "预受要约"

        binding.cancelTv.visibility = View.GONE
    }

    //深市要约
    private fun pageSZGetView(){
        blueStyle()
        szStyle()

        binding.baseTitle.setTitleContent("深市预受要约")
        binding.commitBtn.text = "预受要约"

        binding.cancelTv.visibility = View.GONE

    }

    //沪市解除要约
    private fun pageSHRemoveView(){
        // Withdrawal pages use the red style and show the cancel hint with its clickable link.
        redStyle()
        shStyle()

        binding.baseTitle.setTitleContent("沪市解除要约")
        binding.commitBtn.text = "解除要约"

        binding.cancelTv.visibility = View.VISIBLE
        setCancelText()
    }

    //深市解除要约
    private fun pageSZRemoveView(){
        redStyle()
        szStyle()

        binding.baseTitle.setTitleContent("深市解除要约")
        binding.commitBtn.text = "解除要约"

        binding.cancelTv.visibility = View.VISIBLE
        setCancelText()
    }

    /**
     * Builds the hint text with one clickable span whose tap opens TradeActivity with 3.
     * LinkMovementMethod is what routes taps on the TextView to the span; without it the span is
     * drawn but cannot be clicked.
     */
    private fun setCancelText(){
        val spannable = SpannableString("温馨提示：若要约当天解除，请在  [撤单]  列表做撤单操作")
        val clickableSpan = object : ClickableSpan(){
            override fun onClick(widget: View) {
                TradeActivity.open(this@MainOfferActivity, 3)
            }

            // Paints the link in #007dff and removes the underline ClickableSpan draws by default.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#007dff")
                ds.isUnderlineText = false
            }
        }
        // The range 15 to 23 (end exclusive) covers the two spaces, "[撤单]" and the two spaces
        // after it in the literal above; changing the text means recounting both offsets.
        spannable.setSpan(clickableSpan, 15, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.cancelTv.text = spannable
        binding.cancelTv.movementMethod = LinkMovementMethod.getInstance()
    }

    //默认情况下逻辑
    private fun defaultView(){

        //标题栏回退键
        binding.baseTitle.setLeftOnClickListener{
            finish()
        }

        //股票选择更改
        binding.stockInputET.setOnStockSelectListener {
            // A null value means the input no longer holds a selected stock; the else branch then
            // drops stock and empties the price.
            if (null != it) {
                // return@selectCheck leaves only this block, so a stock rejected on market gets no
                // price lookup.
                run selectCheck@{
                    //沪市要约选其他股票
                    if(pageType == SH_GET_OFFER || pageType == SH_REMOVE_OFFER){
                        // The market is upper-cased first, so "sh" passes as well; a null market
                        // fails, because null never equals "SH".
                        if(it.stkMarket?.uppercase() != "SH"){
                            stock = null
                            UIUtil.showToastDialog(this@MainOfferActivity, "证券代码不是沪市类型，请重新输入")
                            binding.stockInputET.clear()
                            binding.stockPriceET.setPrice("")
                            return@selectCheck
                        }
                    }

                    //深市要约选其他股票
                    if(pageType == SZ_GET_OFFER || pageType == SZ_REMOVE_OFFER){
                        if(it.stkMarket?.uppercase() != "SZ"){
                            stock = null
                            UIUtil.showToastDialog(this@MainOfferActivity, "证券代码不是深市类型，请重新输入")
                            binding.stockInputET.clear()
                            return@selectCheck
                        }
                    }

                    // commitBean is reset so that account data fetched for a previously chosen
                    // stock cannot be used for this one.
                    stock = it
                    commitBean = null
                    // commitBean arrives asynchronously. Until the reply comes, commit is refused.
                    getCommitInfo(it.stkCode, it.stkMarket)
                    // getLastPrice only fills a price on SH pages; on SZ pages it returns at once.
                    getLastPrice(it)
                }
            }else {
                stock = null
                binding.stockPriceET.setText("")
            }
        }

        //预受要约 、 解除要约
        binding.commitBtn.setOnClickListener{
            // The dialog name falls back to the raw input text when the bean has no name, for
            // example after onActivityResult builds a bean with only code and market.
            val stockName = if (!TextUtils.isEmpty(stock?.stkName)) {
                stock?.stkName
            } else {
                binding.stockInputET.text?.toString()
            }
            val stockCode = stock?.stkCode
            val stockMarket = stock?.stkMarket
            // This title goes to showDlg, which replaces it with its own title for each of the
            // four page types.
            val title = if(pageType == SH_GET_OFFER || pageType == SZ_GET_OFFER){
                "预受要认"
            }else {
                "解除要约"
            }

            // SH pages read the visible price input. SZ pages hide that input and use the tender
            // price that onActivityResult stored as a tag on the acquisition code field; it is
            // null if no tender was chosen from the list.
            val dlgPrice = if(pageType != SZ_GET_OFFER && pageType != SZ_REMOVE_OFFER){
                binding.stockPriceET.editText?.text?.toString()
            }else {
                binding.acqCodeEt.getTag(R.id.tender_offer_price)?.toString()
            }
            val stkNum = binding.stockNumET.text.toString()

            val acqCode = binding.acqCodeEt.text.toString()

            // 价格、数量校验
            if(!checkParamsValid(dlgPrice?:"", stkNum, acqCode)){
                return@setOnClickListener
            }
            // commitBean stays null until getCommitInfo succeeds for the currently selected stock,
            // so a tap right after choosing a stock, or after a failed lookup, stops here.
            if(commitBean == null){
                UIUtil.showToastDialog(this@MainOfferActivity, "网络异常，请稍后再试")
                return@setOnClickListener
            }

            // 弹出确认弹窗
            showDlg(stockName, stockCode, stockMarket, title, dlgPrice?:"10", stkNum, acqCode)
        }

        //委托列表跳转
        binding.orderRecordTv.setOnClickListener{
            // Opens TradeActivity with 4 for the order list, while the cancel hint opens it with
            // 3.
            TradeActivity.open(this@MainOfferActivity, 4)
        }

        //查询按钮
        binding.queryBtn.setOnClickListener{
            intent = Intent(this@MainOfferActivity, TenderListActivity::class.java)
            // The code currently in the stock input is passed along under "stkCode"; a selection
            // comes back through onActivityResult.
            val stkCode = binding.stockInputET.getStkCode()
            intent.putExtra("stkCode", stkCode)
            startActivityForResult(intent, 10)
        }
        
        //要约信息
        binding.shTenderOfferView.setOnClickListener{
            // Unlike the query button, this starts the list without a stock code; szStyle shows
            // this view only on the SZ accept page.
            startActivityForResult(Intent(this@MainOfferActivity, TenderListActivity::class.java), 10)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the query button and the tender info view launch with request code 10. The list
        // returns a choice with result code 0 and extras; a return without data leaves the form
        // as it is.
        if(requestCode == 10 && data != null){
            val extras = data?.extras
            val tenderCode = extras?.getString("tenderCode")
            val tenderPrice = extras?.getString("tenderPrice", "")
            val stockCode = extras?.getString("stockCode", "")
            val stockMarket = extras?.getString("stockMarket", "")

            // The rebuilt bean sets only code and market, so the name shown in the dialog falls
            // back to the input text.
            val stkBean = StockBean().apply {
                stkCode = stockCode
                stkMarket = stockMarket
            }

            binding.stockInputET.setStock(stkBean, true, 1)
            binding.acqCodeEt.setText(tenderCode)
            // The tender price lives as a tag under R.id.tender_offer_price; the commit button
            // reads it from there on SZ pages, and a successful doRequest resets it to "".
            binding.acqCodeEt.setTag(R.id.tender_offer_price, tenderPrice)
        }
    }

    /**
     * Accept-page colours: stock input type 1 and a TYPE_SELL price input, matching getLastPrice,
     * which fills the sell price on the SH accept page.
     */
    private fun blueStyle(){
        binding.stockInputET.setType(1)
        binding.stockPriceET.setType(StockInputView.Type.TYPE_SELL)
        binding.acqCodeEt.setBackgroundResource(R.drawable.trade_inputbox_blue)
        binding.stockNumET.setBackgroundResource(R.drawable.trade_inputbox_blue)
        binding.queryBtn.setBackgroundResource(R.color.color_blue_main)
        binding.commitBtn.setBackgroundResource(R.drawable.btn_blue_bg_radius_5dp)
    }

    /**
     * Withdrawal-page colours: stock input type 0 and a TYPE_BUY price input, matching
     * getLastPrice, which fills the buy price on the SH withdrawal page.
     */
    private fun redStyle(){
        binding.stockInputET.setType(0)
        binding.stockPriceET.setType(StockInputView.Type.TYPE_BUY)
        binding.acqCodeEt.setBackgroundResource(R.drawable.trade_inputbox_red)
        binding.stockNumET.setBackgroundResource(R.drawable.trade_inputbox_red)
        binding.queryBtn.setBackgroundResource(R.color.color_red_auxiliary)
        binding.commitBtn.setBackgroundResource(R.drawable.btn_radius_red_bg_shape)
    }

    /**
     * SH pages hide the SZ-only tender entry and buyer list and show an editable price with 2
     * decimals and a minimum of 0.01.
     */
    private fun shStyle(){
        binding.shTenderOfferView.visibility = View.GONE
        binding.shBuyerList.visibility = View.GONE

        binding.stockPriceET.visibility = View.VISIBLE
        binding.stockPriceET.scale = 2
        binding.stockPriceET.setMinTradePrice(0.01)
        binding.stockPriceET.setHint("收购价格")
    }

    /**
     * Reads pageType, so it must run after onCreate sets it. The price input is hidden because SZ
     * orders take their price from the tag on acqCodeEt.
     */
    private fun szStyle(){

        binding.shTenderOfferView.visibility = if(pageType == SZ_GET_OFFER){
            View.VISIBLE
        }else{
            View.GONE
        }
        binding.shBuyerList.visibility = View.VISIBLE
        binding.stockPriceET.visibility = View.GONE
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a dialog: stock input
     * non-empty, then the price on SH pages or the acquisition code on SZ pages, then the amount.
     * Example: on an SH page the price "0.00" converts to 0.0 and is rejected; an amount that
     * Arith.toInteger turns into 0, such as "0", is rejected too.
     */
    private fun checkParamsValid(dlgPrice:String, stkNum:String, acqCode:String): Boolean{
        if(TextUtils.isEmpty(binding.stockInputET.text)){
            UIUtil.showToastDialog(this@MainOfferActivity, "请输入股票代码")
            return false
        }
        if(pageType == SH_GET_OFFER || pageType == SH_REMOVE_OFFER){
            if(TextUtils.isEmpty(dlgPrice) || Arith.toDouble(dlgPrice, 0.0) == 0.0){
                UIUtil.showToastDialog(this@MainOfferActivity, "请输入收购价格")
                return false
            }
        }else{
            if (TextUtils.isEmpty(acqCode)){
                UIUtil.showToastDialog(this@MainOfferActivity, "请输入收购代码")
                return false
            }
        }

        var stkNumStr = stkNum
        if(TextUtils.isEmpty(stkNumStr) || Arith.toInteger(stkNumStr,0) == 0){
            UIUtil.showToastDialog(this@MainOfferActivity, "请输入委托股数")
            return false
        }
        return true
    }

    /**
     * The dialog lists name and code, then the price on SH pages or the acquisition code on SZ
     * pages, then the amount. The left button confirms and sends the order; the right button has
     * an empty handler. setCancelable(false) keeps the back key from dismissing the dialog.
     */
    private fun showDlg(stkName:String?, stkCode:String?, stkMarket:String?, title:String, dlgPrice:String, stkNum:String, acqCode:String){
        val dialog = TradeConfirmDialog(this@MainOfferActivity)
        dialog.setTitle(title)
        when(pageType){
            SH_GET_OFFER,SZ_GET_OFFER -> {
                dialog.setTitle("预受要约确认")
            }
            SH_REMOVE_OFFER,SZ_REMOVE_OFFER -> {
                dialog.setTitle("解除要约确认")
            }
        }
        dialog.addContentLine(stkName, resources.getColor(R.color.text_color_gray_important),
            stkCode, resources.getColor(R.color.text_color_gray_important))

        when(pageType){
            SH_GET_OFFER -> {
                dialog.addContentLine("价格：", resources.getColor(R.color.text_color_gray_auxiliary),
                    dlgPrice, resources.getColor(R.color.color_red_auxiliary))
                dialog.addContentLine("数量：", resources.getColor(R.color.text_color_gray_auxiliary),
                    stkNum, resources.getColor(R.color.color_red_auxiliary))
            }
            SZ_GET_OFFER -> {
                dialog.addContentLine("收购代码：", resources.getColor(R.color.text_color_gray_auxiliary),
                    acqCode, resources.getColor(R.color.color_red_auxiliary))
                dialog.addContentLine("数量：", resources.getColor(R.color.text_color_gray_auxiliary),
                    stkNum, resources.getColor(R.color.color_red_auxiliary))
            }
            SH_REMOVE_OFFER -> {
                dialog.addContentLine("价格：", resources.getColor(R.color.text_color_gray_auxiliary),
                    dlgPrice, resources.getColor(R.color.color_red_auxiliary))
                dialog.addContentLine("数量：", resources.getColor(R.color.text_color_gray_auxiliary),
                    stkNum, resources.getColor(R.color.color_red_auxiliary))
            }
            SZ_REMOVE_OFFER -> {
                dialog.addContentLine("收购代码：", resources.getColor(R.color.text_color_gray_auxiliary),
                    acqCode, resources.getColor(R.color.color_red_auxiliary))
                dialog.addContentLine("数量：", resources.getColor(R.color.text_color_gray_auxiliary),
                    stkNum, resources.getColor(R.color.color_red_auxiliary))
            }
        }

        dialog.setDialogCallback(object : TradeConfirmDialog.CustomAlertDialogCallback{
            override fun onLeftClick() {
                // The request uses the values captured when commit was tapped, not values read
                // again from the form.
                doRequest(stkNum, stkCode, acqCode, dlgPrice)
            }

            override fun onRightClick() {

            }
        })

        dialog.setLeftBtnBg(R.drawable.btn_red_bg_shape_5dp)
        dialog.setLeftBtnTvColor(R.color.color_white)
        dialog.setLeftBtnVal("确定")

        dialog.setRightBtnBg(R.drawable.btn_white_bg_red_border_shape_5dp)
        dialog.setRightBtnTvColor(R.color.color_red_auxiliary)
        dialog.setRightBtnVal("取消")

        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Starts from the common trade parameters and adds funcNo 301501, the stock code, the price
     * and, on SZ pages, the acquisition code. exchange_type and stock_account come from
     * commitBean, which the commit button has already checked is set. entrust_bs tells accept
     * pages ("0Y") apart from withdrawal pages ("0E").
     */
    private fun doRequest(stkNum: String, stkCode: String?, acqCode: String, dlgPrice: String?) {
        val params = NetUtils.getTradeNormalParams(this@MainOfferActivity)!!
        params["funcNo"] = "301501" ///预受要约、解除要约
        params["stock_code"] = stkCode
        when (pageType) {
            MainOfferActivity.SH_GET_OFFER, MainOfferActivity.SH_REMOVE_OFFER -> {
                params["entrust_price"] = dlgPrice
            }
            else -> {
                // Only SZ pages send the acquisition code, under "remark"; SH pages send the price
                // alone.
                params["remark"] = acqCode
                params["entrust_price"] = dlgPrice
            }
        }
        when(pageType){
            MainOfferActivity.SH_GET_OFFER, MainOfferActivity.SZ_GET_OFFER-> {
                params["entrust_bs"] = "0Y"
            }
            else -> {
                params["entrust_bs"] = "0E"
            }
        }
        params["exchange_type"] = commitBean?.exchange_type
        params["entrust_amount"] = stkNum
        params["stock_account"] = commitBean?.stock_account
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, object : INetCallback<MoneyParser> {
            override fun onOk(result: MoneyParser?) {
                if (this@MainOfferActivity == null) {
                    return
                }

                // A code of 0 clears the whole form, including the tender price tag; the server
                // message is shown whether or not the code is 0.
                if(result?.code == 0){
                    binding.stockInputET.clear()

                    binding.stockPriceET.setPrice( "")
                    binding.acqCodeEt.setText("")
                    binding.acqCodeEt.setTag(R.id.tender_offer_price, "")
                    binding.stockNumET.setText("")
                }

                UIUtil.showToastDialog(this@MainOfferActivity, result?.msg)
            }

            override fun onFail(result: MoneyParser) {
                UIUtil.showToastDialog(this@MainOfferActivity, result.msg?:"")
            }
        }, MoneyParser())
    }

    //查询委托所需的交易类别和股东账号
    private fun getCommitInfo(stockCode: String, stockMarket: String) {
        // Asks funcNo 400000 for the exchange type and stock account of the given code and market.
        // The result is kept only if that code is still the selected stock. Example: pick A, then
        // B; if A's reply arrives after B was chosen, A's code no longer matches stock and the
        // reply is dropped. Errors show the server message, or a generic one when the message is
        // empty.
        val params = NetUtils.getTradeNormalParams(this@MainOfferActivity)!!
        params["funcNo"] = "400000"
        params["stock_code"] = stockCode
        params["market"] = stockMarket

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, object : INetCallback<CommitParser> {
            override fun onOk(result: CommitParser) {
                if (result.code == 0) {
                    if (stockCode == stock?.stkCode) commitBean = result.result
                } else {
                    if (TextUtils.isEmpty(result.msg)) {
                        UIUtil.showToastDialog(this@MainOfferActivity, "网络异常，请稍后再试")
                    } else {
                        UIUtil.showToastDialog(this@MainOfferActivity, result.msg)
                    }
                }
            }

            override fun onFail(result: CommitParser) {
                if (TextUtils.isEmpty(result.msg)) {
                    UIUtil.showToastDialog(this@MainOfferActivity, "网络异常，请稍后再试")
                } else {
                    UIUtil.showToastDialog(this@MainOfferActivity, result.msg)
                }
            }
        }, CommitParser())
    }

    //获取最新价
    private fun getLastPrice(selectStock: StockBean?) {
        // Only SH pages preset a price. The accept page uses the sell price and the withdrawal
        // page the buy price, both to 2 decimals; a missing price becomes 0.0 through the default.
        if (pageType != SH_GET_OFFER && pageType != SH_REMOVE_OFFER) {
            return
        }
        if (pageType == SH_GET_OFFER) {
            binding.stockPriceET.setText(Arith.toDouble(selectStock?.sellPrice, 0.0), 2)
        } else {
            binding.stockPriceET.setText(Arith.toDouble(selectStock?.buyPrice, 0.0), 2)
        }
    }

    /**
     * Normal dispatch runs first and its result is always returned. On finger lift over a focused
     * EditText, a tap outside it clears focus and hides the custom or system keyboard. A tap
     * inside shows the custom keyboard with type 2, 4 or 6 for the three custom field types and
     * hides the system IME; any other field gets the system IME.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val isConsumed = super.dispatchTouchEvent(event)

        if (event.action == MotionEvent.ACTION_UP) {
            val v: View? = currentFocus
            if (v is EditText) {
                val location = intArrayOf(0, 0)
                v.getLocationOnScreen(location)
                // Turns the screen point into the parent's coordinates. Example: the view at
                // screen x 100 with left 20 and a tap at rawX 150 give x = 150 + 20 - 100 = 70,
                // which is then compared with left and right.
                val x = event.rawX + v.getLeft() - location[0]
                val y = event.rawY + v.getTop() - location[1]
                // 点击EditText外部区域，清除焦点并收起键盘
                if (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    v.clearFocus()
                    // && binds tighter than ||, so isSystemBoard is checked only for
                    // StockAmountEditText; the other two custom types always use the custom
                    // keyboard.
                    if (v is StockCodeEditText || v is PwdKeybordEditText || v is StockAmountEditText && !v.isSystemBoard()) {
                        hideKeybord()
                    } else {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                    }
                } else {
                    //判断是否为EditText点击
                    if (x > v.getLeft() && x < v.getRight() && y > v.getTop() && y < v.getBottom()) {
                        if (v is StockCodeEditText) {
                            // The system IME is hidden after the custom keyboard is shown, so the
                            // two never show at the same time.
                            showKeybord(v as EditText, 2)
                            window?.run {
                                currentFocus?.run {
                                    windowToken?.run {
                                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).
                                        hideSoftInputFromWindow(window.currentFocus!!.windowToken, 0)
                                    }
                                }
                            }
                            return isConsumed
                        }
                        if (v is PwdKeybordEditText) {
                            val et = v as EditText
                            showKeybord(et, 4)
                            window?.run {
                                currentFocus?.run {
                                    windowToken?.run {
                                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).
                                        hideSoftInputFromWindow(window.currentFocus!!.windowToken, 0)
                                    }
                                }
                            }
                            return isConsumed
                        }
                        if (v is StockAmountEditText && !(v as StockAmountEditText).isSystemBoard()) {
                            showKeybord(v, 6)
                            window?.run {
                                currentFocus?.run {
                                    windowToken?.run {
                                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).
                                        hideSoftInputFromWindow(window.currentFocus!!.windowToken, 0)
                                    }
                                }
                            }
                            return isConsumed
                        }
                        // For an ordinary EditText the custom keyboard is hidden and the system
                        // IME is requested instead.
                        hideKeybord()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(v, 0)
                    }
                }
            }
        }
        return isConsumed
    }
}
