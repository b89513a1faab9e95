package com.soltetra.evsavel.record.recordtag;

import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the tags written during one recording (face checks, face compares, answers, read and
 * sign steps). Each tag keeps its offset from the recording start; AI tags are filled in later by
 * task id. completeRecordTag hands the whole list back as a JSON array whose entries carry
 * type, timestamp, title, result and checkStatus (1 = the check failed).
 */
public class EvsaVelRecordTag {

    /** identity step (answers, read, sign and question steps) */
    public static final int TYPE_IDENTITY = 1;
    /** special item (face compare) */
    public static final int TYPE_SPECIAL = 2;
    /** whole-session check (face in frame) */
    public static final int TYPE_WHOLE_SESSION = 4;

    private static final EvsaVelRecordTag INSTANCE = new EvsaVelRecordTag();

    private final List<JSONObject> tags = new ArrayList<>();
    private final Map<String, JSONObject> tagsByTask = new LinkedHashMap<>();
    private final Map<String, TagOpt> optsByTask = new LinkedHashMap<>();
    private long startTime = System.currentTimeMillis();
    private String tagFileName;
    private String tradeNo;

    public static EvsaVelRecordTag getInstance() {
        return INSTANCE;
    }

    /** Starts a new tag list for a recording that has just begun. */
    public synchronized int startRecordTag(StartRecordTagOpt opt) {
        tags.clear();
        tagsByTask.clear();
        optsByTask.clear();
        startTime = System.currentTimeMillis();
        if (opt != null) {
            tagFileName = opt.getTagFileName();
            tradeNo = opt.getTradeNo();
        }
        return 0;
    }

    public String getTagFileName() {
        return tagFileName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public synchronized void addFaceCheckTag(FaceCheckTagOpt opt) {
        JSONObject tag = addTag(opt, TYPE_WHOLE_SESSION, opt.getTitle(), opt.getUserData());
        tag.put("expectedFaceNum", opt.getExpectedFaceNum());
    }

    public synchronized void addFaceCompareTag(FaceCompareTagOpt opt) {
        addTag(opt, TYPE_SPECIAL, opt.getTitle(), opt.getUserData());
    }

    public synchronized void addAnswerTag(AnswerTagOpt opt) {
        addTag(opt, TYPE_IDENTITY, opt.getTitle(), opt.getUserData());
    }

    public synchronized void addQuestionTag(QuestionTagOpt opt) {
        addTag(opt, TYPE_IDENTITY, opt.getTitle(), opt.getUserData());
    }

    public synchronized void addReadTag(ReadTagOpt opt) {
        addTag(opt, TYPE_IDENTITY, opt.getTitle(), opt.getUserData());
    }

    public synchronized void addSignTag(SignTagOpt opt) {
        addTag(opt, TYPE_IDENTITY, opt.getTitle(), opt.getUserData());
    }

    /** Face-in-frame result: fails when the face count differs from the expected one. */
    public synchronized void updateFaceCheckTag(FaceCheckTagOpt opt) {
        JSONObject tag = tagsByTask.get(opt.getTaskId());
        if (tag == null) return;
        int failed = 0;
        try {
            JSONObject result = new JSONObject(opt.getResult());
            failed = result.optInt("face_num", -1) == tag.optInt("expectedFaceNum", 1) ? 0 : 1;
        } catch (Exception e) {
            failed = 1;
        }
        updateTag(tag, opt, failed);
    }

    /** Face compare result: fails when a score is below its pass score. */
    public synchronized void updateFaceCompareTag(FaceCompareTagOpt opt) {
        JSONObject tag = tagsByTask.get(opt.getTaskId());
        if (tag == null) return;
        int failed = 0;
        TagOpt added = optsByTask.get(opt.getTaskId());
        List<Integer> pass = added instanceof FaceCompareTagOpt ? ((FaceCompareTagOpt) added).getPassScore() : null;
        try {
            JSONObject result = new JSONObject(opt.getResult());
            if (pass != null && !pass.isEmpty()) {
                if (result.optInt("src1_score", result.optInt("score")) < pass.get(0)) failed = 1;
                if (pass.size() > 1 && result.optInt("src2_score") < pass.get(1)) failed = 1;
            }
        } catch (Exception e) {
            failed = 1;
        }
        updateTag(tag, opt, failed);
    }

    /** Answer result: passes when it holds an expected answer and no unexpected one. */
    public synchronized void updateAnswerTag(AnswerTagOpt opt) {
        JSONObject tag = tagsByTask.get(opt.getTaskId());
        if (tag == null) return;
        TagOpt added = optsByTask.get(opt.getTaskId());
        String text = opt.getResult() == null ? "" : opt.getResult();
        int failed = 0;
        if (added instanceof AnswerTagOpt) {
            AnswerTagOpt a = (AnswerTagOpt) added;
            if (a.getExpectAnswer() != null && !a.getExpectAnswer().isEmpty()) {
                failed = 1;
                for (String s : a.getExpectAnswer()) {
                    if (s != null && !s.isEmpty() && text.contains(s)) { failed = 0; break; }
                }
            }
            if (a.getUnExpectAnswer() != null) {
                for (String s : a.getUnExpectAnswer()) {
                    if (s != null && !s.isEmpty() && text.contains(s)) { failed = 1; break; }
                }
            }
        }
        updateTag(tag, opt, failed);
    }

    /** Ends the tag list and returns it as a JSON array text. */
    public synchronized String completeRecordTag() {
        JSONArray array = new JSONArray();
        for (JSONObject tag : tags) {
            JSONObject out = new JSONObject();
            out.put("type", tag.optInt("type"));
            out.put("timestamp", tag.optLong("timestamp"));
            out.put("title", tag.optString("title"));
            out.put("result", tag.optString("result"));
            out.put("checkStatus", tag.optInt("checkStatus"));
            out.put("userData", tag.optString("userData"));
            array.put(out);
        }
        return array.toString();
    }

    private JSONObject addTag(TagOpt opt, int type, String title, String userData) {
        JSONObject tag = new JSONObject();
        tag.put("type", type);
        tag.put("timestamp", System.currentTimeMillis() - startTime);
        tag.put("title", title == null ? "" : title);
        tag.put("result", opt.getResult() == null ? "" : opt.getResult());
        tag.put("checkStatus", 0);
        tag.put("userData", userData == null ? "{}" : userData);
        tags.add(tag);
        if (opt.getTaskId() != null) {
            tagsByTask.put(opt.getTaskId(), tag);
            optsByTask.put(opt.getTaskId(), opt);
        }
        return tag;
    }

    /** The caller's analysis (AnalyzeResultEvent) wins over the built-in check when present. */
    private void updateTag(JSONObject tag, TagOpt opt, int failed) {
        String result = opt.getResult() == null ? "" : opt.getResult();
        AnalyzeResultEvent event = opt.getEvent();
        if (event == null) {
            TagOpt added = optsByTask.get(opt.getTaskId());
            if (added != null) event = added.getEvent();
        }
        if (event != null) {
            failed = event.analyzeResult();
            String replaced = event.replaceResult();
            if (replaced != null) result = replaced;
        }
        tag.put("result", result);
        tag.put("checkStatus", failed);
    }
}
