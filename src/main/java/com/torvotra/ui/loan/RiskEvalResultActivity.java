/*
 * Shows the result of the risk assessment quiz and decides where the user goes next. If the
 * launching intent carries an "eval_answer" extra, that score is shown as a pass at once.
 * Otherwise initData posts a query, and its callback compares SURVEY_SCORE with PASS_SCORE to show
 * either the passing view or updateErrorUI. The isSuccess flag written on those paths is read by
 * onClick to open RiskRevealProtocolActivity on a pass, or to return to RiskEvalAnswerActivity for
 * a retake.
 */
package com.torvotra.ui.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 风险测评结果页
 * 
 * 
 */
public class RiskEvalResultActivity extends BaseFragmentActivity implements
        View.OnClickListener
{

    private TextView scoreTV;
    private TextView scoreToastTV;
    private TextView scoreTitleTV;
    private ImageView successIV;
    private LinearLayout resultFailLayout;
    private Button nextBtn;

    /**
     * Set true only on the two pass paths and false by updateErrorUI. It starts false, so until a
     * pass is shown the next button leads to a retake.
     */
    private boolean isSuccess;

    /**
     * Created only when no score came in the intent, so it stays null on the early-return path.
     * initData and its callbacks use it and need it set first.
     */
    private ProgressDlg progress;

    public final static int BASICSCORE = 80;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_risk_result);
        setScreenTitle(getString(com.obdatro.common.R.string.loan_risk_eval));

        scoreTV = (TextView) findViewById(R.id.tv_risk_score);
        scoreToastTV = (TextView) findViewById(R.id.tv_risk_answer_hint);
        scoreTitleTV = (TextView) findViewById(R.id.tv_score_toast);
        successIV = (ImageView) findViewById(R.id.iv_score_success);
        nextBtn = (Button) findViewById(R.id.reg_next);
        resultFailLayout = (LinearLayout) findViewById(R.id.ll_result_fail);

        nextBtn.setOnClickListener(this);

        // The title back view may not exist in the layout, hence the null check. Pressing it
        // reopens the answer screen, and finish removes this result page from the stack.
        final View backBtnVi = findViewById(R.id.title_back);
        if (backBtnVi != null)
        {
            backBtnVi.setVisibility(View.VISIBLE);
            backBtnVi.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View arg0)
                {
                    startActivity(new Intent(RiskEvalResultActivity.this,
                            RiskEvalAnswerActivity.class));
                    RiskEvalResultActivity.this.finish();

                }
            });
        }

        Intent intent = getIntent();

        // 分数已随Intent传入时直接显示通过结果
        if (intent != null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                String answer = bundle.getString("eval_answer");
                if (null != answer)
                {
                    // The passed-in score is neither parsed nor compared with a pass mark; the
                    // extra being present is enough to mark success.
                    scoreTV.setText(answer + getString(com.obdatro.common.R.string.fen));
                    scoreTV.setTextColor(getResources().getColor(com.obdatro.common.R.color.color_green_auxiliary));
                    isSuccess = true;
                    scoreToastTV.setText(getString(com.obdatro.common.R.string.loan_answer_success));
                    successIV.setVisibility(View.VISIBLE);
                    resultFailLayout.setVisibility(View.GONE);
                    nextBtn.setText(getString(com.obdatro.common.R.string.next));
                    // Returning here skips creating the progress dialog and the server query.
                    return;
                }
            }
        }

        // 否则从服务端查询测评结果
        progress = new ProgressDlg(this, "加载中...");
        // Must follow the line above, because initData calls progress.show().
        initData();
    }

    @Override
    public void onClick(View v)
    {
        // Any view other than reg_next is ignored. Both branches finish this activity so the
        // result page leaves the back stack.
        int id = v.getId();
        if (id == R.id.reg_next)
        {
            if (isSuccess)
            {
                startActivity(new Intent(this, RiskRevealProtocolActivity.class));
                finish();
            }
            else
            {
                startActivity(new Intent(this, RiskEvalAnswerActivity.class));
                finish();
            }
        }
    }

    /**
     * Sends ANS_TYPE "0" and the USER_CODE stored under capital_cust_code, plus NetUtil's loan
     * parameters, to the endpoint built from "99000120". It expects data[0] to be a status object
     * with CODE and MSG, and data[1] to be an array whose first object holds SURVEY_SCORE and
     * PASS_SCORE. If building the JSON throws, the trace is printed and no request is sent.
     */
    private void initData()
    {

        try
        {
            JSONObject param = new JSONObject();
            param.put("ANS_TYPE", "0");
            param.put(
                    "USER_CODE",
                    PreferencesUtils.getString(QuotationApplication.getApp(),
                            "capital_cust_code"));
            NetUtil.addLoanAgreementParam(param);
            progress.show();
            QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("99000120"), param, new BaseRequestListener()
            {
                @Override
                public void onRequestSuc(int code, String msg, JSONObject jsonObject)
                {
                    // The dialog is dismissed before the body is looked at, so it closes whatever
                    // the response holds.
                    progress.cancel();
                    Logger.info("result msg:" + jsonObject);
                    if (code == 0 && jsonObject != null)
                    {
                        JSONArray entity = jsonObject.optJSONArray("data");
                        // At least two elements are required, because both index 0 and index 1 are
                        // read.
                        if (entity != null && entity.length() > 1)
                        {
                            JSONObject entity1 = entity.optJSONObject(0);
                            if (entity1 != null)
                            {
                                String responseCode = entity1.optString("CODE");
                                // Only CODE "0" or "100" counts as success. optString returns ""
                                // for a missing key, so a missing CODE falls to the else branch
                                // and shows MSG.
                                if (null != responseCode
                                        && ("0".equals(responseCode) || "100".equals(responseCode)))
                                {
                                    JSONArray jsonArray = entity.optJSONArray(1);
                                    if (jsonArray != null && jsonArray.length() > 0)
                                    {
                                        JSONObject resultJson = jsonArray.optJSONObject(0);
                                        if (resultJson != null)
                                        {
                                            String eval = resultJson.optString("SURVEY_SCORE");
                                            String passEval = resultJson.optString("PASS_SCORE");
                                            
                                            // Both values must parse as doubles. For example, "85"
                                            // against "80" passes, and an equal score also passes.
                                            // "75" against "80" calls updateErrorUI("", "80"),
                                            // which shows the fail layout with the pass mark and
                                            // no toast.
                                            if (isNumber(eval) && isNumber(passEval))
                                            {
                                                scoreTV.setText(eval + getString(com.obdatro.common.R.string.fen));
                                                if (Double.parseDouble(eval) >= Double.parseDouble(passEval))
                                                {
                                                    scoreTV.setTextColor(getResources().getColor(com.obdatro.common.R.color.color_green_auxiliary));
                                                    isSuccess = true;
                                                    scoreToastTV.setText(getString(com.obdatro.common.R.string.loan_answer_success));
                                                    successIV.setVisibility(View.VISIBLE);
                                                    resultFailLayout.setVisibility(View.GONE);
                                                    nextBtn.setText(getString(com.obdatro.common.R.string.next));
                                                }
                                                else
                                                {
                                                    updateErrorUI("", passEval);
                                                }
                                                return;
                                            }
                                            else
                                            {
                                                String errorMsg = entity1.optString("MSG");
                                                updateErrorUI(errorMsg, "");
                                                return;
                                            }
                                            
                                        }
                                        else
                                        {
                                            String errorMsg = entity1.optString("MSG");
                                            updateErrorUI(errorMsg, "");
                                            return;
                                        }
                                    }
                                }
                                else
                                {
                                    String errorMsg = entity1.optString("MSG");
                                    updateErrorUI(errorMsg, "");
                                    return;
                                }
                                // Reached when data[1] is not an array or is empty; the status MSG
                                // is shown instead.
                                updateErrorUI(entity1.optString("MSG"), "");
                                return;
                            }
                        }
                    }
                    // Fallback when the code is non-zero, the body is null, data is too short, or
                    // data[0] is not an object. It uses the message from the listener.
                    updateErrorUI(msg, "");
                }

                @Override
                public void onRequestFail(String error)
                {
                    // Only hides the fail layout. The labels and isSuccess keep their values, so
                    // on this path the next button leads back to the answer screen.
                    progress.cancel();
                    resultFailLayout.setVisibility(View.GONE);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 显示错误UI
     * 
     * @param msg
     * @param score
     */
    private void updateErrorUI(String msg, String score)
    {
        // An empty msg shows no toast. A non-empty score shows the fail layout with that pass mark
        // formatted into loan_score_hint, while an empty score hides it. In every case the page is
        // reset to the failed state, so the next button becomes a retry.
        if (StringUtils.isNotEmpty(msg))
        {
            UIUtil.showToastDialog(this, msg);
        }
        if (StringUtils.isNotEmpty(score))
        {
            resultFailLayout.setVisibility(View.VISIBLE);
            scoreTitleTV.setText(getString(com.obdatro.common.R.string.loan_score_hint, score));
        }
        else
        {
            resultFailLayout.setVisibility(View.GONE);
        }
        
        isSuccess = false;
        scoreToastTV.setText(getString(com.obdatro.common.R.string.loan_answer_fail));
        successIV.setVisibility(View.GONE);
        nextBtn.setText(getString(com.obdatro.common.R.string.retry_test));
    }

    /**
     * Null and unparseable text such as "" or "abc" give false. Anything Double.parseDouble
     * accepts gives true.
     */
    private static boolean isNumber(String s)
    {
        if (s == null)
        {
            return false;
        }
        try
        {
            Double.parseDouble(s);
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
