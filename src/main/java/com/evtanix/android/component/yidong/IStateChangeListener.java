package com.evtanix.android.component.yidong;

import com.evtanix.android.component.yidong.calendar.DateModel;

/**
 * Told when the anomaly view switches to another date or another time tag.
 */
public interface IStateChangeListener {

    void onDateChange(DateModel newDateModel);

    void onTagChange(String newTag);
}
