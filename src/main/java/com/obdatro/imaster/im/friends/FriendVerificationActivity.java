/*
 * Screen where the user writes the verification message for a friend request and sends it. Of the
 * two open overloads, one also passes a commit name, sent as the request's comment, and sets
 * source type 1. The other leaves both out, so the commit name becomes null and the source type 0.
 * initView pre-fills the message with a greeting built from the user's nickname. The title's right
 * button calls addFriend, which sends through FriendServerInterface.addFriend. The screen closes
 * on success and on network failure, but stays open with a toast when the server returns a
 * non-zero code.
 */
package com.obdatro.imaster.im.friends;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.contacts.AddFriendParser;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.ToastUtils;

/**
 * 好友验证
 */
public class FriendVerificationActivity extends BaseActivity implements TextWatcher{

    private String clientId;
    /**
     * Falls back to 2 when the launching intent gives no client type.
     */
    private int clientType;//目标对象的usertype
    private EditText addFriendMessageEt;
    private TextView messageLengthTv;
    private String nickName;

    /**
     * The empty-string default is replaced in initView by the intent extra, which is null when the
     * short open overload was used.
     */
    private String commitName="";

    /**
     * Sent as the request's source type: 1 from the overload with a name, 0 otherwise.
     */
    private int localSourceType=0;

    /**
     * @param nickName 作为申请备注提交的名称
     */
    public static void open(Context context, String targetClientId, int clientType,String nickName){
        Intent intent = new Intent(context, FriendVerificationActivity.class);
        intent.putExtra("target_client_id", targetClientId);
        intent.putExtra("client_type", clientType);
        intent.putExtra("commit_name",nickName);
        // Only this overload sets a source type, which tells the server which entry point the
        // request came from.
        intent.putExtra("source_type",1);
        context.startActivity(intent);
    }

    public static void open(Context context, String targetClientId, int clientType) {
        Intent intent = new Intent(context, FriendVerificationActivity.class);
        intent.putExtra("target_client_id", targetClientId);
        intent.putExtra("client_type", clientType);
        context.startActivity(intent);
    }


    @Override
    public void initTitle() {
        BaseTitle titleView = findView(R.id.title);
        titleView.setTitleContent(R.string.add_friend_message_validate);
        titleView.setLeftOnlyText(R.string.cancel);
        titleView.setRightText("发送");
        titleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
        registerTextBack();
    }

    @Override
    public void initView() {
        // The layout is set inside initView, so it must come before the findView calls that
        // follow.
        setContentView(R.layout.activity_friend_verification);
        messageLengthTv=findView(R.id.et_message_length);
        addFriendMessageEt=findView(R.id.et_friend_verification);
        // The watcher is attached before the default message is set, so the counter already shows
        // the pre-filled length.
        addFriendMessageEt.addTextChangedListener(this);
        clientId = getIntent().getStringExtra("target_client_id");
        clientType = getIntent().getIntExtra("client_type", 2);
        commitName= getIntent().getStringExtra("commit_name");
        localSourceType= getIntent().getIntExtra("source_type", 0);
        nickName = AccountInfoUtil.getNickName(this);
        // Both branches format the same template; an empty or missing nickname just fills it with
        // an empty string.
        if(StringUtils.isNotEmpty(nickName)){
            String defaultMessage=getString(R.string.add_friend_my, nickName);
            addFriendMessageEt.setText(defaultMessage);
            addFriendMessageEt.setSelection(defaultMessage.length());
        }else{
            String defaultMessage=getString(R.string.add_friend_my, "");
            addFriendMessageEt.setText(defaultMessage);
            addFriendMessageEt.setSelection(defaultMessage.length());
        }
    }

    private void addFriend() {
        if (addFriendMessageEt != null) {
            // The loading dialog is shown before the empty check, and both callbacks dismiss it.
            showLoadingDialog();
            String addFriendMessage = addFriendMessageEt.getText().toString();
            //申请消息为空
            if (StringUtils.isEmpty(addFriendMessage)) {
                // Only null is checked; an empty nickname is passed to the template as it is.
                if(nickName!=null){
                    addFriendMessage= getString(R.string.apply_friend_my, nickName);
                }else{
                    addFriendMessage= getString(R.string.apply_friend_my,"");
                }
            }
            // The typed message goes as the apply reason and commitName as the comment. The
            // comment may be null when the short overload opened this screen.
            FriendServerInterface.addFriend(clientId, clientType, addFriendMessage, commitName,localSourceType
                    , new INetCallback<AddFriendParser>() {
                @Override
                public void onOk(AddFriendParser result) {
                    dismissLoadingDialog();
                    // Code 0 means accepted. Any other code keeps the screen open so the user can
                    // retry, showing the server message or a fixed fallback.
                    if(result.getCode()==0){
                        ToastUtils.Toast(FriendVerificationActivity.this, "验证发送成功");
                        finish();
                    }else{
                        String errMsg=result.getMsg();
                        if(StringUtils.isNotEmpty(errMsg)){
                            ToastUtils.Toast(FriendVerificationActivity.this, errMsg);
                        }else{
                            ToastUtils.Toast(FriendVerificationActivity.this, "验证发送失败");
                        }
                    }
                }

                @Override
                public void onFail(AddFriendParser errorParser) {
                    dismissLoadingDialog();
                    // A network failure shows the error message and still closes the screen,
                    // unlike a non-zero server code.
                    ToastUtils.Toast(FriendVerificationActivity.this, "验证发送失败："+errorParser.getMsg());
                    finish();
                }
            }, this);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s!=null){
            // The counter shows the length over 40, for example "12/40". Nothing here caps input
            // at 40.
            messageLengthTv.setText(s.length()+"/40");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
}
