/*
 * Wraps two string lists, built either directly or by splitting two control contents of a
 * StuffCtrlStruct, and exposes them as BehaviorYwlxInfo codes and names. getYwlxCodes returns
 * hgtYwlxList and getYwlxNames returns sgtYwlxList. equals compares through those same getters, so
 * it can match any BehaviorYwlxInfo holding equal lists.
 */
package unnamed;

import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorYwlxInfo;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

import java.util.List;

/**
 * HGT/SGT business type info with stable equality and debug output.
 */
public final class HgtSgtYwlxInfo extends BehaviorYwlxInfo {

    public final List<String> hgtYwlxList;

    public final List<String> sgtYwlxList;

    public HgtSgtYwlxInfo(List<String> hgtYwlxList, List<String> sgtYwlxList) {
        this.hgtYwlxList = hgtYwlxList;
        this.sgtYwlxList = sgtYwlxList;
    }

    @Override
    public List<String> getYwlxCodes() {
        return hgtYwlxList;
    }

    @Override
    public List<String> getYwlxNames() {
        return sgtYwlxList;
    }

    /**
     * List.equals makes the comparison element by element and sensitive to order.
     */
    @Override
    public boolean equals(Object obj) {
        boolean flag = false;
        if (obj == this) {
            return true;
        }
        if (obj instanceof BehaviorYwlxInfo) {
            BehaviorYwlxInfo behaviorYwlxInfo = (BehaviorYwlxInfo) obj;
            boolean hgtEqual = hgtYwlxList.equals(behaviorYwlxInfo.getYwlxCodes());
            boolean sgtEqual = sgtYwlxList.equals(behaviorYwlxInfo.getYwlxNames());
            if (hgtEqual && sgtEqual) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public String toString() {
        return "BehaviorYwlxInfo{hgtYwlxList=" + hgtYwlxList + ", sgtYwlxList=" + sgtYwlxList + '}';
    }

    /**
     * The two control contents go through different inherited split helpers.
     */
    public HgtSgtYwlxInfo(StuffCtrlStruct stuffCtrlStruct) {
        List<String> splitYwlx = splitYwlx(stuffCtrlStruct.getCtrlContent(2152));
        this.hgtYwlxList = splitYwlx;
        List<String> splitYwlnText = splitYwlnText(stuffCtrlStruct.getCtrlContent(2153));
        this.sgtYwlxList = splitYwlnText;
    }
}
