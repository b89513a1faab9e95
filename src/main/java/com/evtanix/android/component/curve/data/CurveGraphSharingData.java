package com.evtanix.android.component.curve.data;

import java.util.HashMap;

/**
 * A plain holder for drawing: a tech type, item data from a curve object keyed by Integer, and an
 * arrow or marker style in upArrowType, which takes one of the ARROW_ constants and defaults to
 * ARROW_NONE.
 */
public class CurveGraphSharingData {

    public int techType ;

    /**
     * Created eagerly and returned by reference, so callers fill it through getItemDataMap.
     */
    public HashMap<Integer, CurveObj.EQCurveItemData> itemDataMap = new HashMap<Integer, CurveObj.EQCurveItemData>() ;

    /**控制箭头指向  0表示不画，1表示向上的箭头，2表示向下的箭头，3表示圆形，4表示矩型
     *
     */

    public int upArrowType = 0;

    /**  不画箭头
     *
     */
    public  static final int ARROW_NONE = 0;

    /**  向上的箭头
     *
     */
    public  static final int ARROW_1    = 1 ;

    /**
     * 向下的箭头
     */
    public  static final int ARROW_2    = 2 ;

    /**
     * 圆形
     */
    public  static final int ARROW_3    = 3 ;

    /**
     * 矩型
     */
    public  static final int ARROW_4    = 4 ;

    public static final int TYPE_1001 = 1001;

    public static final int TYPE_1002 = 1002;

    public static final int TYPE_657913 = 657913;

    public static final int TYPE_1004 = 1004;

    public int getTechType() {
        return techType;
    }

    public void setTechType(int techType) {
        this.techType = techType;
    }


    public int getUpArrowType() {
        return upArrowType;
    }

    public void setUpArrowType(int upArrowType) {
        this.upArrowType = upArrowType;
    }

    public HashMap<Integer, CurveObj.EQCurveItemData> getItemDataMap() {
        return itemDataMap;
    }

}
