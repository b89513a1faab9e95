/*
 * One-to-one chat screen on BaseChatActivity that adds a title bar with a back button and an
 * optional chat detail button. Three openers start it with the conversation id, adding either a
 * stock warning flag or a system page type of 1. setTitleText uses the inherited pageType, type
 * and isStkWarn to decide whether the detail button appears.
 */
package com.obdatro.imaster.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.utils.ChatCacheUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.friends.ChatDetailActivity;
import com.obdatro.imaster.utils.ChatConstants;

public class SingleChatActivity extends BaseChatActivity {

  private View title;
  private View backBtn;
  private ImageView chatDetailBtn;
  private TextView titleTv;


  public static void open(Context context, String conversationId) {
    Intent intent = new Intent(context, SingleChatActivity.class);
    intent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
    context.startActivity(intent);
  }

  public static void openStkWarn(Context context, String conversationId) {
    Intent intent = new Intent(context, SingleChatActivity.class);
    intent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
    intent.putExtra(ChatConstants.IS_STK_WARN_TYPE, true);
    context.startActivity(intent);
  }

  public static void openSystem(Context context, String conversationId) {
    Intent intent = new Intent(context, SingleChatActivity.class);
    intent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
    intent.putExtra("page_type_system", 1);
    context.startActivity(intent);
  }

  @Override
  public void setContent() {
    setContentView(R.layout.activity_chat_single);
  }

  @Override
  public void initTitle() {
    titleTv = (TextView) findViewById(R.id.title_name);
    backBtn = findViewById(R.id.title_back);
    chatDetailBtn = (ImageView) findViewById(R.id.title_chat_detail);
    title = findViewById(R.id.title);
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // Hidden, but still taking its space, until setTitleText decides whether to show it.
    chatDetailBtn.setVisibility(View.INVISIBLE);
  }


  @Override
  public void setTitleText(String titleName) {
    // A pageType of 1 hides the button. Otherwise the button is shown only when
    // type.isNeedShowDetail() holds and the chat is not a stock warning, and only then does it get
    // a click listener.
    if (pageType == 1) {
      chatDetailBtn.setVisibility(View.INVISIBLE);
    } else if (type.isNeedShowDetail() && !isStkWarn) {
      chatDetailBtn.setVisibility(View.VISIBLE);
      chatDetailBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          gotoChatDetail();
        }
      });
    } else {
      chatDetailBtn.setVisibility(View.INVISIBLE);
    }
    titleTv.setText(titleName);
  }


  private void gotoChatDetail() {
    // The detail screen gets the other participant's cached user record, looked up by this
    // conversation id and the other member's id.
    String otherPersonId = ConversationHelper.getOtherPersonId(conversation);
    ChatDetailActivity.open(this, ChatCacheUtils.getCachedUser(conversationId, otherPersonId), conversationId);
  }

}
