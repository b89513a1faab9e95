package com.obdatro.imaster.fund;

/**
 * The end condition chosen for a fund investment plan: type 0 end date, 1 number of successful
 * periods, 2 total amount; value is the date or number, text the label shown for it.
 */
public class OverKindSetEvent {
    public final int type;
    public final String value;
    public final String text;

    public OverKindSetEvent(int type, String value, String text) {
        this.type = type;
        this.value = value;
        this.text = text;
    }
}
