/*
 * Hosts the chat list in a child fragment and, each time the screen becomes visible, tells that
 * list through an EventBus event whether the user is logged in. When it becomes visible by being
 * unhidden rather than resumed, it may also offer a one-time dialog for choosing a nickname. It
 * then sends the chosen name to the IM server and stores it locally on success. It also listens on
 * the bus for the chat SDK's init result and marks ImHelper as initialized. Registration happens
 * in onActivityCreated and is undone in onDestroyView, so events arrive only between those two
 * callbacks.
 */
package com.obdatro.imaster.im;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.avoscloud.leanchatlib.event.ChatListShowViewEvent;
import com.avoscloud.leanchatlib.event.LeanCloudInitFailEvent;
import com.avoscloud.leanchatlib.event.LeanCloudInitOKEvent;
import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.chat.BaseChatListFragment;
import com.obdatro.imaster.im.chat.views.IMDialogWithImage;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseIMFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "BaseIMFragment";

    private FrameLayout fragmentContainer;

    private BaseChatListFragment chatFragment;

    /**
     * Suffix appended to the login phone number to build a per-account preference key, so each
     * account on the device keeps its own shown flag.
     */
    public static final String SP_KEY_SHOW_TAKE_NAME_DIALOG = "_show_take_name_dialog";

    public static BaseIMFragment newInstance() {
        Bundle args = new Bundle();
        BaseIMFragment fragment = new BaseIMFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must stay paired with the unregister in onDestroyView, so the fragment stops receiving
        // events once its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_main, container, false);
        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);
        // The list is added through getChildFragmentManager, so it belongs to this fragment and an
        // existing instance is reused when the view is recreated or restored.
        // commitAllowingStateLoss does not throw if the activity has already saved its state.
        FragmentManager fm = getChildFragmentManager();
        chatFragment = (BaseChatListFragment) fm.findFragmentById(R.id.fragment_container);
        if (chatFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            chatFragment = new BaseChatListFragment();
            transaction.add(R.id.fragment_container, chatFragment);
            transaction.show(chatFragment);
            transaction.commitAllowingStateLoss();
        }
        return view;
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passing true lets the nickname dialog check run; onResume passes false, so the dialog is
        // only considered when a hidden fragment is shown again.
        if(!hidden){
            refreshViews(true);
        }
    }

    /**
     * Reads the flag stored under the phone number plus the suffix, so a phone value p gives the
     * key p_show_take_name_dialog; a missing flag defaults to false, meaning not yet shown.
     */
    private void isShowDialog(boolean isShowNickName, Activity activity) {
        if(isShowNickName){
            String login_Mobilephone = PreferencesUtils.getString(activity,"login_mobilephone");
            boolean isShow = PreferencesUtils.getBoolean(activity,login_Mobilephone + SP_KEY_SHOW_TAKE_NAME_DIALOG,false);
            checkShowTakeNameDialog(activity,isShow,login_Mobilephone);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, because onHiddenChanged does the refresh when the fragment is
        // shown.
        if(!isHidden()){
            refreshViews(false);
        }
        // Starts page tracking, matched by the end call in onPause.
        Dot.onPageStart("A0502消息中心");
      }

    @Override
    public void onPause() {
        super.onPause();
        Dot.onPageEnd("A0502消息中心");
    }

    /**
     * Posts a ChatListShowViewEvent with isShow true for a logged-in master account and false
     * otherwise; nothing is posted while getActivity returns null.
     */
    private void refreshViews(boolean isShowNickName) {
        ChatListShowViewEvent event = new ChatListShowViewEvent();
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if(AccountInfoUtil.isMasterlLogin(getActivity())) {
                event.isShow = true;
                EventBus.getDefault().post(event);
                isShowDialog(isShowNickName,activity);
            } else {
                event.isShow = false;
                EventBus.getDefault().post(event);
            }
        }
    }


    /**
     * Shows the dialog only when it has not yet been shown for this phone number and
     * is_default_nickname is not 1. Both branches then store true, so after the first check the
     * dialog does not appear again for that key.
     */
    public void checkShowTakeNameDialog(final Context context, boolean hasShow, final String login_Mobilephone){
        int is_default_nickname = PreferencesUtils.getInt(context, "is_default_nickname");
        if(!hasShow && is_default_nickname != 1){
            IMDialogWithImage imDialog = DialogUtil.createIMDialogTypeTakeName(context, new IMDialogWithImage.IMDialogCallback() {
                @Override
                public void onButtonClick(EditText editText) {
                    if(editText != null){
                        // The text is sent as entered, including an empty string.
                        addNickName(context, editText.getText().toString());
                    }
                }
            });
            imDialog.show();
            PreferencesUtils.putBoolean(context,login_Mobilephone + SP_KEY_SHOW_TAKE_NAME_DIALOG,true);
        } else {
            PreferencesUtils.putBoolean(context,login_Mobilephone + SP_KEY_SHOW_TAKE_NAME_DIALOG,true);
        }
    }

    /**
     * Sends client_id, nickName and the token to friend/updatenickname under the IM base URL. A
     * status of 0 saves the name as login_nickname; any other status, or a failed request, shows
     * the returned message in a toast.
     */
    private void addNickName(final Context context, final String nickName) {

        String imUrl = NetUtils.getIMUrl();
        String requestUrl = imUrl + "friend/updatenickname";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_id",PreferencesUtils.getString(context,"leancloud_chat_id",""));
            jsonObject.put("nickName",nickName);
            NetUtils.addToken(jsonObject,context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(requestUrl, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int statusCode, String msg, JSONObject rspJSON) {
                if (statusCode != 0){
                    ToastUtils.Toast(context,msg);
                }  else {
                    PreferencesUtils.putString(context, "login_nickname", nickName);
                }
            }

            @Override
            public void onRequestFail(String failMsg) {
                ToastUtils.Toast(context,failMsg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(LeanCloudInitOKEvent event) {
        Log.d(TAG, "LeanCloudInitOKEvent");
        // Marks the helper as initialized, so its checkInitStatue no longer queues the setup task.
        ImHelper.getInstance(getContext()).setInited(true);
    }

    public void onEvent(LeanCloudInitFailEvent event) {

    }

    @Override
    public void onClick(View v) {
        v.getId();
        AccountInfoUtil.isMasterlLogin(getActivity());
    }

}
