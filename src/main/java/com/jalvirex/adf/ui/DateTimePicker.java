/*
 * Builds a date and time chooser: a title line above a row of five scrollable lists of tappable
 * items for year, month, day, hour and minute. The one-argument constructor fills the five string
 * fields from the current time, then init creates the views and shows those fields in the title. A
 * single listener shared by the lists copies the chosen item's tag into the matching field and
 * rebuilds the title, so buildDateTimeString reflects the latest choice in each column.
 */
package com.jalvirex.adf.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdatro.imaster.config.tools.Utilities;

import java.util.Calendar;
import java.util.Date;

public class DateTimePicker extends LinearLayout {
    /**
     * Ids for the five RadioGroups. The shared listener switches on the group id to pick which
     * field to update, so the five values must stay distinct.
     */
    private final int RADIO_YEAR = 7974928;
    private final int RADIO_MONTH = 7974929;
    private final int RADIO_DAY = 7974930;
    private final int RADIO_HOUR = 7974931;
    private final int RADIO_MINUTE = 7974932;
    private TextView calTitle = null;
    private String year = "";
    private String month = "";
    private String day = "";
    private String hour = "";
    private String minute = "";

    /**
     * Year is unpadded and the other parts are two-digit strings, with four spaces between date
     * and time; e.g. hour "09" and minute "05" end the text with "    09:05".
     */
    public String buildDateTimeString(){
        return this.year + "-" + this.month + "-" + this.day + "    " + this.hour + ":" + this.minute;
    }

    public DateTimePicker(Context context) {
        super(context);
        this.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);
        Calendar cal = Calendar.getInstance();
        this.year = cal.get(Calendar.YEAR) + "";
        // Calendar months are zero-based, hence +1. Each value uses the same lpad call as the item
        // tags, so the first title matches what a later selection writes.
        this.month = Utilities.lpad((cal.get(Calendar.MONTH) + 1) + "", 2, '0');
        this.day = Utilities.lpad(cal.get(Calendar.DAY_OF_MONTH) + "", 2, '0');
        this.hour = Utilities.lpad(cal.get(Calendar.HOUR_OF_DAY) + "", 2, '0');
        this.minute = Utilities.lpad(cal.get(Calendar.MINUTE) + "", 2, '0');
        // Must follow the field setup, since init builds the title from these fields.
        this.init();
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        LayoutParams calTitleLP = new LayoutParams(
                LayoutParams.FILL_PARENT, 40);
        calTitle = new TextView(this.getContext());
        calTitle.setLayoutParams(calTitleLP);
        calTitle.setTextColor(Color.WHITE);
        Date date = new Date();
        calTitle.setText(this.buildDateTimeString());
        calTitle.setTextSize(20.0F);
        calTitle.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout timeLayout = new LinearLayout(this.getContext());
        LayoutParams timeLayoutLP = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        timeLayoutLP.setMargins(0, 0, 0, 0);
        timeLayout.setLayoutParams(timeLayoutLP);
        timeLayout.setOrientation(LinearLayout.HORIZONTAL);
        timeLayout.setPadding(5, 0, 5, 0);
        timeLayout.setBackgroundDrawable(getDrawable());

        // Years run from 90 below to 100 above Utilities.getFullYear(), which is 191 items
        // inclusive.
        timeLayout.addView(this.builderView(this.getItemList(
                Utilities.getFullYear() - 90, Utilities.getFullYear() + 100,
                " 年", RADIO_YEAR)));

        timeLayout.addView(this.builderView(this.getItemList(1, 12, " 月",
                RADIO_MONTH)));

        // Days run from 1 to 31 whichever month is selected.
        timeLayout.addView(this.builderView(this.getItemList(1, 31, " 日",
                RADIO_DAY)));

        // Hours and minutes get no suffix, so their items show only the padded number.
        timeLayout.addView(this.builderView(this.getItemList(0, 23, "",
                RADIO_HOUR)));

        timeLayout.addView(this.builderView(this.getItemList(0, 59, "",
                RADIO_MINUTE)));

        this.addView(calTitle);
        this.addView(timeLayout);
    }

    private ScrollView builderView(View subView) {
        // The fixed 260-pixel height makes each list scroll, and weight 1 splits the row's
        // leftover width among the five columns.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 260, 1);
        ScrollView scrollView = new ScrollView(this.getContext());
        scrollView.setLayoutParams(lp);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(subView);
        scrollView.setPadding(2, 0, 2, 0);
        return scrollView;
    }

    /**
     * Adds one item for each value from startNum to endNum inclusive. The tag holds only the
     * padded number, which the listener copies into a field, while the text adds the suffix. The
     * transparent button drawable hides the radio circle so items look like plain labels. One
     * LayoutParams object is shared by all items.
     */
    private LinearLayout getItemList(int startNum, int endNum, String txt,
            int id) {
        RadioGroup group = new RadioGroup(this.getContext());
        group.setId(id);
        group.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        group.setOrientation(LinearLayout.VERTICAL);
        group.setBackgroundColor(Color.rgb(219, 211, 222));
        group.setOnCheckedChangeListener(onCheckedChangeListener);
        RadioButton radioButton = null;
        LayoutParams radioBttonLP = new LayoutParams(LayoutParams.FILL_PARENT,
                35);
        for (int i = startNum; i <= endNum; i++) {
            radioButton = new RadioButton(this.getContext());
            radioButton.setLayoutParams(radioBttonLP);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextSize(16);
            radioButton.setTag(Utilities.lpad(i + "", 2, '0'));
            radioButton.setText(Utilities.lpad(i + "", 2, '0') + txt);
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setPadding(0, 0, 0, 0);
            group.addView(radioButton);
        }
        return group;
    }
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // One listener serves all five groups, so the group id picks the field.
            // findViewById(checkedId) finds the checked item inside that group, and its tag gives
            // the value.
            int id = group.getId();
            switch(id) {
                case RADIO_YEAR:
                    year = (String) ((RadioButton) group.findViewById(checkedId))
                            .getTag();
                    break;
                case RADIO_MONTH:
                    month = (String) ((RadioButton) group.findViewById(checkedId))
                            .getTag();
                    break;
                case RADIO_DAY:
                    day = (String) ((RadioButton) group.findViewById(checkedId))
                            .getTag();
                    break;
                case RADIO_HOUR:
                    hour = (String) ((RadioButton) group.findViewById(checkedId))
                            .getTag();
                    break;
                case RADIO_MINUTE:
                    minute = (String) ((RadioButton) group.findViewById(checkedId))
                            .getTag();
                    break;
            }
            // Runs after any column change, so the title shows all five current fields.
            calTitle.setText(buildDateTimeString());
        }
    };
    private Drawable getDrawable() {
        // A top-to-bottom gradient from dark grey to light and back to dark grey, drawn behind the
        // row of lists.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { Color.rgb(131, 140, 139),
                        Color.rgb(242, 234, 246), Color.rgb(131, 140, 139) });
    }
}
