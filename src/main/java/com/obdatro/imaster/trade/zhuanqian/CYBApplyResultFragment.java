/*
 * Shows the result of a transfer-signing application and decides where the user goes next.
 * onCreateView reads a code, a headline and a detail from the arguments. It picks the success or
 * failure image and button label by whether the code is 0. The button and the back key both finish
 * the host activity; on failure they first start CYBActivity again. On success, only the button
 * also posts a CloseTradeManagePageEvent on the default EventBus.
 */
package com.obdatro.imaster.trade.zhuanqian;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.CloseTradeManagePageEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseNormalFragment;

import de.greenrobot.event.EventBus;

public class CYBApplyResultFragment extends BaseNormalFragment implements View.OnClickListener{

    /**
     * All three keys must be present for any of them to be read.
     */
    public static final String KEY_CODE = "key_code";
    public static final String KEY_RESULT = "key_result";
    public static final String KEY_RESULT_DETAIL = "key_result_detail";
    //code:  0成功  其他 失败
    private int resultCode;
    private String result;
    private String resultDetail;
    TextView tvResult;
    TextView tvMsg;
    Button btnNext;
    ImageView img;
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = rootView = inflater.inflate(R.layout.fm_cyb_apply_result,null);
        initViews();
        Bundle arguments = getArguments();
        // If any key is missing, the fields keep their defaults: resultCode 0 and null texts. The
        // page then shows the success image and the "return to trading" label with empty text
        // views.
        if(arguments != null && (arguments.containsKey(KEY_CODE)
                && arguments.containsKey(KEY_RESULT)
                && arguments.containsKey(KEY_RESULT_DETAIL))){
            resultCode = arguments.getInt(KEY_CODE);
            result = arguments.getString(KEY_RESULT);
            resultDetail = arguments.getString(KEY_RESULT_DETAIL);
        }
        if(resultCode == 0){//成功
            img.setImageResource(R.drawable.success);
            tvResult.setText(result);
            tvMsg.setText(resultDetail);
            btnNext.setText("返回交易");
        }else{//失败
            img.setImageResource(R.drawable.failure);
            tvResult.setText(result);
            tvMsg.setText(resultDetail);
            btnNext.setText("重新申请");
        }
        return view;
    }

    private void initViews() {
        img = (ImageView) rootView.findViewById(R.id.img);
        tvResult = (TextView) rootView.findViewById(R.id.tv_result);
        tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
        btnNext = (Button) rootView.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
    }

    /**
     * On code 0 it posts the event so subscribers can close the trade pages, then finishes.
     * Otherwise it starts CYBActivity for a new application before finishing this activity.
     */
    public void commit(){
        if(resultCode == 0){//关闭转签页面
            EventBus.getDefault().post(new CloseTradeManagePageEvent());
            getActivity().finish();
        }else{
            startActivity(new Intent(getActivity(),CYBActivity.class));
            getActivity().finish();
        }
    }
    /**
     * fragment 物理点击BACK事件回调
     *
     * @return 如果返回true 则会拦截该事件  不会执行AppCompatActivity的onBackPressed()方法
     */
    @Override
    public boolean onBackPressedSupport() {
        // Unlike commit, success here finishes without posting CloseTradeManagePageEvent.
        if(resultCode != 0){
            startActivity(new Intent(getActivity(),CYBActivity.class));
        }
        getActivity().finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:commit();break;
        }
    }
}
