/*
 * Reads the friend-detail response: the code and msg fill the error fields, then the nested "data"
 * object fills the public fields that FriendDetailActivity reads. Missing keys fall back to the
 * opt* defaults, and flags count as true only when their value is 1.
 */
package com.obdatro.imaster.im.friends;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.portfolio.beans.Portfolio;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 好友详情
 *
 *      status  4：客户经理
 */

public class FriendDetailParser extends BaseParser {

    public String name;
    public String nickname;
    public boolean displayNick;
    public int userType;
    public String avater;
    public boolean isFriend;
    /**
     * 手机号
     **/
    public String phone;
    /**
     * 备注
     **/
    public String remark;

    public String desc;
    public int level;
    public String convId;
    public int status;
    public String displayName;
    public JSONArray stocks;
    public List<Portfolio> portfolios;
    /** 目标用户ID **/
    public String targetClientId;
    /** 简介 **/
    public String introText;

    public static int TYPE_MASTER = 2;
    public static int TYPE_BROKER = 1;

    @Override
    public void parse(String json) {
        super.parse(json);
        // Defaults to -1 when the response has no "code".
        errorCode = data.optInt("code", -1);
        errorInfo = data.optString("msg");
        JSONObject subData = data.optJSONObject("data");
        // Without a "data" object every field keeps its Java default: null, false or 0.
        if (subData == null)
            return;
        isFriend = subData.optInt("is_friend", 0) == 1;
        name = subData.optString("name");
        nickname = subData.optString("nickname");
        displayNick = subData.optInt("display_nick", 0) == 1;
        // Defaults to 2, the value of TYPE_MASTER, when user_type is missing.
        userType = subData.optInt("user_type", 2);
        avater = subData.optString("avater");
        phone = subData.optString("mobilephone");
        remark = subData.optString("friend_comment");
        convId = subData.optString("conv_id");
        status = subData.optInt("status");
        displayName = subData.optString("display_name");
        JSONArray jsonArray = subData.optJSONArray("t_prof");
        if (jsonArray != null) {
            Gson gson = new Gson();
            // Gson maps the t_prof array to Portfolio objects. When t_prof is missing, portfolios
            // stays null, which the activity treats as having none.
            portfolios = gson.fromJson(jsonArray.toString(), new TypeToken<List<Portfolio>>(){}.getType());
        }
        targetClientId = subData.optString("tuser_id");
        // Defaults to 1, which the activity treats as no badge and no intro row.
        level = subData.optInt("level", 1);
        desc = subData.optString("desc");
        introText = subData.optString("intro_text");
        // Kept as raw JSON so the activity can split the entries by market itself.
        stocks = subData.optJSONArray("cmp_stocks");
    }
}
