/*
 * Builds a full-screen confirmation dialog. Its views are inflated and looked up in the
 * constructor, so every setter can run before show(). Callers chain the fluent setters to fill the
 * title, message, sub-messages and optional web content. They then pick either the single-button
 * row through setConfirmButton or the two-button row through setAlertButton, and each of these
 * hides the other row. Taps on the confirm button, the close icon and the two row buttons go to
 * one CustomAlertDialogCallback. The dialog cancels itself afterwards only when
 * cancelAfterClick(true) was called.
 */
package com.torvotra.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.torvotra.utils.StringUtils;

public class SpecialConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView alertContent;
    private TextView leftButton;
    private TextView rightButton;
    private Button confirmBtn;

    private ImageView closeImg;
    private TextView alertSubContent, alertSubContentList;
    /**
     * Starts false, so by default no button and not even the close icon dismisses the dialog; the
     * callback has to do it unless cancelAfterClick(true) is set.
     */
    private boolean cancelAfterClick = false;
    private Context context;
    private CustomAlertDialogCallback callback;
    private LinearLayout backgroundll;
    private LinearLayout titlell;
    private View divider;
    private ImasterWebView webView;
    private LinearLayout oneKeyLayout;
    private LinearLayout twoKeyLayout;

    public SpecialConfirmDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        inflateViews();
    }

    public SpecialConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflateViews();
    }

    /**
     * Runs from both constructors, so every view field is set once construction returns; the
     * setters rely on that and do no null checks on views. The confirm button id comes from a
     * different resource package than the other ids, so the layout must contain a view with that
     * exact id.
     */
    private void inflateViews() {
        setContentView(R.layout.special_dialog_redirect_view);
        backgroundll = findViewById(R.id.dlg_bg_ll);
        titlell = findViewById(R.id.title_ll);
        titleTv = findViewById(R.id.dialog_title);
        divider = findViewById(R.id.dialog_title_divider);
        alertContent = findViewById(R.id.dialog_content);
        alertSubContent = findViewById(R.id.dialog_subcontent);
        alertSubContentList = findViewById(R.id.dialog_subcontent_list);
        confirmBtn = findViewById(com.obdatro.common.R.id.btn_commit);
        confirmBtn.setOnClickListener(this);
        closeImg = findViewById(R.id.iv_dialog_close);
        closeImg.setOnClickListener(this);
        webView = findViewById(R.id.webview);

        oneKeyLayout = findViewById(R.id.ll_one_button_layout);
        twoKeyLayout = findViewById(R.id.ll_two_button_layout);
        leftButton = findViewById(R.id.dialog_left_btn);
        leftButton.setOnClickListener(this);
        rightButton = findViewById(R.id.dialog_right_btn);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Each branch notifies the callback first and cancels second, so the callback still sees
        // the dialog showing and may dismiss it itself; with no callback set the notification is
        // simply skipped.
        switch (v.getId()) {
            case com.obdatro.common.R.id.btn_commit:
                if (callback != null) {
                    callback.onButtonClick();
                }
                if (cancelAfterClick) {
                    cancel();
                }
                break;
            case R.id.iv_dialog_close:
                if (callback != null) {
                    callback.onCancelClick();
                }
                if (cancelAfterClick) {
                    cancel();
                }

                break;
            case R.id.dialog_left_btn:
                if (callback != null) {
                    callback.onLeftButtonClick();
                }
                if (cancelAfterClick) {
                    cancel();
                }
                break;
            case R.id.dialog_right_btn:
                if (callback != null) {
                    callback.onRightButtonClick();
                }
                if (cancelAfterClick) {
                    cancel();
                }
                break;
        }
    }

    /**
     * A null title keeps the text the layout already has, but the title and its divider are made
     * visible either way.
     */
    public SpecialConfirmDialog setDialogTitle(String title) {
        if (title != null) {
            titleTv.setText(title);
        }
        titleTv.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        return this;
    }

    public SpecialConfirmDialog setDialogTitleCenter() {
        titleTv.setGravity(Gravity.CENTER);
        return this;
    }

    public SpecialConfirmDialog setDialogTitleSize(float size) {
        titleTv.setTextSize(size);
        return this;
    }

    /**
     * Hides the title container view rather than only the title text.
     */
    public SpecialConfirmDialog setDialogNoTitle() {
        titlell.setVisibility(View.GONE);
        return this;
    }

    /**
     * Resolves the string resource and hands it to the String overload, so an unknown id throws
     * from getString before any view changes.
     */
    public SpecialConfirmDialog setMessageContent(int resId) {
        setMessageContent(getContext().getString(resId));
        return this;
    }

    public SpecialConfirmDialog setMessageContent(String messageContent) {
        if (messageContent != null) {
            alertContent.setText(messageContent);
        }
        return this;
    }

    /**
     * Html.fromHtml treats raw line breaks as plain whitespace, so they are turned into <br />
     * tags first. Only one break style is rewritten: if any \r\n is present, lone \n characters
     * elsewhere stay as they are. For example "a\nb" becomes "a<br />b" and renders on two lines.
     */
    public SpecialConfirmDialog setMessageContent(String messageContent, int maxLines) {
        if (messageContent != null) {
            if (messageContent.contains("\r\n")) {
                messageContent = messageContent.replace("\r\n", "<br />");
            } else if (messageContent.contains("\n")) {
                messageContent = messageContent.replace("\n", "<br />");
            }
            alertContent.setText(Html.fromHtml(messageContent));
        }
        return this;
    }

    /**
     * The web view stays hidden unless non-null content arrives; the content is passed as
     * text/html with UTF-8 and no encoding name.
     */
    public SpecialConfirmDialog setWebViewContent(String content) {
        if (content != null) {
            webView.setVisibility(View.VISIBLE);
            webView.loadData(content, "text/html; charset=UTF-8", null);
        }
        return this;
    }

    public SpecialConfirmDialog setMessageTextSize(int size) {
        alertContent.setTextSize(size);
        return this;
    }

    /**
     * Arguments are in dp and are converted to pixels here. The message gets fresh LinearLayout
     * params, so its width becomes match_parent and its height wrap_content, and any margins set
     * earlier, for example by setOpenWarnStyle, are replaced; whichever runs last wins.
     */
    public SpecialConfirmDialog setMessageMargin(int left, int top, int right, int bottom) {
        left = DisplayUtil.dip2px(context, left);
        top = DisplayUtil.dip2px(context, top);
        right = DisplayUtil.dip2px(context, right);
        bottom = DisplayUtil.dip2px(context, bottom);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(left, top, right, bottom);
        alertContent.setLayoutParams(layoutParam);
        return this;
    }

    /**
     * Gives both row buttons a fixed 125 by 45 dp size and uses the caller's dp values for the
     * outer and vertical margins. Each inner side gets 5 dp, so the gap between the buttons is 10
     * dp. Calling setOpenWarnStyle afterwards replaces these params with its weighted ones.
     */
    public SpecialConfirmDialog setAlertBtnMargin(int left, int top, int right, int bottom) {
        left = DisplayUtil.dip2px(context, left);
        top = DisplayUtil.dip2px(context, top);
        right = DisplayUtil.dip2px(context, right);
        bottom = DisplayUtil.dip2px(context, bottom);
        int middle = DisplayUtil.dip2px(context, 5);
        int height = DisplayUtil.dip2px(context, 45);
        int width = DisplayUtil.dip2px(context, 125);
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(width, height);
        leftParams.setMargins(left, top, middle, bottom);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(width, height);
        rightParams.setMargins(middle, top, right, bottom);
        leftButton.setLayoutParams(leftParams);
        rightButton.setLayoutParams(rightParams);
        return this;
    }

    /**
     * Accepts any CharSequence, so styled text keeps its spans; null leaves the current text.
     */
    public SpecialConfirmDialog setMessageContent(CharSequence messageContent) {
        if (messageContent != null) {
            alertContent.setText(messageContent);
        }
        return this;
    }

    public SpecialConfirmDialog setMessageSubContent(int resId) {
        setMessageSubContent(getContext().getString(resId));
        return this;
    }

    public SpecialConfirmDialog setMessageSubContent(String messageSubContent) {
        if (messageSubContent != null) {
            alertSubContent.setText(messageSubContent);
        }
        return this;
    }

    public SpecialConfirmDialog setMessageSubContent(CharSequence messageSubContent) {
        if (messageSubContent != null) {
            alertSubContent.setText(messageSubContent);
        }
        return this;
    }

    public SpecialConfirmDialog setMessageSubContentList(int resId) {
        setMessageSubContentList(getContext().getString(resId));
        return this;
    }

    /**
     * Fills the second sub-message view, which is separate from alertSubContent; null keeps the
     * layout's text.
     */
    public SpecialConfirmDialog setMessageSubContentList(String messageSubContent) {
        if (messageSubContent != null) {
            alertSubContentList.setText(messageSubContent);
        }
        return this;
    }

    public SpecialConfirmDialog setMessageSubContentList(CharSequence messageSubContent) {
        if (messageSubContent != null) {
            alertSubContentList.setText(messageSubContent);
        }
        return this;
    }

    /**
     * Passing true hides the close icon and false shows it; this setter returns nothing, so it
     * cannot be chained.
     */
    public void setCloseImg(boolean isCloseImg) {
        if (isCloseImg) {
            closeImg.setVisibility(View.GONE);
        } else {
            closeImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only true changes anything: false leaves the current backgrounds and colours as they are and
     * does not restore defaults. The left text colour comes from a color state list, so it can
     * follow the pressed state.
     */
    public SpecialConfirmDialog setButtonStyle(boolean blue) {
        if (blue) {
            leftButton.setBackgroundResource(R.drawable.button_broker_bg_selector);
            ColorStateList csl = ContextCompat.getColorStateList(context, R.color.color_set_item_blue_click);
            leftButton.setTextColor(csl);
            rightButton.setBackgroundResource(R.drawable.btn_blue_bg_shape_2dp);
        }
        return this;
    }

    /**
     * Applies a fixed layout. The background gets 10 dp side margins, and the message gets 20 dp
     * sides, 10 dp top and bottom and 16sp text. Both buttons are 40 dp tall with zero width and
     * weight 1, so they split the row equally with a 10 dp gap. The background params are
     * FrameLayout ones, so its parent must be a FrameLayout. A later setMessageMargin or
     * setAlertBtnMargin overrides part of this.
     */
    public SpecialConfirmDialog setOpenWarnStyle() {
        int middle = DisplayUtil.dip2px(context, 5);
        int spaceSmall = DisplayUtil.dip2px(context, 10);
        int space = DisplayUtil.dip2px(context, 20);
        int height = DisplayUtil.dip2px(context, 40);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(spaceSmall, 0, spaceSmall, 0);
        backgroundll.setLayoutParams(layoutParam);

        LinearLayout.LayoutParams msgParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParam.setMargins(space, spaceSmall, space, spaceSmall);
        alertContent.setLayoutParams(msgParam);
        alertContent.setTextSize(16);

        leftButton.setBackgroundResource(R.drawable.button_broker_bg_selector);
        ColorStateList csl = ContextCompat.getColorStateList(context, R.color.color_set_item_blue_click);
        leftButton.setTextColor(csl);
        rightButton.setBackgroundResource(R.drawable.btn_blue_bg_shape_2dp);

        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, height);
        leftParams.setMargins(space, 0, middle, space);
        leftParams.weight = 1;
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, height);
        rightParams.setMargins(middle, 0, space, space);
        rightParams.weight = 1;
        leftButton.setLayoutParams(leftParams);
        rightButton.setLayoutParams(rightParams);
        leftButton.setTextSize(18);
        rightButton.setTextSize(18);
        return this;
    }

    /**
     * Switches to the single-button row; null keeps the layout's button text.
     */
    public SpecialConfirmDialog setConfirmButton(String confirm) {
        oneKeyLayout.setVisibility(View.VISIBLE);
        twoKeyLayout.setVisibility(View.GONE);
        if (confirm != null) {
            confirmBtn.setText(confirm);
        }
        return this;
    }

    /**
     * Switches to the two-button row. A null or empty label keeps that button's current text, so
     * either side can be changed on its own.
     */
    public SpecialConfirmDialog setAlertButton(String left, String right) {
        oneKeyLayout.setVisibility(View.GONE);
        twoKeyLayout.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(left)) {
            leftButton.setText(left);
        }
        if (!StringUtils.isEmpty(right)) {
            rightButton.setText(right);
        }
        return this;
    }

    /**
     * Applies to every click type handled in onClick, the close icon included.
     */
    public void cancelAfterClick(boolean cancelAfterClick) {
        this.cancelAfterClick = cancelAfterClick;
    }

    public void setDialogCallback(CustomAlertDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * One method fires per click, matching the view tapped: confirm calls onButtonClick, the close
     * icon calls onCancelClick, and the two row buttons call the left and right methods. Which of
     * these can fire depends on the button row that is visible.
     */
    public interface CustomAlertDialogCallback {
        void onLeftButtonClick();

        void onRightButtonClick();

        void onButtonClick();

        void onCancelClick();
    }


}
