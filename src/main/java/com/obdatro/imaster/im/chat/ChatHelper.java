/*
 * Builds and sends chat messages on an AVIMConversation. Share cards (portfolio, report, web page,
 * investment news, QR image) carry a numeric "type" and their fields in the message attrs, with
 * short text for plain display. After a send, handleFailedMessage saves the message to the
 * failed-message cache or removes it, and most methods post ImTypeMessageEvent so the conversation
 * list can upsert the room. Portfolio shares, kind "0" news and some forwards are followed, on
 * success, by a risk-tip message with attrs type 2. Forwarding uses static state: prepareForward
 * stores the message, forward sends it and then clears it.
 */
package com.obdatro.imaster.im.chat;

import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.AVIMTypedMessage;
import cn.leancloud.im.v2.callback.AVIMConversationCallback;
import cn.leancloud.im.v2.messages.AVIMImageMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.avoscloud.leanchatlib.controller.MessageHelper;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.event.MessageSentEvent;
import com.avoscloud.leanchatlib.utils.ChatCacheUtils;
import com.avoscloud.leanchatlib.utils.ChatStringUtils;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ChatHelper 聊天会话管理类
 */
public class ChatHelper {

    //投资组合分享
    public static void sharePortfolioToCircle(final AVIMConversation conversation, Portfolio portfolio,List<PortfolioStockBean> stocks,
                                              int shareType,final String imgUrl) {
        // Portfolio card attrs use type 101; forward checks that same value to decide on the
        // portfolio risk tip.
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", 101);
        attrs.put("portfolioId", portfolio.symbol);
        attrs.put("portfolioName", portfolio.name);
        attrs.put("profit", Arith.valueOf100Percentage(portfolio.total_gain));
        attrs.put("imgUrl", imgUrl);

        // A null stock list gives an empty "stocks" array; null entries are skipped, so the array
        // can be shorter than the list.
        int stockSize = stocks == null ? 0 : stocks.size();
        JSONArray array = new JSONArray();
        for (int i = 0; i < stockSize; i++) {
            PortfolioStockBean stock = stocks.get(i);
            if (stock != null) {
                JSONObject object = new JSONObject();

                try {
                    object.put("stkName", stock.stkName);
                    object.put("stkMarket", stock.stkMarket);
                    object.put("stkCode", stock.stkCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                array.add(object);
            }
        }
        attrs.put("stocks", array);
        attrs.put("shareType", shareType);

        setPortfolioMessage(conversation,attrs);
    }


    /**
     * 设置投资组合消息  attrs存入配置表
     * @param attrs 配置属性表
     */
    public static void setPortfolioMessage(final AVIMConversation conversation,Map<String,Object> attrs){
        final AVIMTextMessage txMsg = new AVIMTextMessage();
        txMsg.setAttrs(attrs);
        txMsg.setText("[投资组合]");
        // The event is posted whether or not the send failed, so the list also shows failed
        // messages; the risk tip follows only a successful send.
        conversation.sendMessage(txMsg, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                handleFailedMessage(e, txMsg);

                ImTypeMessageEvent event = new ImTypeMessageEvent();
                event.message = txMsg;
                event.conversation = conversation;
                EventBus.getDefault().post(event);

                if (e == null){
                    sendRiskTip("风险提示：组合所有更新纯属个人虚盘操作，不代表平台立场。请理性决策，不要盲从。", conversation);
                }
            }
        });
    }

    /**
     * 发送风险提示
     */
    public static void sendRiskTip(String tipText, final AVIMConversation conversation) {
        final AVIMTextMessage message = new AVIMTextMessage();
        // The tip sets attrs type 2 with the text under "content", and the same text as the
        // message body.
        Map<String, Object> attrs = new HashMap<>(2);
        attrs.put("type", 2);
        attrs.put("content", tipText);
        message.setAttrs(attrs);
        //提示语放进消息文本里
        message.setText(tipText);
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                // A failed tip is neither cached as failed nor announced to the list.
                if (e == null) {
                    ImTypeMessageEvent event = new ImTypeMessageEvent();
                    event.message = message;
                    event.conversation = conversation;
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    //研报分享
    public static void shareReport(final AVIMConversation conversation, String title, String content, String imgUrl) {
        AVIMTextMessage txMsg=new AVIMTextMessage();
        Map<String,Object> attrs=newExMessage(title,imgUrl,content);
        // Report shares are type 106, sent through send with no risk tip.
        attrs.put("type",106);
        txMsg.setAttrs(attrs);
        txMsg.setText("[研报分享]");
        send(conversation, txMsg);
    }

    //web分享
    public static void shareWeb(final AVIMConversation conversation, String title, String content, String imgUrl,String topic,String text) {
        AVIMTextMessage txMsg=new AVIMTextMessage();
        Map<String,Object> attrs=newExMessage(title,imgUrl,content);
        attrs.put("type",107);
        // newExMessage already stored the imgUrl argument under "url"; this puts topic under
        // "imgUrl". Example: imgUrl "a", topic "b" gives url=a, imgUrl=b. The same mapping holds
        // in shareInvestNews.
        attrs.put("imgUrl", topic);
        txMsg.setAttrs(attrs);
        txMsg.setText(text);
        send(conversation, txMsg);
    }

    //投资新闻分享
    public static void shareInvestNews(final AVIMConversation conversation, String title, String content, String imgUrl,String topic,String text,String kind) {
        final AVIMTextMessage txMsg=new AVIMTextMessage();
        Map<String,Object> attrs=newInvestMessage(title,imgUrl,content,kind);
        attrs.put("type",114);
        attrs.put("imgUrl", topic);
        txMsg.setAttrs(attrs);
        txMsg.setText(text);

        conversation.sendMessage(txMsg, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                handleFailedMessage(e, txMsg);

                ImTypeMessageEvent event = new ImTypeMessageEvent();
                event.message = txMsg;
                event.conversation = conversation;
                EventBus.getDefault().post(event);

                if (e == null){
                    // Only news of kind "0" gets the article risk tip, and only after a successful
                    // send.
                    if (kind != null && "0".equals(kind)){
                        sendRiskTip("风险提示：文章观点仅为作者个人观点，不代表平台立场，投资决策需建立在独立思考之上，请勿盲从。", conversation);
                    }
                }
            }
        });
    }



