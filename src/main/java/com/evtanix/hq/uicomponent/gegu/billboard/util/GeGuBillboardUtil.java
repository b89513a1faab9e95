/*
 * Marks each billboard entry as added or not by checking whether its id appears in a "|"-separated
 * id string stored in shared preferences under a fixed file and key.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.util;

import com.annimon.stream.Stream;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.lib.utils.ArrayUtils;
import com.evtanix.lib.utils.SPUtils;

import java.util.List;

public class GeGuBillboardUtil {

    public static void handleItemsAddStatus(List<DetailBillboardListEntity> itemList) {
        // Overwrites each entry's flag in place, so the list passed in is changed.
        Stream.of(itemList).forEach((entity) -> {
            entity.setAdded(isItemAdded(entity.getId()));
        });
    }

    private static boolean isItemAdded(int ossId) {
        SPUtils spUtils = SPUtils.getInstance("sp_name_gegubillboard");
        String idString = spUtils.getString("sp_key_gegubillboard");
        // A stored value of "3|17" splits into ["3", "17"]. An id of 17 is then matched as the
        // exact string "17".
        String[] strs = idString.split("\\|");
        int index = ArrayUtils.indexOf(strs, ossId + "");
        return index >= 0;
    }
}
