/*
 * Keeps one shared, ordered map of quality-inspection items keyed by item code and turns recorded
 * tag events into score deductions against it. A caller installs the map with setQualityItemMap.
 * calculationQualityScore then walks a tag list, which jsonArrayToList can build from JSON, and
 * lowers item scores through the minus methods, which floor at zero. The sum of every non-PG
 * actual score is written into the PG entry, and isPass compares it with PG's benchmark.
 * getSendQualityItemScoreData serializes the map in insertion order for upload, with compareNum
 * deciding whether CSF and the items after it are included.
 */
package com.evsavel.aiselfrecordsdk.util.business;

import com.evsavel.aiselfrecordsdk.model.QualityItem;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.record.recordtag.EvsaVelRecordTagData;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 质检项工具类
 */
public class QualityItemUtil {

    /**
     * Item codes used as map keys; PG is the total-score entry, filled by getTotalScore rather
     * than by deductions.
     */
    public static final String CF = "CF";
    public static final String CSF = "CSF";
    public static final String PG = "PG";
    public static final String QA = "QA";
    public static final String IB = "IB";

    private static QualityItemUtil qualityItemUtil;
    /**
     * Field names written into each element of the upload payload built by
     * getSendQualityItemScoreData.
     */
    private final String TRADE_NO = "tradeNo";
    private final String ITEM_KEY = "itemKey";
    private final String SCORE_ITEM = "scoreItem";
    private final String PRESET_SCORE = "presetScore";
    private final String ACTUAL_SCORE = "actualScore";
    private final String APP_ID = "appId";
    //质检分数的合格线
    private int QUALITY_PASS_SCORE = 80;

    /**
     * Insertion order matters, because the upload payload follows it and stops at CSF when
     * compareNum is 1. It stays null until setQualityItemMap is called, and the readers below then
     * return a sentinel or do nothing.
     */
    private LinkedHashMap<String, QualityItem> qualityItemMap;//质检项列表

    //获取qualityItemUtil实例
    public static synchronized QualityItemUtil getInstance() {
        // Creation happens inside a synchronized method, so concurrent first calls still share one
        // instance.
        if (qualityItemUtil == null) {
            qualityItemUtil = new QualityItemUtil();
        }
        return qualityItemUtil;
    }

    /**
     * 方法说明: 把分数都置为0
     */
    public void allScoreZero() {
        if (qualityItemMap == null) return;
        for (Map.Entry<String, QualityItem> entry : qualityItemMap.entrySet()) {
            String itemKey = entry.getKey();
            qualityItemMap.get(itemKey).setActualScore(0);
        }
    }

    public void minusScore(String itemKey) {
        if (qualityItemMap == null) return;
        if (!qualityItemMap.containsKey(itemKey)) {
            return;
        }
        // Deducts the item's own per-hit amount and floors the result at zero; for example, actual
        // 3 with itemDeduct 5 gives -2, which is stored as 0. Unknown keys and an unset map are
        // ignored.
        int score = qualityItemMap.get(itemKey).getActualScore() - qualityItemMap.get(itemKey).getItemDeduct();
        if (score < 0) {
            score = 0;
        }
        qualityItemMap.get(itemKey).setActualScore(score);
    }

    public void minusScore(String itemKey, int deduct) {
        if (qualityItemMap == null) return;
        if (!qualityItemMap.containsKey(itemKey)) {
            return;
        }
        // Applies the same floor-at-zero rule with an amount chosen by the caller, so any amount
        // at least the current score leaves the item at zero.
        int score = qualityItemMap.get(itemKey).getActualScore() - deduct;
        if (score < 0) {
            score = 0;
        }
        qualityItemMap.get(itemKey).setActualScore(score);
    }

    public void minusSecondScore(String itemKey) {
        if (qualityItemMap == null) return;
        if (!qualityItemMap.containsKey(itemKey)) {
            return;
        }
        // Uses the item's second-level deduction amount in place of itemDeduct.
        int score = qualityItemMap.get(itemKey).getActualScore() - qualityItemMap.get(itemKey).getItemSecondDeduct();
        if (score < 0) {
            score = 0;
        }
        qualityItemMap.get(itemKey).setActualScore(score);
    }

