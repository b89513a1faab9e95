package com.obdatro.imaster.level2.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's Level-2 membership: status "1" is a member, with the days left and the end date.
 * Cached in preferences per user ("my_level2_info_" + user id).
 */
public class MyLevel2Info {

    @SerializedName("status")
    private String status;
    @SerializedName("remain_days")
    private String remainDays;
    @SerializedName("end_time")
    private String endTime;

    public boolean isMember() {
        return "1".equals(status);
    }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getRemainDays() { return remainDays; }
    public void setRemainDays(String remainDays) { this.remainDays = remainDays; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
