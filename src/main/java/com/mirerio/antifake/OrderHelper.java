/*
 * Process-wide store of per-frame liveness measurements and of the checks run on them. Callers
 * push eye states, mouth-opening values and landmark positions, then ask isBlink, isOpen or
 * isStabilized whether an action happened. Each passed mouth action is added to passRecord, which
 * checkPassRecord and calAntiScore compare against orderNum. Lists, flags and counters persist on
 * the single instance, so a new session needs clearOrderHelper, or the narrower clear methods,
 * before new values are added.
 */
package com.mirerio.antifake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class OrderHelper {
    private static OrderHelper instance = null;
    /**
     * Default thresholds: isOpen needs the last mouth value at or above 0.4, isClose needs a value
     * below 0.2, and isHighQuality accepts values from 0.015 up.
     */
    private float mouthOpenThreshold = 0.4f;
    private float mouthCloseThreshold = 0.2f;
    private float qualityDetectThreshold = 0.015f;
    private int action = 0;
    private int orderNum = 0;
    public static final boolean USE_QUICK_ORDER = false;
    private boolean stepMouthPass = false;
    private boolean stepEyePass = false;
    private boolean isFakeBody = true;
    private boolean isJump = false;
    private float currentParam = 0.0f;
    /**
     * Minimum number of buffered mouth values, and of non-decreasing ones among them, that isOpen
     * needs before it can pass.
     */
    private int livingController = 2;
    private int stabCount = 0;


    private List<Float> actionParam;
    private List<Boolean> passRecord;
    private List<Float> blingkParam;
    private List<Float> mouthParam;

    private List<HashMap<Float, Float>> detectResultList;

    private OrderHelper(){
        actionParam = new ArrayList<>();
        passRecord = new ArrayList<>();
        blingkParam = new ArrayList<>();
        mouthParam = new ArrayList<>();
        detectResultList = new ArrayList<>();
    }

    public static OrderHelper getInstance() {
        if (instance == null) {
            instance = new OrderHelper();
        }
        return instance;
    }

    public void addParam(float param) {
        actionParam.add(param);
    }

    public void addEyeAction(float param) {
        blingkParam.add(param);
    }

    public void addDetectResult(HashMap<Float, Float> f) {
        detectResultList.add(f);
    }

    /**
     * When action is 0 or 1, the result is always the other value, so successive orders alternate;
     * the random draw only picks which branch does the flip.
     */
    public int getRandomOrder() {
        Random random = new Random(System.currentTimeMillis());
        int i = random.nextInt(2);
        if (i == action) {
            action = (i+1)%2;
        } else if (i != action){
            action = i;
        }
        return action;
    }

    public int getRandomUploadEvent() {
        Random random = new Random(System.currentTimeMillis());

        // Result is a random 3, 4 or 5 capped at orderNum - 1; the lower clamp to 3 never changes
        // it. For orderNum 5 the cap is 4, so a draw of 5 returns 4; for orderNum 0 the result is
        // -1.
        int randomNum = random.nextInt(3) + 3;
        int left = 3;
        int right = orderNum - 1;
        if (randomNum < left) {
            randomNum = left;
        }
        return randomNum <= right ? randomNum : right;

    }

    public int getRandomOrderNum() {
        return 1;
    }

    /**
     * Needs at least five stored detections. Each x/y pair is compared with the pair before it,
     * the first one with (0,0), and every step smaller than 10 on both axes adds to stabCount. The
     * call that does the counting returns false; a later call returns true once stabCount has
     * reached 2. Within each map, pairs follow HashMap iteration order.
     */
    public boolean isStabilized() {

        if (stabCount >= 2) {
            return true;
        } else {
            if (detectResultList.size() < 5) {
                return false;
            } else {
                float lastKey = 0.0f;
                float lastValue = 0.0f;

                for (HashMap<Float, Float> map : detectResultList) {
                    for (Float key : map.keySet()) {
                        float value = map.get(key);
                        float stabKey = key - lastKey; //差值关键点x坐标
                        float stabValue = value - lastValue; //差值关键点y坐标

                        System.out.println("stabX:" + stabKey + ",stabY:" + stabValue);
                        if ((stabKey < 10 && stabKey > -10) && (stabValue < 10 && stabValue > -10)) { //稳定时的稳定距离
                            stabCount++;
                        }
                        lastKey = key;
                        lastValue = value;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scans consecutive pairs of eye values, where 0 marks a closed frame. A closed frame passes
     * when it is the second to fifth closed frame counted and the next value is 1. A lone first
     * closed frame followed by a non-zero value is skipped, and open frames never reset the count.
     * Example: 1,0,0,1 counts the first 0, then count 2 before a 1 returns true; 0,1 returns
     * false.
     */
    public boolean isBlink() {
        int errorCount = 0;
        int i = 0;
        while (i < blingkParam.size()) {
            float current = blingkParam.get(i);
            i ++;
            if (i >= blingkParam.size()) {
                break;
            }
            float next = blingkParam.get(i);
            if (current == 0) {
                int count = errorCount + 1; //闭眼帧计数
                if (count >= 2 && count <= 5 && next == 1) {
                    System.out.println("is blink");
                    stepEyePass = true;
                    return true;
                }
                if (count == 1 && next != 0) {
                    continue;
                }
                errorCount = count;
            }
        }
        return false;
    }

    public boolean isClose(float param) {
        System.out.println("close:" + param);
        if (param < mouthCloseThreshold) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isOpen(float param) {
        // After a drop in the previous scan, the buffer restarts from the last value seen, so a
        // rising run is judged from there.
        if (isJump) {
            isJump = false;
            mouthParam.clear();
            mouthParam.add(currentParam);
        }

        mouthParam.add(param);

        if (mouthParam.size() >= livingController) {
            currentParam = 0.0f;
            boolean flag = true;
            int cnt = 0;

            // flag ends up reflecting only the last value, and cnt counts values not below their
            // predecessor, the first compared with 0. Example with livingController 2: 0.1 then
            // 0.5 gives cnt 2 and flag true, so the check passes; 0.5 then 0.3 gives cnt 1 and
            // sets isJump.
            for (float p : mouthParam) {
                if (p >= mouthOpenThreshold) { //开口大于一定值
                    flag = true;
                } else {
                    flag = false;
                }
                if (p >= currentParam) { //保持自增模式
                    cnt ++;
                } else {
                    isJump = true;
                }

                currentParam = p;
            }

            if (cnt >= livingController && flag){
                stepMouthPass = true;
                passRecord.add(true);
                return true;
            }

        }
        return false;

    }

    public boolean checkPassRecord() {
        if (passRecord.size() > 0) {
            System.out.println("pass num :" + passRecord.size());
            if (passRecord.size() >= orderNum) {
                System.out.println("过了");
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }




    public int calOrderPass() {
        int livenessScore = 0;

        if (stepMouthPass) {
            livenessScore += 2;
        }
        return livenessScore;
    }
    //计算抗attack分数
    public float calAntiScore(){
        float score;
        if (orderNum != 0) {
            // Example: 3 passes with orderNum 2 gives 1.5, which the next step clamps to 1.0;
            // orderNum 0 scores 0 instead of dividing.
            score = (float)passRecord.size() / (float) orderNum;
        } else {
            score = 0;
        }
        score = score > 1.0f? 1.0f: score;
        return score;
    }

    /**
     * Resets session data and flags but keeps action, orderNum, the thresholds and
     * livingController.
     */
    public void clearOrderHelper() {
        actionParam.clear();
        blingkParam.clear();
        mouthParam.clear();
        detectResultList.clear();
        stepMouthPass = false;
        stepEyePass = false;
        passRecord.clear();
        isFakeBody = true;
        isJump = false;
        currentParam = 0.0f;
        stabCount = 0;
    }

    public void clearAction() {
        actionParam.clear();
    }

    public void clearRecorder(){
        stepMouthPass = false;
        stepEyePass = false;
        passRecord.clear();

    }

    public void clearBlingk() {
        blingkParam.clear();
    }


    public int getAction() {
        return action;
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter what isBlink scans.
     */
    public List<Float> getBlingkParam() {
        return blingkParam;
    }

    public float getMouthCloseThreshold() {
        return mouthCloseThreshold;
    }

    public float getMouthOpenThreshold() {
        return mouthOpenThreshold;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public List<Float> getParams() {
        return actionParam;
    }

    public float getQualityDetectThreshold() {
        return qualityDetectThreshold;
    }

    public boolean isFakeBody() {
        return isFakeBody;
    }

    public boolean isHighQuality(float value) {
        return (value >= qualityDetectThreshold);
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setBlingkParam(List<Float> blingkParam) {
        this.blingkParam = blingkParam;
    }

    public void setFakeBody(boolean fakeBody) {
        isFakeBody = fakeBody;
    }

    public void setLivingController(int livingController) {
        this.livingController = livingController;
    }

    public void setMouthCloseThreshold(float mouthCloseThreshold) {
        this.mouthCloseThreshold = mouthCloseThreshold;
    }

    public void setMouthOpenThreshold(float mouthOpenThreshold) {
        this.mouthOpenThreshold = mouthOpenThreshold;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setQualityDetectThreshold(float qualityDetectThreshold) {
        this.qualityDetectThreshold = qualityDetectThreshold;
    }


}
