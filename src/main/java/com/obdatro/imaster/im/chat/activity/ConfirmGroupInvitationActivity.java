/*
 * Shows a group invitation (icon, name and member count) and lets the user confirm it by sending a
 * request to the IM server. initView binds the views, wires the apply button and fills them
 * through initValue. A click on that button posts the request with the group id, keeping a loading
 * dialog up until a reply or failure arrives. Errors appear as toasts, using the server message
 * when present and a generic network error text otherwise.
 */
package com.obdatro.imaster.im.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 确认群邀请
 */
public class ConfirmGroupInvitationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Invitation fields read by initValue and addGroupMembers; groupID is sent as gid.
     */
    private ImageView groupIconIv;
    //群头像
    private String avatar;
    //群姓名
    private String groupName;
    //群号
    private String groupID;
    //人数
    private int groupNum;
    //邀请人客户ID
    private String otherClientId;

    private TextView groupNameTv;
    private TextView groupScaleTv;
    private TextView groupInvitedByTv;
    private Button applyBtn;

    @Override
    public void initTitle() {
        BaseTitle title = (BaseTitle) findView(R.id.title);
        title.setTitleContent("群聊邀请");
        registerTitleBack();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_confirm_group_invitation);
        groupIconIv = (ImageView) findView(R.id.iv_group_icon);
        groupNameTv = (TextView) findView(R.id.tv_group_name);
        groupScaleTv = (TextView) findView(R.id.tv_group_scale);
        groupInvitedByTv = (TextView) findView(R.id.tv_invited_by);
        applyBtn = (Button) findView(R.id.btn_apply);
        applyBtn.setOnClickListener(this);
        initValue();
    }

    public void initValue() {
        getIntent();
        // A null or empty avatar falls back to the default image, and an empty name leaves the
        // layout's text in place.
        if (StringUtils.isNotEmpty(avatar)) {
            QuotationApplication.getApp().loadImage(groupIconIv, avatar, R.drawable.default_avatar);
        } else {
            groupIconIv.setImageResource(R.drawable.default_avatar);
        }
        if (StringUtils.isNotEmpty(groupName)) {
            groupNameTv.setText(groupName);
        }

        // The count is shown with the member suffix, e.g. 12 becomes "12人"; the int field defaults
        // to 0.
        groupScaleTv.setText(groupNum + "人");
    }

    private void addGroupMembers() {
        // The loading dialog opened here is closed in both request callbacks.
        showLoadingDialog();
        final JSONObject args = new JSONObject();
        NetUtil.addLoanAgreementParam(args);
        try {
            // Only gid varies per invitation; the other keys are sent as fixed values, with empty
            // inviter fields.
            args.put("agree", "1");
            args.put("usertype", "2");
            args.put("fclientid", "");
            args.put("fusertype", "");
            args.put("gid", groupID);
        } catch (Exception e) {
            e.printStackTrace();

        }
        String url = NetUtils.getIMUrl() + "group/userconfirm";
        QuotationApplication.doVolleyRequest(url, args, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int errorNo, String errorMsg, JSONObject obj) {
                dismissLoadingDialog();
                if (errorNo == 0) {
                    JSONObject datas = null;
                    try {
                        if (obj != null) {
                            datas = obj.optJSONObject("data");
                        } else {
                            if (StringUtils.isNotEmpty(errorMsg)) {
                                ToastUtils.Toast(ConfirmGroupInvitationActivity.this,
                                        errorMsg);
                            } else {
                                ToastUtils.Toast(ConfirmGroupInvitationActivity.this,
                                        getString(R.string.network_net_error));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        ToastUtils.Toast(ConfirmGroupInvitationActivity.this,
                                errorMsg);
                    } else {
                        ToastUtils.Toast(ConfirmGroupInvitationActivity.this,
                                getString(R.string.network_net_error));
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
                if (StringUtils.isNotEmpty(msg)) {
                    ToastUtils.Toast(ConfirmGroupInvitationActivity.this, msg);
                } else {
                    ToastUtils.Toast(ConfirmGroupInvitationActivity.this,
                            getString(R.string.network_net_error));
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first; only the apply button id then sends a request, and each click
        // sends a new one.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_apply) {
            addGroupMembers();
        }
    }

}
