/*
 * Carries the maximum buy value as a string, either given directly or parsed from one control of a
 * StuffCtrlStruct, and compares equal to any MaxBuyCtrlInfo reporting the same value.
 */
package unnamed;

import com.evtanix.component.wt.hkstockconnect.transaction.data.MaxBuyCtrlInfo;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

public final class MaxBuyValueInfo extends MaxBuyCtrlInfo {

    public final String maxBuyValue;

    public MaxBuyValueInfo(String maxBuyValue) {
        this.maxBuyValue = maxBuyValue;
    }

    public MaxBuyValueInfo(StuffCtrlStruct ctrlStruct) {
        this.maxBuyValue = parseMaxBuy(ctrlStruct.getCtrlContent(36614));
    }

    @Override
    public String getMaxBuyValue() {
        return maxBuyValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof MaxBuyCtrlInfo) {
            MaxBuyCtrlInfo rhs = (MaxBuyCtrlInfo) obj;
            // Compares through the getter, so instances of other MaxBuyCtrlInfo subclasses with
            // equal values count as equal.
            return maxBuyValue.equals(rhs.getMaxBuyValue());
        }

        return false;
    }

    @Override
    public String toString() {
        return "MaxBuyCtrlInfo{" + "maxBuyValue=" + maxBuyValue + "}";
    }
}