    public int getItemDeduct(String itemKey) {
        return qualityItemMap.get(itemKey).getItemDeduct();
    }

    /**
     * 方法说明: 获取总体分数
     */
    public int getTotalScore() {
        // Sums every entry except PG and stores the sum as PG's actual score, so the map needs a
        // PG entry. For example, CF 14, CSF 16, IB 20 and QA 30 make PG 80.
        if (qualityItemMap == null) return 0;
        int totalScore = 0;
        for (Map.Entry<String, QualityItem> entry : qualityItemMap.entrySet()) {
            if (!PG.equals(entry.getKey())) {
                totalScore = totalScore + entry.getValue().getActualScore();
            }
        }
        qualityItemMap.get(PG).setActualScore(totalScore);
        return totalScore;
    }

    /**
     * 方法说明: 是否通过质检
     */
    public boolean isPass() {
        int totalScore = getTotalScore();
        // The pass line is reloaded from PG's benchmark on each call, so the default of 80 only
        // holds until the first isPass.
        QUALITY_PASS_SCORE = getItemPassScore(PG);
        return totalScore >= QUALITY_PASS_SCORE;
    }

    public int getActualScore(String scoreName) {
        // -1 means there is no map or no such key, which keeps it apart from a real score of zero.
        if (qualityItemMap == null) return -1;
        if (!qualityItemMap.containsKey(scoreName)) {
            return -1;
        }
        return qualityItemMap.get(scoreName).getActualScore();
    }

    public int getItemPassScore(String scoreName) {
        if (qualityItemMap == null) return -1;
        if (!qualityItemMap.containsKey(scoreName)) {
            return -1;
        }
        return qualityItemMap.get(scoreName).getItemBenchmark();
    }

    /**
     * 方法说明: 获取质检项总分
     */
    public int getItemScore(String scoreName) {
        if (qualityItemMap == null) return -1;
        if (!qualityItemMap.containsKey(scoreName)) {
            return -1;
        }
        return qualityItemMap.get(scoreName).getItemScore();
    }

    /**
     * 方法说明: 获取质检项名称
     */
    public String getItemName(String scoreName) {
        if (qualityItemMap == null) return null;
        if (!qualityItemMap.containsKey(scoreName)) {
            return null;
        }

        return qualityItemMap.get(scoreName).getItemName();
    }

    /**
     * 方法说明: json数组转List
     */
    public List<EvsaVelRecordTagData> jsonArrayToList(String jsonStrList) {
        // Expects a wrapper object whose "list" array holds the tag records; Gson maps each
        // element onto EvsaVelRecordTagData through the captured generic list type.
        JSONArray jsonArray = new JSONObject(jsonStrList).getJSONArray("list");
        Gson gson = new Gson();
        Type type = new TypeToken<List<EvsaVelRecordTagData>>() {
        }.getType();
        List<EvsaVelRecordTagData> tagData = gson.fromJson(jsonArray.toString(), type);
        return tagData;
    }

    /**
     * compareNum selects the special-item scoring mode in calculationQualityScore and whether CSF
     * is reported; checkNum is only stored and returned here.
     */
    private int checkNum = 1;
    private int compareNum = 1;

