/*
 * Data model for one portfolio, built from JSON by formJSONObject and passed between screens as a
 * Serializable. It also turns its gain fields into display strings: plain percentage text with a
 * plus sign for positive values, or HTML-styled red or green text, using the Arith helpers for
 * percent conversion.
 */
package com.obdatro.imaster.portfolio.beans;

import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.io.Serializable;

import org.json.JSONObject;

public class Portfolio implements Serializable {
    public String id;

    /** 组合代码，用户传参 **/
    public String symbol = "";

    /** 组合名字 **/
    public String name = "";

    public String owner;

    /** 累计收益 **/
    public double total_gain;

    /** 年化收益 **/
    public String annualized_gain_rate;

    /** 月收益 **/
    public double monthly_gain;

    /** 日收益 **/
    public double daily_gain;

    /** 基准收益 **/
    public String bb_rate;

    public String commission;
    public String initial_capital;
    public String net_value;

    /** 收益对比 **/
    public String performance;

    /** 击败百分比 **/
    public String rank_percent;

    public String created_at;
    public String updated_at;
    public String closed_at;

    /** 评论数量 **/
    public int comments_count;

    public String follower_count;

    /** 关注数量 **/
    public String favourite_count;

    public boolean favourited;

    /** 所属团名称 **/
    public String gnick;

    public String portfolioId;

    /** 创建者头像 **/
    public String creator_avatar;

    /** 创建者昵称 **/
    public String creator_nickname;

    /** 创建者类型 **/
    public String owner_type;

    public String last_user_rb_gid;

    public String last_rb;

    public String last_rb_id;

    public String recommend_reason;

    public String last_success_rb;

    public String active_flag;

    public String listed_flag;

    public String sale_flag;

    public String tag;

    public String sell_flag;

    public String contractor_id;

    public String contractor_name;

    public String stars;

    public String style;

    public String badges_exist;

    /** 各状态查看按钮权限*/
    public String view_rebalancing;


    /** 是否已被关注 **/
    public String following;

    /**
     * A null json gives a Portfolio holding only the field defaults. Through org.json opt* calls,
     * missing keys become "" for strings, NaN for doubles, 0 for ints and false for booleans.
     */
    public static Portfolio formJSONObject(JSONObject json){
        Portfolio p = new Portfolio();
        if(json != null){
            p.id = json.optString("id");
            p.symbol = json.optString("symbol");
            p.name = json.optString("name");
            p.owner = json.optString("owner");
            p.total_gain = json.optDouble("total_gain");
            p.annualized_gain_rate = json.optString("annualized_gain_rate");
            p.monthly_gain = json.optDouble("monthly_gain");
            p.daily_gain = json.optDouble("daily_gain");
            p.bb_rate = json.optString("bb_rate");
            p.commission = json.optString("commission");
            p.initial_capital = json.optString("initial_capital");
            p.net_value = json.optString("net_value");
            p.performance = json.optString("performance");
            p.rank_percent = json.optString("rank_percent");
            p.created_at = json.optString("created_at");
            p.updated_at = json.optString("updated_at");
            p.closed_at = json.optString("closed_at");
            p.comments_count = json.optInt("comments_count");
            p.follower_count = json.optString("follower_count");
            p.favourite_count = json.optString("favourite_count");
            p.favourited = json.optBoolean("favourited");
            p.gnick = json.optString("gnick");
            p.portfolioId = json.optString("portfolioId");
            // The creator avatar and nickname come from the keys "owner_avater" and
            // "owner_nickname", not from keys named after these fields.
            p.creator_avatar = json.optString("owner_avater");
            p.creator_nickname = json.optString("owner_nickname");
            p.owner_type = json.optString("owner_type");
            // When the JSON has no usable symbol, portfolioId is used in its place, so lookups by
            // symbol still have a key.
            if(StringUtils.isTrimEmpty(p.symbol)){
                p.symbol = json.optString("portfolioId");
            }
        }
        return p;
    }

    public CharSequence getProfitLoss() {
        return valueOf100PercentageAndColour(total_gain);
    }

    /**
     * Only strictly positive values get a "+" prefix. Zero and negative values use Arith's text
     * unchanged.
     */
    public String getProfitLoss2() {
        if(this.total_gain > 0){
            return "+" + Arith.valueOf100Percentage(this.total_gain);
        }
        return Arith.valueOf100Percentage(this.total_gain);
    }

    public CharSequence getTotalGain() {
        //累积收益
        return valueOf100PercentageAndColour(total_gain);
    }


    public CharSequence getMonthGain() {
        //月收益
        return valueOf100PercentageAndColour(monthly_gain);
    }

    public String getMonthGainStr() {
        //月收益
        if(this.monthly_gain > 0){
            return "+" + Arith.valueOf100Percentage(this.monthly_gain);
        }
        return Arith.valueOf100Percentage(this.monthly_gain);
    }

    public String getDayGainStr() {
        //日收益
        if(this.daily_gain > 0){
            return "+" + Arith.valueOf100Percentage(daily_gain);
        }
        return Arith.valueOf100Percentage(this.daily_gain);
    }

    public CharSequence getDayGain() {
        //日收益
        return valueOf100PercentageAndColour(daily_gain);
    }

    /**
     * The sign test uses the value after Arith.valueOf100, parsed back to a double, not the raw
     * field. Above zero gives red HTML text with "+", exactly zero gives plain text, and anything
     * else gives green HTML text.
     */
    private CharSequence valueOf100PercentageAndColour(double value){
        double valueOf100 = Arith.toDouble(Arith.valueOf100(value));
        if (valueOf100 > 0) {
            return StringUtils.htmlFormat(StringUtils.redWrap("+" + Arith.valueOf100Percentage(value)));
        } else if (valueOf100 == 0) {
            return Arith.valueOf100Percentage(value);
        } else {
            return StringUtils.htmlFormat(StringUtils.greenWrap(Arith.valueOf100Percentage(value)));
        }
    }

    /**
     * For example, name "Alpha" and symbol "ZH1" give "[Alpha ZH1]". The activity uses this text
     * in its not-found toasts.
     */
    public String getNameSymbol() {
        return "[" + name + " " + symbol + "]";
    }
}
