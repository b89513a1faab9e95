/*
 * Lists the user's group notices and invitations, reloading them from the IM server's
 * group/groupinvlist endpoint on every resume. Gson parses the reply's data array into
 * GroupNoticeBean objects, which replace the adapter's list. For each row, ViewHolder uses the
 * bean's type and status codes to choose an accept button, a status label or neither. Accepting
 * calls one of two FriendServerInterface endpoints and, on success, reloads the whole list.
 * Tapping an eligible row opens ApplyJoinGroupActivity.
 */
package com.obdatro.imaster.im.chat.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.chat.beans.GroupNoticeBean;
import com.obdatro.imaster.im.friends.FriendServerInterface;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupNoticeListActivity extends BaseActivity {
  /**
   * Intent extra key for the conversation id, which initView reads into convID.
   */
  public static final String CONV_ID = "conv_id";
  private String convID;
  private ListView listView;
  private RecycleBaseAdapter<GroupNoticeBean> adapter;

  @Override public void initTitle() {
    BaseTitle title = (BaseTitle) findView(R.id.title);
    title.setTitleContent("群通知");
    registerTitleBack();
  }

  @Override public void initView() {
    setContentView(R.layout.activity_group_notice_list);
    listView = (ListView) findView(R.id.lv_group_notice_list);

    // The adapter only creates row views; binding happens in ViewHolder.update.
    adapter = new RecycleBaseAdapter<GroupNoticeBean>() {
      @Override protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(GroupNoticeListActivity.this)
            .inflate(R.layout.item_act_group_notice_list, parent, false);
        return new ViewHolder(view, this);
      }
    };
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupNoticeBean gnb = adapter.getItem(position);
        // Rows with type "3" or data_type "1" do nothing on tap. Every other notice opens
        // ApplyJoinGroupActivity with its bean and group id.
        if (!"3".equals(gnb.type) && !"1".equals(gnb.data_type)) {
          ApplyJoinGroupActivity.open(GroupNoticeListActivity.this, gnb, gnb.gid);
        }
      }
    });

    convID = getIntent().getStringExtra(CONV_ID);
  }

  @Override public void onResume() {
    super.onResume();
    // Reloading on each resume picks up changes made in ApplyJoinGroupActivity once the user comes
    // back.
    requestGroupNoticeList();
  }

  public void requestGroupNoticeList() {
    showLoadingDialog();
    JSONObject jsonObject = new JSONObject();
    // If building the body throws, the error is only printed, and the request is still sent with
    // whatever fields were added.
    try {
      jsonObject.put("client_id", PreferencesUtils.getString(this, "leancloud_chat_id"));
      jsonObject.put("username", PreferencesUtils.getString(this, "login_nickname"));
      NetUtils.addToken(jsonObject, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String url = NetUtils.getIMUrl() + "group/groupinvlist";
    QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
      @Override public void onRequestSuc(int code, String msg, JSONObject jo) {
        dismissLoadingDialog();
        // Only code 0 with a data array replaces the list. Code 0 without one leaves the current
        // rows and shows no message. Any other code shows the server message, or the generic
        // network error when that message is empty.
        if (code == 0) {
          if (jo != null) {
            JSONArray jsonArray = jo.optJSONArray("data");
            if (jsonArray != null && code == 0) {
              Gson gson = new Gson();
              List<GroupNoticeBean> list = gson.fromJson(jsonArray.toString(),
                  new TypeToken<List<GroupNoticeBean>>() {}.getType());
              adapter.setDataList(list);
            }
          }
        } else {
          if (StringUtils.isNotEmpty(msg)) {
            ToastUtils.Toast(GroupNoticeListActivity.this, msg);
          } else {
            ToastUtils.Toast(GroupNoticeListActivity.this, getString(R.string.network_net_error));
          }
        }
      }

      // Transport failure: the same toast choice as above, then the loading dialog opened by
      // requestGroupNoticeList is closed.
      @Override public void onRequestFail(String msg) {
        if (StringUtils.isNotEmpty(msg)) {
          ToastUtils.Toast(GroupNoticeListActivity.this, msg);
        } else {
          ToastUtils.Toast(GroupNoticeListActivity.this, getString(R.string.network_net_error));
        }
        dismissLoadingDialog();
      }
    });
  }

  private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<GroupNoticeBean> {

    /**
     * Field initializers run after the superclass constructor has received itemView and before the
     * constructor body.
     */
    ImageView imgHeadIcon = (ImageView) findView(R.id.iv_contact_avatar);
    TextView tvTitle = (TextView) findView(R.id.tv_contact_name);
    TextView btnOperation = (TextView) findView(R.id.btn_contact_operation);
    TextView tvStatus = (TextView) findView(R.id.text_contact_status);
    TextView tvMessage = (TextView) findView(R.id.tv_contact_phone);

    public ViewHolder(View itemView, RecycleBaseAdapter<GroupNoticeBean> adapter) {
      super(itemView, adapter);
    }

    @Override protected void update(final GroupNoticeBean gnb, int position) {

      // Avatar style by inv_type: "1" uses the default group image options, "4" the group options,
      // and any other value the personal ones.
      if ("1".equals(gnb.inv_type)) {
        ImageLoader.getInstance()
            .displayImage(gnb.avater, imgHeadIcon, StringUtils.defaultGroupImageOptions);
      } else if ("4".equals(gnb.inv_type)) {
        ImageLoader.getInstance()
            .displayImage(gnb.avater, imgHeadIcon, StringUtils.groupImageOptions);
      } else {
        ImageLoader.getInstance()
            .displayImage(gnb.avater, imgHeadIcon, StringUtils.personalImageOptions);
      }

      // Rows are recycled, so both controls are hidden first. Any status combination not matched
      // below therefore shows neither.
      btnOperation.setVisibility(View.GONE);
      tvStatus.setVisibility(View.GONE);
      tvTitle.setText(gnb.title);
      tvMessage.setText(gnb.message);

      // Only data_type "0" can show controls. Types "0" and "1" both show the button while
      // user_status is "0" and show the rejected label at "-1". Type "0" then shows the waiting
      // label only for user_status "1" with manager_status "0". Type "1" checks manager_status
      // alone: "0" shows the button again, "-1" shows rejected and "1" shows agreed. Example: type
      // "1", user_status "1", manager_status "0" skips the first two checks and shows the button.
      if ("0".equals(gnb.data_type)) {
        if ("3".equals(gnb.type) || "2".equals(gnb.type)) {
          btnOperation.setVisibility(View.GONE);
          tvStatus.setVisibility(View.GONE);
        } else if ("0".equals(gnb.type)) {
          if ("0".equals(gnb.user_status)) {
            btnOperation.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
          } else if ("-1".equals(gnb.user_status)) {
            btnOperation.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已拒绝");
          } else if ("1".equals(gnb.user_status) && "0".equals(gnb.manager_status)) {
            btnOperation.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("等待群主同意");
          } else if ("1".equals(gnb.user_status) && "-1".equals(gnb.manager_status)) {
            btnOperation.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
          } else if ("1".equals(gnb.user_status) && "1".equals(gnb.manager_status)) {
            btnOperation.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
          }
        } else if ("1".equals(gnb.type)) {
          if ("0".equals(gnb.user_status)) {
            btnOperation.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
          } else if ("-1".equals(gnb.user_status)) {
            btnOperation.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已拒绝");
          } else if ("0".equals(gnb.manager_status)) {
            btnOperation.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
          } else if ("-1".equals(gnb.manager_status)) {
            btnOperation.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已拒绝");
          } else if ("1".equals(gnb.manager_status)) {
            btnOperation.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已同意");
          }
        }
      } else if ("1".equals(gnb.data_type)) {
        btnOperation.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
      } else {
        btnOperation.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
      }

      // The listener is set again on every bind, so it captures this row's bean. Type "0" notices
      // are confirmed with confirmGroupInvitation, and any other type with
      // managerConfirmInvitation. Both pass "1" as the decision value.
      btnOperation.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if ("0".equals(gnb.type)) {
            FriendServerInterface.confirmGroupInvitation(GroupNoticeListActivity.this, "1",
                gnb.user_client_id, gnb.gid, gnb.invid, new INetCallback<BaseParser>() {
                  @Override public void onOk(BaseParser result) {
                    // On code 0 the list is reloaded so the row shows its new status. A non-zero
                    // code shows the server's message instead.
                    if (result != null && result.getCode() == 0) {
                      requestGroupNoticeList();
                    } else if (result != null) {
                      ToastUtils.Toast(GroupNoticeListActivity.this, result.getMsg());
                    }
                  }

                  @Override public void onFail(BaseParser result) {
                    ToastUtils.Toast(GroupNoticeListActivity.this, result.getMsg());
                  }
                });
          } else {
            FriendServerInterface.managerConfirmInvitation(GroupNoticeListActivity.this,
                gnb.t_user_client_id, gnb.user_client_id, "1", gnb.gid, gnb.invid,
                new INetCallback<BaseParser>() {
                  @Override public void onOk(BaseParser result) {
                    if (result != null && result.getCode() == 0) {
                      requestGroupNoticeList();
                    } else if (result != null) {
                      ToastUtils.Toast(GroupNoticeListActivity.this, result.getMsg());
                    }
                  }

                  @Override public void onFail(BaseParser result) {
                    ToastUtils.Toast(GroupNoticeListActivity.this, result.getMsg());
                  }
                });
          }
        }
      });
    }
  }
}
