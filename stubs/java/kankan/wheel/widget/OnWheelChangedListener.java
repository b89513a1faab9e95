// Stand-in for android-wheel (kankan.wheel.widget, not served by any registry): only the members this app calls.
package kankan.wheel.widget;

/** Told when the wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
