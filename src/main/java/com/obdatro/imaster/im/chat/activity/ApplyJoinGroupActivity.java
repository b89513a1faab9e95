/*
 * Shows one group-join notice and lets the user agree to it or refuse it; the notice arrives as a
 * GroupNoticeBean extra together with a conversation id. initView binds the views, reads the
 * extras, then sets the status and content, and onResume switches between the invitation and
 * application layouts. The type string drives the flow: "0" opens the group and answers with
 * confirmGroupInvitation, while other types answer with managerConfirmInvitation, and "1" or "2"
 * open the other user's profile. After a successful call the bean's status fields change locally
 * and checkInviteStatus redraws the buttons and status text from them.
 */
package com.obdatro.imaster.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.chat.beans.GroupNoticeBean;
import com.obdatro.imaster.im.friends.FriendDetailActivity;
import com.obdatro.imaster.im.friends.FriendServerInterface;
import com.obdatro.imaster.im.group.GroupDetailActivity;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.ImageUtils;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.aqf.utils.ToastUtils;

public class ApplyJoinGroupActivity extends BaseActivity {
    private LinearLayout beInvitedContainerll, personJoinContainerll, groupInviteJoinContainerll, btnContainerll;
    private BaseTitle title;
    private ImageView iconIv, rightArrIv;
    private TextView nameTv, personJoinGroupNameTv, personJoinGroupTimeTv, groupInviteTimeTv, groupInviteFromTv, invitedStatusTv;
    private Button confirmBtn, refuseBtn;
    private GroupNoticeBean noticeBean;
    /**
     * convId is used only to open GroupDetailActivity. type is copied from noticeBean.type in
     * initView and stays null when no bean was passed.
     */
    private String convId, type;
    /**
     * Compared with noticeBean.type in checkInviteStatus; other methods use the same literals
     * directly, so "0" here is the type whose layout shows the group invitation.
     */
    public final static String TYPE_PERSON = "0";
    public final static String TYPE_GROUP = "1";
    /**
     * Decision values sent by confirmGroupInvitation. The manager path passes the same "1" and
     * "-1" as literals, and the success handlers copy them into the bean's status fields.
     */
    public final static String AGREE_INVITATION = "1";
    public final static String REFUSE_INVITATION = "-1";

    /**
     * These extra keys must match what initView reads. The bean goes in through the Parcelable
     * overload of putExtra and comes back through getParcelableExtra.
     */
    public static void open(Context context, GroupNoticeBean bean,String convId) {
        Intent intent = new Intent(context, ApplyJoinGroupActivity.class);
        intent.putExtra("noticeBean",bean);
        intent.putExtra("conv_id",convId);
        context.startActivity(intent);
    }

    @Override
    public void initTitle() {
        title = (BaseTitle) findView(R.id.title);
        title.setTitleContent("加群申请");
        registerTitleBack();
    }