    /**
     * 转发  研报分享 证券分享 投资组合
     */
    public static void forward(final AVIMConversation conversation) {
        // Sends whatever prepareForward stored last, so prepareForward must run first.
        final AVIMTypedMessage msg = forwardMessage;
        conversation.sendMessage(msg, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                handleFailedMessage(e, msg);

                ImTypeMessageEvent event = new ImTypeMessageEvent();
                event.message = msg;
                event.conversation = conversation;
                EventBus.getDefault().post(event);

                if (e == null){
                    if (msg instanceof AVIMTextMessage){
                        AVIMTextMessage txMsg = (AVIMTextMessage) msg;
                        // A text that contains a stock takes precedence; the portfolio tip is sent
                        // only when it does not and the extended type is 101.
                        if (ChatStringUtils.isContainsStock(txMsg.getText())){
                            sendRiskTip("风险提示：任何发言仅为个人观点，不代表任何投资建议。据此入市，风险自担。", conversation);
                        }else if (MessageHelper.getExtendMsgType(txMsg) == 101){
                            sendRiskTip("风险提示：组合所有更新纯属个人虚盘操作，不代表平台立场。请理性决策，不要盲从。", conversation);
                        }
                    }
                }
                // The stored message is cleared in the callback whatever the outcome, so a new
                // forward needs a fresh prepareForward.
                prepareForward(null);
            }
        });

    }

    /**
     * 分享二维码url 转成img 进行发送
     */
    public static void shareQrcode(final AVIMConversation conversation, String url) {
        try {
            // An empty url sends nothing; errors building the image message are caught and
            // printed, so nothing is sent then either.
            if (StringUtils.isNotEmpty(url)) {
                AVIMImageMessage imgMsg=new AVIMImageMessage(url);
                send(conversation, imgMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息  回调中处理失败消息并通知会话列表
     */
    public static void send(final AVIMConversation conv, final AVIMTypedMessage msg) {
        // Plain send used by the report, web and QR shares: it updates the failed cache and
        // notifies the list, with no risk tip.
        conv.sendMessage(msg, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                handleFailedMessage(e, msg);

                ImTypeMessageEvent event = new ImTypeMessageEvent();
                event.message = msg;
                event.conversation = conv;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 构建分享消息属性
     */
    public static Map<String, Object> newExMessage(String title, String url, String content) {
        // The url argument is stored under "url"; callers add "type" afterwards.
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("title", title);
        attrs.put("content", content);
        attrs.put("url", url);
        return attrs;
    }

    //构建投资资讯消息属性
    public static Map<String, Object> newInvestMessage(String title, String url, String content, String kind) {
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("title", title);
        attrs.put("content", content);
        attrs.put("url", url);
        attrs.put("kind", kind);
        return attrs;
    }


    /**
     * Unlike send, this posts MessageSentEvent carrying the exception, so listeners can tell
     * success from failure.
     */
    public static void sendMessageHandleFail(final AVIMConversation conversation, final AVIMTypedMessage msg) {
        conversation.sendMessage(msg, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                handleFailedMessage(e, msg);

                MessageSentEvent event = new MessageSentEvent();
                event.e = e;
                event.message = msg;
                EventBus.getDefault().post(event);
            }
        });
    }

    private static void handleFailedMessage(AVIMException e, AVIMMessage msg){
        // On error the message is saved only when its status is Failed; on success any earlier
        // saved copy is deleted.
        if(e != null) {
            AVIMMessage.AVIMMessageStatus status = msg.getMessageStatus();
            if(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed == status) {
                ChatCacheUtils.saveFailedMessage(msg);
            }
        } else {
            ChatCacheUtils.deleteFailedMessage(msg);
        }
    }

    /**
     * One static slot shared by all callers, so only one message can wait to be forwarded at a
     * time.
     */
    private static AVIMTypedMessage forwardMessage;
    public static void prepareForward(AVIMTypedMessage msg){
        forwardMessage = msg;
    }
}
