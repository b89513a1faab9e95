/*
 * Group chat screen built on BaseChatActivity that adds a title bar with the member count and a
 * drop-down card for the group's portfolio. Each onResume asks PortfolioNetManager for the group's
 * portfolio, and the reply comes back as a message to mHandler. The handler stores the creator
 * flag and the portfolio, then shows or hides the portfolio button, and on the first useful reply
 * it opens the card. The title can only be fitted once the title area has a measured width, so
 * setTitleText, onWindowFocusChanged and showGroupPortfolioBtn all end in refreshTitle.
 */
package com.obdatro.imaster.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avoscloud.leanchatlib.utils.AVIMConversationCacheUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.im.group.GroupDetailActivity;
import com.obdatro.imaster.portfolio.GroupPortfolioListActivity;
import com.obdatro.imaster.portfolio.NIL;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.portfolio.PortfolioNetManager;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.utils.ChatConstants;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.widget.ZPopupWindow;

public class GroupChatActivity extends BaseChatActivity {

  private View title;
  private View backBtn;
  private ImageView groupIv;
  private ImageView portfolioIv;
  private TextView titleTv;
  private TextView userCountTv;
  private int titleWidth;
  /**
   * These start empty rather than null, so refreshTitle can run before setTitleText has supplied
   * real values.
   */
  private String titleName = "";
  /**
   * Loaded in setContent and compared with "#ff443c" to decide which background goes with positive
   * gains and which with negative ones.
   */
  private String displayUp = "";
  private String chatUserCount = "";

  private boolean isGroup;

  private View titleNameLay;

  protected boolean isGroupCreator;
  private Portfolio mPortfolio;
  private ZPopupWindow<Portfolio> zPopupWindow;

  private static final int EVENT_LOAD_FIRST_PORTFOLIO = 1001;
  private static final int EVENT_LOAD_PORTFOLIO = 1002;
  /**
   * Cleared after the first automatic popup, so later reloads from onResume do not reopen the
   * card.
   */
  private boolean isFirstGetData = true;

  public static void open(Context context, String conversationId, boolean isGroup) {
    Intent intent = new Intent(context, GroupChatActivity.class);
    intent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
    intent.putExtra("isGroup", isGroup);
    context.startActivity(intent);
  }

  /**
   * Leaves the isGroup extra unset, so setContent reads it as false.
   */
  public static void open(Context context, String conversationId) {
    Intent intent = new Intent(context, GroupChatActivity.class);
    intent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);

