// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.record.recordtag;

/**
 * Common settings of a tag written into a recording for one AI step: the task it belongs to, its
 * kind, the recognised result and the callback that gives the final analysis.
 */
public class TagOpt {

    private String taskId;
    private int type;
    private String result;
    private AnalyzeResultEvent event;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public AnalyzeResultEvent getEvent() {
        return event;
    }

    public void setEvent(AnalyzeResultEvent event) {
        this.event = event;
    }
}
