/*
 * Chat row holder for a stock price alert card. The constructor passes the alert layout to
 * CommonViewHolder and caches its text views. bindData turns the text message's attribute map into
 * a StockWarnInfo, shows its title, date and highlighted content, and wires the buy, sell and
 * market buttons. Each button posts an OpenStkWarnInfoListByConversionEvent carrying the record
 * packed into a Bundle by toBundle. StockWarnInfo converts loosely typed attribute values into
 * strings, ints and doubles, defaulting to empty strings and zero.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.event.OpenStkWarnInfoListByConversionEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class StockWarnHolder extends CommonViewHolder {

    /**
     * 测试数据
     *
     {"warntype":0,
     "content":"与前一交易日相比，美的(000333)的股价涨0.10%到58.58元。你好。",
     "title":"股价波动提醒(测试)",
     "date":"20180118193156",
     "stkcode":"000333",
     "stktype":"0",
     "market":"SZ",
     "warnvalue":0.1,
     "stkname":"美的",
     "stkprice":58.58}
     */
    TextView tvWarnTitle;
    TextView tvWarnDate;
    TextView tvWarnInfo;
    TextView tvGoBuy;
    TextView tvGoSell;
    TextView tvGoMarket;

    public StockWarnHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.chat_item_stock_warn_info);
        // The views must be cached here, before any bindData call uses them.
        initView();
    }

    /**
     * Unchecked cast to whatever view type the caller expects; a wrong type fails with
     * ClassCastException where the result is used.
     */
    protected <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    public void initView() {

        tvWarnTitle = (TextView) findView(R.id.tv_warn_title);
        tvWarnDate = (TextView) findView(R.id.tv_warn_date);
        tvWarnInfo = (TextView) findView(R.id.tv_warn_info);
        tvGoBuy = (TextView) findView(R.id.tv_go_buy);
        tvGoSell = (TextView) findView(R.id.tv_go_sell);
        tvGoMarket = (TextView) findView(R.id.tv_go_market);
    }


    @Override
    public void bindData(Object o) {
        // Any other message type leaves the views and listeners as they were after the previous
        // bind.
        AVIMMessage message = (AVIMMessage) o;
        if (message instanceof AVIMTextMessage) {
            StockWarnInfo record = StockWarnInfo.format(((AVIMTextMessage) message).getAttrs());
            tvWarnTitle.setText(record.getTitle());
            tvWarnDate.setText(record.getDate());
            tvWarnInfo.setText(record.formatContent());

            // Listeners are replaced on every bind and capture this bind's record, so a reused row
            // acts on its current message.
            tvGoBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toTradePage(record, 1);
                }
            });
            tvGoSell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toTradePage(record, 2);
                }
            });
            tvGoMarket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenStkWarnInfoListByConversionEvent event = new OpenStkWarnInfoListByConversionEvent(record.toBundle(), 10001);
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    /**
     * The record's Bundle gets key_index 1 for buy or 2 for sell, and is posted with code 10004
     * and false. The market button instead sends the plain Bundle with code 10001.
     */
    private void toTradePage(StockWarnInfo info, int buy) {
        Bundle bundle = info.toBundle();
        bundle.putInt("key_index", buy);
        OpenStkWarnInfoListByConversionEvent event = new OpenStkWarnInfoListByConversionEvent(bundle, 10004, false);
        EventBus.getDefault().post(event);

    }


    public static class StockWarnInfo {
        private int type = 0;
        private String title = "";
        private String content = "";
        private String cid = "";
        private String date = "";
        private String stkcode = "";
        private String market = "";
        private String stktype = "";
        private String stkname = "";
        private int warntype = 0;
        private double warnvalue = 0;
        private double stkprice = 0;

        /**
         * 格式化  AVIMTextMessage.getAttrs()
         * 数据
         */
        public static StockWarnInfo format(Map<String, Object> attrs) {
            // Returns null for a null or empty map; otherwise every listed key is read, and a
            // missing key gives "" or 0.
            StockWarnInfo info = null;
            if (attrs != null && !attrs.isEmpty()) {
                info = new StockWarnInfo();
                info.setContent(toString(attrs.get("content")));
                info.setTitle(toString(attrs.get("title")));
                info.setDate(toString(attrs.get("date")));
                info.setStkcode(toString(attrs.get("stkcode")));
                info.setWarntype(toInt(attrs.get("warntype")));
                info.setStktype(toString(attrs.get("stktype")));
                info.setMarket(toString(attrs.get("market")));
                info.setWarnvalue(toDouble(attrs.get("warnvalue")));
                info.setStkname(toString(attrs.get("stkname")));
                info.setStkprice(toDouble(attrs.get("stkprice")));

            }

            return info;
        }

        public static String toString(Object obj) {
            // Strings pass through, other objects use their toString, and null becomes "", so a
            // numeric stkcode such as 333 yields "333".
            if (obj instanceof String) {
                return (String) obj;
            }
            return obj != null ? obj.toString() : "";
        }
        public static int toInt(Object obj) {
            // Parses the text form, so 0 and "0" give 0, but 0.1 becomes "0.1", which fails to
            // parse and gives 0. Null and any parse failure also give 0.
            if (obj != null) {
                try {
                    return Integer.parseInt(obj.toString());
                } catch (Exception e) {

                }
            }
            return 0;

        }

        public static double toDouble(Object obj) {

            // 58.58 and "58.58" both give 58.58; null or unparseable text gives 0.
            if (obj != null) {
                try {
                    return Double.parseDouble(obj.toString());
                } catch (Exception e) {

                }
            }
            return 0;

        }

        public Bundle toBundle(Bundle... bundle) {
            // Called with no argument, the varargs array is empty and a new Bundle is made;
            // otherwise the first Bundle is filled and returned, and any later ones are ignored.
            Bundle arg = null;
            if (bundle != null && bundle.length > 0) {
                arg = bundle[0];
            } else {
                arg = new Bundle();
            }
            arg.putString("stockName", stkname);
            arg.putString("stockCode", stkcode);
            arg.putString("stockMarket", market);
            // Uses the parsed stktype; falls back to type when stktype is empty.
            arg.putString("stockType", stktype.isEmpty() ? type + "" : stktype);
            return arg;
        }

        public CharSequence formatContent() {
            // Wraps every "(stkcode)" and every occurrence of the price's Double text in blue font
            // tags, then parses the result as HTML. With the test data, "(000333)" and "58.58"
            // turn blue. Because the price is matched by Double.toString, a price of 58 is
            // searched as "58.0" and content reading "58元" stays plain.
            return Html.fromHtml(
                    content.replace("(" + stkcode + ")", "<font color='#007dff'>(" + stkcode + ")</font>")
                            .replace(stkprice + "", "<font color='#007dff'>" + stkprice + "</font>")
            );
        }

        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getMarket() {
            return market;
        }

        public String getStkcode() {
            return stkcode;
        }

        public String getStkname() {
            return stkname;
        }

        public double getStkprice() {
            return stkprice;
        }

        public String getStktype() {
            return stktype;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getWarntype() {
            return warntype;
        }

        public double getWarnvalue() {
            return warnvalue;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setStkcode(String stkcode) {
            this.stkcode = stkcode;
        }

        public void setStkname(String stkname) {
            this.stkname = stkname;
        }

        public void setStkprice(double stkprice) {
            this.stkprice = stkprice;
        }

        public void setStktype(String stktype) {
            this.stktype = stktype;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The only way to change type, which toBundle uses when stktype is empty; since format
         * never calls this, that fallback gives "0".
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setWarntype(int warntype) {
            this.warntype = warntype;
        }

        public void setWarnvalue(double warnvalue) {
            this.warnvalue = warnvalue;
        }
    }
}
