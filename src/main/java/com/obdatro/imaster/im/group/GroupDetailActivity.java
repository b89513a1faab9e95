/*
 * Shows one group conversation's details and lets the user act on it. onCreate binds the views,
 * adds the settings footer to the member grid and calls initData. initData fetches the group
 * detail, which drives one of three layouts: the member grid with its footer (initView), a join
 * preview (initPreViews), or a notice panel for a failed lookup. Clicks on footer rows open
 * editors or viewers, join the group, or leave it after a confirmation. A picked avatar passes
 * through requestUploadKey, uploadImage and callback, and one loading dialog stays up across that
 * whole chain. onActivityResult calls initData again after edits return.
 */
package com.obdatro.imaster.im.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.ImActivity;
import com.obdatro.imaster.im.friends.beans.IMFriend;
import com.obdatro.imaster.im.group.adapter.GroupUserAdapter;
import com.obdatro.imaster.im.group.beans.GroupDetail;
import com.obdatro.imaster.im.group.views.HFGridView;
import com.obdatro.imaster.im.group.views.PhotoPopWindow;
import com.obdatro.imaster.im.group.views.toggle.ToggleButton;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.portfolio.GroupPortfolioListActivity;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.ChatConstants;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.commission.PreviewPhotoActivity;
import com.obdatro.imaster.camera.CameraAlbumHelper;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;

import library.CropHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most footer rows check user_auth == 2. Only that value unlocks the avatar row, name editing,
 * notice editing and the portfolio chooser. Any other value shows the remark row instead.
 */
