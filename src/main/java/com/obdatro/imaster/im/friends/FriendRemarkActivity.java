/*
 * Lets the user edit the remark name shown for a chat contact and save it to the server. open
 * passes the current remark, the contact's client id and the conversation id as extras. initView
 * pre-fills the field, and a live length counter follows each edit. Saving, from the title's right
 * button or from the back-prompt dialog, trims the input, rejects an empty value and calls
 * FriendServerInterface.setFriendRemark. On code 0 it updates the cached display name for the
 * conversation and closes. Back, from the hardware key or the title's left button, asks whether to
 * save only when the text has changed and is not empty.
 */
package com.obdatro.imaster.im.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.ToastUtils;

import org.json.JSONObject;

public class FriendRemarkActivity extends BaseActivity implements TextWatcher{
    private EditText remarkTv;
    private TextView lengthTv;
    private String remark;
    private String clientId;
    private String conversationId;

    /**
     * @param currentRemark 默认备注
     */
    public static void open(Context context,String currentRemark,String clientId,String conversationId){
        Intent intent=new Intent(context,FriendRemarkActivity.class);
        intent.putExtra("default_remark",currentRemark);
        intent.putExtra("client_id",clientId);
        intent.putExtra("conversation_id",conversationId);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This screen sets its layout here, before super.onCreate; initView and initTitle look up
        // views in it and do not set it themselves.
        setContentView(R.layout.activity_friend_remark);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        remarkTv=findView(R.id.friend_remark_name);
        lengthTv=findView(R.id.friend_remark_name_length);
        // The watcher is attached before the pre-fill at the setText call below, so the counter
        // already reflects the starting remark.
        remarkTv.addTextChangedListener(this);
        getIntentData();
        // If the remark extra is missing or empty, the field stays blank and the counter keeps
        // whatever text the layout gives it.
        if(!TextUtils.isEmpty(remark)){
            remarkTv.setText(remark);
            // Places the cursor after the existing text so typing appends to it.
            remarkTv.setSelection(remark.length());
        }
    }

    private void getIntentData() {
        remark=getIntent().getStringExtra("default_remark");
        clientId=getIntent().getStringExtra("client_id");
        conversationId=getIntent().getStringExtra("conversation_id");
    }

    @Override
    public void initTitle() {
        BaseTitle title=findView(R.id.friend_remark_title);
        title.setTitleContent("备注信息");
        registerTitleBack();
        title.setRightText("保存");
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRemark();;
            }
        });
        // Routing the left button through handleBack makes it behave the same as the hardware back
        // key, including the save prompt.
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
    }

    private void addRemark(){
        // The trimmed value is both checked and sent, so input made only of spaces is rejected
        // with a toast and nothing is sent.
        final String rmk = remarkTv.getText().toString().trim();
        if(StringUtils.isEmpty(rmk)){
            ToastUtils.Toast(this,"昵称不能为空");
            return;
        }
        showLoadingDialog();
        // The argument order is context, callback, then the contact's client id and the new
        // remark; the method adds the user's own id itself.
        FriendServerInterface.setFriendRemark(this, new INetCallback<BaseParser>() {
            @Override
            public void onOk(BaseParser result) {
                dismissLoadingDialog();
                JSONObject responseObj=result.getData();
                // A missing "code" defaults to -1 and counts as failure. The toast shows the
                // server's "msg", or a fixed fallback text when there is none.
                if(responseObj.optInt("code",-1)!=0){
                    ToastUtils.Toast(FriendRemarkActivity.this,responseObj.optString("msg","操作失败"));
                }else{
                    ToastUtils.Toast(FriendRemarkActivity.this,"设置成功");
                    // The local conversation cache gets the trimmed remark only after the server
                    // accepts it, and only then does the screen close.
                    AVIMConversationCacheUtils.setPersonDisplayName(FriendRemarkActivity.this, conversationId, rmk);
                    finish();
                }
            }

            @Override
            public void onFail(BaseParser result) {
                // A network failure only hides the loading dialog; the screen stays open with the
                // text intact and no message is shown.
                dismissLoadingDialog();
            }
        },clientId,rmk);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s!=null){
            // The counter shows the raw length over 15, for example "7/15". The 15 is only
            // displayed; nothing in this class limits the input to it.
            lengthTv.setText(s.length()+"/15");
        }else{
            lengthTv.setText("0/15");
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack(){
        String currentText=remarkTv.getText().toString();
        // This compares the untrimmed text with the original remark. So "Tom " against "Tom"
        // prompts, a null original remark prompts for any non-empty text, and a cleared field
        // exits without asking.
        if(!currentText.equals(remark)&&!TextUtils.isEmpty(currentText)){
            CustomAlertDialog.buildBy(this, "保存本次编辑?", new CustomAlertDialog.CustomAlertDialogCallback() {
                @Override
                public void onLeftClick() {
                    // Choosing discard closes at once. Choosing save goes through addRemark, which
                    // closes only if the server accepts the change.
                    finish();
                }

                @Override
                public void onRightClick() {
                    addRemark();
                }
            }).show();
        }else{
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
