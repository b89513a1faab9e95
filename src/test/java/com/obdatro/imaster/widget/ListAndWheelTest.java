/*
 * Tests ListContainerLayout, WheelView with its numeric and array adapters, and DateUtil parsing
 * and reformatting. The list test builds one child view per item through an ItemViewCreator and
 * rebuilds the children when the data is replaced. The wheel test checks clamping, wrap-around
 * when cyclic, change events and item text. The date test covers reading several input styles,
 * including one-digit months and days, and unparseable text.
 */
package com.obdatro.imaster.widget;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.ArrayWheelAdapter;
import com.obdatro.imaster.ui.widget.adapters.NumericWheelAdapter;
import com.obdatro.imaster.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The list container, the picker wheel with its adapters, and date text styles. */
@RunWith(RobolectricTestRunner.class)
public class ListAndWheelTest {

    /**
     * Robolectric sets up the application before the test instance is made, so this field can be
     * filled when the instance is constructed.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listContainerMakesOneViewPerItem() {
        ListContainerLayout list = new ListContainerLayout(app);
        // onCreateItemView makes each row's view, and setData then fills the view that getItemView
        // returns.
        list.setItemViewCreator(new ListContainerLayout.ItemViewCreator<String>() {
            @Override
            protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
                return new TextView(parent.getContext());
            }

            @Override
            protected void setData(String itemBean) {
                ((TextView) getItemView()).setText(itemBean);
            }
        });
        list.setDataList(Arrays.asList("a", "b", "c"));
        assertEquals(3, list.getChildCount());
        assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());
        // Replacing the data rebuilds the children, so three rows become one instead of four.
        list.setDataList(Arrays.asList("x"));
        assertEquals(1, list.getChildCount());
        assertEquals(Arrays.<Object>asList("x"), list.getDataList());
    }

    @Test
    public void wheelMovesWithinItsItemsAndReportsChanges() {
        WheelView wheel = new WheelView(app);
        // The range 2000 to 2010 includes both ends, so there are 11 items at indexes 0 to 10.
        NumericWheelAdapter adapter = new NumericWheelAdapter(app, 2000, 2010);
        adapter.setTextType("年");
        wheel.setViewAdapter(adapter);
        final List<int[]> changes = new ArrayList<>();
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(new int[]{oldValue, newValue}));
        // The first change is 0 to 3. Setting 99 on a non-cyclic wheel clamps to the last index,
        // 10, which is the second change, 3 to 10.
        wheel.setCurrentItem(3);
        wheel.setCurrentItem(99);
        assertEquals(10, wheel.getCurrentItem());
        assertEquals(2, changes.size());
        assertEquals(3, changes.get(1)[0]);
        assertEquals("2003", adapter.getItemText(3).toString());
        // getItemText gives the bare number, while the item view adds the "年" set by setTextType.
        assertEquals("2003年", ((TextView) adapter.getItem(3, null, null)).getText().toString());
        // Index 11 is past the last item, so no view is made.
        assertNull(adapter.getItem(11, null, null));

        wheel.setCyclic(true);
        // With cyclic on, 11 wraps round the 11 items to index 0.
        wheel.setCurrentItem(11);
        assertEquals(0, wheel.getCurrentItem());

        ArrayWheelAdapter<String> sex = new ArrayWheelAdapter<>(app, new String[]{"男", "女"});
        assertEquals(2, sex.getItemsCount());
        // setData replaces the items, so index 0 now gives the new single value.
        sex.setData(new String[]{"是"});
        assertEquals("是", sex.getItemText(0).toString());
    }

    @Test
    public void dateTextIsReadInAnyStyleAndRewritten() {
        // The input style is recognised from the text itself, and the output is written in the
        // style passed in.
        assertEquals("20240305", DateUtil.StringToString("2024-03-05", DateUtil.DateStyle.YYYY_MM_DD_MY1));
        assertEquals("2024-03-05", DateUtil.StringToString("20240305", DateUtil.DateStyle.YYYY_MM_DD));
        // the date dialogs build one-digit months and days ("2024-2-9", "2024-2")
        assertEquals("2024-02-09", DateUtil.StringToString("2024-2-9", DateUtil.DateStyle.YYYY_MM_DD));
        // getMonth counts from 1, so a date string with month 2 gives 2.
        assertEquals(2, DateUtil.getMonth(DateUtil.StringToDate("2024-2")));
        assertEquals("2024-03-05", DateUtil.getDate("2024-03-05 10:20:30"));
        assertEquals(3, DateUtil.getMonth(DateUtil.StringToDate("2024-03-05")));
        // getWeek returns a weekday value whose Chinese name is compared.
        assertEquals("星期二", DateUtil.getWeek("2024-03-05").getChineseName());
        // Text in no known style gives null rather than throwing.
        assertNull(DateUtil.StringToDate("not a date"));
    }
}
