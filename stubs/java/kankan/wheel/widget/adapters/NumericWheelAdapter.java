// Stand-in for android-wheel (kankan.wheel.widget, not served by any registry): only the members this app calls.
package kankan.wheel.widget.adapters;

import android.content.Context;

/** Wheel items for the whole numbers from minValue to maxValue, with an optional unit. */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private String textType = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return (minValue + index) + textType;
        }
        return null;
    }

    /** A unit shown after each number, e.g. "年". */
    public void setTextType(String textType) {
        this.textType = textType == null ? "" : textType;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
