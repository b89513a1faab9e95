/*
 * Renders a shared portfolio message in the chat list by inflating a left or right layout into
 * conventLayout and filling one of two panels from the text message's attributes. initView must
 * run before bindData, because bindData writes to the views that initView looks up. bindData reads
 * shareType, shows the create panel for type 1 and the change panel for every other value, and
 * stores portfolioId in portfolioSymbol. Tapping either panel's details view posts a
 * PortfolioDetailEvent with that stored id on the default EventBus, so a click always uses the id
 * from the most recent bind.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.event.PortfolioDetailEvent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.Map;

public class ChatItemPortfolioHolder extends ChatItemHolder {

    /**
     * Views of the create panel, which is shown only when shareType is 1.
     */
    private View createView;
    private TextView createTitle;
    private TextView stocks;
    private View details;

    /**
     * Views of the change panel, which is shown for every shareType other than 1.
     */
    private View changeView;
    private TextView changeTitle;

    private ImageView image;
    private TextView profitTv;
    private View changeDetail;

    /**
     * Holds the portfolioId of the last bound message. gotoPortfolioDetail reads it at click time,
     * so it follows whichever message this reused holder now shows.
     */
    private String portfolioSymbol;

    public ChatItemPortfolioHolder(Context context, final ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        // Only the inflated layout depends on isLeft, and the lookups below use the same ids for
        // both sides, so both layouts must declare all of them.
        if (isLeft) {
            conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_left_portfolio_layout, null));
        } else {
            conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_right_portfolio_layout, null));
        }

        createView = itemView.findViewById(R.id.portfolio_create_view);
        createTitle = (TextView) itemView.findViewById(R.id.portfolio_create_title);
        stocks = (TextView) itemView.findViewById(R.id.portfolio_stocks);
        details = itemView.findViewById(R.id.portfolio_create_details);

        changeView = itemView.findViewById(R.id.portfolio_change_view);
        changeTitle = (TextView) itemView.findViewById(R.id.portfolio_change_title);
        image = (ImageView) itemView.findViewById(R.id.portfolio_image);
        profitTv = (TextView) itemView.findViewById(R.id.portfolio_profit);
        changeDetail = itemView.findViewById(R.id.portfolio_change_details);
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        // Only AVIMTextMessage is handled. Any other message leaves every view as the previous
        // bind set it.
        AVIMMessage msg = (AVIMMessage) o;

        if (msg instanceof AVIMTextMessage) {
            Map<String, Object>  attr = ((AVIMTextMessage) msg).getAttrs();

            // 缺省或无法解析时按 3 处理
            int shareType = 3;
            // shareType may arrive as an Integer or as a String: "2" becomes 2. A String that
            // fails to parse, such as "x", is dropped by the empty catch, and any other type is
            // ignored, so the fallback stays in both cases.
            Object object = attr.get("shareType");
            if (object instanceof Integer) {
                shareType = (Integer) object;
            } else if (object instanceof String) {
                try {
                    shareType = Integer.parseInt((String) object);
                } catch (Exception e) {
                }
            }
            String name = (String) attr.get("portfolioName");
            String pid = (String) attr.get("portfolioId");
            portfolioSymbol = (String) attr.get("portfolioId");

            if (shareType == 1) {
                // 创建组合
                createView.setVisibility(View.VISIBLE);
                changeView.setVisibility(View.GONE);

                createTitle.setText("我刚创建的组合[" + name + pid + "]，欢迎关注。组合成分股：");
                object = attr.get("stocks");
                // The text is cleared first so that an earlier message's stocks do not remain when
                // this one has none or an unrecognised type.
                stocks.setText("");
                if (object != null) {
                    // Both a fastjson JSONArray and an org.json JSONArray are accepted. Any other
                    // type leaves the text empty.
                    if (object instanceof JSONArray) {
                        JSONArray tmpStocks = (JSONArray) object;
                        // Any exception thrown while reading the first entry is swallowed, which
                        // leaves the text as cleared above.
                        try {
                            int stkCount = 0;
                            if (tmpStocks == null) {
                                stkCount = 0;
                            } else {
                                stkCount = tmpStocks.size();
                            }

                            // Only the first stock is shown, and "\n..." is appended when there is
                            // more than one. For stkName "ABC", stkMarket "SH" and stkCode
                            // "600000" the text is "ABC (SH600000)\n...". An empty list or a
                            // missing stocks attribute leaves the text empty.
                            if (stkCount > 1) {
                                JSONObject tmpStkObj = tmpStocks.getJSONObject(0);
                                String stockStr = tmpStkObj.getString("stkName") + " (" + tmpStkObj.getString("stkMarket")+tmpStkObj.getString("stkCode") + ")\n...";
                                stocks.setText(stockStr);
                            } else if (stkCount == 1) {
                                JSONObject tmpStkObj = tmpStocks.getJSONObject(0);
                                String stockStr = tmpStkObj.getString("stkName") + " (" + tmpStkObj.getString("stkMarket")+tmpStkObj.getString("stkCode") + ")";
                                stocks.setText(stockStr);
                            }
                        } catch (Exception e) {
                        }
                    } else if (object instanceof org.json.JSONArray) {
                        // The org.json branch reads with optString, which yields an empty string
                        // for a missing key. For example, an entry without stkMarket gives "ABC
                        // (600000)".
                        org.json.JSONArray tmpStocks = (org.json.JSONArray) object;
                        int stkCount = 0;
                        if (tmpStocks == null) {
                            stkCount = 0;
                        } else {
                            stkCount = tmpStocks.length();
                        }

                        if (stkCount > 1) {
                            org.json.JSONObject tmpStkObj = tmpStocks.optJSONObject(0);
                            String stockStr = tmpStkObj.optString("stkName") + " (" + tmpStkObj.optString("stkMarket")+tmpStkObj.optString("stkCode") + ")\n...";
                            stocks.setText(stockStr);
                        } else if (stkCount == 1) {
                            org.json.JSONObject tmpStkObj = tmpStocks.optJSONObject(0);

                            String stockStr = tmpStkObj.optString("stkName") + " (" + tmpStkObj.optString("stkMarket")+tmpStkObj.optString("stkCode") + ")";
                            stocks.setText(stockStr);
                        }
                    }
                }

                // Each bind sets a new listener that replaces the previous one, and it reads
                // portfolioSymbol only when clicked.
                details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPortfolioDetail();
                    }
                });
            } else {
                // 调整组合
                createView.setVisibility(View.GONE);
                changeView.setVisibility(View.VISIBLE);

                // A String profit is shown verbatim. A BigDecimal or Double is treated as a
                // fraction and multiplied by 100, so 0.25 shows as "25.0%". Any other type, or no
                // value, shows 0%.
                object = attr.get("profit");
                if (object != null) {
                    if (object instanceof String) {
                        String profit = (String) object;
                        profitTv.setText("总收益：" + profit);
                    } else if (object instanceof BigDecimal) {
                        double profit = ((BigDecimal) object).doubleValue();
                        profitTv.setText("总收益：" + (profit * 100) + "%");
                    } else if (object instanceof Double) {
                        double profit = (Double) object;
                        profitTv.setText("总收益：" + (profit * 100) + "%");
                    } else {
                        profitTv.setText("总收益：0%");
                    }
                } else {
                    profitTv.setText("总收益：0%");
                }

                // The title wording depends on shareType: 2, 4, 20 and 21 each have their own
                // text. Any other value, including the fallback 3, uses the generic text.
                if (shareType == 2) {
                    // 调仓
                    changeTitle.setText("我刚调整了组合[" + name + " " + pid + "]的仓位，欢迎关注。");
                } else if (shareType == 4) {
                    changeTitle.setText("我发现了个不错的组合[" + name + " " + pid + "]。");
                } else if (shareType == 20) {
                    changeTitle.setText("推荐一个不错的组合[" + name + " " + pid + "]，分享给你");
                } else if (shareType == 21) {
                    changeTitle.setText("投顾精选[" + name + " " + pid + "]，与示例资本一起掘金！");
                } else {
                    changeTitle.setText("我的组合[" + name + " " + pid + "]，欢迎关注。");
                }

                changeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPortfolioDetail();
                    }
                });
            }
        }
    }

    /**
     * Only posts the event on the default EventBus; whatever subscribes to PortfolioDetailEvent
     * acts on it.
     */
    private void gotoPortfolioDetail() {
        EventBus.getDefault().post(new PortfolioDetailEvent(portfolioSymbol));
    }

    @Override
    protected void onItemLongClick() {
        // Passes 2 to the inherited showMessageOperate, the same value ChatItemReportHolder uses.
        showMessageOperate(2);
    }
}
