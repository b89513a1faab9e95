/*
 * Holds the table-head text items for a curve's indicator lines, keyed by each line's first draw
 * data id, plus one separate head item and a set of zone statistic items. putItem fills the map
 * while the unit model builds its lines. updateItems and updateItemsFromBase then decorate each
 * line's item for a cursor position and route draw id 11, or 66 when the ext flag is set, to the
 * head item. Zone statistics start as "--" at construction and updateZoneStats recomputes them for
 * either large-order data or other data.
 */
package com.evtanix.android.component.curve.data;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.TechLine;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.CurveDataUtil;
import com.evtanix.android.component.curve.zonestat.ZoneStatComputeUtil;
import com.evtanix.android.component.curve.zonestat.ZoneStatConstant;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

/**
 * 表格头部文字数据模型。只要显示指标就添加其item，item信息由此类代理，支持刷新和重置。
 *
 *
 */
public class CurveHeadTextModel extends CurveDataBaseModel {

  public static final double ONE_VALUE = 1.0;
  public static final int DRAW_ID_11 = 11;
  public static final int DATA_ID_7 = 7;
  public static final int EXT_DATA_ID_PRICE = 33285;
  public HashMap<Integer, ZoneStatItem> zoneStatItems;// 区间统计扩展信息
  public int priceAdjStatus = -1;// 价格调整状态

  public CurveHeadTextModel() {
    super();
    initZoneStats();
  }

  /**
   * 数据模型条目数量
   */
  public int itemCount;
  /**
   * Keys are first draw data ids, as putItem receives them; getItem reads by the same key.
   */
  public Hashtable<Integer, ColorTextItem> itemMap = new Hashtable<Integer, ColorTextItem>();
  /**
   * Created lazily by updateItem, so it stays null until a matching line has been updated.
   */
  public ColorTextItem headItem;

  /**
   * 提供重置整个数据模型的方法。
   */
  public void clearItems() {
    // Resets the count along with the map; headItem and the zone statistics are kept.
    itemMap.clear();
    itemCount = 0;
  }

  /**
   * 刷新各个item的颜色对象
   */
  public void refreshItems() {
    if (itemMap != null) {
      Set<Integer> keys = itemMap.keySet();
      for (int key : keys) {
        ColorTextItem item = itemMap.get(key);
        if (item == null) {
          continue;
        }
        item.resolveColors();
      }
    }
  }

  public void updateItemsFromBase(int stkPos, CurveObj obj) {
    if (obj == null || itemMap == null) {
      return;
    }

    // Decorates with the last argument false and never checks the ext flag, so only a line whose
    // first draw id is 11 reaches the head item.
    int len = getLineCount();
    for (int i = 0; i < len; i++) {
      CurveLineParser.EQCurveLineDesc desc = getLineDesc(i);
      int[] drawDataIds = desc.getDrawDataIds();
      // A position of -1 skips every line and leaves all items unchanged.
      if (stkPos == -1 || drawDataIds == null
          || drawDataIds.length < 1) {
        continue;
      }
      CurveDataUtil.decorateColorTextItem(itemMap.get(drawDataIds[0]),
          stkPos, desc, obj, false);
      updateItem(stkPos, obj, desc, drawDataIds, false);

    }

  }

  /**
   * 更新线指标item方法。
   *
   * @param stkPos
   * @param obj
   */
  public void updateItems(int stkPos, CurveObj obj) {
    // The flag is computed before the null check; isExtFlagSet handles a null obj itself.
    boolean is10104 = isExtFlagSet(obj);

    if (obj == null || itemMap == null) {
      return;
    }

    int len = getLineCount();
    for (int i = 0; i < len; i++) {
      CurveLineParser.EQCurveLineDesc desc = getLineDesc(i);
      if (desc == null) {
        continue;
      }
      int[] drawDataIds = desc.getDrawDataIds();
      if (stkPos == -1 || drawDataIds == null
          || drawDataIds.length < 1) {
        continue;
      }
      CurveDataUtil.decorateColorTextItem(itemMap.get(drawDataIds[0]),
          stkPos, desc, obj, true);
      updateItem(stkPos, obj, desc, drawDataIds, is10104);
    }
  }

