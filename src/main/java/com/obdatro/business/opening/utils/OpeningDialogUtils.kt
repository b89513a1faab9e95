/*
 * Builds and shows the prompt dialogs of the account-opening flow, with user-facing text written
 * inline or taken from string resources. Every method except openEvsaVelDialog configures an
 * OpeningCenterDialog through its setters, attaches caller-supplied click listeners and shows it
 * straight away. openEvsaVelDialog instead builds an OpeningBottomDialog and hands it back
 * unshown. The object keeps no state between calls; only openEvsaVelDialog reads shared data,
 * OpeningDataStore.accountType, to choose a layout.
 */
package com.obdatro.business.opening.utils

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.obdatro.business.opening.R
import com.obdatro.business.opening.widget.OpeningBottomDialog
import com.obdatro.business.opening.widget.OpeningCenterDialog
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog

/**
 * Stateless singleton, so each call creates a fresh dialog instance and nothing is reused between
 * calls.
 */
object OpeningDialogUtils {

    fun showOpeningLimitDialog(
        context: Context, tipString: String?,
        leftListener: View.OnClickListener? = null,
        rightListener: View.OnClickListener? = null
    ) {
        // A null tipString becomes empty content rather than failing. Either listener may be null,
        // leaving that button without a caller handler.
        val dialog = OpeningCenterDialog(context)
            .setTitleTxt("温馨提示")
            .setContentTxt(tipString ?: "")
            .setLeftTxt("继续开户")
            .setRightTxt("更换账户")
            .setLeftClickListener(leftListener)
            .setRightClickListener(rightListener)
        // Both flags are turned off so that neither an outside touch nor the back key can close
        // the dialog, which leaves the two buttons as the only ways out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * 展示风险测评结果为最低风险的提示弹窗
     * 左按钮重新评测，右按钮确认
     */
    fun showRiskEvalLowestDialog(
        context: Context,
        leftListener: View.OnClickListener? = null,
        rightListener: View.OnClickListener? = null,
        riskDesc: String,
        canRetry: Boolean
    ) {
        // The retry flag drives two things together: the bottom tip is empty when a retry is
        // allowed, and setLeftBtnEnable(canRetry) disables the retry button exactly when the tip
        // is shown.
        val bottomTip = if (canRetry) {
            ""
        } else {
            (context.getString(R.string.opening_account_open_risk_answer_again_tip, 3))
        }

        // riskDesc is substituted into the resource and the result is parsed as HTML below, so any
        // markup in either one is rendered rather than shown literally.
        val content = context.getString(R.string.opening_account_open_risk_lowest_dialog_tip, riskDesc)

        OpeningCenterDialog(context)
            .setTitleTxt("温馨提示")
            .setContentTxt(Html.fromHtml(content), Gravity.START)
            .setLeftTxt("重新评测")
            .setRightTxt("确认")
            .setLeftClickListener(leftListener)
            .setRightClickListener(rightListener)
            .setLeftBtnEnable(canRetry)
            .showBottomTip(bottomTip)
            .show()


    }

    /**
     * 风险测评结果为最低风险的提示弹窗，右按钮为仅开通理财账户
     */
    fun showRiskEvalLowestDialogToAccountSetting(
        context: Context,
        leftListener: View.OnClickListener? = null,
        rightListener: View.OnClickListener? = null,
        riskDesc: String,
        canRetry: Boolean
    ) {
        val bottomTip = if (canRetry) {
            ""
        } else {
            (context.getString(R.string.opening_account_open_risk_answer_again_tip, 3))
        }


        val content = context.getString(R.string.opening_account_open_risk_lowest_dialog_tip, riskDesc)

        // Same construction as showRiskEvalLowestDialog; only the right button label differs.
        OpeningCenterDialog(context)
            .setTitleTxt("温馨提示")
            .setContentTxt(Html.fromHtml(content), Gravity.START)
            .setLeftTxt("重新评测")
            .setRightTxt("仅开通理财账户")
            .setLeftClickListener(leftListener)
            .setRightClickListener(rightListener)
            .setLeftBtnEnable(canRetry)
            .showBottomTip(bottomTip)
            .show()


    }


    fun openEvsaVelDialog(context: Context, listener: SimpleBottomDialog.SimpleDialogClickListener): Dialog {
        // Putting the literal on the left keeps the comparison false for a null accountType, so
        // null and every value other than "1" fall to the second layout. The two branches differ
        // only in the layout resource.
        val evsaVelDialog = if ("1" == OpeningDataStore.accountType) {
            OpeningBottomDialog.OpeningBottomDialogBuilder(context)
                .setConfirmClickDismiss(false)
                .setLayoutRes(R.layout.opening_dialog_lc_start_video_layout)
                .setTitle("视频认证")
                .setListener(listener)
                .build(0, 0)
        } else {
            OpeningBottomDialog.OpeningBottomDialogBuilder(context)
                .setConfirmClickDismiss(false)
                .setLayoutRes(R.layout.opening_dialog_start_video_layout)
                .setTitle("视频认证")
                .setListener(listener)
                .build(0, 0)
        }

        // The dialog is returned without show(), so the caller decides when to display it and
        // keeps the handle needed to dismiss it.
        return evsaVelDialog
    }


    /**
     * 显示重新作答问卷回访提示dialog
     */
     fun showReAnswerDialog(context: Context,wrongIndex: List<Int>,onClick:(String)->Unit) {
        // Joins the numbers with a full-width comma and adds no trailing separator. For example,
        // [2, 5, 7] gives "2，5，7", and an empty list gives an empty string.
        val builder = StringBuilder()
        wrongIndex.forEachIndexed { index, int ->
            builder.append(int)
            if (index != wrongIndex.size - 1) builder.append("，")
        }
        val str = "无法通过问卷回访（$builder）号选题必须重新作答"
        val sb = SpannableString(str)
        // The span runs from just after the first full-width opening parenthesis to the closing
        // one, which colours exactly the joined numbers. For [2, 5] that is indices 9 to 12. An
        // empty list yields a zero-length span.
        sb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff7b00)),
            str.indexOf("（") + 1,
            str.indexOf("）"),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        OpeningCenterDialog(context)
            .setContentTxt(sb).hideTitle().hideLeftBtn()
            .setRightTxt("重新作答")
            .setRightTxtBold(true)
            .setRightClickListener {
                // The callback receives the joined display string rather than the original list of
                // indices.
                onClick.invoke(builder.toString())
            }
            .show()
    }

    //视频见证失败提示
    fun showVideoWitnessFailDialog(context: Context) {
        OpeningCenterDialog(context)
            .setContentTxt("视频见证失败，请重新选择见证方式")
            .hideTitle()
            .hideLeftBtn()
            .setRightTxt("确认")
            .show()
    }

    fun showDoubleVideoTimeIllegalDialog(
        context: Context,
        rightClick: View.OnClickListener
    ) {
        OpeningCenterDialog(context)
            .setContentTxt("尊敬的客户您好，我司视频见证时间为交易日9:00至20:00，非交易日9:00至18:00（节假日另行安排），请您在上述时段申请见证，由此给您带来的不便敬请谅解。")
            .hideTitle()
            .setLeftTxt("稍后再试")
            .setRightTxt("确定见证")
            .setRightClickListener(rightClick)
            .show()
    }


    /**
     * 身份证相同，和证件号码判定姓名不同弹窗IdManyDiffAlertDlg
     */
    fun showIdManyDiffAlertDlg(
        context: Context, content: String,
        leftListener: View.OnClickListener,
        rightListener: View.OnClickListener
    ) {
        // Inside with, the setters are called on the same instance and their return values are
        // ignored. Only outside touches are blocked; the back key still cancels, because
        // setCancelable is left at the Dialog default.
        with(OpeningCenterDialog(context)) {
            setCanceledOnTouchOutside(false)
            setTitleTxt("温馨提示")
            setContentTxt(content)
            setLeftTxt("重新上传")
            setRightTxt("确认")
            setLeftClickListener(leftListener)
            setRightClickListener(rightListener)
            show()
        }
    }


    /**
     * 年龄不符合网上开户条件提示弹窗
     */
    fun showPeopleAgeDialog(
        context: Context,
        leftListener: View.OnClickListener
    ) {
        with(OpeningCenterDialog(context)) {
            setTitleTxt("温馨提示")
            setContentTxt("网上开户仅适用于18周岁（含）以上70周岁（不含）以下的用户，根据您的年龄情况，请前往我司营业部现场开户，如有疑问请拨打客服电话400-000-0000咨询。")
            setLeftTxt("取消开户")
            setRightTxt("确认信息")
            setLeftClickListener(leftListener)
            setRightClickListener {

            }
            show()
        }
    }

    fun showRecommendDiffDialog(
            context: Context,
            leftListener: View.OnClickListener? = null,
            rightListener: View.OnClickListener? = null
    ) {
        // apply is needed because setCanceledOnTouchOutside returns Unit and would break the
        // chain. apply returns the dialog so that show() can follow.
        OpeningCenterDialog(context)
                .setTitleTxt("温馨提示")
                .setContentTxt("尊敬的投资者，系统检测到您重新选择了推荐人，为了保证信息正确，请返回信息页面确认后再次提交")
                .setLeftTxt("忽略变更")
                .setRightTxt("返回确认")
                .apply {
                    setCanceledOnTouchOutside(false)
                    setLeftClickListener(leftListener)
                    setRightClickListener(rightListener)
                    // The lookup reads .visibility directly, so it only works if a view with id
                    // title_iv is already in the dialog's layout once the constructor and setters
                    // have run.
                    findViewById<ImageView>(R.id.title_iv).visibility = View.GONE

                }
                .show()
    }


}