public class GroupDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * onActivityResult matches these three request codes as the literals 256–258, so changing a
     * value here also means changing that switch.
     */
    public static final int ADD_GROUP_MEMBERS = 256;
    public static final int REMOVE_GROUP_MEMBERS = 257;
    public static final int UPDATE_GROUP_INFO = 258;
    private GroupUserAdapter adapter;
    private LinearLayout allFriend;
    private Button btnOut;
    private String conversationId;
    /**
     * Local path of the cropped avatar, set by the camera/album callback and read later by
     * uploadImage. It must be set before requestUploadKey starts the upload chain.
     */
    private String cropPath;
    private LinearLayout dismissGroupLayout;
    private View divider;
    private TextView friendCount;
    private HFGridView gridView;
    private ImageView groupAvatar;
    private GroupDetail groupDetail;
    private TextView groupName;
    private TextView groupNotice;
    private TextView groupNoticeInfo;
    private TextView groupPortfolio;
    private TextView groupRemark;
    private CameraAlbumHelper helper;
    private LinearLayout llgroupAvatar;
    private LinearLayout llgroupName;
    private LinearLayout llgroupNotice;
    private LinearLayout llgroupPortfolio;
    private LinearLayout llgroupQrcode;
    private LinearLayout llgroupRemark;
    /**
     * Label for the exit button, which is also the message of the confirmation dialog in
     * removeGroup. It stays null when can_quit is -1, and the button is hidden in that case.
     */
    private String outInfo;
    private ImageView preGroupAvatar;
    private LinearLayout preGroupLayout;
    private TextView preGroupName;
    private TextView preGroupNotice;
    private TextView preGroupPortfolio;
    private LinearLayout preGroupQrcodeLayout;
    private Button preJoinBtn;
    private ToggleButton toggleBtn;
    /**
     * This list is shared with GroupUserAdapter. initData refills it with members, and initView
     * appends entries that carry only a user_flag value.
     */
    private ArrayList<IMFriend> friendInfoList = new ArrayList<>();

    /**
     * Entry point for other screens. The conversation id travels as an extra and becomes
     * conversationId in onCreate.
     */
    public static void open(Context context, String conversationId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_group_detail);
        registerTitleBack();
        setScreenTitle(getString(R.string.group_detail_title));
        this.conversationId = getIntent().getStringExtra(ChatConstants.CONVERSATION_ID);
        // The footer must be inflated here, before initData, because the async result in initView
        // writes to footer fields such as friendCount and btnOut.
        this.gridView = (HFGridView) findViewById(R.id.group_gridView);
        this.preGroupLayout = (LinearLayout) findViewById(R.id.ll_pre_group_layout);
        this.preGroupAvatar = (ImageView) findViewById(R.id.iv_pre_group_avatar);
        this.preGroupName = (TextView) findViewById(R.id.tv_pre_group_name);
        this.preGroupNotice = (TextView) findViewById(R.id.tv_pre_group_notice);
        this.preGroupPortfolio = (TextView) findViewById(R.id.tv_pre_group_portfolio);
        this.preGroupQrcodeLayout = (LinearLayout) findViewById(R.id.ll_pre_group_qrcode);
        this.preGroupQrcodeLayout.setOnClickListener(this);
        this.preJoinBtn = (Button) findViewById(R.id.btn_join_group);
        this.preJoinBtn.setOnClickListener(this);
        this.dismissGroupLayout = (LinearLayout) findViewById(R.id.ll_group_dismiss);
        this.adapter = new GroupUserAdapter(this, this.friendInfoList, this.conversationId);
        // The adapter is created now but attached only when HFGridView calls readyToDisposeItems.
        // The footer is added before that happens.
        this.gridView.setNumColumns(4);
        this.gridView.addFooterView(getFooter());
        this.gridView.setListener(new HFGridView.HFGridViewListener() {
            @Override
            public void readyToDisposeItems() {
                GroupDetailActivity.this.gridView.setAdapter(GroupDetailActivity.this.adapter);
            }
        });
        initData();
    }

    public void initData() {
        // Called from onCreate and after each edit screen returns, so it must cope with the lists
        // and views already being filled.
        GroupServerInterface.getGroupDetail(this.conversationId, new INetCallback<GroupDetailParser>() {
            @Override
            public void onOk(GroupDetailParser result) {
                // A non-zero code means the group can't be shown as a member or a preview. The
                // else branch hides both layouts and shows only the dismissal panel with a fixed
                // title.
                if (result.getCode() == 0) {
                    GroupDetailActivity.this.dismissGroupLayout.setVisibility(View.GONE);
                    GroupDetailActivity.this.groupDetail = result.getGroupDetail();
                    if (GroupDetailActivity.this.groupDetail != null) {
                        // in_group 1 builds the member view and -1 builds the join preview. Any
                        // other value leaves the screen unchanged.
                        if (GroupDetailActivity.this.groupDetail.in_group == 1) {
                            // The shared list is cleared and refilled only when members came back.
                            // setCount takes the server total, which can differ from the number of
                            // entries listed.
                            if (GroupDetailActivity.this.groupDetail.groupmembers != null && GroupDetailActivity.this.groupDetail.groupmembers.size() > 0) {
                                GroupDetailActivity.this.friendInfoList.clear();
                                GroupDetailActivity.this.friendInfoList.addAll(GroupDetailActivity.this.groupDetail.groupmembers);
                                GroupDetailActivity.this.adapter.setCount(GroupDetailActivity.this.groupDetail.count);
                                GroupDetailActivity.this.adapter.setList(GroupDetailActivity.this.friendInfoList);
                            }
                            GroupDetailActivity.this.initView();
                        } else if (GroupDetailActivity.this.groupDetail.in_group == -1) {
                            GroupDetailActivity.this.initPreViews();
                        }
                    }
                } else {
                    GroupDetailActivity.this.setScreenTitle("温馨提示");
                    GroupDetailActivity.this.preGroupLayout.setVisibility(View.GONE);
                    GroupDetailActivity.this.gridView.setVisibility(View.GONE);
                    GroupDetailActivity.this.dismissGroupLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(GroupDetailParser result) {
                // Any network failure closes the screen, because there is nothing to display.
                GroupDetailActivity.this.finish();
            }
        }, this);
        // A new helper is made on every call. openCamera and openPic do nothing until it exists,
        // so a photo can't be picked before the first initData.
        this.helper = new CameraAlbumHelper();
        this.helper.setCallback2(new CameraAlbumHelper.Callback2() {
            @Override
            public void success(Uri path) {
                try {
                    // The chosen image's path is stored before the upload starts, because
                    // uploadImage reads cropPath rather than taking it as an argument.
                    GroupDetailActivity.this.cropPath = path.getPath();
                    GroupDetailActivity.this.requestUploadKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        this.preGroupLayout.setVisibility(View.GONE);
        // Entries with only user_flag set go after the real members. Flag 1 is always added. Flag
        // 2 is added only for user_auth 2 when the member list is not exactly one person.
        IMFriend imf = new IMFriend();
        imf.user_flag = 1;
        this.friendInfoList.add(imf);
        if (this.groupDetail.user_auth == 2 && this.groupDetail.groupmembers.size() != 1) {
            IMFriend imf2 = new IMFriend();
            imf2.user_flag = 2;
            this.friendInfoList.add(imf2);
            this.adapter.notifyDataSetChanged();
        }
        // Shows the server total count in the footer's format string, not the size of
        // friendInfoList.
        this.friendCount.setText(String.format(getString(R.string.group_friend_count), Integer.valueOf(this.groupDetail.count)));
        // For non-owners the avatar row is hidden. For owners the avatar comes from gimage if set,
        // otherwise from a blue or orange default chosen by status (1 gives blue).
        if (this.groupDetail.user_auth != 2) {
            this.llgroupAvatar.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(this.groupDetail.gimage)) {
            ImageLoader.getInstance().displayImage(this.groupDetail.gimage, this.groupAvatar, StringUtils.defaultGroupImageOptions);
        } else if (this.groupDetail.status == 1) {
            this.groupAvatar.setBackgroundResource(R.drawable.head_group_blue);
        } else {
            this.groupAvatar.setBackgroundResource(R.drawable.head_group_orange);
        }
        this.groupName.setText(this.groupDetail.gname);
        // Non-owners get a trailing arrow on the name. setCompoundDrawables draws nothing unless
        // the drawable's bounds have been set.
        if (this.groupDetail.user_auth != 2) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.arrow_list);
            this.groupName.setCompoundDrawables(null, null, rightDrawable, null);
        }
        // Only non-owners see the remark row. When comment is empty it shows a fixed placeholder.
        if (this.groupDetail.user_auth != 2) {
            this.divider.setVisibility(View.VISIBLE);
            this.llgroupRemark.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.groupDetail.comment)) {
                this.groupRemark.setText(this.groupDetail.comment);
            } else {
                this.groupRemark.setText("未设置");
            }
        }
        // The notice has two text views. gdesc fills the info view and hides the prompt view; an
        // empty gdesc does the reverse.
        if (!TextUtils.isEmpty(this.groupDetail.gdesc)) {
            this.groupNoticeInfo.setText(this.groupDetail.gdesc);
            this.groupNoticeInfo.setVisibility(View.VISIBLE);
            this.groupNotice.setVisibility(View.GONE);
        } else {
            this.groupNoticeInfo.setText("");
            this.groupNoticeInfo.setVisibility(View.GONE);
            this.groupNotice.setVisibility(View.VISIBLE);
        }
        // The gain is a fraction scaled to a percent. For example, total_gain 0.0523 passes 5.23
        // to NumberUtils.format with two digits.
        String percent = NumberUtils.format(this.groupDetail.portfolio.total_gain * 100.0d, 2, true);
        // A positive gain gets an explicit "+" and the configured up color. A negative gain shows
        // the formatted number in the down color with no added sign.
        if (this.groupDetail.portfolio.total_gain > 0.0d) {
            this.groupPortfolio.setText(Html.fromHtml(this.groupDetail.portfolio.name + "<FONT COLOR=" + Color.parseColor(QuotationConfigUtils.sPriceUpColor) + "> +" + percent + "%</FONT>"));
        } else if (this.groupDetail.portfolio.total_gain < 0.0d) {
            this.groupPortfolio.setText(Html.fromHtml(this.groupDetail.portfolio.name + "<FONT COLOR=" + Color.parseColor(QuotationConfigUtils.sPriceDownColor) + "> " + percent + "%</FONT>"));
        } else if (this.groupDetail.portfolio.total_gain == 0.0d && !TextUtils.isEmpty(this.groupDetail.portfolio.portfolioId)) {
            this.groupPortfolio.setText(this.groupDetail.portfolio.name + "  " + percent + "%");
        }
        // mute 0 sets the toggle on, and any other value sets it off. The listener is attached
        // after this, and from then on on calls mute and off calls unmute.
        if (this.groupDetail.mute == 0) {
            this.toggleBtn.setToggleOn();
        } else {
            this.toggleBtn.setToggleOff();
        }
        this.toggleBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    ConversationHelper.mute(GroupDetailActivity.this, GroupDetailActivity.this.conversationId);
                } else {
                    ConversationHelper.unmute(GroupDetailActivity.this, GroupDetailActivity.this.conversationId);
                }
            }
        });
        // can_quit -1 hides the exit button and returns, so the exit label is never assigned.
        // Everything else in this method has already run.
        if (this.groupDetail.can_quit == -1) {
            this.btnOut.setVisibility(View.GONE);
            return;
        }
        // The owner's label and a member's label differ, and removeGroup shows the same text in
        // its confirmation dialog.
        if (this.groupDetail.user_auth == 2) {
            this.outInfo = "退出并解散群组";
        } else {
            this.outInfo = "删除并退出";
        }
        this.btnOut.setText(this.outInfo);
    }

    /**
     * Preview for a user who has not joined. The grid, and with it the footer, is hidden.
     */
    private void initPreViews() {
        this.preGroupLayout.setVisibility(View.VISIBLE);
        this.gridView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.groupDetail.gimage)) {
            ImageLoader.getInstance().displayImage(this.groupDetail.gimage, this.preGroupAvatar, StringUtils.defaultGroupImageOptions);
        } else if (this.groupDetail.status == 1) {
            this.preGroupAvatar.setBackgroundResource(R.drawable.head_group_blue);
        } else {
            this.preGroupAvatar.setBackgroundResource(R.drawable.head_group_orange);
        }
        if (StringUtils.isNotEmpty(this.groupDetail.gname)) {
            this.preGroupName.setText(this.groupDetail.gname);
        }
        // gdesc may arrive as the literal text "null", which is treated the same as empty.
        if (!TextUtils.isEmpty(this.groupDetail.gdesc) && !"null".equals(this.groupDetail.gdesc)) {
            this.preGroupNotice.setText(this.groupDetail.gdesc);
        }
        // With no portfolio id, the portfolio line is hidden and the method returns before any
        // gain is formatted.
        if (TextUtils.isEmpty(this.groupDetail.portfolio.portfolioId)) {
            this.preGroupPortfolio.setVisibility(View.GONE);
            return;
        }
        String percent = NumberUtils.format(this.groupDetail.portfolio.total_gain * 100.0d, 2, true);
        if (this.groupDetail.portfolio.total_gain > 0.0d) {
            // Same sign rules as initView, but with fixed hex colors instead of the configured
            // ones.
            this.preGroupPortfolio.setText(Html.fromHtml(this.groupDetail.portfolio.name + "<FONT COLOR=\"#ff443c\"> +" + percent + "%</FONT>"));
        } else if (this.groupDetail.portfolio.total_gain < 0.0d) {
            this.preGroupPortfolio.setText(Html.fromHtml(this.groupDetail.portfolio.name + "<FONT COLOR=\"#1dbf60\"> " + percent + "%</FONT>"));
        } else if (this.groupDetail.portfolio.total_gain == 0.0d) {
            this.preGroupPortfolio.setText(this.groupDetail.portfolio.name + "  " + percent + "%");
        }
    }

    /**
     * Binds each footer field and routes all its clicks to onClick. Both a row and its inner text
     * view are registered, so onClick handles both ids in the same case.
     */
    private View getFooter() {
        View footer = getLayoutInflater().inflate(R.layout.group_detail_footer, null);
        this.allFriend = (LinearLayout) footer.findViewById(R.id.ll_group_all_friend);
        this.llgroupAvatar = (LinearLayout) footer.findViewById(R.id.ll_group_avatar);
        this.friendCount = (TextView) footer.findViewById(R.id.tv_group_count);
        this.groupAvatar = (ImageView) footer.findViewById(R.id.iv_group_avatar);
        this.groupName = (TextView) footer.findViewById(R.id.tv_group_name);
        this.groupRemark = (TextView) footer.findViewById(R.id.tv_group_remark);
        this.groupNoticeInfo = (TextView) footer.findViewById(R.id.tv_group_notice_info);
        this.groupNotice = (TextView) footer.findViewById(R.id.tv_group_notice);
        this.groupPortfolio = (TextView) footer.findViewById(R.id.tv_group_portfolio);
        this.toggleBtn = (ToggleButton) footer.findViewById(R.id.btn_toggle);
        this.btnOut = (Button) footer.findViewById(R.id.btn_out);
        this.divider = footer.findViewById(R.id.divider);
        this.llgroupName = (LinearLayout) footer.findViewById(R.id.ll_group_name);
        this.llgroupRemark = (LinearLayout) footer.findViewById(R.id.ll_group_remark);
        this.llgroupNotice = (LinearLayout) footer.findViewById(R.id.ll_group_notice);
        this.llgroupPortfolio = (LinearLayout) footer.findViewById(R.id.ll_group_portfolio);
        this.llgroupQrcode = (LinearLayout) footer.findViewById(R.id.ll_group_qrcode);
        this.allFriend.setOnClickListener(this);
        this.groupAvatar.setOnClickListener(this);
        this.llgroupAvatar.setOnClickListener(this);
        this.groupName.setOnClickListener(this);
        this.groupRemark.setOnClickListener(this);
        this.groupNoticeInfo.setOnClickListener(this);
        this.groupNotice.setOnClickListener(this);
        this.groupPortfolio.setOnClickListener(this);
        this.btnOut.setOnClickListener(this);
        this.llgroupName.setOnClickListener(this);
        this.llgroupRemark.setOnClickListener(this);
        this.llgroupNotice.setOnClickListener(this);
        this.llgroupPortfolio.setOnClickListener(this);
        this.llgroupQrcode.setOnClickListener(this);
        return footer;
    }

    @Override
    public void onClick(View v) {
        // Every case returns at once. A case whose guard fails falls to its own return, and
        // nothing else happens.
        switch (v.getId()) {
            case R.id.btn_join_group:
                joinGroup();
                return;
            case R.id.ll_group_all_friend:
                Intent intent = new Intent(this, GroupMembersActivity.class);
                intent.putExtra("groupID", this.conversationId);
                startActivity(intent);
                return;
            case R.id.ll_group_avatar:
                // A fresh, unattached copy of the activity layout serves only as the anchor. 80 is
                // Gravity.BOTTOM, so the popup opens at the screen bottom.
                View contentView = LayoutInflater.from(this).inflate(R.layout.act_group_detail, null);
                PhotoPopWindow popView = new PhotoPopWindow(this, 0);
                popView.showAtLocation(contentView, 80, 0, 0);
                popView.setFocusable(true);
                popView.setOutsideTouchable(true);
                popView.update();
                return;
            case R.id.ll_group_name:
            case R.id.tv_group_name:
                // Only the owner can open the name editor. Other users' clicks are ignored.
                if (this.groupDetail != null && this.groupDetail.user_auth == 2) {
                    GroupRemarkActivity.open(this, this.groupDetail.gname, this.conversationId, GroupRemarkActivity.GROUP_NAME);
                    return;
                }
                return;
            case R.id.ll_group_remark:
            case R.id.tv_group_remark:
                if (this.groupDetail != null) {
                    // The editor opens with the current remark, or with the group name when no
                    // remark is set.
                    if (TextUtils.isEmpty(this.groupDetail.comment)) {
                        GroupRemarkActivity.open(this, this.groupDetail.gname, this.conversationId, GroupRemarkActivity.GROUP_REMARK);
                        return;
                    } else {
                        GroupRemarkActivity.open(this, this.groupDetail.comment, this.conversationId, GroupRemarkActivity.GROUP_REMARK);
                        return;
                    }
                }
                return;
            case R.id.ll_group_notice:
            case R.id.tv_group_notice:
            case R.id.tv_group_notice_info:
                if (this.groupDetail != null) {
                    // The owner edits the notice. Non-owners get a dialog when there is no notice,
                    // or a read-only view of it otherwise.
                    if (this.groupDetail.user_auth == 2) {
                        GroupRemarkActivity.open(this, this.groupDetail.gdesc, this.conversationId, GroupRemarkActivity.GROUP_NOTICE);
                        return;
                    } else if (TextUtils.isEmpty(this.groupDetail.gdesc)) {
                        DialogUtil.createConfirmDialogNoTitle(this, "只有群主才能修改群公告", null).show();
                        return;
                    } else {
                        GroupDescInfoActivity.open(this, this.groupDetail.gdesc);
                        return;
                    }
                }
                return;
            case R.id.ll_group_portfolio:
            case R.id.tv_group_portfolio:
                if (this.groupDetail != null) {
                    // The owner opens the portfolio chooser, which returns through request code
                    // 1001. Others view the linked portfolio, or get a dialog when none is linked.
                    if (this.groupDetail.user_auth == 2) {
                        GroupPortfolioListActivity.startMe(this, this.conversationId, this.groupDetail.portfolio.portfolioId);
                        return;
                    } else if (!TextUtils.isEmpty(this.groupDetail.portfolio.portfolioId)) {
                        PortfolioDetailActivity.startMe(this, this.groupDetail.portfolio.portfolioId);
                        return;
                    } else {
                        DialogUtil.createConfirmDialogNoTitle(this, "该群暂无群组合", null).show();
                        return;
                    }
                }
                return;
            case R.id.btn_out:
                if (this.groupDetail != null) {
                    removeGroup();
                    return;
                }
                return;
            case R.id.iv_group_avatar:
                // A full-size preview opens only when an avatar URL exists. After an upload,
                // callback updates gimage so the preview shows the new image.
                if (this.groupDetail != null && !TextUtils.isEmpty(this.groupDetail.gimage)) {
                    PreviewPhotoActivity.open(this, this.groupDetail.gimage, false);
                    return;
                }
                return;
            case R.id.ll_group_qrcode:
            case R.id.ll_pre_group_qrcode:
                // The join preview's QR row and the footer's QR row share this handler. It needs
                // qrcode to be non-null.
                if (this.groupDetail != null && this.groupDetail.qrcode != null) {
                    Intent intent2 = new Intent(this, GroupQrcodeActivity.class);
                    intent2.putExtra("group_qrcode", this.groupDetail.qrcode);
                    intent2.putExtra("group_id", this.conversationId);
                    intent2.putExtra("group_name", this.groupDetail.gname);
                    startActivity(intent2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Sends a join request for this conversation. On code 0 it shows any server message and closes
     * the screen. On other codes it only shows the message.
     */
    private void joinGroup() {
        showLoadingDialog();
        JSONObject joinParams = new JSONObject();
        // The chat id stored in preferences identifies the user. It defaults to an empty string
        // when nothing is stored.
        String clientId = PreferencesUtils.getString(this, "leancloud_chat_id", "");
        try {
            joinParams.put("client_id", clientId);
            joinParams.put("gid", this.conversationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is added after the body fields, just before the request is sent.
        NetUtils.addToken(joinParams, this);
        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "group/apply", joinParams, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                // The loading dialog is dismissed first on both the success and failure paths.
                GroupDetailActivity.this.dismissLoadingDialog();
                if (code == 0) {
                    if (StringUtils.isNotEmpty(msg)) {
                        ToastUtils.Toast(GroupDetailActivity.this, msg);
                    }
                    GroupDetailActivity.this.finish();
                } else if (StringUtils.isNotEmpty(msg)) {
                    ToastUtils.Toast(GroupDetailActivity.this, msg);
                }
            }

            @Override
            public void onRequestFail(String errString) {
                GroupDetailActivity.this.dismissLoadingDialog();
                ToastUtils.Toast(GroupDetailActivity.this, errString);
            }
        });
    }

    private void removeGroup() {
        // Asks for confirmation using outInfo as the message. Nothing is sent unless the right
        // button is pressed.
        final CustomAlertDialog loginDialog = DialogUtil.createCustomDialogNoTitle(this, this.outInfo, null);
        loginDialog.setRightButton(getString(R.string.sure));
        loginDialog.show();
        loginDialog.setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
                loginDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                loginDialog.dismiss();
                JSONObject removeParams = new JSONObject();
                String clientId = PreferencesUtils.getString(GroupDetailActivity.this, "leancloud_chat_id", "");
                JSONArray clientIds = new JSONArray();
                // The removal list holds only the current user's id, so this removes the user from
                // the group.
                clientIds.put(clientId);
                try {
                    removeParams.put("client_id", clientId);
                    removeParams.put("status", "0");
                    removeParams.put("clientids", clientIds);
                    removeParams.put("group_id", GroupDetailActivity.this.conversationId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetUtils.addToken(removeParams, GroupDetailActivity.this);
                QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "group/removefromgroup", removeParams, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject data) {
                        // Success needs both the outer code and the code inside the data object to
                        // be 0. Otherwise the outer message is shown.
                        if (code == 0) {
                            if (data.optJSONObject("data").optInt("code", -1) == 0) {
                                // The one-shot is_from_list flag picks the screen to return to. It
                                // is cleared before use, so it affects only one exit.
                                if (PreferencesUtils.getBoolean(GroupDetailActivity.this, "is_from_list", false)) {
                                    PreferencesUtils.putBoolean(GroupDetailActivity.this, "is_from_list", false);
                                    Intent intent = new Intent(GroupDetailActivity.this, GroupListActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP returns to an existing instance and
                                    // closes the screens above it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    GroupDetailActivity.this.startActivity(intent);
                                } else {
                                    Intent intent2 = new Intent(GroupDetailActivity.this, ImActivity.class);
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    GroupDetailActivity.this.startActivity(intent2);
                                }
                                // After navigating away, the conversation's cache entry and local
                                // room row are deleted so it no longer appears, and this screen
                                // closes.
                                AVIMConversationCacheUtils.deleteCacheConversation(GroupDetailActivity.this.conversationId);
                                ChatManager.getInstance().getRoomsTable().deleteRoom(GroupDetailActivity.this.conversationId);
                                GroupDetailActivity.this.finish();
                                return;
                            }
                            ToastUtils.Toast(GroupDetailActivity.this, msg);
                            return;
                        }
                        ToastUtils.Toast(GroupDetailActivity.this, msg);
                    }

                    @Override
                    public void onRequestFail(String errString) {
                        ToastUtils.Toast(GroupDetailActivity.this, errString);
                    }
                });
            }
        });
    }

    /**
     * Public entry points that open the camera or the gallery with cropping. Both need initData to
     * have created the helper.
     */
    public void openCamera() {
        if (this.helper != null) {
            CameraAlbumHelper.openCameraWithCrop(this, true);
        }
    }

    public void openPic() {
        if (this.helper != null) {
            CameraAlbumHelper.openGallery(this, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees every result first, so a camera or crop result can start the upload
        // chain through its callback.
        if (this.helper != null) {
            this.helper.onActivityResult(this, requestCode, resultCode, data);
        }
        // After an add, remove or info edit (256–258), the detail is reloaded. Code 1001 reloads
        // only when a portfolio extra came back and was non-null.
        switch (requestCode) {
            case 256:
            case 257:
            case 258:
                initData();
                break;
            case 1001:
                if (data != null && data.hasExtra("intent_extra_selected_portfolio")) {
                    Portfolio portfolio = (Portfolio) data.getSerializableExtra("intent_extra_selected_portfolio");
                    if (portfolio != null) {
                        initData();
                        break;
                    }
                }
                break;
        }
        // The superclass handler runs last, after this screen has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Clears the crop cache directory when the screen is destroyed.
        CropHelper.clearCacheDir();
        super.onDestroy();
    }

    /**
     * First step of the avatar upload. The loading dialog shown here is dismissed by whichever
     * later step stops the chain.
     */
    private void requestUploadKey() {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        NetUtils.addToken(params, this);
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "ucloud/token", params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                if (code == 0) {
                    // The server's data object becomes the key object for uploadImage. On a
                    // non-zero code the chain stops here.
                    JSONObject object = data.optJSONObject("data");
                    GroupDetailActivity.this.uploadImage(object.toString());
                } else {
                    GroupDetailActivity.this.dismissLoadingDialog();
                }
            }

            @Override
            public void onRequestFail(String errString) {
                GroupDetailActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * Adds the local file path and a URL built from bucket and key to the key object, then hands
     * its JSON text to UploadUtil.
     */
    private void uploadImage(String response) {
        try {
            final JSONObject keyObject = new JSONObject(response);
            keyObject.put("filePath", this.cropPath);
            keyObject.put("url", "http://" + keyObject.optString("bucket") + ".ufile.ucloud.cn/" + keyObject.optString("key"));
            new UploadUtil(new UploadUtil.OnUploadListener() {
                @Override
                public void onSuc(final String result) {
                    XLog.d("文件上传成功");
                    // The bucket and key are read back from the same object that was uploaded, so
                    // the server update names the uploaded file.
                    GroupDetailActivity.this.callback(keyObject.optString("bucket"), keyObject.optString("key"));
                }

                @Override
                public void onFail(final int code) {
                    ToastUtils.Toast(GroupDetailActivity.this, "文件上传失败");
                    GroupDetailActivity.this.dismissLoadingDialog();
                }
            }).execute(keyObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step. It reports the uploaded key to the server as group update type 4, with key and
     * bucket packed as a JSON string.
     */
    private void callback(String bucket, final String keyStr) {
        String clientId = PreferencesUtils.getString(this, "leancloud_chat_id", "");
        String url = NetUtils.getIMUrl() + "group/updategroup";
        JSONObject params = null;
        try {
            params = new JSONObject();
            JSONObject object = new JSONObject();
            object.put("key", keyStr);
            object.put("bucket", bucket);
            params.put("client_id", clientId);
            params.put("content", object.toString());
            params.put("gid", this.conversationId);
            params.put("type", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is added after the body, as in the other requests.
        NetUtils.addToken(params, this);
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject data) {
                GroupDetailActivity.this.dismissLoadingDialog();
                // On code 0 the new image is shown at once. It is also stored in
                // groupDetail.gimage and the conversation cache, so the preview and other screens
                // use it without a reload.
                if (code == 0) {
                    ImageLoader.getInstance().displayImage("http://group-images.example/" + keyStr, GroupDetailActivity.this.groupAvatar, PhotoUtils.avatarImageOptions);
                    GroupDetailActivity.this.groupDetail.gimage = "http://group-images.example/" + keyStr;
                    AVIMConversationCacheUtils.setGroupIcon(GroupDetailActivity.this.conversationId, "http://group-images.example/" + keyStr);
                }
            }

            @Override
            public void onRequestFail(String errString) {
                GroupDetailActivity.this.dismissLoadingDialog();
            }
        });
    }
}