    /**
     * 方法说明: 计算质检分
     */
    public void calculationQualityScore(List<EvsaVelRecordTagData> mTagDatas) {
        // Counts consecutive failed identity checks; it is reset by any passing identity tag.
        int IBNum = 0;
        for (EvsaVelRecordTagData mTagData : mTagDatas) {
            if (mTagData.getType() == 1) {//身份核实环节
                if (mTagData.getCheckStatus() == 1) {
                    IBNum += 1;
                    // Each failed identity check costs itemDeduct, the second in a row another 10,
                    // and the third and later ones the whole item score. With IB at 30 and
                    // itemDeduct 5, the score goes to 25, then 20 and 10, then 5 and 0.
                    QualityItemUtil.getInstance().minusScore(IB);
                    if (IBNum == 2) {
                        QualityItemUtil.getInstance().minusScore(IB, 10);
                    } else if (IBNum >= 3) {
                        QualityItemUtil.getInstance().minusScore(IB, QualityItemUtil.getInstance().getItemScore(IB));
                    }
                } else {
                    //非扣分标记时重新计数
                    IBNum = 0;
                }
            } else if (mTagData.getType() == 2) {//特殊项环节
                if (mTagData.getCheckStatus() == 1) {
                    // With compareNum 1 every failed special tag deducts CF once. With 2, the
                    // result JSON carries src1_score, checked against CF's benchmark, and
                    // src2_score, checked against CSF's, and each deducts its own item when below.
                    // Other values deduct nothing.
                    if (compareNum == 1) {
                        QualityItemUtil.getInstance().minusScore(CF);
                    } else if (compareNum == 2) {
                        JSONObject jsonObject = new JSONObject(mTagData.getResult());
                        int CF_score = jsonObject.optInt("src1_score");
                        int CSF_score = jsonObject.optInt("src2_score");
                        if (CF_score < getItemPassScore(CF)) {
                            QualityItemUtil.getInstance().minusScore(CF);
                        }
                        if (CSF_score < getItemPassScore(CSF)) {
                            QualityItemUtil.getInstance().minusScore(CSF);
                        }
                    }
                }
            } else if (mTagData.getType() == 4) {//全程弹屏 服务规范
                if (mTagData.getCheckStatus() == 1) {
                    QualityItemUtil.getInstance().minusScore(QA);
                }
            }
        }
        // Refreshes PG so that it reflects every deduction made above.
        getTotalScore();
    }

    /**
     * 方法说明: 获取需要上报的质检分数据
     * params:{"list":[{"appId":"","itemKey":"CF","presetScore":16,"scoreItem":"降低风险是否明示","tradeNo":"36b245c432334cc7a108bc099dd3d3d2","actualScore":1}]}
     */
    public String getSendQualityItemScoreData(String tradeNo) {
        if (qualityItemMap == null) return "";
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, QualityItem> entry : qualityItemMap.entrySet()) {
            // This is a break, not a continue: in single-compare mode, CSF and every entry after
            // it are left out of the report.
            if (compareNum == 1 && CSF.equals(entry.getKey())) {
                break;
            }
            QualityItem qualityItem = entry.getValue();
            JSONObject paramJsonObject = new JSONObject();
            paramJsonObject.put(TRADE_NO, tradeNo);
            paramJsonObject.put(ITEM_KEY, qualityItem.getItemKey());
            paramJsonObject.put(SCORE_ITEM, qualityItem.getItemName());
            // PG reports its benchmark as presetScore; every other item reports its full score.
            if (PG.equals(qualityItem.getItemKey())) {//当为质检总分时 此字段为合格分数线
                paramJsonObject.put(PRESET_SCORE, qualityItem.getItemBenchmark());
            } else {
                paramJsonObject.put(PRESET_SCORE, qualityItem.getItemScore());
            }
            paramJsonObject.put(ACTUAL_SCORE, qualityItem.getActualScore());
            paramJsonObject.put(APP_ID, EvsaVelSDK.getInstance().mLoginAppid);
            jsonArray.put(paramJsonObject);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("list", jsonArray);
        // Logs the whole payload before returning it.
        LogUtils.e("qualityItemScoreData", "params:" + jsonObject.toString());
        return jsonObject.toString();
    }

    public int getCheckNum() {
        return checkNum;
    }

    public int getCompareNum() {
        return compareNum;
    }

    public LinkedHashMap<String, QualityItem> getQualityItemMap() {
        return qualityItemMap;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setCompareNum(int compareNum) {
        this.compareNum = compareNum;
    }

    public void setQualityItemMap(LinkedHashMap<String, QualityItem> qualityItemMap) {
        this.qualityItemMap = qualityItemMap;
    }
}
