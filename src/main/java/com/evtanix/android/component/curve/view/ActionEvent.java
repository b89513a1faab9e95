package com.evtanix.android.component.curve.view;

import java.util.HashMap;

/**
 * A chart action (move, zoom, period change, cursor ...) sent through CurveCtrlNew to the curve
 * units of a page; the action code says what happened, arg1/arg2/step/state and the extras carry
 * its values.
 */
public class ActionEvent {

    public int action;
    public int arg1;
    public int arg2;
    public int step;
    public int state;
    /** Switch value of on/off actions (1 on). */
    public int param;
    /** Sub-step remainder of a move (pixels left over after whole steps). */
    public int remain;
    private HashMap<String, Object> extras;

    public ActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public int getActionId() {
        return action;
    }

    public int getType() {
        return action;
    }

    public int getEventType() {
        return action;
    }

    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    public Object getParam(String key) {
        return extras == null ? null : extras.get(key);
    }

    public Object getExtra(String key) {
        return getParam(key);
    }

    /** The extra as an int: numbers are converted, numeric text parsed; -1 when absent. */
    public int getIntParam(String key) {
        Object value = getParam(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    public int getIntValue(String key) {
        return getIntParam(key);
    }

    @Override
    public String toString() {
        return "ActionEvent{action=" + action + ", arg1=" + arg1 + ", arg2=" + arg2 + ", step=" + step
                + ", state=" + state + ", extras=" + extras + '}';
    }
}