    /**
     * Views are looked up and listeners set first, because checkInviteStatus and refreshView write
     * into these fields. A missing bean finishes the screen and returns before any of its fields
     * are read.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_apply_join_group);
        title = (BaseTitle) findView(R.id.title);
        title.setTitleContent("加群申请");
        beInvitedContainerll = (LinearLayout) findView(R.id.ll_join_detail_info_container);
        iconIv = (ImageView) findView(R.id.iv_join_icon);
        nameTv = (TextView) findView(R.id.iv_join_name);
        rightArrIv = (ImageView) findView(R.id.right_arrow);

        personJoinContainerll = (LinearLayout) findView(R.id.ll_person_message_container);
        personJoinGroupNameTv = (TextView) findView(R.id.tv_person_join_group_name);
        personJoinGroupTimeTv = (TextView) findView(R.id.tv_person_send_invitation_time);

        groupInviteJoinContainerll = (LinearLayout) findView(R.id.ll_group_message_container);
        groupInviteTimeTv = (TextView) findView(R.id.tv_group_send_invitation_time);
        groupInviteFromTv = (TextView) findView(R.id.tv_group_invite_people);

        btnContainerll = (LinearLayout) findView(R.id.ll_btn_container);
        confirmBtn = (Button) findView(R.id.btn_confirm);
        refuseBtn = (Button) findView(R.id.btn_refuse);

        invitedStatusTv = (TextView) findView(R.id.tv_invite_status);

        beInvitedContainerll.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        refuseBtn.setOnClickListener(this);

        noticeBean = getIntent().getParcelableExtra("noticeBean");
        if (noticeBean == null) {
            finish();
            return;
        }

        convId = getIntent().getStringExtra("conv_id");
        type = noticeBean.type;

        checkInviteStatus();
        refreshView(noticeBean);
    }

    /**
     * Falls back to a local drawable when avater is empty: inv_type "1" gives the blue group head,
     * "4" the orange one, and any other value the default avatar.
     */
    public void refreshView(GroupNoticeBean bean) {
        if (bean.avater != null && !StringUtils.isEmpty(bean.avater)) {
            ImageLoader.getInstance().displayImage(bean.avater, iconIv, ImageUtils.getImageOption());
        } else {
            if ("1".equals(bean.inv_type)) {
                iconIv.setImageResource(R.drawable.head_group_blue);
            } else if ("4".equals(bean.inv_type)) {
                iconIv.setImageResource(R.drawable.head_group_orange);
            } else {
                iconIv.setImageResource(R.drawable.default_avatar);
            }
        }

        // Types "1" and "2" put the target user (tusername) in the headline and fill the
        // application block; "0" puts the group in the headline and names the inviter. Any other
        // type, such as "3", leaves these texts as the layout set them.
        if ("1".equals(type) || "2".equals(type)) {
            nameTv.setText(bean.tusername);
            personJoinGroupNameTv.setText(bean.gname);
            personJoinGroupTimeTv.setText(bean.inv_time);
        } else if ("0".equals(type)) {
            nameTv.setText(bean.gname);
            groupInviteFromTv.setText(bean.fusername);
            groupInviteTimeTv.setText(bean.inv_time);
        }
        // The arrow is made visible only when both manager_status and user_status are "1"; nothing
        // here hides it again.
        if (("1".equals(bean.manager_status) && "1".equals(bean.user_status))) {
            rightArrIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The super call runs first. This activity was registered as the listener for the header
        // and for both buttons in initView.
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            // A header tap opens the group by convId for type "0" and the other user's profile by
            // t_user_client_id for "1" or "2"; other types do nothing.
            case R.id.ll_join_detail_info_container:
                if ("0".equals(type)) {
                    GroupDetailActivity.open(this, convId);
                } else if ("1".equals(type) || "2".equals(type)) {
                    FriendDetailActivity.open(this, noticeBean.t_user_client_id);
                }
                break;
            case R.id.btn_confirm:
                // An invitation is answered with the user's own id. On code 0 the bean is marked
                // joined and accepted, the status is redrawn, and the screen closes; a non-zero
                // code shows a toast with the server message, or the network error string when
                // there is none.
                if ("0".equals(type)) {
                    FriendServerInterface.confirmGroupInvitation(this, AGREE_INVITATION, noticeBean.user_client_id, noticeBean.gid, noticeBean.invid, new INetCallback<BaseParser>() {
                        @Override
                        public void onOk(BaseParser bean) {
                            if (bean != null && bean.getCode() == 0) {
                                noticeBean.in_group = "1";
                                noticeBean.user_status = "1";
                                checkInviteStatus();
                                finish();
                            } else {
                                if (bean != null && bean.getMsg() != null) {
                                    ToastUtils.Toast(ApplyJoinGroupActivity.this, bean.getMsg());
                                } else {
                                    ToastUtils.Toast(ApplyJoinGroupActivity.this, getString(R.string.network_internet_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(BaseParser bean) {
                            if (bean != null && bean.getMsg() != null) {
                                ToastUtils.Toast(ApplyJoinGroupActivity.this, bean.getMsg());
                            } else {
                                ToastUtils.Toast(ApplyJoinGroupActivity.this, getString(R.string.network_internet_error));
                            }
                        }
                    });
                } else {
                    // Any other type is answered as manager: both the target user id and the user
                    // id are sent with "1", and success marks manager_status accepted before
                    // closing.
                    FriendServerInterface.managerConfirmInvitation(this, noticeBean.t_user_client_id, noticeBean.user_client_id, "1", noticeBean.gid, noticeBean.invid, new INetCallback<BaseParser>() {
                        @Override
                        public void onOk(BaseParser bean) {
                            if (bean != null && bean.getCode() == 0) {
                                noticeBean.in_group = "1";
                                noticeBean.manager_status = "1";
                                checkInviteStatus();
                                finish();
                            } else {
                                if (bean != null && bean.getMsg() != null) {
                                    ToastUtils.Toast(ApplyJoinGroupActivity.this, bean.getMsg());
                                } else {
                                    ToastUtils.Toast(ApplyJoinGroupActivity.this, getString(R.string.network_internet_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(BaseParser bean) {
                            if (bean != null && bean.getMsg() != null) {
                                ToastUtils.Toast(ApplyJoinGroupActivity.this, bean.getMsg());
                            } else {
                                ToastUtils.Toast(ApplyJoinGroupActivity.this, getString(R.string.network_internet_error));
                            }
                        }
                    });
                }
                break;
            case R.id.btn_refuse:
                // Refusing keeps the activity open. After code 0, user_status becomes "-1", and
                // checkInviteStatus then hides the buttons and shows the refused text.
                if ("0".equals(type)) {
                    FriendServerInterface.confirmGroupInvitation(this, REFUSE_INVITATION, noticeBean.user_client_id, noticeBean.gid, noticeBean.invid, new INetCallback<BaseParser>() {
                        @Override
                        public void onOk(BaseParser bean) {
                            if (bean != null && bean.getCode() == 0) {
                                noticeBean.user_status = "-1";
                                checkInviteStatus();
                            } else {
                                if (bean != null && bean.getMsg() != null) {
                                    ToastUtils.Toast(ApplyJoinGroupActivity.this, bean.getMsg());
                                } else {
                                    ToastUtils.Toast(ApplyJoinGroupActivity.this, getString(R.string.network_internet_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(BaseParser bean) {
                            if (bean != null && bean.getMsg() != null) {
                                ToastUtils.Toast(ApplyJoinGroupActivity.this, bean.getMsg());
                            } else {
                                ToastUtils.Toast(ApplyJoinGroupActivity.this, getString(R.string.network_internet_error));
                            }
                        }
                    });
                } else {
                    // A manager refusal sets manager_status to "-1". For types "1" and "2" with a
                    // user_status other than "0", checkInviteStatus then hides the buttons and
                    // shows the refused text.
                    FriendServerInterface.managerConfirmInvitation(this, noticeBean.t_user_client_id, noticeBean.user_client_id, "-1", noticeBean.gid, noticeBean.invid, new INetCallback<BaseParser>() {
                        @Override
                        public void onOk(BaseParser bean) {
                            if (bean != null && bean.getCode() == 0) {
                                noticeBean.manager_status = "-1";
                                checkInviteStatus();
                            } else {
                                if (bean != null && bean.getMsg() != null) {
                                    ToastUtils.Toast(ApplyJoinGroupActivity.this, bean.getMsg());
                                } else {
                                    ToastUtils.Toast(ApplyJoinGroupActivity.this, getString(R.string.network_internet_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(BaseParser bean) {
                            if (bean != null && bean.getMsg() != null) {
                                ToastUtils.Toast(ApplyJoinGroupActivity.this, bean.getMsg());
                            } else {
                                ToastUtils.Toast(ApplyJoinGroupActivity.this, getString(R.string.network_internet_error));
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. If initView finished early, type is null and checkType matches no
        // branch.
        checkType(type);
    }

    /**
     * "0" shows the invitation block and title, and "1" or "2" shows the application block and
     * title. Any other value leaves the title and blocks as they were.
     */
    private void checkType(String type) {
        if ("0".equals(type)) {
            title.setTitleContent("加群邀请");
            personJoinContainerll.setVisibility(View.GONE);
            groupInviteJoinContainerll.setVisibility(View.VISIBLE);
        } else if ("1".equals(type) || "2".equals(type)) {
            title.setTitleContent("加群申请");
            personJoinContainerll.setVisibility(View.VISIBLE);
            groupInviteJoinContainerll.setVisibility(View.GONE);
        }
    }

    /**
     * Starts with both the buttons and the status text visible, then hides them according to the
     * state. For example, type "0" with user_status "1" and manager_status "0" hides the buttons
     * and shows the waiting text, while type "1" with the same statuses hides the text and keeps
     * the buttons. A null bean or unbound views make this a no-op.
     */
    private void checkInviteStatus() {
        if (noticeBean == null) return;
        if (btnContainerll != null && invitedStatusTv != null) {
            invitedStatusTv.setVisibility(View.VISIBLE);
            btnContainerll.setVisibility(View.VISIBLE);
            if (TYPE_PERSON.equals(noticeBean.type)) {
                // For type "0", a user_status of "0" keeps only the buttons.
                if ("0".equals(noticeBean.user_status)) {
                    invitedStatusTv.setVisibility(View.GONE);
                } else if ("1".equals(noticeBean.user_status)) {
                    btnContainerll.setVisibility(View.GONE);
                    if ("-1".equals(noticeBean.manager_status)) {
                        invitedStatusTv.setText("已拒绝该申请");
                    } else if ("1".equals(noticeBean.manager_status)) {
                        invitedStatusTv.setText("已同意该申请");
                    } else if ("0".equals(noticeBean.manager_status)) {
                        invitedStatusTv.setText("等待群主同意");
                    }
                } else if ("-1".equals(noticeBean.user_status)) {
                    invitedStatusTv.setText("已拒绝该申请");
                    btnContainerll.setVisibility(View.GONE);
                }
            } else if (TYPE_GROUP.equals(noticeBean.type) || "2".equals(noticeBean.type)) {
                // For "1" and "2", a user_status of "0" skips every case and leaves both views
                // visible with the layout's text.
                if (!"0".equals(noticeBean.user_status)) {
                    if ("-1".equals(noticeBean.user_status)) {
                        invitedStatusTv.setText("已拒绝该申请");
                        btnContainerll.setVisibility(View.GONE);
                    } else if ("0".equals(noticeBean.manager_status)) {
                        invitedStatusTv.setVisibility(View.GONE);
                        btnContainerll.setVisibility(View.VISIBLE);
                    } else if ("1".equals(noticeBean.manager_status)) {
                        invitedStatusTv.setText("已同意该申请");
                        btnContainerll.setVisibility(View.GONE);
                    } else if ("-1".equals(noticeBean.manager_status)) {
                        invitedStatusTv.setText("已拒绝该申请");
                        btnContainerll.setVisibility(View.GONE);
                    }
                }
            } else if ("3".equals(noticeBean.type)) {
                btnContainerll.setVisibility(View.GONE);
                invitedStatusTv.setVisibility(View.GONE);
            }
        }
    }
}
