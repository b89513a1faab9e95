/*
 * Builds a full-screen confirmation dialog whose title, tip, risk notices, name/value rows and
 * buttons are set by setters before it is shown. Views are looked up once in the constructor, so
 * every setter works right after construction. Rows passed to addContentLine are only queued;
 * show() turns each queued row into an inflated view in the content area and then displays the
 * dialog. The shared click listener disables the pressed button and cancels the dialog. It then
 * reports the press to either the two-button callback or the single confirm callback.
 */
package com.obdatro.imaster.ctrade.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.KzzStringUtil;
import com.obdatro.imaster.utils.NoDoubleClickListener;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;

public class TradeConfirmDialog extends Dialog {
    private TextView reitsRiskTv, kzzTv;
    private Button confirmBtn, leftBtn, rightBtn;
    private TextView tvTitle;
    private TextView tvTip;
    private LinearLayout llContent;
    private LinearLayout doubleBtnll;

    /**
     * Receives presses of the left and right buttons; when it is null, a press still closes the
     * dialog.
     */
    private CustomAlertDialogCallback callback;
    /**
     * Only the confirm button reports here; the left and right buttons never call it.
     */
    private CustomAlertDialogCallback2 confirmCallback;

    public interface CustomAlertDialogCallback {
        void onLeftClick();

        void onRightClick();
    }

    public interface CustomAlertDialogCallback2 {
        void onConfirmClick();
    }

    /**
     * Returns this so setters can be chained after construction.
     */
    public TradeConfirmDialog setDialogCallback(CustomAlertDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public TradeConfirmDialog setDialogConfirmCallback(CustomAlertDialogCallback2 callback) {
        this.confirmCallback = callback;
        return this;
    }

    /**
     * Content is set here rather than in onCreate, which adds nothing, so the setters below never
     * meet unbound views.
     */
    public TradeConfirmDialog(Context context) {
        super(context, R.style.trade_full_screen_dialog);
        inflateViews();
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * Row views are built from the queued lines just before display. Lines queued after show()
     * appear only if show() runs again, and each run appends views for every queued line.
     */
    public void show() {
        addContentLineViews();
        super.show();
    }

    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
    }

    /**
     * A null or empty tip hides the tip view. The color is a resolved color value, not a resource
     * id, because it goes straight to setTextColor.
     */
    public void setTip(String tip, int color) {
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
            tvTip.setTextColor(color);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    private void inflateViews() {
        setContentView(R.layout.dlg_trade_confirm);
        tvTitle = findViewById(R.id.trade_title);
        tvTip = findViewById(R.id.tv_tip);
        kzzTv = findViewById(R.id.kcbkzz_text);
        reitsRiskTv = findViewById(R.id.trade_reits_text);
        llContent = findViewById(R.id.content_ll);
        doubleBtnll = findViewById(R.id.double_btn_container_ll);
        leftBtn = findViewById(R.id.dialog_left_btn);
        rightBtn = findViewById(R.id.dialog_right_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);
        confirmBtn.setOnClickListener(listener);
    }

    public void setLeftBtnVal(String text) {
        leftBtn.setText(text);
    }

    public void setLeftBtnBg(int bgId) {
        leftBtn.setBackgroundResource(bgId);
    }

    /**
     * Takes a color resource id and resolves it, unlike the four-argument addContentLine, which
     * expects already resolved colors.
     */
    public void setLeftBtnTvColor(int color) {
        leftBtn.setTextColor(getContext().getResources().getColor(color));
    }

    public void setRightBtnVal(String text) {
        rightBtn.setText(text);
    }

    public void setRightBtnBg(int bgId) {
        rightBtn.setBackgroundResource(bgId);
    }

    public void setRightBtnTvColor(int color) {
        rightBtn.setTextColor(getContext().getResources().getColor(color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置REITs风险提示
     */
    public void setReitsRiskPrompt(boolean isShow) {
        reitsRiskTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 修改确认按钮样式
     */

    public void setConfirmBtnStyle() {

        // Swaps the two-button row for the single confirm button. After this, presses go to
        // confirmCallback, so setDialogConfirmCallback is needed for the press to be reported.
        if (doubleBtnll != null && confirmBtn != null) {
            confirmBtn.setVisibility(View.VISIBLE);
            doubleBtnll.setVisibility(View.GONE);
        }
    }

    /**
     * When true, the text comes from KzzStringUtil and the notice is shown; false only hides it
     * and keeps any earlier text.
     */
    public void setKCBKZZFlag(boolean isAdd) {
        if (isAdd) {
            String tip = KzzStringUtil.getBondKCBMsg(getContext());
            kzzTv.setText(tip);
            kzzTv.setVisibility(View.VISIBLE);
        } else {
            kzzTv.setVisibility(View.GONE);
        }
    }

    /**
     * All three buttons share this listener. The pressed button is disabled and unhooked before
     * cancel(), so a second press cannot reach the callback again. The callback runs after
     * cancel(), while the dialog is already closing.
     */
    NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_left_btn: {
                    leftBtn.setEnabled(false);
                    leftBtn.setOnClickListener(null);
                    cancel();
                    if (callback != null) {
                        callback.onLeftClick();
                    }
                    break;
                }
                case R.id.dialog_right_btn: {
                    rightBtn.setEnabled(false);
                    rightBtn.setOnClickListener(null);
                    cancel();
                    if (callback != null) {
                        callback.onRightClick();
                    }
                    break;
                }
                case R.id.dialog_confirm_btn: {
                    confirmBtn.setEnabled(false);
                    confirmBtn.setOnClickListener(null);
                    cancel();
                    if (confirmCallback != null) {
                        confirmCallback.onConfirmClick();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Rows queued by addContentLine in call order; show() reads them but never clears them.
     */
    private ArrayList<ContentLine> lines = new ArrayList<>();

    class ContentLine {
        String name;
        int nameColor;

        String value;
        int valueColor;
    }

    /**
     * Uses the gray and black color resources for name and value.
     */
    public void addContentLine(String name, String value) {
        ContentLine line = new ContentLine();
        line.name = name;
        line.value = value;
        line.nameColor = getContext().getResources().getColor(R.color.text_color_gray_9);
        line.valueColor = getContext().getResources().getColor(R.color.color_black_new);
        lines.add(line);
    }

    /**
     * Colors here are resolved color values, passed to setTextColor as they are.
     */
    public void addContentLine(String name, int nameColor, String value, int valueColor) {
        ContentLine line = new ContentLine();
        line.name = name;
        line.value = value;
        line.nameColor = nameColor;
        line.valueColor = valueColor;
        lines.add(line);
    }

    private void addContentLineViews() {

        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < lines.size(); i++) {
            ContentLine line = lines.get(i);
            // Inflated without a parent, so layout attributes on the row's XML root are dropped
            // and llContent gives the row default params on addView.
            View v = inflater.inflate(R.layout.dlg_trade_confirm_content_line, null);
            TextView tvName = v.findViewById(R.id.tv_name);
            TextView tvValue = v.findViewById(R.id.tv_value);
            tvName.setText(line.name);
            tvName.setTextColor(line.nameColor);
            tvValue.setText(line.value);
            tvValue.setTextColor(line.valueColor);
            // A row with a null or empty name has its value view's layout params replaced by
            // wrap-content ones with zero margins, dropping any sizing or margins the row layout
            // gave it.
            if (StringUtils.isEmpty(line.name)) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                tvValue.setLayoutParams(params);
            }
            llContent.addView(v);
        }
    }
}
