/*
 * Popup for a chat message that offers copy and forward actions, chosen by a bit mask.
 * configOperate adds one text button per set bit into the container that createView inflates, with
 * a one-pixel white divider after copy. setMessage supplies the message the buttons act on. A tap
 * reads the button's tag to choose between handing the text to AppUtils.copyText and posting a
 * ForwardEvent on the default EventBus, then dismisses the popup.
 */
package com.avoscloud.leanchatlib.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leancloud.im.v2.AVIMTypedMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.event.ForwardEvent;
import com.obdatro.imaster.ui.BPopupWindow;
import com.obdatro.imaster.utils.AppUtils;

import de.greenrobot.event.EventBus;

public class ChatMessageOperateDialog extends BPopupWindow {

    private LinearLayout operateContainer;
    private AVIMTypedMessage message;

    /**
     * Bit flags for operates, which can be ORed together: BIT_COPY | BIT_FORWARD gives 0x0003 and
     * shows both buttons.
     */
    public static final int BIT_COPY = 0x0001;
    public static final int BIT_FORWARD = 0x0002;
    /**
     * Mask last passed to configOperate; until then it holds BIT_FORWARD.
     */
    private int operates = BIT_FORWARD;

    public static ChatMessageOperateDialog create(Activity context, int operates){
        ChatMessageOperateDialog dialog = new ChatMessageOperateDialog(context);
        dialog.configOperate(operates);
        return dialog;
    }
    public ChatMessageOperateDialog(Activity context){
        super(context);
    }

    public void configOperate(int operates){
        this.operates = operates;
        if ((operates & BIT_COPY) == BIT_COPY) {
          createOperate("复制", BIT_COPY);
          addDivider();
        }
        if((operates & BIT_FORWARD) == BIT_FORWARD) {
          createOperate("转发", BIT_FORWARD);
        }

        // 去掉末尾多余的分隔线
        int count = operateContainer.getChildCount();
        // An even child count means the row ends with a divider. Copy alone gives a button plus a
        // divider, 2 children, so the divider is removed; copy and forward give 3 children and all
        // stay.
        if(count % 2 == 0)
            operateContainer.removeViewAt(count - 1);
    }

    @Override
    public View createView(Activity context) {
        View view = View.inflate(context, R.layout.dialog_chat_message_operate, null);
        operateContainer = (LinearLayout) view.findViewById(R.id.operate_container);
        return view;
    }

  @Override
  public void onClick(View v) {
      // The tag is the operate bit set in createOperate, so it maps straight onto the switch
      // cases.
      int operate = (Integer) v.getTag();
      switch (operate){
          case BIT_COPY:
              // Acts on the message from setMessage; copy does nothing for messages that are not
              // text messages.
              copyText(message);
              break;
          case BIT_FORWARD:
              //转发
              EventBus.getDefault().post(new ForwardEvent(message));
              break;

      }
      dismiss();
  }

    private void copyText(AVIMTypedMessage message) {
        if(message instanceof AVIMTextMessage){
            AppUtils.copyText(((AVIMTextMessage) message).getText(), mContext);
        }
    }

    private void createOperate(String text, int operate) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, while the text size above is in sp.
        textView.setPadding(15, 0, 15, 0);
        textView.setTag(operate);
        textView.setText(text);
        // The popup itself handles clicks, so every button routes to onClick.
        textView.setOnClickListener(this);
        operateContainer.addView(textView);
    }

    private void addDivider(){
        View div = new View(mContext);
        div.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
        // One pixel wide and as tall as the container, giving a thin rule between the buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        div.setLayoutParams(lp);
        operateContainer.addView(div);
    }

    public void setMessage(AVIMTypedMessage message) {
        this.message = message;
    }
}