  /**
   * True only when ext data 33552 is a Double exactly equal to 1.0; BigDecimal compareTo ignores
   * scale, so 1.0 matches, while 0.9999 or a value that is not a Double does not.
   */
  public final boolean isExtFlagSet(CurveObj obj) {
    return obj != null && obj.getCurveData() != null
        && obj.getCurveData().getExtData(33552) instanceof Double
        && BigDecimal.valueOf(((Double) obj.getCurveData().getExtData(33552)).doubleValue())
        .compareTo(BigDecimal.valueOf(ONE_VALUE)) == 0;
  }

  /**
   * 仅当绘制id与头部条目对应时更新头部条目
   */
  public final void updateItem(int stkPosField, CurveObj curveObj,
      CurveLineParser.EQCurveLineDesc lineDesc, int[] drawDataIds, boolean is10104) {
    // With the flag set, only the line whose first draw id is 66 updates the head item; otherwise
    // only the line with id 11 does.
    int drawId = is10104 ? 66 : DRAW_ID_11;
    if (drawId != drawDataIds[0]) {
      return;
    }
    if (headItem == null) {
      headItem = new ColorTextItem();
    }
    if (is10104) {
      updateQihuoItem(stkPosField, curveObj, lineDesc);
    } else {
      updateItemValue(stkPosField, curveObj, lineDesc);
    }
  }

  public final void updateQihuoItem(int stkPosField, CurveObj curveObj,
      CurveLineParser.EQCurveLineDesc lineDesc) {
    // From position 1 on, decorates the head item from this same position; position 0 or lower
    // falls back to the price fill.
    if (stkPosField >= 1) {
      CurveDataUtil.decorateColorTextItem(headItem, stkPosField,
          lineDesc, curveObj, false);
    } else {
      fillPrice(stkPosField, curveObj);
    }
  }

  /**
   * 使用前一位置的数据更新头部条目
   */
  public final void updateItemValue(int stkPosField, CurveObj curveObj,
      CurveLineParser.EQCurveLineDesc lineDesc) {
    // Uses the previous position, e.g. cursor 5 reads the data at 4; position 0 has no previous
    // one, so the price fill is used.
    if (stkPosField >= 1) {
      CurveDataUtil.decorateColorTextItem(headItem, stkPosField - 1,
          lineDesc, curveObj, false);
    } else {
      fillPrice(stkPosField, curveObj);
    }
  }

  public ColorTextItem getItem(int drawId) {
    return itemMap.get(drawId);
  }

  public ColorTextItem getHeadItem() {
    return headItem;
  }

  /**
   * 用扩展数据中的价格填充头部条目，价格无效时使用当前位置的数据
   *
   * @param stkPosField
   * @param curveObj
   */
  public final void fillPrice(int stkPosField, CurveObj curveObj) {
    // curveObj and its curve data must be non-null here.
    Object priceObj = curveObj.getCurveData().getExtData(
        EXT_DATA_ID_PRICE);
    double[] values = curveObj.getCurveData().getData(DATA_ID_7);
    // Leaves the head item unchanged when the ext price is missing or is not a Double.
    if (priceObj instanceof Double) {
      DecimalFormat df = new DecimalFormat("#0.00");
      String priceText = df.format(priceObj);
      // An invalid price, or one that rounds to zero (e.g. 0.004 formats as "0.00"), is replaced
      // by data id 7 at this position if the index is in range, e.g. 12.5 becomes "12.50"; out of
      // range, the "0.00" text is kept.
      if (CurveUtilTool
          .isInvalidValue(((Double) priceObj).doubleValue())
          || (df.format(0.0).equals(priceText))//  0.00不显示。
      ) {
        if (values != null && stkPosField < values.length) {
          priceText = df.format(values[stkPosField]);
        }
      }
      headItem.setValue(priceText);
    }
  }

