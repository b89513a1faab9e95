/*
 * Turns the daily message response into StockPushMsgBean objects. After BaseParser.parse runs, the
 * inherited data object is searched for data.msg_list, and each JSON object in that array becomes
 * one bean. Flat fields are copied directly, and the two button descriptions are parsed from
 * nested JSON. getPushList returns the result, or null when the array is missing or empty.
 */
package com.obdatro.imaster.trade;

import com.obdatro.imaster.net.BaseParser;
import com.torvotra.utils.StringUtils;
import com.jalvirex.adf.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockPushMsgParser extends BaseParser{

    /**
     * Stays null unless msg_list has at least one entry; StockPushInterface checks for both null
     * and empty.
     */
    private ArrayList<StockPushMsgBean> msgBeanList;

    @Override
    public void parse(String destination) {
        super.parse(destination);
        // data is only usable after super.parse has run on the same response text.
        if(data!=null){
            JSONObject data_JSONObject = data.optJSONObject("data");
            if(data_JSONObject!=null){
                Logger.info("testDialog home dialog :"+data_JSONObject.toString());
                JSONArray msg_list = data_JSONObject.optJSONArray("msg_list");
                if(msg_list!=null&&msg_list.length()>0){
                    msgBeanList = new ArrayList<StockPushMsgBean>();
                    for (int i = 0; i < msg_list.length(); i++) {
                        JSONObject json = msg_list.optJSONObject(i);
                        // Entries that are not JSON objects are skipped, so the result can be
                        // shorter than msg_list.
                        if (json != null) {
                            StockPushMsgBean bean = new StockPushMsgBean();

                            bean.setTitle(json.optString("title"));
                            // optInt and optString give 0 and "" for missing keys, so a message
                            // without a type becomes type 0, the open-page route in
                            // StockPushDialog.
                            bean.setType(json.optInt("type"));
                            bean.setAction(json.optString("action"));
                            bean.setId(json.optString("id"));
                            bean.setUrl(json.optString("url"));
                            bean.setLoginSign(json.optInt("loginrequire"));

                            bean.setDesc(json.optString("desc"));
                            bean.setDialogType(json.optString("alert_type"));
                            bean.setImgUrl(json.optString("image_url"));
                            bean.setPastBtnText(json.optString("native_title"));

                            bean.setPastBtnLeftText(json.optString("leftbtn"));
                            bean.setPastBtnRightText(json.optString("rightbtn"));
                            bean.setImgWidth(json.optString("image_width"));
                            bean.setImgHeight(json.optString("image_height"));

                            // Only "1" turns on the close control; a numeric 1 also matches,
                            // because optString converts it to text, and any other value turns it
                            // off.
                            if (json.optString("show_dismiss").equals("1")) {
                                bean.setClose(true);
                            } else {
                                bean.setClose(false);
                            }
                            try {
                                // optString returns a nested object as its JSON text, so
                                // left_button works either as an embedded object or as a JSON
                                // string, and new JSONObject parses it again. A button_type of "1"
                                // gives a filled button; any other value, including missing, gives
                                // a hollow one.
                                String left_button = json.optString("left_button");
                                if(StringUtils.isNotEmpty(left_button)){
                                    JSONObject jsonObject = new JSONObject(left_button);
                                    if (jsonObject.optString("button_type").equals("1")) {
                                        bean.setLeftButtonHollow(false);
                                    } else {
                                        bean.setLeftButtonHollow(true);
                                    }
                                    bean.setLeftColor(jsonObject.optString("button_color"));
                                    bean.setLeftButtonText(jsonObject.optString("button_text"));
                                    bean.setLeftLink(jsonObject.optString("button_link"));
                                }

                                String right_button = json.optString("right_button");
                                if(StringUtils.isNotEmpty(right_button)){
                                    JSONObject jsonObject1 = new JSONObject(right_button);
                                    if (jsonObject1.optString("button_type").equals("1")) {
                                        bean.setRightButtonHollow(false);
                                    } else {
                                        bean.setRightButtonHollow(true);
                                    }
                                    bean.setRightColor(jsonObject1.optString("button_color"));
                                    bean.setRightButtonText(jsonObject1.optString("button_text"));
                                    bean.setRightLink(jsonObject1.optString("button_link"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            msgBeanList.add(bean);

                        }
                    }
                }

            }
        }

    }

    public ArrayList<StockPushMsgBean> getPushList(){
        return msgBeanList;
    }


}
