/*
 * Holds one curve's point arrays, keyed by integer series id, together with a unit model and a
 * page size, and merges later fetches into them. Series 1 is the reference series: getTotalCount
 * reads its length, and the merge methods find where old and new data overlap by matching values
 * in series 1. They then splice every series at the same offsets through appendDataInHead or
 * appendDataInTail. When no overlap is found, the incoming data either replaces the local data
 * outright or is dropped. requestNext builds the next request string by filling the placeholder
 * tokens of a page template.
 */
package com.evtanix.android.component.curve.data;

import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Merging replaces cihd by reference in several paths, so after such a merge this model and the
 * argument share one CurveItemHttpData.
 */
public class CurveNetDataModel implements Serializable {
    /**
     * 查询指令周期代号
     */
    public static final String TYPE = "$type";
    /**
     * 查询指令股票代码代号
     */
    public static final String CODE = "$code";
    /**
     * 查询下标代号
     */
    public static final String INDEX = "$index";
    /**
     * 查询点个数代号
     */
    public static final String COUNT = "$count";
    private static final long serialVersionUID = 1L;
    /**
     * 每一整屏的个数
     */
    public int pageSize = 0;
    /**
     * 数据数组
     */
    public CurveItemHttpData cihd = new CurveItemHttpData();
    /**
     * Replaced by the argument's cdum after a merge, but only when that cdum is non-null, so a
     * null incoming cdum keeps the current one.
     */
    public CurveDataUnitModel cdum = null;

    /**
     * Prints each double[] series of cc to standard output in map iteration order, skipping values
     * of any other type.
     */
    public static void dump(CurveNetDataModel cc) {
        for (Integer key : cc.getDataValues().getDataMap().keySet()) {
            Object valObj = cc.getDataValues().getDataMap().get(key);
            if (valObj instanceof double[]) {
                double[] vals = (double[]) valObj;
                System.out.println(Arrays.toString(vals));
            }
        }
    }

    /**
     * 将cc的数据点拼接到本对象数据的前面
     *
     * @param cc
     */
    public void addValues(CurveNetDataModel cc) {
        // src is cc's map and is put at the front; dst is this object's map and goes after it.
        HashMap<Integer, double[]> src = cc.getDataValues().getDataMap();
        HashMap<Integer, double[]> dst = cihd.getDataMap();
        HashMap<Integer, double[]> fin = new HashMap<Integer, double[]>();
        // With no local data, cc's map is adopted by reference rather than copied.
        if (null == dst || dst.isEmpty()) {
            cihd.setDataMap(src);
            CurveDataUnitModel cdum = cc.cdum;
            if (cdum != null) {
                this.cdum = cdum;
            }
            return;
        }
        // Only keys present in dst are merged, so a series that exists only in src is dropped from
        // the result.
        for (Integer key : dst.keySet()) {
            // Both expected lengths come from series 1, so every other series must match series
            // 1's length on its side; for example, with src lengths 3 and dst lengths 4, each
            // merged array has 7 points, with src in slots 0 to 2 and dst in slots 3 to 6.
            int atEndNum = src.get(1).length;
            int atFrontTemp = dst.get(1).length;
            int totalLength = atEndNum + atFrontTemp;
            double[] flatEnd = src.get(key);
            double[] flatFront = dst.get(key);
            if (null != flatEnd && flatEnd.length == atEndNum && null != flatFront && flatFront.length == atFrontTemp) {
                double[] sf = new double[totalLength];
                System.arraycopy(flatEnd, 0, sf, 0, atEndNum);
                System.arraycopy(flatFront, 0, sf, atEndNum, flatFront.length);
                fin.put(key, sf);
                continue;
            } else {
                // A single missing or mismatched series abandons the whole merge, leaving both the
                // map and cdum unchanged, because fin is installed only after the loop.
                return;
            }
        }
        cihd.setDataMap(fin);
        CurveDataUnitModel cdum = cc.cdum;
        if (cdum != null) {
            this.cdum = cdum;
        }
    }

    /**
     * 将insArray的前insIndex个数据插入到key对应数据的头部
     *
     * @param key
     * @param insArray
     * @param insIndex
     * @return
     */
    public synchronized boolean appendDataInHead(int key, double[] insArray, int insIndex) {
        boolean bRet = false;
        // insIndex may equal insArray.length, which prepends the whole array; an absent key, or a
        // value that is not a double[], returns false.
        if (insIndex >= 0 && insArray != null && insIndex <= insArray.length) {
            final Object valobj = getDataValues().getDataMap().get(key);
            if (valobj instanceof double[]) {
                double[] sources = (double[]) valobj;
                // For example, sources [a,b,c] with insArray [x,y,z] and insIndex 2 gives newLen 5
                // and the stored array [x,y,a,b,c].
                int newLen = insIndex + sources.length;
                double[] sourcesEx = sources;
                if (newLen >= sources.length) {
                    sourcesEx = new double[newLen];
                    System.arraycopy(sources, 0, sourcesEx, insIndex, sources.length);//将源数据整体拷贝
                    System.arraycopy(insArray, 0, sourcesEx, 0, insIndex);//将头数据整体插入
                    getDataValues().getDataMap().put(key, sourcesEx);
                }
                // Reports true whenever the key held a double[], including when insIndex is 0 and
                // nothing was prepended.
                bRet = true;
            }
        }

        return bRet;

    }

