/*
 * Holds one face recognition request as plain mutable fields with no checks: each setter stores
 * the value or reference it is given and each getter returns it unchanged. The nested tag class
 * travels in tagOpt, so a request and the tag it writes move as one object. Unset fields keep Java
 * defaults, except mode, firm and the tag's userData and expected face count, which start from the
 * initializers below.
 */
package com.soltetra.evsavel.ai;

import android.graphics.Bitmap;

import com.soltetra.evsavel.record.recordtag.TagOpt;

import java.util.List;

/**
 * Face recognition request: mode (1/2 face in frame, 3/4 and 7/8 compares), vendor, images,
 * check interval and timeout, and the face tag to write into the recording.
 */
public class AIAfrOpt {

    /** The face tag written for this task: expected face count and the compare pass scores. */
    public static class AfrTagOpt extends TagOpt {
        private String title;
        /**
         * Starts as the text of an empty JSON object rather than null, so a tag built without
         * setUserData still carries JSON text.
         */
        private String userData = "{}";
        /**
         * Defaults to one face; setExpectedFaceNum accepts any int, including zero or negative
         * values.
         */
        private int expectedFaceNum = 1;
        /**
         * Null until set; the list is held by reference, so later changes to the caller's list
         * show through here.
         */
        private List<Integer> passScore;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserData() {
            return userData;
        }

        public void setUserData(String userData) {
            this.userData = userData;
        }

        public int getExpectedFaceNum() {
            return expectedFaceNum;
        }

        public void setExpectedFaceNum(int expectedFaceNum) {
            this.expectedFaceNum = expectedFaceNum;
        }

        public List<Integer> getPassScore() {
            return passScore;
        }

        public void setPassScore(List<Integer> passScore) {
            this.passScore = passScore;
        }
    }

    /**
     * -1 lies outside every mode the class comment lists, which marks a request whose mode was
     * never set.
     */
    private int mode = -1;
    private AICommonOpt.BRAC_AI_FIRM firm = AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_SOLTETRA;
    private int type;
    private int timeInterval;
    private int timeOut;
    private boolean captureUnLimit;
    /**
     * Each image starts null and is held by reference; this class does not tie any image to a
     * particular mode.
     */
    private Bitmap image1;
    private Bitmap image2;
    private Bitmap image3;
    private AfrTagOpt tagOpt;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public AICommonOpt.BRAC_AI_FIRM getFirm() {
        return firm;
    }

    public void setFirm(AICommonOpt.BRAC_AI_FIRM firm) {
        this.firm = firm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isCaptureUnLimit() {
        return captureUnLimit;
    }

    public void setCaptureUnLimit(boolean captureUnLimit) {
        this.captureUnLimit = captureUnLimit;
    }

    public Bitmap getImage1() {
        return image1;
    }

    public void setImage1(Bitmap image1) {
        this.image1 = image1;
    }

    public Bitmap getImage2() {
        return image2;
    }

    public void setImage2(Bitmap image2) {
        this.image2 = image2;
    }

    public Bitmap getImage3() {
        return image3;
    }

    public void setImage3(Bitmap image3) {
        this.image3 = image3;
    }

    public AfrTagOpt getTagOpt() {
        return tagOpt;
    }

    public void setTagOpt(AfrTagOpt tagOpt) {
        this.tagOpt = tagOpt;
    }
}
