/*
 * A screen with one toggle for the new-share popup reminder, kept in step with the server. On
 * create, it loads the current flag from newshare/get-pop and applies it through PopHandler with
 * fromServer set, so the listener updates the tip but sends nothing back. A change made by the
 * user sends 1 or 0 to newshare/set-pop at once. If that request fails or returns a non-zero code,
 * restorePopDlgSetting puts the opposite value back and shows a toast. popHandler is cleared in
 * onDestroy and checked before every UI update.
 */
package com.obdatro.imaster.trade.newStock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.group.views.toggle.ToggleButton;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseFragmentActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class NewShareNotifySettingActivity extends BaseFragmentActivity {

    /**
     * Tip texts for the on and off states; PopHandler, the toggle listener and onCreate all use
     * them.
     */
    static final String openText = "已设置打新弹窗提醒，如当天有新股或新债发行，打开示例App时，将弹窗提醒您申购。";
    static final String closeText = "当前未设置打新弹窗提醒，如当天有新股或新债发行，无弹窗提示相关发行信息。";
    private ToggleButton btnToggle;
    private TextView tvTip;

    private PopHandler popHandler;
    // True while the toggle is set from a server value, so that change is not sent back.
    private boolean fromServer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newshare_notify_setting);
        registerTitleBack();
        setScreenTitle("打新弹窗提醒设置");

        btnToggle = findViewById(R.id.btnToggle);
        // Starts in the off state to match closeText, which is set on the tip below, until the
        // server value arrives.
        btnToggle.setToggleOff(false);
        // Every change rewrites the tip, but only a change made while fromServer is false goes to
        // the server.
        btnToggle.setOnToggleChanged((isOn) -> {
            tvTip.setText(isOn? openText:closeText);
            if (!fromServer) {
                setPopDlgSetting(isOn ? 1:0);
            }
        });
        tvTip = findViewById(R.id.tvTip);
        tvTip.setText(closeText);

        popHandler = new PopHandler(this);
        getPopDlgSetting();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        popHandler = null;
    }

    private void getPopDlgSetting() {
        JSONObject params = new JSONObject();
        NetUtils.addToken(params, this);
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "newshare/get-pop", params, new INetCallback<PopParser>() {
            @Override
            public void onOk(PopParser ret) {
                if (ret.getCode() == 0) {
                    if (popHandler != null) {
                        Message msg = new Message();
                        msg.arg1 = ret.getShowPop();
                        // Only arg1 values 0 and 1 change the toggle; anything else leaves it as
                        // it was, off by default.
                        fromServer = true;
                        popHandler.handleMessage(msg);
                        fromServer = false;
                    }
                } else {
                    // A non-zero code or a failed request only changes the tip text; the toggle
                    // stays where it was.
                    showPopLoadFailed();
                }
            }

            @Override
            public void onFail(PopParser ret) {
                showPopLoadFailed();
            }
        }, new PopParser());
    }

    /**
     * popHandler being null marks the activity as destroyed, so the tip is not touched then.
     */
    private void showPopLoadFailed() {
        if (popHandler != null) {
            tvTip.setText("获取打新弹窗提醒设置失败，请稍后重试。");
        }
    }

    /**
     * showPop is the value the user just tried to set, so the opposite is applied. For example,
     * turning the reminder on sends 1; if the server rejects it, arg1 becomes 0, the toggle goes
     * off, the tip shows closeText and a toast appears.
     */
    private void restorePopDlgSetting(int showPop) {
        if (popHandler != null) {
            Message msg = new Message();
            msg.arg1 = showPop == 1 ? 0 : 1;
            fromServer = true;
            popHandler.handleMessage(msg);
            fromServer = false;
            Toast.makeText(this, "设置失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void setPopDlgSetting(int showPop) {
        JSONObject params = new JSONObject();
        NetUtils.addToken(params, this);
        try {
            // An exception from put is ignored and the request is still sent.
            params.put("showPop", showPop);
        } catch (Exception ex) {

        }
        // The toggle and tip already show the new value; they are restored to the previous value
        // if the server does not accept it.
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "newshare/set-pop", params, new INetCallback<PopParser>() {
            @Override
            public void onOk(PopParser ret) {
                if (ret.getCode() != 0) {
                    // Code 0 keeps what the UI already shows; any other code reverts it.
                    restorePopDlgSetting(showPop);
                }
            }

            @Override
            public void onFail(PopParser ret) {
                restorePopDlgSetting(showPop);
            }
        }, new PopParser());
    }


    /**
     * Parses set-pop responses as well as get-pop ones; for set-pop, only the code is checked.
     */
    static class PopParser extends BaseParser {
        private int showPop;

        @Override
        public void parse(String rs) {
            super.parse(rs);
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");

            if (errorCode == 0) {
                if (data.has("data")) {
                    JSONObject obj = data.optJSONObject("data");
                    if (obj != null) {
                        showPop = obj.optInt("showPop");
                    }
                }
            }
        }

        public int getShowPop() {
            return showPop;
        }
    }


    /**
     * Maps arg1 0 to the off state with closeText and 1 to the on state with openText.
     */
    static class PopHandler extends Handler {
        WeakReference<NewShareNotifySettingActivity> actRef;

        public PopHandler(NewShareNotifySettingActivity activity) {
            actRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (actRef.get() != null) {
                if (msg.arg1 == 0) {
                    actRef.get().btnToggle.setToggleOff(true);
                    actRef.get().tvTip.setText(closeText);
                } else if (msg.arg1 == 1) {
                    actRef.get().btnToggle.setToggleOn(true);
                    actRef.get().tvTip.setText(openText);
                }
            }
        }
    }
}
