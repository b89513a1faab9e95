/*
 * One shared instance holds the state of a single tagging session. startRecordTag resets the list,
 * the numbering and the start time; addRecordTags and completeRecordTags then change that list.
 * Each of the three sends a JSON request whose cmd is start, add or complete through control,
 * which turns the core's JSON reply into an error code.
 */
package com.soltetra.evsavel.record;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags the app adds by hand to a running stream recording. Each request goes to the core (control
 * 71); the tags added since startRecordTag are also kept here, numbered from 1, with their
 * completion state, and getRecordTagData returns them as a JSON array.
 */
public class EvsaVelRecordTag {

    private static final int CTRL_RECORD_TAG = 71;
    /**
     * Created eagerly; every public method that reads or changes the list is synchronized on this
     * one instance.
     */
    private static final EvsaVelRecordTag INSTANCE = new EvsaVelRecordTag();

    private final List<JSONObject> tags = new ArrayList<>();
    private String streamId;
    private String tagId;
    /**
     * Stays 0 until startRecordTag runs, so a tag added before that gets the full epoch time in
     * milliseconds as its timestamp.
     */
    private long startTime;
    private int nextIdf = 1;

    public static EvsaVelRecordTag getInstance() {
        return INSTANCE;
    }

    public synchronized int startRecordTag(String streamId, String tagId) {
        this.streamId = streamId;
        this.tagId = tagId;
        // The list and numbering are reset before the core is asked, so a start the core refuses
        // still leaves an empty list.
        tags.clear();
        nextIdf = 1;
        startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        json.put("cmd", "start");
        json.put("streamid", streamId == null ? "" : streamId);
        json.put("tagid", tagId == null ? "" : tagId);
        return control(json);
    }

    public int addRecordTag(EvsaVelRecordTagOpt opt) {
        return addRecordTags(opt, false, 0);
    }

    /** Adds a tag; with needTagIdf the caller's number is used, else the next free one. */
    public synchronized int addRecordTags(EvsaVelRecordTagOpt opt, boolean needTagIdf, int tagIdf) {
        if (opt == null) return -2;
        int idf = needTagIdf ? tagIdf : nextIdf;
        // Example from a fresh start: an automatic add gives 1 and next 2; a caller's 5 sets next
        // to 6; a later caller's 3 keeps the larger value, so next becomes 7. A number already in
        // use is added again as a second tag.
        nextIdf = Math.max(nextIdf, idf) + 1;
        JSONObject tag = new JSONObject();
        tag.put("tagidf", idf);
        tag.put("type", opt.getType());
        tag.put("title", opt.getTitle() == null ? "" : opt.getTitle());
        tag.put("content", opt.getContent() == null ? "" : opt.getContent());
        tag.put("userdata", opt.getUserData() == null ? "{}" : opt.getUserData());
        tag.put("timestamp", System.currentTimeMillis() - startTime);
        tag.put("complete", 0);
        tags.add(tag);
        JSONObject json = new JSONObject();
        json.put("cmd", "add");
        json.put("streamid", streamId == null ? "" : streamId);
        json.put("tagid", tagId == null ? "" : tagId);
        json.put("tag", tag);
        // The core's error code is dropped here; the method returns idf either way.
        control(json);
        return idf;
    }

    public int completeRecordTag(int tagIdf) {
        return completeRecordTags(tagIdf, true);
    }

    public synchronized int completeRecordTags(int tagIdf, boolean status) {
        JSONObject found = null;
        for (JSONObject tag : tags) {
            // When several tags share a number, only the first one in the list is marked.
            if (tag.optInt("tagidf") == tagIdf) {
                found = tag;
                break;
            }
        }
        // Returns -2 when no tag has this number; the core is not contacted in that case.
        if (found == null) return -2;
        found.put("complete", 1);
        found.put("status", status ? 1 : 0);
        JSONObject json = new JSONObject();
        json.put("cmd", "complete");
        json.put("tagidf", tagIdf);
        json.put("status", status ? 1 : 0);
        return control(json);
    }

    public synchronized String getRecordTagData() {
        JSONArray array = new JSONArray();
        for (JSONObject tag : tags) {
            array.put(tag);
        }
        return array.toString();
    }

    private static int control(JSONObject json) {
        try {
            // A reply without errorcode gives -1, and any exception, such as a reply that is not
            // JSON, also gives -1.
            return new JSONObject(EvsaVelCoreSDK.SDKControl(CTRL_RECORD_TAG, json.toString())).optInt("errorcode", -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
