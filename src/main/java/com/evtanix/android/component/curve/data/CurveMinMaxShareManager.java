/*
 * Keeps shared min/max tags for each stock, for bid and fen shi curves in portrait and landscape,
 * under a key built by getStockKey from market and code. Bid tags arrive through updateLandBidTag
 * and updateVerticalBidTag, which store a copy and call notifyListeners when hasTagChanged finds
 * the bid and fen shi ranges missing or different. Fen shi tags are stored without notification.
 * mergeLandTag and mergeVerticalTag widen a fen shi range by the stored bid range, and
 * notifyBidRefresh hands a stored fen shi tag to the draw listener registered for the stock.
 */
package com.evtanix.android.component.curve.data;

import com.evtanix.android.component.curve.view.listener.NotifyBidRefreshDraw;
import com.evtanix.android.component.curve.view.listener.OnMinMaxUpdateListener;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CurveMinMaxShareManager {

    /**
     * All four maps use the same key format, and clear removes one stock from all of them.
     */
    public Map<String, CurveObj.TagMaxMin> verticalBidTags = new HashMap<String, CurveObj.TagMaxMin>();

    public Map<String, CurveObj.TagMaxMin> verticalFenShiTags = new HashMap<String, CurveObj.TagMaxMin>();

    public Map<String, CurveObj.TagMaxMin> landBidTags = new HashMap<String, CurveObj.TagMaxMin>();

    public Map<String, CurveObj.TagMaxMin> landFenShiTags = new HashMap<String, CurveObj.TagMaxMin>();

    /**
     * Stays null until the first addMinMaxListener call; notifyListeners and removeMinMaxListener
     * treat null as having no listeners.
     */
    public List<OnMinMaxUpdateListener> minMaxListeners = null;

    /**
     * Holds one draw listener per stock key, so registering again for the same stock replaces the
     * previous one.
     */
    public Map<String, NotifyBidRefreshDraw> bidRefreshDraws = new HashMap<String, NotifyBidRefreshDraw>();

    /**
     * Its static instance is created when this nested class is first initialized, which happens on
     * the first getInstance call. Both getInstance methods return that one object.
     */
    public static class HoldingAssetsTableInfoImpl {

        public static CurveMinMaxShareManager instance = new CurveMinMaxShareManager();

        public static CurveMinMaxShareManager getInstance() {
            return instance;
        }

    }

    public static CurveMinMaxShareManager getInstance() {
        return HoldingAssetsTableInfoImpl.getInstance();
    }

    /**
     * 通知listener分时 or 盘口值已经改变
     */
    public final void notifyListeners() {
        // Listeners run in registration order on the calling thread. A listener that adds or
        // removes listeners inside onMinMaxUpdate makes the for-each loop throw
        // ConcurrentModificationException.
        if (minMaxListeners == null || minMaxListeners.size() <= 0) {
            return;
        }
        for (OnMinMaxUpdateListener onMinMaxUpdateListener : minMaxListeners) {
            onMinMaxUpdateListener.onMinMaxUpdate();
        }
    }

    public void notifyBidRefresh(EQBasicStockInfo info, boolean isLand) {

        // Both tags looked up here come from the fen shi maps, not the bid maps, and isLand picks
        // landscape or portrait. Nothing is drawn unless the stock has both a draw listener and
        // the chosen tag.
        NotifyBidRefreshDraw drawListener = bidRefreshDraws
                .get(getStockKey(info));

        CurveObj.TagMaxMin landBidTag = landFenShiTags
                .get(getStockKey(info));

        CurveObj.TagMaxMin verticalBidTag = verticalFenShiTags
                .get(getStockKey(info));

        if (drawListener != null) {
            if (isLand && landBidTag != null) {

                drawListener.onBidRefreshDraw(landBidTag);

            } else if (!isLand && verticalBidTag != null) {

                drawListener.onBidRefreshDraw(verticalBidTag);
            }
        }

    }

    /**
     * 更新盘口值
     *
     * @param landBidTag 盘口值
     */
    public void updateLandBidTag(EQBasicStockInfo info, CurveObj.TagMaxMin landBidTag) {

        if (info == null) {
            return;
        }

        if (landBidTag == null) {
            return;
        }

        // The map stores the result of copy(), not the caller's object. The check then runs
        // against the tag just stored, so listeners are notified when no landscape fen shi tag
        // exists yet or the ranges differ.
        landBidTags.put(getStockKey(info), landBidTag.copy());
        if (hasTagChanged(info, true)) {
            notifyListeners();
        }
    }

    /**
     * 更新竖屏的tag
     *
     * @param verticalBidTag 竖屏盘口值
     */
    public void updateVerticalBidTag(EQBasicStockInfo info, CurveObj.TagMaxMin verticalBidTag) {
        if (info == null) {
            return;
        }

        if (verticalBidTag == null) {
            return;
        }

        // Same flow as updateLandBidTag, using the portrait maps.
        verticalBidTags
                .put(getStockKey(info), verticalBidTag.copy());
        if (hasTagChanged(info, false)) {
            notifyListeners();
        }
    }

    /**
     * Drops the shared min/max tags of the stock (bid and fen shi, portrait and landscape).
     */
    public void clear(EQBasicStockInfo info) {
        if (info == null) {
            return;
        }
        // Listeners and the registered draw listener are kept; only the tag maps change.
        String key = getStockKey(info);
        verticalBidTags.remove(key);
        verticalFenShiTags.remove(key);
        landBidTags.remove(key);
        landFenShiTags.remove(key);
    }

    /**
     * 更新竖屏的tag
     *
     * @param verticalFenShiTag 竖屏分时值
     */
    public void updateVerticalFenShiTag(EQBasicStockInfo info, CurveObj.TagMaxMin verticalFenShiTag) {

        // Stores the tag as given and sends no notification. info must be non-null for
        // getStockKey, and a null tag is kept as a mapping that hasTagChanged counts as a change.
        this.verticalFenShiTags.put(getStockKey(info), verticalFenShiTag);
    }

    /**
     * 更新横屏的tag
     *
     * @param landFenShiTag 横屏分时值
     */
    public void updateLandFenShiTag(EQBasicStockInfo info, CurveObj.TagMaxMin landFenShiTag) {
        // Same as updateVerticalFenShiTag, for the landscape map.
        landFenShiTags.put(getStockKey(info), landFenShiTag);
    }


    /**
     * 注册竖屏时是指最大最小值tag的listener
     */
    public void addMinMaxListener(OnMinMaxUpdateListener onMinMaxUpdateListener) {
        if (minMaxListeners == null) {
            minMaxListeners = new ArrayList<OnMinMaxUpdateListener>();
        }

        // contains uses equals, so a listener equal to one already registered is not added twice.
        if (!minMaxListeners.contains(onMinMaxUpdateListener)) {
            minMaxListeners.add(onMinMaxUpdateListener);
        }
    }

    /**
     * 取消竖屏时是指最大最小值tag的listener
     */
    public void removeMinMaxListener(OnMinMaxUpdateListener onMinMaxUpdateListener) {
        if (minMaxListeners == null) {
            return;
        }

        if (minMaxListeners.contains(onMinMaxUpdateListener)) {
            minMaxListeners.remove(onMinMaxUpdateListener);
        }
    }

    public void registerBidRefreshDraw(EQBasicStockInfo info, NotifyBidRefreshDraw notifyBidRefreshDraw) {

        bidRefreshDraws.put(getStockKey(info), notifyBidRefreshDraw);

    }

    public void unregisterBidRefreshDraw(NotifyBidRefreshDraw notifyBidRefreshDraw) {

        // Compares by identity and removes every stock key mapped to this instance. Removal goes
        // through the iterator so the entry-set loop does not throw
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<String, NotifyBidRefreshDraw>> it = bidRefreshDraws.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, NotifyBidRefreshDraw> item = it.next();
            if (item.getValue() == notifyBidRefreshDraw) {
                it.remove();
            }
        }
    }

    /**
     * 合并盘口最大最小值和分时最大最小值 ps:以最大的作为最大值，最小的作为最小值
     *
     * @return 如果两个值都存在，取两个值的最大值，最小值。分时的预收盘为最终的预收盘值
     */
    public CurveObj.TagMaxMin mergeLandTag(EQBasicStockInfo info, CurveObj.TagMaxMin landFenShiTag) {
        // Fallbacks come in order. With no info, no stored bid tag or an invalid bid range, the
        // fen shi tag is returned unchanged, possibly null. With a valid bid range but no valid
        // fen shi range, the stored bid tag object itself is returned rather than a new one.
        if (info == null) {
            return landFenShiTag;
        }

        CurveObj.TagMaxMin tempLandBidTag = landBidTags.get(getStockKey(info));
        if (tempLandBidTag == null) {
            return landFenShiTag;
        }
        double bidMax = tempLandBidTag.getMax();
        double bidMin = tempLandBidTag.getMin();
        if (CurveObj.isInvalidValue(bidMax) || CurveObj.isInvalidValue(bidMin)) {
            return landFenShiTag;
        }
        if (landFenShiTag == null) {
            return tempLandBidTag;
        }

        double fenshiMax = landFenShiTag.getMax();
        double fenshiMin = landFenShiTag.getMin();
        if (CurveObj.isInvalidValue(fenshiMax) || CurveObj.isInvalidValue(fenshiMin)) {
            return tempLandBidTag;
        }

        double max;
        double min;
        List<Double> dataList = new ArrayList<Double>();
        dataList.add(bidMax);
        dataList.add(bidMin);
        dataList.add(fenshiMax);
        dataList.add(fenshiMin);


        // The result spans all four values. Example: bid 10.5/9.8 and fen shi 10.2/9.6 give max
        // 10.5, min 9.6, a third argument of (10.5+9.6)/2 = 10.05, and the fen shi tag's preclose.
        max = (double) Collections.max(dataList);
        min = (double) Collections.min(dataList);

        tempLandBidTag = new CurveObj.TagMaxMin(max, min, (max + min) / 2, landFenShiTag.getPreClose());

        return tempLandBidTag;
    }

    /**
     * 合并盘口最大最小值和分时最大最小值 ps:以最大的作为最大值，最小的作为最小值
     *
     * @return 如果两个值都存在，取两个值的最大值，最小值。分时的预收盘为最终的预收盘值
     */

    public CurveObj.TagMaxMin mergeVerticalTag(EQBasicStockInfo info, CurveObj.TagMaxMin verticalFenShiTag) {

        // Mirrors mergeLandTag with the portrait maps, using the same fallback order and the same
        // merge.
        if (info == null) {
            return verticalFenShiTag;
        }

        CurveObj.TagMaxMin tempVerticalBidTag = verticalBidTags.get(getStockKey(info));

        if (tempVerticalBidTag == null) {
            return verticalFenShiTag;
        }


        double verticalBidMax = tempVerticalBidTag.getMax();
        double verticalBidMin = tempVerticalBidTag.getMin();
        if (CurveObj.isInvalidValue(verticalBidMax) || CurveObj.isInvalidValue(verticalBidMin)) {
            return verticalFenShiTag;
        }


        if (verticalFenShiTag == null) {
            return tempVerticalBidTag;
        }

        double verticalFenshiMax = verticalFenShiTag.getMax();
        double verticalFenshiMin = verticalFenShiTag.getMin();
        if (CurveObj.isInvalidValue(verticalFenshiMax) || CurveObj.isInvalidValue(verticalFenshiMin)) {
            return tempVerticalBidTag;
        }

        double max;
        double min;
        List<Double> dataList = new ArrayList<Double>();
        dataList.add(verticalBidMax);
        dataList.add(verticalBidMin);
        dataList.add(verticalFenshiMax);
        dataList.add(verticalFenshiMin);


        max = (double) Collections.max(dataList);
        min = (double) Collections.min(dataList);

        tempVerticalBidTag = new CurveObj.TagMaxMin(max, min, (max + min) / 2, verticalFenShiTag.getPreClose());

        return tempVerticalBidTag;
    }

    public void removeLandBidTag(EQBasicStockInfo info) {
        // The one-argument forms pass toNotify as true.
        removeLandBidTag(info, true);
    }

    public void removeVerticalBidTag(EQBasicStockInfo info) {
        removeVerticalBidTag(info, true);
    }

    public void removeVerticalBidTag(EQBasicStockInfo info, boolean toNotify) {

        if (info == null) {
            return;
        }

        // The fen shi tag is also removed, with no notification, when it is absent or toNotify is
        // false. Only when a fen shi tag exists and toNotify is true is it kept and listeners
        // notified.
        this.verticalBidTags.remove(getStockKey(info));
        if (verticalFenShiTags.get(getStockKey(info)) == null || !toNotify) {
            verticalFenShiTags.remove(getStockKey(info));
        } else {
            notifyListeners();
        }
    }

    public void removeLandBidTag(EQBasicStockInfo info, boolean toNotify) {
        if (info == null) {
            return;
        }

        // Landscape counterpart of removeVerticalBidTag with the same notify rule.
        this.landBidTags.remove(getStockKey(info));
        if (landFenShiTags.get(getStockKey(info)) == null || !toNotify) {
            this.landFenShiTags.remove(getStockKey(info));
        } else {
            notifyListeners();
        }
    }


    /**
     * 比较 盘口 和分时的最大 最小值是否有变化
     *
     * @param isLand 是否横屏. true:是
     * @return 是否发生变化
     */
    public final boolean hasTagChanged(EQBasicStockInfo info, boolean isLand) {

        CurveObj.TagMaxMin bidTag;
        CurveObj.TagMaxMin fenshiTag;
        if (isLand) {

            bidTag = landBidTags.get(getStockKey(info));
            fenshiTag = landFenShiTags.get(getStockKey(info));

        } else {
            bidTag = verticalBidTags.get(getStockKey(info));
            fenshiTag = verticalFenShiTags.get(getStockKey(info));
        }

        // A missing or invalid tag on either side counts as a change, so a bid update for a stock
        // with no fen shi tag stored always notifies.
        if (bidTag == null || fenshiTag == null) {
            return true;
        }

        double bidMax = bidTag.getMax();
        double bidMin = bidTag.getMin();
        double fenshiMax = fenshiTag.getMax();
        double fenshiMin = fenshiTag.getMin();
        if (CurveObj.isInvalidValue(bidMax) || CurveObj.isInvalidValue(bidMin)
                || CurveObj.isInvalidValue(fenshiMax) || CurveObj.isInvalidValue(fenshiMin)) {
            return true;
        }


        // Doubles are compared exactly: bid 10.5/9.8 against fen shi 10.5/9.8 returns false, while
        // any difference in max or min, however small, returns true. Only max and min are
        // compared, not preclose.
        if (bidMax != fenshiMax || bidMin != fenshiMin) {
            return true;
        }


        return false;
    }

    public final String getStockKey(EQBasicStockInfo info) {
        // The key is market + "_" + code, so both fields decide which entries are shared. A null
        // info throws NullPointerException here.
        return info.mMarket + "_" + info.mStockCode;
    }
}