    context.startActivity(intent);
  }

  @Override
  public void setContent() {
    setContentView(R.layout.activity_chat_group);
    Intent intent = getIntent();
    if (intent != null) {
      isGroup = intent.getBooleanExtra("isGroup", false);
    } else {
      isGroup = false;
    }
    displayUp = PreferencesUtils.getString(this, "KeyValueUp");
  }

  @Override
  public void initTitle() {
    titleTv = (TextView) findViewById(R.id.title_name);
    backBtn = findViewById(R.id.title_back);
    groupIv = (ImageView) findViewById(R.id.title_group);
    portfolioIv = (ImageView) findViewById(R.id.title_portfolio);
    title = findViewById(R.id.title);
    userCountTv = (TextView) findViewById(R.id.title_user_count);
    titleNameLay = findViewById(R.id.title_name_lay);
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    zPopupWindow = new ZPopupWindow<Portfolio>(this) {
      @Override protected View onCreatePopupView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_group_portfolio_popupwin, null);
      }

      // The card has two modes. With a portfolio it shows the name, symbol and gain, and a tap
      // opens the portfolio detail. With null it shows the set-up layout, and a tap opens the
      // group portfolio list for this conversation and drops the cached conversation.
      @Override public void refreshView(final Portfolio portfolio) {
        if (portfolio != null) {
          findView(R.id.group_portfolio_info_layout).setVisibility(View.VISIBLE);
          findView(R.id.group_portfolio_set_layout).setVisibility(View.GONE);
          setText(R.id.tv_item_name, portfolio.name);
          setText(R.id.tv_item_code, portfolio.symbol);

          TextView groupTotalGainTv = (TextView) findView(R.id.tv_item_gains);
          groupTotalGainTv.setText(portfolio.getProfitLoss2());

          // Example: with displayUp "#ff443c", a gain of 1.5 gets the red drawable and -1.5 gets
          // the green one. With any other displayUp the two swap. A gain of exactly zero gets
          // gray.
          if (0.0 < portfolio.total_gain) {
            if (displayUp.equals("#ff443c")) {
              groupTotalGainTv.setBackgroundResource(R.drawable.btn_radius_red_bg_shape);
            } else {
              groupTotalGainTv.setBackgroundResource(R.drawable.btn_green_bg_shape);
            }
          } else if (0.0 > portfolio.total_gain) {
            if (displayUp.equals("#ff443c")) {
              groupTotalGainTv.setBackgroundResource(R.drawable.btn_green_bg_shape);
            } else {
              groupTotalGainTv.setBackgroundResource(R.drawable.btn_radius_red_bg_shape);
            }
          } else {
            groupTotalGainTv.setBackgroundResource(R.drawable.btn_gray_bg_shape);
          }

          getContentView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              PortfolioDetailActivity.startMe(GroupChatActivity.this, portfolio.symbol);
            }
          });
        } else {
          findView(R.id.group_portfolio_info_layout).setVisibility(View.GONE);
          findView(R.id.group_portfolio_set_layout).setVisibility(View.VISIBLE);
          getContentView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              GroupPortfolioListActivity.startMe(GroupChatActivity.this, conversationId, "");
              AVIMConversationCacheUtils.deleteCacheConversation(conversationId);
            }
          });
        }
      }
    };
    // Hidden until a portfolio reply lets showGroupPortfolioBtn decide whether the button applies.
    portfolioIv.setImageResource(R.drawable.down_circle);
    portfolioIv.setVisibility(View.GONE);
    portfolioIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Acts as a toggle whose arrow tracks the card: down when closed, up when open. Opening
        // needs the group creator or an existing portfolio, the same condition under which
        // showGroupPortfolioBtn makes the button visible.
        if (zPopupWindow.isShowing()) {
          portfolioIv.setImageResource(R.drawable.down_circle);
          zPopupWindow.dismiss();
        } else {
          if (isGroupCreator || mPortfolio != null) {
            popupPortfolioInfoWindow();
          }
        }
      }
    });
    groupIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        gotoGroupDetail();
      }
    });
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The title area has no width until layout has run, so the width is read again here and
    // refreshTitle only runs once it is positive.
    titleWidth = titleNameLay.getMeasuredWidth();
    if (titleWidth > 0) {
      refreshTitle();
    }
  }

  @Override
  public void setTitleText(String titleName, int userCount) {
    this.titleName = titleName;
    this.chatUserCount = "(" + userCount + ")";
    if (titleWidth > 0) {
      refreshTitle();
    }
  }

  private void refreshTitle() {
    userCountTv.setText(chatUserCount);
    int chatUserCountW = (int) userCountTv.getPaint().measureText(chatUserCount);

    // The name gets the width the count does not use, minus a 10 px margin. A width of 300 and a
    // count text 40 wide give a max width of 250. If the result is zero or negative, the previous
    // max width stays.
    int titleTvW = titleWidth - chatUserCountW - 10;
    if (titleTvW > 0) {
      titleTv.setMaxWidth(titleTvW);
    }
    titleTv.setText(titleName);
  }

  private void popupPortfolioInfoWindow() {
    portfolioIv.setImageResource(R.drawable.up_circle);
    // Refreshing before showing keeps the card in step with the latest mPortfolio, including null
    // for a creator who has no portfolio.
    zPopupWindow.refreshView(mPortfolio);
    // Skipped while the activity is finishing, so the popup is not attached to a window that is
    // going away.
    if (!isFinishing()) {
      zPopupWindow.showPopupWindow(title);
    }
  }

  private void gotoGroupDetail() {
    GroupDetailActivity.open(this, conversationId);
  }

  private void showGroupPortfolioBtn() {
    if (mPortfolio != null) {
      portfolioIv.setVisibility(View.VISIBLE);
      if (zPopupWindow.isShowing()) {
        zPopupWindow.refreshView(mPortfolio);
      }
    } else if (isGroupCreator) {
      portfolioIv.setVisibility(View.VISIBLE);
      if (zPopupWindow.isShowing()) {
        zPopupWindow.refreshView(null);
      }
    } else {
      portfolioIv.setVisibility(View.GONE);
    }
    // Changing the button's visibility can change the room left for the name. So the width is
    // measured again on a later handler pass, after that change has been laid out, and the title
    // is redrawn. Before the first measurement, onWindowFocusChanged handles this instead.
    if (titleWidth > 0) {
      mHandler.post(new Runnable() {
        @Override public void run() {
          titleWidth = titleNameLay.getMeasuredWidth();
          refreshTitle();
        }
      });
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, so the card reflects changes made in screens opened from it, such as
    // the portfolio list.
    PortfolioNetManager.getInstance()
        .loadPortfolioByGroupId(mHandler.obtainMessage(EVENT_LOAD_PORTFOLIO), conversationId);
  }

  @Override protected void onDestroy() {
    // Dismissed before super.onDestroy, so the popup does not outlive the activity's window.
    if (zPopupWindow != null) {
      zPopupWindow.dismiss();
    }
    super.onDestroy();
  }

  /**
   * Created with the no-argument constructor on the thread that builds the activity, so load
   * replies and the posted title refresh run on that thread.
   */
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      if (msg.what == EVENT_LOAD_PORTFOLIO && NIL.isSuccess(msg)) {
        // An arg1 of 1 marks the current user as group creator. obj holds the group's portfolio,
        // or null when none is set.
        GroupChatActivity.this.isGroupCreator = msg.arg1 == 1;
        GroupChatActivity.this.mPortfolio = (Portfolio) msg.obj;
        showGroupPortfolioBtn();
        if (isFirstGetData && (isGroupCreator || mPortfolio != null)) {
          // 组合信息
          popupPortfolioInfoWindow();
          isFirstGetData = false;
        }
      }
    }
  };
}
