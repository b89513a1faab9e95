/*
 * Builds a form for converting or reselling a convertible bond, with a bond code field, a quantity
 * field, labels for the available quantity and the price, and a submit button. Each constructor
 * inflates the same layout into this vertical LinearLayout, binds the child views and then calls
 * initView, which installs the focus and text listeners. The host supplies the bond, the available
 * quantity and the price through the public setters. maxUsefulNum is shared by the quantity
 * validator, the percent shortcut and updateBtnState, so the upper bound on the quantity applies
 * only once setMaxUsefulNum has stored a positive value. The button hands the quantity text and
 * the last stored price to commitCallback.
 */
package com.obdatro.imaster.bondtrade.convert.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.obdatro.imaster.R
import com.obdatro.imaster.beans.trade.StockBean
import com.obdatro.imaster.trade.stockbuy.views.StockCodeInputView
import com.obdatro.imaster.trade.stockbuy.views.WinStockList
import com.obdatro.imaster.utils.ScreenUtils
import com.obdatro.imaster.widget.StockAmountEditText
import com.obdatro.basics.uikit.common.ToastUtils

class ConvertTabView : LinearLayout {
    /**
     * Set by the host. It receives the raw quantity text and convertPrice exactly as stored, which
     * is empty if no price was set; while it is null, a click does nothing.
     */
    var commitCallback:((stockNum:String,price:String) ->Unit)? = null
    private val stockCodeInputView:StockCodeInputView
    internal val stockNumInputView:StockAmountEditText
    private val stockCodeTitleView:ConvertBondInputView
    private val stockNumTitleView:ConvertBondInputView
    private val convertUsefulNumTxt:TextView
    private val convertPriceTxt:TextView
    private val convertBtn:Button
    /**
     * Holds the last value passed to setConvertPrice or setResellPrice, and keeps it even when the
     * label shows the placeholder, as for "0.00".
     */
    private var convertPrice = ""
    /**
     * Available quantity, where -1 means unknown. A value above zero enables the button and caps
     * the quantity input; zero or below leaves the input uncapped and keeps the button disabled.
     */
    internal var maxUsefulNum = -1L

    /**
     * All three constructors repeat the same steps, and the views must be bound before initView,
     * which reads every one of them. Inflating with attachToRoot true adds the layout's children
     * directly under this view, which has 12dp horizontal padding.
     */
    constructor(context: Context):super(context){
        orientation = VERTICAL
        setPadding(ScreenUtils.dpToPx(context,12F).toInt(),0,ScreenUtils.dpToPx(context,12F).toInt(),0)
        LayoutInflater.from(context).inflate(R.layout.view_convert_tab_view,this,true)
        stockCodeTitleView = findViewById(R.id.stock_code_title_view)
        stockCodeInputView = findViewById(R.id.et_stock_code_input)
        stockNumTitleView = findViewById(R.id.stock_num_title_view)
        stockNumInputView = findViewById(R.id.et_stock_num_input)
        convertUsefulNumTxt = findViewById(R.id.txt_convert_useful_num)
        convertPriceTxt = findViewById(R.id.txt_convert_price)
        convertBtn = findViewById(R.id.btn_convert_action)
        initView()

    }

    constructor(context: Context,attr:AttributeSet?):super(context,attr){
        orientation = VERTICAL
        setPadding(ScreenUtils.dpToPx(context,12F).toInt(),0,ScreenUtils.dpToPx(context,12F).toInt(),0)
        LayoutInflater.from(context).inflate(R.layout.view_convert_tab_view,this,true)
        stockCodeTitleView = findViewById(R.id.stock_code_title_view)
        stockCodeInputView = findViewById(R.id.et_stock_code_input)
        stockNumTitleView = findViewById(R.id.stock_num_title_view)
        stockNumInputView = findViewById(R.id.et_stock_num_input)
        convertUsefulNumTxt = findViewById(R.id.txt_convert_useful_num)
        convertPriceTxt = findViewById(R.id.txt_convert_price)
        convertBtn = findViewById(R.id.btn_convert_action)
        initView()
    }

    constructor(context: Context,attr:AttributeSet?,defStyleAttr:Int):super(context,attr,defStyleAttr){
        orientation = VERTICAL
        setPadding(ScreenUtils.dpToPx(context,12F).toInt(),0,ScreenUtils.dpToPx(context,12F).toInt(),0)
        LayoutInflater.from(context).inflate(R.layout.view_convert_tab_view,this,true)
        stockCodeTitleView = findViewById(R.id.stock_code_title_view)
        stockCodeInputView = findViewById(R.id.et_stock_code_input)
        stockNumTitleView = findViewById(R.id.stock_num_title_view)
        stockNumInputView = findViewById(R.id.et_stock_num_input)
        convertUsefulNumTxt = findViewById(R.id.txt_convert_useful_num)
        convertPriceTxt = findViewById(R.id.txt_convert_price)
        convertBtn = findViewById(R.id.btn_convert_action)
        initView()
    }

