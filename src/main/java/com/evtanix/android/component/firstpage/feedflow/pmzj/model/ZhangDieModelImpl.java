/*
 * Turns a JSON market-summary response into a ZhangDieModelImpl holding a rating text, an
 * update-time label, twelve change-bucket counts and a list of name/value detail rows. parseModel
 * is the entry point: it reads nested JSON objects, maps the numeric dppf score to rating strings
 * through transPanmianScore and transScore, stamps the time through formatUpdateTime, and hands a
 * type-specific string array to buildDetails, which picks buildScoreDetails or
 * buildRiseFallDetails. getScoreColor then maps a transScore rating to a theme color. Results go
 * on a fresh instance, not on the one parseModel is called on.
 */
package com.evtanix.android.component.firstpage.feedflow.pmzj.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhangDieModelImpl implements IZhangDieModel {

    public static final String TAG = "ZhangDieModelImpl";

    public static final String EMPTY_VALUE = "--";

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    public static final int TYPE_SCORE = 0; // 盘面总分
    public static final int TYPE_RISE_FALL = 1; // 涨跌分布
    /**
     * Number of rows buildScoreDetails makes; matches the length of SCORE_TITLES.
     */
    public static final int DETAIL_COUNT = 4;
    /**
     * Number of rows buildRiseFallDetails makes; matches the length of STATUS_LABELS.
     */
    public static final int RISE_FALL_COUNT = 6;

    /**
     * Name/value row with optional colors; declared non-static, so each instance keeps a reference
     * to the ZhangDieModelImpl that created it.
     */
    public class ZhangDieDetail {
        public String name;
        public int nameColor;
        public String value;
        public int valueColor;

        public ZhangDieDetail(String name, int nameColor, String value, int valueColor) {
            this.name = name;
            this.nameColor = nameColor;
            this.value = value;
            this.valueColor = valueColor;
        }

        /**
         * Used by both detail builders; nameColor and valueColor stay 0 here, so any color must be
         * set afterwards.
         */
        public ZhangDieDetail(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setNameColor(int nameColor) {
            this.nameColor = nameColor;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNameColor() {
            return nameColor;
        }

        public void setValueColor(int valueColor) {
            this.valueColor = valueColor;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getValueColor() {
            return valueColor;
        }
    }

    /**
     * Both lists, pmScore and updateTime stay null until parseModel fills them on the instance it
     * returns.
     */
    public List<ZhangDieDetail> detailList;
    public List<PopEntity> countList;

    /**
     * Titles for the TYPE_SCORE rows, paired by index with the four-element array parseModel
     * builds: rating, szzs, xdzs, platename.
     */
    public static final String[] SCORE_TITLES = new String[]{"得分", "涨家数", "跌家数", "热门板块"};

    public String pmScore;
    public String updateTime;

    /**
     * Expects a string produced by transScore: the l1 or l2 rating resolves the
     * R.color.green_009900 theme color, l4 or l5 resolves hx_hangqing_red_E93030, and the middle
     * l3, the "--" placeholder or any other text falls back to gray_323232. Each call resolves the
     * color through ThemeManager rather than caching it.
     */
    public int getScoreColor(String value) {
        Resources resources = Utils.getContext().getResources();
        if (TextUtils.equals(resources.getString(R.string.pmzj_score_l1), value) || TextUtils.equals(resources
                .getString(R.string.pmzj_score_l2), value)) {
            return ThemeManager.getColor(Utils.getContext(), R.color.green_009900);
        } else if (TextUtils.equals(resources.getString(R.string.pmzj_score_l4), value) || TextUtils.equals(resources
                .getString(R.string.pmzj_score_l5), value)) {
            return ThemeManager.getColor(Utils.getContext(), R.color.hx_hangqing_red_E93030);
        } else {
            return ThemeManager.getColor(Utils.getContext(), R.color.gray_323232);
        }
    }

    /**
     * Bucket kinds stored in PopEntity.type; parseModel uses TYPE_3 for the dt and d* counts and
     * TYPE_1 for the z* and zt counts.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    /**
     * One bucket count tagged with a kind; like ZhangDieDetail it is an inner class bound to its
     * creating instance.
     */
    public class PopEntity {
        public int type;
        public int value;

        public PopEntity(int type, int value) {
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Reads data.dppf, data.szxd, data.hygn, data.zdfb, data.zdtjs and data.tpjs and fills a new
     * model. Any missing key or wrong type raises JSONException, which is only printed, so the
     * returned model keeps whatever was set before the failure: for example, a missing zdfb leaves
     * pmScore and updateTime set but countList and detailList null. A malformed response gives an
     * empty model. The type argument only decides which detail rows are built.
     */
    @Override
    public ZhangDieModelImpl parseModel(String response, int type) {
        String upSzzs;
        String upXdzs;
        String plateName;
        String platePop;
        String plateZsz;
        String rate;
        String census;
        String pmScore;
        String updateTime;
        ZhangDieModelImpl model = new ZhangDieModelImpl();
        try {
            JSONObject data = new JSONObject(response);
            JSONObject content = data.getJSONObject(KEY_DATA);
            String dpPf = content.getString(KEY_DPPF);

            JSONObject szxd = content.getJSONObject(KEY_SZXD);
            upSzzs = szxd.getString(KEY_SZZS);
            upXdzs = szxd.getString(KEY_XDZS);

            JSONObject hygn = content.getJSONObject(KEY_HYGN);
            plateName = hygn.getString(KEY_PLATE_NAME);

            // pmScore uses the four-level transPanmianScore, while the TYPE_SCORE detail row below
            // uses the five-level transScore on the same dppf, so the two texts can differ: 5.0
            // gives panmian l2 but score l3.
            pmScore = transPanmianScore(dpPf);
            model.setPmScore(pmScore);
            updateTime = formatUpdateTime();
            model.setUpdateTime(updateTime);

            JSONObject zdfb = content.getJSONObject(KEY_ZDFB);
            // Twelve buckets in falling-to-rising order, matching CHANGE_RANGE_LABELS by index;
            // the -6~-4 and 4~6 buckets each sum two keys, so d65=12 and d54=30 give one count of
            // 42. getInt also accepts numeric strings but throws on non-numeric values.
            List<PopEntity> countList = new ArrayList<>();
            countList.add(new PopEntity(TYPE_3, zdfb.getInt(KEY_DT)));
            countList.add(new PopEntity(TYPE_3, zdfb.getInt(KEY_D8)));
            countList.add(new PopEntity(TYPE_3, zdfb.getInt(KEY_D86)));
            countList.add(new PopEntity(TYPE_3, zdfb.getInt(KEY_D65) + zdfb.getInt(KEY_D54)));
            countList.add(new PopEntity(TYPE_3, zdfb.getInt(KEY_D42)));
            countList.add(new PopEntity(TYPE_3, zdfb.getInt(KEY_D20)));
            countList.add(new PopEntity(TYPE_1, zdfb.getInt(KEY_Z02)));
            countList.add(new PopEntity(TYPE_1, zdfb.getInt(KEY_Z24)));
            countList.add(new PopEntity(TYPE_1, zdfb.getInt(KEY_Z45) + zdfb.getInt(KEY_Z56)));
            countList.add(new PopEntity(TYPE_1, zdfb.getInt(KEY_Z68)));
            countList.add(new PopEntity(TYPE_1, zdfb.getInt(KEY_Z8)));
            countList.add(new PopEntity(TYPE_1, zdfb.getInt(KEY_ZT)));
            model.setCountList(countList);

            census = zdfb.getString(KEY_PNUM);

            JSONObject zdtjs = content.getJSONObject(KEY_ZDTJS);
            plateZsz = zdtjs.getString(KEY_ZTZS);
            rate = zdtjs.getString(KEY_DTZS);
            platePop = content.getString(KEY_TPJS);

            // Order matters: each array is paired by index with SCORE_TITLES or STATUS_LABELS in
            // the builders. An unknown type leaves data2 null, and buildDetails then returns an
            // empty list.
            String[] data2;
            switch (type) {
                case TYPE_RISE_FALL:
                    data2 = new String[]{upSzzs, upXdzs, census, plateZsz, rate, platePop};
                    break;
                case TYPE_SCORE:
                    data2 = new String[]{transScore(dpPf), upSzzs, upXdzs, plateName};
                    break;
                default:
                    data2 = null;
                    break;
            }
            List<ZhangDieDetail> details = buildDetails(data2, type);
            model.setDetailList(details);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    public void setPmScore(String pmScore) {
        this.pmScore = pmScore;
    }

    /**
     * A null or empty array becomes four "--" values; otherwise the array must hold at least
     * DETAIL_COUNT entries, since data[i] is read for i from 0 to 3 and a shorter array throws
     * ArrayIndexOutOfBoundsException. Extra entries are ignored.
     */
    public final List<ZhangDieDetail> buildScoreDetails(String[] data) {
        if (data == null || data.length == 0) {
            data = new String[]{EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE};
        }
        List<ZhangDieDetail> detailList = new ArrayList<>();
        for (int i = 0; i < DETAIL_COUNT; i++) {
            ZhangDieDetail zhangDieDetail = new ZhangDieDetail(SCORE_TITLES[i], data[i]);
            detailList.add(zhangDieDetail);
        }
        return detailList;
    }

    /**
     * Thresholds are exclusive upper bounds: below 4 gives l1, below 6 gives l2, below 8 gives l3
     * and anything else gives l4, so "7.99" is l3 and "8" is l4. A string that is not a number
     * yields "--" after logging.
     */
    public final String transPanmianScore(String dpPf) {
        String score;
        try {
            float pfScore = Float.valueOf(dpPf);
            if (pfScore < 4) {
                score = Utils.getContext().getResources().getString(R.string.pmzj_panmian_score_l1);
            } else if (pfScore < 6) {
                score = Utils.getContext().getResources().getString(R.string.pmzj_panmian_score_l2);
            } else if (pfScore < 8) {
                score = Utils.getContext().getResources().getString(R.string.pmzj_panmian_score_l3);
            } else {
                score = Utils.getContext().getResources().getString(R.string.pmzj_panmian_score_l4);
            }
        } catch (NumberFormatException e) {
            Logger.tag(TAG).log("transPmScore() " + e);
            e.printStackTrace();
            score = EMPTY_VALUE;
        }
        return score;
    }

    public static final String KEY_PNUM = "pnum";
    public static final String KEY_DATA = "data";

    public static final String KEY_DPPF= "dppf";
    public static final String KEY_SZXD= "szxd";
    public static final String KEY_SZZS= "szzs";
    public static final String KEY_XDZS= "xdzs";
    public static final String KEY_HYGN= "hygn";
    public static final String KEY_PLATE_NAME= "platename";

    /** 涨跌分布 */
    public static final String KEY_ZDFB = "zdfb";
    public static final String KEY_Z8 = "z8";	//涨8-涨停
    public static final String KEY_Z68 = "z68";	//涨6-涨8
    public static final String KEY_Z45 = "z45";	//涨4-涨5
    public static final String KEY_Z56 = "z56";	//涨5-涨6
    public static final String KEY_Z24 = "z24";	//涨2-涨4
    public static final String KEY_Z02 = "z02";	//涨0-涨2
    public static final String KEY_ZT	 = "zt";		//涨停
    public static final String KEY_DT	 = "dt";		//跌停
    public static final String KEY_D8  = "d8";		//跌8-跌停
    public static final String KEY_D86 = "d86";		//跌6-跌8
    public static final String KEY_D65 = "d65";		//跌5-跌6
    public static final String KEY_D54 = "d54";		//跌4-跌5
    public static final String KEY_D42 = "d42";		//跌2-跌4
    public static final String KEY_D20 = "d20";		//跌0-跌2
    public static final String KEY_ZDTJS = "zdtjs";
    public static final String KEY_ZTZS = "ztzs";
    public static final String KEY_DTZS = "dtzs";
    public static final String KEY_TPJS = "tpjs";
    public static final String STOCK_COUNT_LABEL = "个股只数：";
    /**
     * Parallel arrays paired by index: label "1k" sits with scale 1000f and "10k" with 10000f.
     */
    public static final String[] UNIT_LABELS = new String[] { "1", "10", "100", "1k", "10k" };
    public static final Float[] UNIT_SCALES = new Float[] { 1.0f, 10.0f, 100.0f, 1000f, 10000.0f };
    public static final String[] CHANGE_RANGE_LABELS = new String[] { "跌停", "跌停~-8%", "-8%~-6%", "-6%~-4%", "-4%~-2%", "-2%~0%",
            "0%~2%", "2%~4%", "4%~6%", "6%~8%", "8%~涨停", "涨停" };
    public static final String[] STATUS_LABELS = new String[] { "上涨", "下跌", "平家", "涨停", "跌停", "停牌"};
    /**
     * Same shape as buildScoreDetails but with RISE_FALL_COUNT rows titled by STATUS_LABELS; a
     * null or empty array becomes six "--" values, and a non-empty array shorter than six throws
     * ArrayIndexOutOfBoundsException.
     */
    public final List<ZhangDieDetail> buildRiseFallDetails(String[] data) {
        if (data == null || data.length == 0) {
            data = new String[]{EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE};
        }
        List<ZhangDieDetail> details = new ArrayList<>();
        for (int i=0; i < RISE_FALL_COUNT; i++) {
            ZhangDieDetail detail = new ZhangDieDetail(STATUS_LABELS[i], data[i]);
            details.add(detail);
        }
        return details;
    }

    /**
     * Five bands on the dppf value: below 3 is l1, 3 up to 4.5 is l2, 4.5 up to 5.5 is l3, 5.5 up
     * to 7 is l4, and 7 and above is l5. For example, "5.5" gives l4, which getScoreColor then
     * maps to the red color. Unparseable input yields "--", which getScoreColor renders gray.
     */
    public final String transScore(String score) {
        String result;
        try {
            float temp = Float.valueOf(score);
            if (temp < 3) {
                result = Utils.getContext().getResources().getString(R.string.pmzj_score_l1);
            } else if (temp >= 3 && temp < 4.5f) {
                result = Utils.getContext().getResources().getString(R.string.pmzj_score_l2);
            } else if (temp >= 4.5f && temp < 5.5f) {
                result = Utils.getContext().getResources().getString(R.string.pmzj_score_l3);
            } else if (temp >= 5.5f && temp < 7) {
                result = Utils.getContext().getResources().getString(R.string.pmzj_score_l4);
            } else {
                result = Utils.getContext().getResources().getString(R.string.pmzj_score_l5);
            }

        } catch (NumberFormatException e) {
            Logger.tag(TAG).log("transPmScore() " + e);
            e.printStackTrace();
            result = EMPTY_VALUE;
        }
        return result;
    }

    /**
     * Formats the server clock from the WeituoDateTimeManager singleton as yyyy-MM-dd HH:mm and
     * prefixes the pmzj_update_time text; an empty formatted result returns "--" without the
     * prefix.
     */
    public final String formatUpdateTime() {
        WeituoDateTimeManager weituoDateTimeManager = WeituoDateTimeManager.getInstance();
        long serverTimeMillis = weituoDateTimeManager.getServerTimeMillis();
        String timeStr = DateUtil.formatTimestamp(serverTimeMillis, DATE_FORMAT);
        if (TextUtils.isEmpty(timeStr)) {
            return EMPTY_VALUE;
        } else {
            Resources resources = Utils.getContext().getResources();
            return resources.getString(R.string.pmzj_update_time) + timeStr;
        }
    }

    /**
     * Dispatches on type; any value other than TYPE_SCORE or TYPE_RISE_FALL returns a new empty
     * list, never null.
     */
    @Override
    public List<ZhangDieDetail> buildDetails(String[] data, int type) {
        List<ZhangDieDetail> details = new ArrayList<>();
        switch (type) {
            case TYPE_SCORE:
                details = buildScoreDetails(data);
                break;
            case TYPE_RISE_FALL:
                details = buildRiseFallDetails(data);
                break;
            default:
                break;
        }
        return details;
    }

    public List<PopEntity> getCountList() {
        return countList;
    }

    public void setCountList(List<PopEntity> countList) {
        this.countList = countList;
    }

    public List<ZhangDieDetail> getDetailList() {
        return detailList;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setDetailList(List<ZhangDieDetail> detailList) {
        this.detailList = detailList;
    }

    public String getPmScore() {
        return pmScore;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
