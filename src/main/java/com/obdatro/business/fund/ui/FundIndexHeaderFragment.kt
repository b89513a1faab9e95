/*
 * Fills the header of the index detail screen. It requests the index detail for the code in its
 * arguments, and when the detail arrives through the view model's LiveData it writes the name,
 * code, introduction, five-year average return, deviation, PB, ROE, PE, PE percentile and dividend
 * lines. Each detail is also posted to a view model scoped to the host activity, so other parts of
 * that activity can read the label type and the full detail. Signed figures are shown red above
 * zero, green below zero and grey at zero. The instruction icon opens a bottom dialog with a data
 * explanation image.
 */
package com.obdatro.business.fund.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.android.thinkive.framework.util.ScreenUtil
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.business.fund.R
import com.obdatro.business.fund.databinding.FundFragmentIndexHeaderDetailLayoutBinding
import com.obdatro.business.fund.utils.FundNumberUtils
import com.obdatro.business.fund.viewmodel.FundIndexLabelTypeViewModel
import com.obdatro.business.fund.viewmodel.FundViewModel
import com.obdatro.business.fund.widget.FundBottomDialog

class FundIndexHeaderFragment : BaseMvvmFragment<FundViewModel, FundFragmentIndexHeaderDetailLayoutBinding>() {

    private var fundCode: String? = null
    /**
     * Resolved once, on first access, through the host activity, so every caller using
     * ViewModelProvider on that activity shares the same instance; it is null if the fragment has
     * no activity at that moment.
     */
    private val fundIndexLabelTypeViewModel: FundIndexLabelTypeViewModel? by lazy {
        activity?.run { //限定只返回当前activity的ViewModel
            ViewModelProvider(this).get(FundIndexLabelTypeViewModel::class.java)
        }
    }

    companion object {
        /**
         * The code is stored under INDEX_FUND_CODE, the key that initData reads to start the
         * request.
         */
        fun newInstance(fundCode: String?): FundIndexHeaderFragment {
            return FundIndexHeaderFragment().apply {
                arguments = Bundle().apply {
                    putString("INDEX_FUND_CODE", fundCode)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fund_fragment_index_header_detail_layout
    }

    override fun initView(rootView: View) {
        binding.ivInstruction.setOnClickListener {
            FundBottomDialog(context).showDialog("数据说明", LayoutInflater.from(context).inflate(R.layout.fund_dialog_tip_data_interpretation, null).apply {
                // The image keeps a 328 by 95.5 ratio across the screen width minus 32 dp. For
                // example, a 1080 px wide screen at density 3 gives a width of 984 px and a height
                // of 984 × 95.5 / 328 = 286.5, cut to 286 px.
                val maxWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(context, 32f)
                val logoHeight = maxWidth * 95.5 / 328
                findViewById<ImageView>(R.id.iv_fiveyear_averagerate).layoutParams.height = (logoHeight).toInt()
            })
        }
    }

    override fun initData() {
        mViewModel.indexDetail.observe(this, Observer { it ->
            fundIndexLabelTypeViewModel?.indexLabelType?.postValue(it.labelType)
            fundIndexLabelTypeViewModel?.indexDetailData?.postValue(it)
            binding.tvName.text = it.fundIndexName
            binding.tvCode.text = it.fundIndexCode
            //指数简介
            if (!it.fundIndexIntroduction.isNullOrEmpty()) {
                binding.llIndexInstruction.visibility = View.VISIBLE
                binding.tvIndexInstruction.text = it.fundIndexIntroduction
            } else {
                binding.llIndexInstruction.visibility = View.GONE
            }
            // 5年平均回报率
            it.fiveAvgAnnualized?.let {
                binding.tvEarnings.text = FundNumberUtils.assemblyData(it, true, true)
                val double = FundNumberUtils.parseDouble(it, true)
                binding.tvEarnings.setTextColor(Color.parseColor(when {
                    double == 0.0 -> "#666666"
                    double > 0.0 -> "#EB4A38"
                    else -> "#12B370"
                }))
            }

            //指数估值（乖离率）
            it.deviationAmplitude?.let {
                val newData = FundNumberUtils.assemblyData(it, true, true)
                val double = FundNumberUtils.parseDouble(it, true)
                val tvIndexNumberData = when {
                    // A negative deviation has its minus sign replaced by 低, so formatted text of
                    // -12.34% would read 低12.34%; zero and positive values get 高 in front instead.
                    double < 0.0 -> newData.replace("-", "低")
                    else -> "高$newData"
                }
                binding.tvIndexNumber.text = tvIndexNumberData
                binding.tvIndexNumber.setTextColor(Color.parseColor(when {
                    double == 0.0 -> "#666666"
                    double > 0.0 -> "#EB4A38"
                    else -> "#12B370"
                }))
            }
            // 市净率（PB）
            binding.tvIndexPb.text = FundNumberUtils.assemblyData(it.pbMrq, false)
            binding.tvIndexPbCenter.text = FundNumberUtils.assemblyData(it.pbMedian, false)
            binding.tvIndexPbPercent.text = FundNumberUtils.assemblyData(it.fundIndexPercentile, true, true)
            // ROE, PE percentile and dividend yield are formatted with needHundred set, while the
            // current PE is shown without conversion.
            setTextUI(binding.tvRoe, "ROE:", it.roe, true, true)
            setTextUI(binding.tvNowPe, "当前PE:", it.pe, false)
            setTextUI(binding.tvPePercent, "PE百分位:", it.pePercentile, true, true)
            setTextUI(binding.tvDividendYield, "股息率:", it.dividendRation, true, true)
        })
        // The observer is registered before the request starts; a missing code leaves fundCode
        // null and sends no request.
        arguments?.getString("INDEX_FUND_CODE")?.run {
            fundCode = this
            mViewModel.getIndexDetailByCode(this)
        }

    }

    private fun setTextUI(textView: TextView, label: String, value: String, needConvert: Boolean, needHundred: Boolean = false) {
        // The first span colors the whole text with color_999999, then the second recolors
        // everything from the end of the label with color_666666, so only the label keeps the
        // first color.
        SpannableString(label + FundNumberUtils.assemblyData(value, needConvert, needHundred)).apply {
            val formatStr = label + FundNumberUtils.assemblyData(value, needConvert, needHundred)
            context?.let {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            it,
                            R.color.color_999999
                        )
                    ),
                    0,
                    formatStr.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            it,
                            R.color.color_666666
                        )
                    ),
                    label.length,
                    formatStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = this
        }
    }


}