    private fun initView(){
        // Stops the system soft keyboard from opening when either field gains focus.
        stockCodeInputView.showSoftInputOnFocus = false
        stockNumInputView.showSoftInputOnFocus = false
        stockCodeTitleView.apply {
            setInputTitle("债券代码/简称",R.drawable.icon_convert_bond_name)
            hideInputView()
        }
        stockCodeInputView.apply {
            setHintTextColor(Color.parseColor("#999999"))
            setTextColor(Color.parseColor("#333333"))
            hint = "请输入可转债代码"
            setInputCallback(object :StockCodeInputView.InputCallback{
                override fun onFocusChange(isFocus: Boolean) {
                    updateStockInputViewBg(this@apply,isFocus)
                }

                override fun onTextChange(content: String?) {
                    // The text is bold only while the code field has content, and every change
                    // also rechecks the button.
                    typeface = if(content.isNullOrEmpty()) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                    updateBtnState()
                }

            })
        }
        // Paints the unfocused background once, because the focus callbacks fire only on later
        // focus changes.
        updateStockInputViewBg(stockCodeInputView)
        stockNumInputView.apply {
            setHintTextColor(Color.parseColor("#999999"))
            setTextColor(Color.parseColor("#333333"))
            onFocusChangeListener = View.OnFocusChangeListener { view, isFocus ->
                updateStockInputViewBg(view,isFocus)
            }
            addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Runs after each edit, including the setText calls below, which re-enter this
                // method; the reset value passes the check on that second pass, so the loop ends.
                // For example, with maxUsefulNum 500, typing 600 replaces the text with 500 and
                // shows a toast, and typing 0 does the same. With maxUsefulNum -1, any nonzero
                // number is kept and 0 clears the field.
                override fun afterTextChanged(p0: Editable?) {
                    if(p0 == null){
                        return
                    }
                    typeface = if (p0.toString().isEmpty()) {
                        Typeface.DEFAULT
                    }else{
                        val currentFill = try {
                            // A number too large for Long also throws and lands in the 0 branch.
                            p0.toString().toLong()
                        } catch (e: Exception) {
                            0L
                        }
                        // zero/unparsable input, or more than the available amount, gets reset
                        val isCurrentFillInvalid = (currentFill == 0L || (1L <= maxUsefulNum && maxUsefulNum < currentFill))
                        if(isCurrentFillInvalid){

                            if(maxUsefulNum <= 0){
                                stockNumInputView.setText("")
                            }else{
                                stockNumInputView.setText(maxUsefulNum.toString())
                            }
                            // Moves the cursor to the end of the replaced text.
                            stockNumInputView.setSelection(stockNumInputView.text?.length ?: 0)
                            ToastUtils.showCusToast(stockNumInputView.context,"当前输入数量不正确！")
                        }
                        // Reads the field again, so the typeface follows the text as it stands
                        // after any reset above.
                        if (stockNumInputView.text.isNullOrEmpty()) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                    }
                    updateBtnState()
                }
            })
        }
        updateStockInputViewBg(stockNumInputView)
        convertUsefulNumTxt.setText("当前可用张数:--")
        convertBtn.apply {
            setOnClickListener {
                // Sends the text as typed. The only guard here is the button's enabled state,
                // which updateBtnState sets.
                stockNumInputView.text?.toString()?.let { commitCallback?.invoke(it,convertPrice) }
            }
        }
        updateBtnState()
    }

    /**
     * Enables the button only when both fields are non-empty and the available quantity is above
     * zero. It is called after each text change and from setMaxUsefulNum.
     */
    internal fun updateBtnState(){
        val code = stockCodeInputView.text?.toString()
        val num = stockNumInputView.text?.toString()
        val canCommit = !code.isNullOrEmpty() && !num.isNullOrEmpty() && maxUsefulNum > 0
        convertBtn.isEnabled = canCommit
    }

    /**
     * Builds a new rounded drawable on each call and adds a 1dp stroke only when the view is
     * focused. isFocus defaults to false, which gives the initial unfocused look.
     */
    private fun updateStockInputViewBg(v: View,isFocus:Boolean = false){
        val bg = GradientDrawable()
        bg.setColor(Color.parseColor("#F5F5F7"))
        bg.cornerRadius = ScreenUtils.dpToPx(context,4F)

        if(isFocus) {
            bg.setStroke(ScreenUtils.dpToPx(context,1F).toInt(),Color.parseColor("#EB4A38"))
        }
        v.background = bg
    }

    fun setStockSelectListener(listener: WinStockList.OnStockSelected){
        stockCodeInputView.setOnStockSelectListener(listener)
    }

    /**
     * Picks the quantity title, hint, price placeholder and button text for conversion (true) or
     * resale (false). The next setConvertPrice or setResellPrice call replaces the price line
     * written here.
     */
    fun initConfig(isConvert:Boolean){
        val numTitle:String
        val numHint:String
        val priceTxt:String
        val btnTxt:String
        if(isConvert){
            numTitle = "转股数量"
            numHint = "请输入转股债券数量"
            priceTxt = "转股价:--元/股"
            btnTxt = "可转债转股"

        }else{
            numTitle = "回售数量"
            numHint = "请输入回售债券数量"
            priceTxt = "回售价:--元/股"
            btnTxt = "可转债回售"
        }
        stockNumTitleView.apply {
            setInputTitle(numTitle,R.drawable.icon_convert_bond_num)
            hideInputView()
        }
        stockNumInputView.hint = numHint
        convertPriceTxt.setText(priceTxt)
        convertBtn.text = btnTxt
    }

    /**
     * A negative value shows the placeholder. Zero or more is appended as bold text after the
     * label, so 120 shows the label followed by a bold 120. The button is rechecked because its
     * state depends on this value.
     */
    fun setMaxUsefulNum(num:Long){
        maxUsefulNum = num
        if(num < 0){
            convertUsefulNumTxt.setText("当前可用张数:--")
        }else{
            convertUsefulNumTxt.setText("当前可用张数:")
            val span = SpannableString(num.toString())
            span.setSpan(StyleSpan(Typeface.BOLD),0,span.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),0,span.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            convertUsefulNumTxt.append(span)
        }
        updateBtnState()
    }

    /*
     * 设置转股价，
     */
    fun setConvertPrice(price: String){
        // Only an empty string or exactly "0.00" shows the placeholder; "0" or "0.000" would be
        // shown as a price.
        convertPrice = price
        if(price.isEmpty() || "0.00" == price){
            convertPriceTxt.setText("转股价:--元/股")
        }else{
            // Sets the label first, then appends the bold price span and the unit to it.
            convertPriceTxt.setText("转股价:")
            val span = SpannableString(price)
            span.setSpan(StyleSpan(Typeface.BOLD),0,span.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),0,span.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            convertPriceTxt.append(span)
            convertPriceTxt.append("元/股")
        }
    }

    fun setResellPrice(price: String){
        // Works like setConvertPrice but uses the resale label, and both methods write the shared
        // convertPrice.
        convertPrice = price
        if(price.isEmpty() || "0.00" == price){
            convertPriceTxt.setText("回售价:--元/股")
        }else{
            convertPriceTxt.setText("回售价:")
            val span = SpannableString(price)
            span.setSpan(StyleSpan(Typeface.BOLD),0,span.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),0,span.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            convertPriceTxt.append(span)
            convertPriceTxt.append("元/股")
        }
    }

    /*
    * 设置债券代码
    * */
    fun setStockBean(stock: StockBean){
        stockCodeInputView.setStock(stock,true,1)
    }

    fun clearNumInput(){
        // Clearing re-enters the quantity watcher, which takes the empty branch and disables the
        // button.
        stockNumInputView.setText("")
    }

    /**
     * percent works as a divisor of maxUsefulNum, using integer division, so 1000 and 4 give 250,
     * and 1001 and 4 also give 250. A result of 0 is rejected by the quantity watcher: with a
     * maximum of 3 and a percent of 4, the watcher puts 3 back and shows a toast. A percent of 0
     * or a negative maximum leaves the field unchanged.
     */
    fun updateInputNumByPercent(percent:Int){
        if(percent != 0 && maxUsefulNum >= 0) {
            val num = maxUsefulNum / percent
            stockNumInputView.setText(num.toString())
            stockNumInputView.setSelection(stockNumInputView.text?.length ?: 0)
        }
    }

    /*
    * 清楚页面数据
    * */
    fun clear(isConvert: Boolean){
        // Empties both fields, then marks the available quantity unknown, which shows its
        // placeholder and disables the button. The price reset uses the label for the mode passed
        // in.
        stockCodeInputView.setText("")
        stockNumInputView.setText("")
        setMaxUsefulNum(-1L)
        if(isConvert){
            setConvertPrice("")
        }else{
            setResellPrice("")
        }
    }


}
