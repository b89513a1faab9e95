/*
 * Provides the circular group tile used by the edit dialog, plus helpers that fit a group name
 * onto it. The view keeps a checked flag and redraws only when that flag changes; onDraw paints a
 * one-dp outline whose themed color follows the flag. getDisplayedBKName uses measureTextWidth and
 * getScaleForLength to split names wider than three units into two lines. A Chinese character
 * counts as one unit and any other character as half.
 */
package com.evtanix.android.component.stockgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.plat.android.R;

/**
 * 板块Item
 */

public class GroupItemView extends HXUIRelativeLayout {
    public Paint paint = new Paint();
    public boolean checked;

    {
        // Runs for every constructor. setWillNotDraw(false) is needed because a ViewGroup skips
        // onDraw by default.
        initPaint();
    }

    public GroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GroupItemView(Context context) {
        super(context);
    }

    private void initPaint() {
        setWillNotDraw(false);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(SizeUtils.dp2px(1.0F));
        paint.setStyle(Paint.Style.STROKE);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        boolean originalValue = this.checked;
        this.checked = checked;
        // Avoids a redraw when the state is unchanged.
        if (originalValue != checked) {
            invalidate();
        }
    }

    @Override public void onDraw(Canvas canvas) {
        // Uses integer division before the float conversion, and the radius depends on width only.
        // For example, a width of 100 and a stroke of 3px give centre x 50 and radius 47.
        float x = getWidth() / 2;
        float y = getHeight() / 2;
        float radius = getWidth() / 2 - paint.getStrokeWidth();
        if (checked) {
            paint.setColor(ThemeManager
                    .getColor(getContext(), R.color.stockgroup_edit_its_group_circle_checked_color));
        } else {
            paint.setColor(ThemeManager
                    .getColor(getContext(), R.color.stockgroup_edit_its_group_circle_normal_color));
        }
        canvas.drawCircle(x, y, radius, paint);
    }

    /**
     * 获取需要显示的板块名称
     * @param name 板块名称
     * @return 需要显示的板块名称，过长时分两行
     */
    public static String getDisplayedBKName(String name) {
        String result ;
        if (!TextUtils.isEmpty(name)) {
            float textLength = measureTextWidth(name);
            // Returned unsplit up to three units, for example three Chinese characters or six
            // Latin letters.
            if (textLength <= 3) {
                result = name;
            } else {
                // Wider names are treated as six units for picking the break point.
                textLength = textLength > 6 ? 6 : textLength;
                int breakIndex = 0;
                float scale = getScaleForLength(textLength);
                //可能的情况有：字母，数字，符号（算0.5），汉字（算1）
                double length = 0;
                // Keeps the last i where the running width equals the scale, or equals scale minus
                // 0.5. In the latter case the break moves past the next character unless that
                // character is Chinese. Four Chinese characters (scale 2.5) split two and two;
                // five (scale 3) split three and two; "ABCDEFGH" becomes "ABCDE\nFGH".
                for (int i = 0, size = name.length(); i < size; i++) {
                    int breakIndexTmp = i;
                    String each = name.substring(i, i + 1);
                    String next = ((i + 1 < size) ? name.substring(i + 1, i + 2) : "");
                    length += (StringUtils.isChineseChar(each)) ? 1 : 0.5;
                    if (length == scale - 0.5) {
                        breakIndexTmp = StringUtils.isChineseChar(next) ? i : i + 1;
                    } else if (length != scale) {
                        continue;
                    }
                    breakIndex = breakIndexTmp;
                }
                // With no match, breakIndex stays 0 and the split falls after the first character.
                breakIndex += 1;//统一+1
                result = name.substring(0, breakIndex) + "\n" + name.substring(breakIndex, name.length());
            }
        } else {
            result = "";
        }
        return result;
    }

    public static float getScaleForLength(float textLength) {
        float scale;
        // Width 3.5 maps to 2, width 4 maps to 2.5, and anything else (4.5 to 6) maps to 3.
        if((float) 3.5 == textLength) {
            scale = (float) 2;
        } else if ((float) 4 == textLength) {
            scale = (float) 2.5;
        } else {
            scale = (float) 3;
        }
        return scale;
    }

    /**
     * 测量文字的宽度
     * @param name 板块名称
     * @return 文字的宽度
     */
    public static float measureTextWidth(String name) {
        float textLength;
        if (TextUtils.isEmpty(name)) {
            textLength = 0;
        } else {
            //可能的情况有：字母，数字，符号（算0.5），汉字（算1）
            double length = 0;
            for (int i = 0, size = name.length(); i < size; i++) {
                String each = name.substring(i, i + 1);
                // For example, "AB12" measures 2.0, and two Chinese characters plus one digit
                // measure 2.5.
                length += (StringUtils.isChineseChar(each)) ? 1 : 0.5;
            }
            textLength = (float) length;
        }
        return textLength;
    }
}
