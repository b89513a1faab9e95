/*
 * Reorders a flat list so that a grid filled row by row shows the data running down each column,
 * page by page, with nulls padding the last page.
 */
package com.obdatro.imaster.quotation.quicklink.utils;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {

    /**
     * 将一个普通数组重排为可以投放到垂直方向ViewPager中的式样。
     * 如，传人 A,B,C,D,E,F,G,H,I,J 有5行2列
     * 得到：A,F,B,G,C,H,D,I,E,J
     * 如上时，呈现的结果是：
     * A F
     * B G
     * C H
     * D I
     * E J
     */
    public static <T> List<T> rearrange(List<T> data, int columnCount, int pageSize) {
        // A single column already matches fill order, so the same list instance comes back, as it
        // does for a null or empty list.
        if (columnCount <= 1) {
            return data;
        }
        if (data == null || data.isEmpty()) {
            return data;
        }

        //每页的item数
        int maxCountEachPage = columnCount * pageSize;
        int count = data.size();
        //如果数据数量不超过一列的数量，那么直接返回。
        if (count <= pageSize) {
            return new ArrayList<>(data);
        }
        List<T> temp = new ArrayList<>();
        // Rounds up to whole pages: 7 items with 2 columns and pageSize 3 give pages of 6 and a
        // newCount of 12.
        int newCount = (int) Math.ceil((float) count / maxCountEachPage) * maxCountEachPage;
        for (int i = 0; i < newCount; i++) {
            int pageIndex = i / maxCountEachPage;
            //计算所在页的偏移量
            int indexOfPage = i - pageIndex * maxCountEachPage;
            int rowIndex = indexOfPage / columnCount;
            int columnIndex = indexOfPage % columnCount;
            // In that case i 3 gives row 1 and column 1, so it reads source index 1 + 1 * 3 = 4.
            int convertedIndex = rowIndex + columnIndex * pageSize + pageIndex * maxCountEachPage;
            if (convertedIndex >= 0 && convertedIndex < count) {
                temp.add(data.get(convertedIndex));
            } else {
                temp.add(null);
            }
        }
        return temp;
    }
}
