/*
 * Before a fund purchase or redemption, asks the server whether to show a historical backtest
 * warning, and if so builds a bottom dialog with a chart, formatted text and a risk notice.
 * checkFundBuyNeedShowDialog sends the request and, on the main thread, either calls
 * showHistoryBackTestDialog or goes straight to the listener's onConfirm. The dialog then reports
 * the user's choice through the same listener, and parseDataByFlag supplies its text. A static set
 * of fund codes, shared by all calls, blocks repeat requests for a code while one is pending.
 */
package com.obdatro.business.fund.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.FundBackHistoryBean;
import com.obdatro.business.fund.widget.FundBottomDialog;
import com.obdatro.business.fund.widget.FundRiskDialog;
import com.obdatro.business.fund.widget.SimpleArrowView;
import com.obdatro.imaster.basics.network.IMasterApi;
import com.obdatro.imaster.net.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Locale;

/**
 * 类介绍: 获取历史回测数据，用于展示对话框
 */
public class HistoryBackDialogHelper {

    /**
     * Fund codes with a request in flight; a code is added before the request and removed on every
     * completion path, including when the screen is gone.
     */
    private static final HashSet<String> fundCodes = new HashSet<>();

    /**
     * 申购/赎回前检查是否需要展示历史回测对话框
     */
    public static void checkFundBuyNeedShowDialog(Context context, String fundCode, boolean isSell, MistakeHistoryBackListener listener) {
        //已经有了
        if (fundCodes.contains(fundCode)) {
            // A second call for the same code while one is pending returns here without calling
            // the listener at all.
            return;
        }
        fundCodes.add(fundCode);
        // Held weakly so the pending request does not keep the screen alive; onNext checks it
        // before touching any view.
        final WeakReference<Context> contextWeakReference = new WeakReference<Context>(context);
        // The sell flag picks the endpoint, and the same flag later decides the dialog wording and
        // button text.
        String url = isSell ? Constants.TRAD_FUND_SELL_URL: Constants.TRAD_FUND_BUY_URL;
        IMasterApi.get(url)
                .query("fundCode", fundCode)
                .query("deviceCode", NetUtils.DEVICE_CODE)
                .observable(FundBackHistoryBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FundBackHistoryBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull FundBackHistoryBean fundBackHistoryBean) {
                        // If the context was collected or its activity is finishing, the code is
                        // released and neither the dialog nor the listener runs, so the trade flow
                        // stops here.
                        if (contextWeakReference.get() == null ||
                                (contextWeakReference.get() instanceof Activity && ((Activity)contextWeakReference.get()).isFinishing())){
                            fundCodes.remove(fundCode);
                            return;
                        }
                        // Only a flag of "1", compared ignoring case, shows the dialog; any other
                        // value, including null, proceeds as if the user confirmed.
                        if ("1".equalsIgnoreCase(fundBackHistoryBean.getFlag())){
                            showHistoryBackTestDialog(contextWeakReference.get(),fundBackHistoryBean,isSell,listener);
                        }else {
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        }
                        fundCodes.remove(fundCode);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request does not block the trade: the listener is told to
                        // confirm.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                        fundCodes.remove(fundCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 根据 paperworkFlag 生成回测提示文案
     * @param fundBackHistoryBean
     * @param sell
     * @return
     */
    public static String parseDataByFlag(FundBackHistoryBean fundBackHistoryBean, boolean sell){
        // Each paperworkFlag case fills a template that String.format then completes: %.2f prints
        // two decimals, %% prints a literal percent sign, and the default locale decides the
        // decimal separator.
        String tipContent = "";
        switch (fundBackHistoryBean.getPaperworkFlag()){
            //结合pb、pbPercentile、sixProfit、indexPercentileFifty、incomeComparison生成文案
            case 0:
                tipContent = sell ? "今日PB%.2f比历史%.2f%%时间低\n" +
                "在PB为%.2f时卖出与不卖再持有6个月相比，平均少赚%.2f%%\n" +
                "现在卖与中位数（%.2f）卖相比，少赚%.2f%%" :
                "今日PB%.2f比历史%.2f%%时间高\n" +
                        "历史上与今日PB相等时买入，6个月后平均跌幅%.2f%%\n" +
                        "现在买与中位数（%.2f）买相比，亏了%.2f%%";
                // Holds the rounded pbPercentile; Math.abs below drops its sign, and the
                // template's fixed 低 or 高 gives the direction.
                double portrait0NumberIndexPercentileFifty = FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getPbPercentile(), true);
                // The sell template has six placeholders and repeats pb in the first and third,
                // while the buy template has five. The argument lists must stay in step with them,
                // or values land in the wrong slots or String.format throws.
                tipContent = sell ?  String.format(Locale.getDefault(), tipContent, FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getPb()),Math.abs(portrait0NumberIndexPercentileFifty),
                        FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getPb()),FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getSixProfit(),true),
                        FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getIndexPercentileFifty()),FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getIncomeComparison(),true)) :
                        String.format(Locale.getDefault(), tipContent, FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getPb()),Math.abs(portrait0NumberIndexPercentileFifty),
                                FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getSixProfit(),true),FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getIndexPercentileFifty()),FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getIncomeComparison(),true));
                break;
            //结合pb、pbPercentile、deviationAmplitude生成文案
            case 1:
            // Flags 1 and 2 share one sentence that names the index. The same word, 低 for sell and
            // 高 for buy, fills both %s slots after the numbers, and deviationAmplitude is shown
            // without its sign.
            case 2:
                //{0} 的 今日 PB 值 {1} 比历史中 {2} 的时间 {3}，{4} 于 合理估值 {5}。投资有风险，操作需谨慎
                tipContent = "%s的今日PB值%.2f比历史中%.2f%%的时间%s，%s于合理估值%.2f%%。投资有风险，操作需谨慎" ;
                double portrait12NumberIndexPercentileFifty = FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getPbPercentile(), true);
                tipContent = String.format(Locale.getDefault(),tipContent, fundBackHistoryBean.getFundIndexName(),
                        FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getPb()),
                        Math.abs(portrait12NumberIndexPercentileFifty),
                        sell? "低" : "高",sell? "低" : "高",Math.abs(FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getDeviationAmplitude(),true)));
                break;
            case 3:
                //结合pbPercentile生成文案
                tipContent = "今日PB值比历史中%.2f%%的时间%s。投资有风险，投资需谨慎";
                double portrait3NumberIndexPercentileFifty = FundNumberUtils.Companion.getNumberByHalf(fundBackHistoryBean.getPbPercentile(), true);
                // Here the word is chosen by !sell, giving 高 for a purchase and 低 for a
                // redemption, the same mapping as the other cases.
                tipContent = String.format(Locale.getDefault(), tipContent,Math.abs(portrait3NumberIndexPercentileFifty),!sell? "高" : "低");
                break;
            default:
                // Any other flag gets fixed text with no figures from the bean.
                tipContent = "今日PB值比历史中【PB百分位】的时间高。投资有风险，投资需谨慎";
                break;
        }
        return tipContent;
    }


    public static void showHistoryBackTestDialog(Context context, FundBackHistoryBean fundBackHistoryBean, boolean sell, MistakeHistoryBackListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.fund_dialog_tip_backtest_history, null);
        SimpleArrowView simpleArrowView = dialogView.findViewById(R.id.back_history_arrow_view);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleArrowView.getLayoutParams();
        // Chart height follows screen width in integer math, multiplying before dividing: a
        // 1080-pixel-wide screen gives 1080 * 39 / 72 = 585 pixels.
        layoutParams.height = context.getResources().getDisplayMetrics().widthPixels * 39 / 72;
        simpleArrowView.setLayoutParams(layoutParams);
        // Only flags 0 and 1 get the arrow chart; any other flag hides it with GONE so it takes no
        // space, and the text alone carries the message.
        if (fundBackHistoryBean.getPaperworkFlag()==0|| fundBackHistoryBean.getPaperworkFlag()==1) {
            simpleArrowView.setMaxYAndMinY(fundBackHistoryBean.getMinY(), fundBackHistoryBean.getMaxY());
            simpleArrowView.setCenterData(fundBackHistoryBean.getAmplitude());
            simpleArrowView.setStartAndEnd(fundBackHistoryBean.getBeginX(), fundBackHistoryBean.getBeginY(),
                    fundBackHistoryBean.getEndX(), fundBackHistoryBean.getEndY());
            simpleArrowView.setIsSell(sell);
            simpleArrowView.setDataList(fundBackHistoryBean.getFundIndexPointCure());
            simpleArrowView.setVisibility(View.VISIBLE);
        } else {
            simpleArrowView.setVisibility(View.GONE);
        }
        TextView tvContent = dialogView.findViewById(R.id.back_test_history_data_tv);
        TextView tvConfirm = dialogView.findViewById(R.id.fund_confirm_tv);
        TextView tvCancel = dialogView.findViewById(R.id.fund_cancel_tv);
        TextView fundRiskTv = dialogView.findViewById(R.id.fund_risk_tv);
        tvConfirm.setText(sell ? "确认赎回" : "确认申购");
        //设置文案
        tvContent.setText(parseDataByFlag(fundBackHistoryBean, sell));
        FundBottomDialog dialog = new FundBottomDialog(context);
        dialog.showDialog("历史回测", dialogView, 0, 0);
        // Both buttons dismiss the dialog before notifying the listener.
        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(view -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        //风险提示文案，点击末尾的"风险提示"弹出风险说明
        SpannableString spannableString = new SpannableString("* " + "采用真实历史数据回测，不构成投资建议 " + "风险提示");
        // The span covers the last four characters, which are exactly the trailing 风险提示 label.
        // Changing that label's length means changing the 4 here and in the color span below.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                new FundRiskDialog(context).show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline; the color span below gives the label its
                // color.
                ds.setUnderlineText(false);
            }
        }, spannableString.length()-4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2a83ff)),
                spannableString.length()-4,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        fundRiskTv.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so the
        // risk dialog would never open.
        fundRiskTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface MistakeHistoryBackListener {
        void onCancel();
        void onConfirm();
    }

    public interface CheckFundNeedShowDialogListener {
        void onNeed();
        void onNoNeed();
    }
}