    /**
     * 将insArray从insIndex起的数据接到key对应数据的尾部，衔接点覆盖原数据最后一个点
     *
     * @param key
     * @param insArray
     * @param insIndex
     * @return
     */
    public synchronized boolean appendDataInTail(int key, double[] insArray, int insIndex) {

        // No upper bound is checked: insIndex must be below insArray.length and the existing
        // series must be non-empty, or the copy below throws.
        boolean bRet = false;
        if (insIndex >= 0 && insArray != null) {
            final Object valobj = getDataValues().getDataMap().get(key);

            if (valobj instanceof double[]) {
                double[] sources = (double[]) valobj;
                // The result grows by one less than the number of copied points, because the first
                // copied point lands on the old last slot.
                int newLen = insArray.length - insIndex - 1;
                double[] sourcesEx = new double[newLen + sources.length];
                System.arraycopy(sources, 0, sourcesEx, 0, sources.length);//将原数据整体拷贝
                // For example, sources [a,b,c] with insArray [p,q,r,s] and insIndex 1 gives length
                // 3 + 2 = 5 and the array [a,b,q,r,s], so c is overwritten by q.
                System.arraycopy(insArray, insIndex, sourcesEx, sources.length - 1, insArray.length - insIndex);//将尾数据整体插入
                getDataValues().getDataMap().put(key, sourcesEx);
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Merges a freshly fetched first page into the local data, using the first local point as the
     * head anchor and the fifth-from-last local point as the tail anchor.
     */
    public void appendFirstPageValues(CurveNetDataModel cc) {

        if (cc == null)
            return;


        //本地数据点过少时直接替换
        if (getTotalCount() <= 5) {
            // Besides replacing a sparse model, this guard ensures that series 1 holds at least 6
            // points below, so oldValues.length - 5 is a valid index.
            cihd = cc.cihd;
            CurveDataUnitModel cdum = cc.cdum;
            if (cdum != null) {
                this.cdum = cdum;
            }
            return;
        }


        // Only series 1 locates the overlap; if either side lacks a double[] there, no splice
        // happens and only cdum is taken at the end.
        Object newObj = cc.getDataValues().getDataMap().get(1);
        Object oldObj = getDataValues().getDataMap().get(1);
        if (newObj instanceof double[] && oldObj instanceof double[]) {
            double[] newValues = (double[]) newObj;
            double[] oldValues = (double[]) oldObj;
            double oldTailVal = oldValues[0];
            double oldFiveTail = oldValues[oldValues.length - 5];
            int insIndexHead = -1;
            int insIndexTail = -1;

            // Each match keeps the last index found, and a value equal to both anchors counts only
            // as a head match because of the else-if.
            for (int i = 0; i < newValues.length; i++) {
                double newVal = newValues[i];
                if (newVal == oldTailVal) {
                    insIndexHead = i;
                } else if (newVal == oldFiveTail) {
                    insIndexTail = i;
                }

            }

            // With no overlap, the old data is kept unless the new first point is above
            // oldFiveTail. A replace here also takes the incoming cdum.
            if (insIndexHead == -1 && insIndexTail == -1) {

                //拼接时候如果头小于尾巴，直接替换
                if (newValues.length > 0 && oldFiveTail < newValues[0]) {

                    cihd = cc.cihd;
                    if (cc.cdum != null) this.cdum = cc.cdum;

                }
                return;
            } else if (insIndexHead >= 0 && insIndexTail >= 0) {

                // Finding both anchors means the new page covers the whole local span, so it
                // replaces the data together with cdum.
                cihd = cc.cihd;
                if (cc.cdum != null) this.cdum = cc.cdum;
                return;
            } else {

                // When only the tail anchor matched, this 0 is immediately overwritten below; when
                // only the head matched, the match index is kept.
                if (insIndexHead < 0) {
                    insIndexHead = 0;
                }
                if (insIndexTail >= 0) {

                    // This counts the new points after the tail match; for example, 10 new points
                    // with the match at index 6 give 3. It is used only in the logged newSize.
                    insIndexHead = newValues.length - insIndexTail - 1;
                }

                // newSize is only logged and does not size any array.
                int newSize = insIndexHead + oldValues.length;

                Iterator<Integer> it = getDataValues().getDataMap().keySet().iterator();
                while (it.hasNext()) {
                    Object[] logArgs = new Object[1];
                    Object[] logArgs1 = new Object[1];
                    Integer key = it.next();
                    logArgs1[0] = "Curve_Data" + "_mergeFile:key=" + key;
                    Logger.debug("Curve_Data", logArgs1);
                    Object sobj = cc.getDataValues().getDataMap().get(key);
                    logArgs[0] = "Curve_Data" + "_mergeFile:key=" + key + ",newSize=" + newSize + ",sobj=" + sobj;
                    Logger.debug("Curve_Data", logArgs);
                    // The tail branch wins whenever the tail anchor matched; a key missing from cc
                    // is logged as an error and left unchanged.
                    if (insIndexTail >= 0 && sobj instanceof double[]) {

                        // Dropping the last 4 points leaves the fifth-from-last point as the new
                        // last point, which appendDataInTail then overwrites with the matching new
                        // value. For example, 10 old points trim to 6, and new[insIndexTail] lands
                        // in slot 5.
                        double[] olds = getDataValues().getDataMap().get(key);
                        if (olds != null && olds.length > 4) {
                            getDataValues().getDataMap().put(key, Arrays.copyOf(olds, olds.length - 4));
                        }
                        appendDataInTail(key, (double[]) sobj, insIndexTail);

                    } else if (insIndexHead >= 0 && sobj instanceof double[]) {
                        // Prepends the new points that come before the head match; for example, a
                        // match at index 3 inserts new[0..2] before the old data.
                        appendDataInHead(key, (double[]) sobj, insIndexHead);
                    } else {
                        String logStr = "Curve_Data" + "_mergeFile:key=" + key + ",newSize=" + newSize + ",sobj=" + sobj;
                        Logger.error("Curve_Data", logStr);
                    }

                }
            }

        }


        // Reached after a splice or when series 1 was unusable; the early-return paths have
        // already handled cdum themselves.
        CurveDataUnitModel cdum = cc.cdum;
        if (cdum != null) {
            this.cdum = cdum;
        }


    }

    /**
     * 对数据进行合并追加操作。
     *
     * @param cc
     */
    public void appendValues(CurveNetDataModel cc) {

        if (cc == null)
            return;


        // Unlike appendFirstPageValues, replacement here happens only when the model is empty, so
        // any non-empty series 1 is spliced, which guarantees at least one point for the indexing
        // below.
        if (getTotalCount() == 0) {
            cihd = cc.cihd;
            CurveDataUnitModel cdum = cc.cdum;
            if (cdum != null) {
                this.cdum = cdum;
            }
            return;
        }


        Object newObj = cc.getDataValues().getDataMap().get(1);
        Object oldObj = getDataValues().getDataMap().get(1);
        if (newObj instanceof double[] && oldObj instanceof double[]) {
            double[] newValues = (double[]) newObj;
            double[] oldValues = (double[]) oldObj;
            double oldTailVal = oldValues[0];
            // The tail anchor here is the old last point itself, with no trimming, so the merge
            // continues exactly from it.
            double oldTailVal2 = oldValues[oldValues.length - 1];
            int insIndexHead = -1;
            int insIndexTail = -1;

            // As in appendFirstPageValues, the last match wins and a value equal to both anchors
            // counts only as a head match.
            for (int i = 0; i < newValues.length; i++) {
                double newVal = newValues[i];
                if (newVal == oldTailVal) {
                    insIndexHead = i;
                } else if (newVal == oldTailVal2) {
                    insIndexTail = i;
                }

            }

            if (insIndexHead == -1 && insIndexTail == -1) {

                //拼接时候如果头小于尾巴，直接替换
                if (newValues.length > 0 && oldTailVal2 < newValues[0]) {

                    cihd = cc.cihd;
                    if (cc.cdum != null) this.cdum = cc.cdum;

                }
                return;
            } else if (insIndexHead >= 0 && insIndexTail >= 0) {

                cihd = cc.cihd;
                if (cc.cdum != null) this.cdum = cc.cdum;
                return;
            } else {

                if (insIndexHead < 0) {
                    insIndexHead = 0;
                }
                if (insIndexTail >= 0) {

                    // For example, old [a,b,c] and new [c,d,e] give a tail match at 0, so
                    // insIndexHead becomes 2, the number of new points after c.
                    insIndexHead = newValues.length - insIndexTail - 1;
                }

                int newSize = insIndexHead + oldValues.length;

                Iterator<Integer> it = getDataValues().getDataMap().keySet().iterator();
                while (it.hasNext()) {
                    Object[] logArgs = new Object[1];
                    Object[] logArgs1 = new Object[1];
                    Integer key = it.next();
                    logArgs1[0] = "Curve_Data" + "_mergeFile:key=" + key;
                    Logger.debug("Curve_Data", logArgs1);
                    Object sobj = cc.getDataValues().getDataMap().get(key);
                    logArgs[0] = "Curve_Data" + "_mergeFile:key=" + key + ",newSize=" + newSize + ",sobj=" + sobj;
                    Logger.debug("Curve_Data", logArgs);
                    if (insIndexTail >= 0 && sobj instanceof double[]) {

                        // With the example above, appendDataInTail overwrites c with the equal new
                        // value c and appends d and e, giving [a,b,c,d,e].
                        appendDataInTail(key, (double[]) sobj, insIndexTail);

                    } else if (insIndexHead >= 0 && sobj instanceof double[]) {
                        appendDataInHead(key, (double[]) sobj, insIndexHead);
                    } else {
                        String logStr = "Curve_Data" + "_mergeFile:key=" + key + ",newSize=" + newSize + ",sobj=" + sobj;
                        Logger.error("Curve_Data", logStr);
                    }

                }
            }

        }


        CurveDataUnitModel cdum = cc.cdum;
        if (cdum != null) {
            this.cdum = cdum;
        }


    }

    /**
     * 拷贝数据
     *
     * @return
     */
    public CurveNetDataModel copyInstance() {

        // The copy gets its own CurveItemHttpData from copyData, but cdum is shared by reference
        // and pageSize is copied by value.
        CurveNetDataModel netModel = new CurveNetDataModel();

        CurveItemHttpData temp = this.cihd;

        netModel.cihd = temp != null ? temp.copyData() : null;

        netModel.cdum = this.cdum;
        netModel.pageSize = pageSize;
        return netModel;
    }

    /**
     * 获取数据总点数
     *
     * @return
     */
    public int getTotalCount() {
        // A model counts as empty when series 1 is absent, even if other series hold points.
        if (cihd.getDataMap() == null || cihd.getDataMap().get(1) == null) {
            return 0;
        }
        return cihd.getDataMap().get(1).length;
    }

    /**
     * 构造下次请求的请求参数
     *
     * @param reqPageName
     * @param periodId
     * @param stockCode
     * @param rightOffset
     * @return
     */

    public String requestNext(String reqPageName, int periodId, String stockCode, int rightOffset) {

        // Both flags compare the template against the R.string.new_zlld and R.string.new_jcmm
        // resources, so other templates only get the period mapping below.
        boolean isZlld = Utils.getContext().getResources().getString(R.string.new_zlld).equals(reqPageName);//资金流向
        boolean isJcmm = Utils.getContext().getResources().getString(R.string.new_jcmm).equals(reqPageName);//即成买卖
        // "1" is the period token for periodId 5 and for any periodId not handled below.
        String tempPeriodName = "1";
        // For periodId 5, either matched template is swapped for its old resource and the period
        // stays "1".
        if (periodId == 5) {
            if (isZlld) {//使用老的
                reqPageName = Utils.getContext().getResources().getString(R.string.old_zlld);
            } else if (isJcmm) {
                reqPageName = Utils.getContext().getResources().getString(R.string.old_jcmm);
            }
        } else if (periodId == 6) {

            // For periodId 6, the new_zlld template keeps its own text with "week", while the
            // new_jcmm template switches to old_jcmm with "2"; any other template keeps "1".
            if (isZlld) {
                tempPeriodName = "week";
            } else if (isJcmm) {//使用老的
                tempPeriodName = "2";
                reqPageName = Utils.getContext().getResources().getString(R.string.old_jcmm);
            }
        } else {
            // periodId 3 maps to "30" and 4 maps to "60"; any other unlisted id keeps "1".
            if (periodId == 3) {
                tempPeriodName = "30";
            } else if (periodId == 4) {
                tempPeriodName = "60";
            }
        }

        // Each token is replaced everywhere it appears; COUNT takes
        // CurveDataProvider.getUnitWidth() and INDEX takes rightOffset.
        return reqPageName.replace(CODE, stockCode)
                .replace(TYPE, tempPeriodName)
                .replace(COUNT, String.valueOf(CurveDataProvider.getUnitWidth()))
                .replace(INDEX, String.valueOf(rightOffset));
    }


    public CurveDataUnitModel getCdum() {
        return cdum;
    }

    public CurveItemHttpData getDataValues() {
        return cihd;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCdum(CurveDataUnitModel cdum) {
        this.cdum = cdum;
    }

    public void setDataValues(CurveItemHttpData cihd) {
        this.cihd = cihd;
    }

    public void setOnePageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
