/*
 * Edits one text field of a group, chosen by the type extra: its name, the user's alias for it, or
 * its notice. open starts the screen for a result. onCreate runs initViews, which reads the intent
 * and sets up the field, and then initTitles, which labels the title and wires the save button.
 * Saving posts the text to group/updategroup; on success the local conversation cache is updated
 * for a name or alias, a ConversationChangedEvent is posted on EventBus and the screen returns
 * RESULT_OK. A TextWatcher keeps a live character counter.
 */
package com.obdatro.imaster.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.ConversationChangedEvent;
import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.ChatConstants;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupRemarkActivity extends BaseActivity implements TextWatcher {

    /**
     * Type codes for the "type" extra; addRemark maps them to the server codes 1, 2 and 3.
     */
    public static int GROUP_NAME = 99;
    public static int GROUP_REMARK = 100;
    public static int GROUP_NOTICE = 101;

    private EditText remarkTv;
    private String remark;
    private TextView typeTv;
    private TextView lengthTv;
    private String conversationId;
    private int type;

    public GroupRemarkActivity() {
    }

    /**
     * Starts the screen with request code 258, so the result comes back to GroupDetailActivity
     * under that code.
     */
    public static void open(GroupDetailActivity context, String defaultRemark, String conversationId, int type) {
        Intent intent = new Intent(context, GroupRemarkActivity.class);
        intent.putExtra("default_remark", defaultRemark);
        intent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 258);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_remark);
        // initViews has to run before initTitles, because it reads the intent and initTitles
        // branches on the type that reading sets.
        initViews();
        initTitles();

    }

    @Override
    public void initViews() {
        typeTv = (TextView) findView(R.id.tv_type);
        remarkTv = (EditText) findView(R.id.group_remark);
        lengthTv = (TextView) findView(R.id.group_remark_length);
        remarkTv.addTextChangedListener(this);
        // The intent is read before any branch on type; a missing type extra defaults to
        // GROUP_NAME.
        getIntentData();
        if (type == GROUP_NAME) {
            typeTv.setText("名称");
        } else if (type == GROUP_REMARK) {
            typeTv.setText("群别名");
        } else if (type == GROUP_NOTICE) {
            typeTv.setText("公告");
        }
        // Only the notice is multi-line, seven lines high and capped at 100 characters by an input
        // filter; the other types are single-line, and no filter is set for them here.
        if (type == GROUP_NOTICE) {
            remarkTv.setSingleLine(false);
            remarkTv.setLines(7);
            remarkTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            lengthTv.setText("0/100");
        } else {
            remarkTv.setSingleLine(true);
        }
        // Fills in the current value with the cursor at its end. setText fires afterTextChanged,
        // so the counter already shows the filled-in length, for example "6/20" for a
        // six-character name.
        if (!TextUtils.isEmpty(remark)) {
            remarkTv.setText(remark);
            remarkTv.setSelection(remark.length());
        }


    }

    private void getIntentData() {
        remark = getIntent().getStringExtra("default_remark");
        conversationId = getIntent().getStringExtra(ChatConstants.CONVERSATION_ID);
        type = getIntent().getIntExtra("type", GROUP_NAME);
    }

    public void initTitles() {
        BaseTitle titles = (BaseTitle) findView(R.id.group_remark_title);
        if (type == GROUP_NAME) {
            titles.setTitleContent("群组名称");
        } else if (type == GROUP_REMARK) {
            titles.setTitleContent("群别名");
        } else if (type == GROUP_NOTICE) {
            titles.setTitleContent("群组公告");
        }

        registerTitleBack();
        titles.setRightText("保存");
        titles.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rmk = remarkTv.getText().toString().trim();
                // Blank input is refused for a name or alias but allowed for the notice, so a
                // notice can be cleared by saving it empty. The text is trimmed first, so spaces
                // alone count as blank.
                if (TextUtils.isEmpty(rmk) && type != GROUP_NOTICE) {
                    ToastUtils.Toast(GroupRemarkActivity.this, "请输入内容");
                } else {
                    addRemark(rmk);
                }
            }
        });

    }

    private void addRemark(final String rmk) {

        // Server type code: 1 for name, 2 for alias, 3 for notice; any other type keeps 1.
        int t = 1;
        if (type == GROUP_NAME) {
            t = 1;
        } else if (type == GROUP_REMARK) {
            t = 2;
        } else if (type == GROUP_NOTICE) {
            t = 3;
        }

        showLoadingDialog();
        String url = NetUtils.getIMUrl() + "group/updategroup";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_id", PreferencesUtils.getString(this, "leancloud_chat_id", ""));
            jsonObject.put("content", rmk);
            jsonObject.put("gid", conversationId);
            jsonObject.put("type", t);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is added after the other fields and outside the try, so it is sent even if one
        // of the puts above threw.
        NetUtils.addToken(jsonObject, GroupRemarkActivity.this);

        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String message, JSONObject dataJson) {
                dismissLoadingDialog();
                if (code == 0) {
                    // Only a name or alias is written to the local conversation cache; a notice
                    // change reaches others through the posted event and the activity result.
                    setResult(RESULT_OK);
                    if (type == GROUP_NAME) {
                        AVIMConversationCacheUtils.setGroupName(conversationId, rmk);
                    } else if (type == GROUP_REMARK) {
                        AVIMConversationCacheUtils.setGroupDisplayName(GroupRemarkActivity.this, conversationId, rmk);
                    }
                    EventBus.getDefault().post(new ConversationChangedEvent(conversationId));
                    finish();
                } else {
                    // On a nonzero code the server's message is shown as it is.
                    ToastUtils.Toast(GroupRemarkActivity.this, message);
                }
            }

            @Override
            public void onRequestFail(String message) {
                dismissLoadingDialog();
                ToastUtils.Toast(GroupRemarkActivity.this, message);
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter shows the length over the type's limit, 100 for a notice and 20 otherwise;
        // 12 characters in a notice shows "12/100".
        if (s != null && s.length() > 0) {
            if (type == GROUP_NOTICE) {
                lengthTv.setText(s.length() + "/100");
            } else {
                lengthTv.setText(s.length() + "/20");
            }
        } else {
            if (type == GROUP_NOTICE) {
                lengthTv.setText("0/100");
            } else {
                lengthTv.setText("0/20");
            }
        }
    }
}