  /**
   * 添加数据元素。
   *
   * @param drawId
   * @param paramName
   * @param paramColor 线的颜色
   * @param value
   * @param valueColor
   */
  public void putItem(int drawId, String paramName, String paramColor,
      String value, String valueColor) {
    // Both colors are turned into theme color ints once here; itemCount grows on every call, even
    // when drawId replaces an existing item.
    int p = CurveDataHelper.getThemeColor(paramColor);
    int v = CurveDataHelper.getThemeColor(valueColor);
    ColorTextItem item = new ColorTextItem(paramName, p, value, v);
    itemMap.put(drawId, item);
    itemCount++;
  }

  /**
   * 复制头部
   */
  public CurveHeadTextModel copyModel() {
    // The map clone is shallow, so the copy shares ColorTextItem objects with this model; headItem
    // and priceScale are not copied, and the copy gets its own zone statistic items from the
    // constructor.
    CurveHeadTextModel cphtm = new CurveHeadTextModel();
    cphtm.itemCount = itemCount;
    cphtm.itemMap = (Hashtable<Integer, ColorTextItem>) itemMap.clone();
    cphtm.techLines = new ArrayList<TechLine>();
    cphtm.techLines.addAll(getLines());
    cphtm.setPriceAdjStatus(priceAdjStatus);
    return cphtm;
  }

  /**
   * 数据模型条目数量
   *
   * @return the itemCount
   */
  public int getItemCount() {
    return itemCount;
  }

  /**
   * @param itemMap the itemMap to set
   */
  public void setItemMap(Hashtable<Integer, ColorTextItem> itemMap) {
    this.itemMap = itemMap;
  }

  /**
   * @return the itemMap
   */
  public Hashtable<Integer, ColorTextItem> getItemMap() {
    return itemMap;
  }

  public int getPriceAdjStatus() {
    return priceAdjStatus;
  }

  public void setPriceAdjStatus(int priceAdjStatus) {
    this.priceAdjStatus = priceAdjStatus;
  }

  /**
   * 初始化区间统计扩展信息
   */
  public final void initZoneStats() {
    zoneStatItems = new HashMap<Integer, ZoneStatItem>();
    ZoneStatItem zoneStatItem;
    // Pairs SUPPORTED_TYPES[i] with LABELS[i], so LABELS needs at least as many entries.
    for (int i = 0; i < ZoneStatConstant.SUPPORTED_TYPES.length; i++) {
      zoneStatItem = new ZoneStatItem(
          ZoneStatConstant.LABELS[i], "--");
      zoneStatItems.put(ZoneStatConstant.SUPPORTED_TYPES[i],
          zoneStatItem);
    }
  }

  /**
   * 获取统计值
   */
  public String getZoneStatValue() {
    if (zoneStatItems == null || zoneStatItems.isEmpty()) {
      return "--";
    }
    // Reads the item for type 100001 only.
    return zoneStatItems.get(100001).getValue();
  }

  /**
   * 更新区间统计信息
   */
  public void updateZoneStats(ZoneStatHeadInfo headInfo,
      CurveObj obj, boolean isLargeOrderData) {
    if (obj == null
        || zoneStatItems == null
        || zoneStatItems.isEmpty()) {
      return;
    }
    for (Integer key : zoneStatItems.keySet()) {
      ZoneStatItem item = zoneStatItems.get(key);
      // Key 100007 is updated only for large-order data, and every other key only for other data.
      boolean isLargeOrderItem = (key == 100007);
      if (isLargeOrderItem == isLargeOrderData) {// 只更新与数据类型相符的统计项
        ZoneStatComputeUtil.updateStatItem(obj, item, headInfo, key);
      }
    }

  }

  /**
   * 获取区间统计扩展信息
   *
   * @param techType
   */
  public ZoneStatItem getZoneStatItem(int techType) {
    if (zoneStatItems == null) {
      return null;
    }
    return zoneStatItems.get(techType);
  }

  /**
   * 价格的放大倍数（10的小数位次方），随曲线数据更新
   */
  public double priceScale = ONE_VALUE;

  public void setPriceScale(double priceScale) {
    this.priceScale = priceScale;
  }

  public double getPriceScale() {
    return priceScale;
  }
}
