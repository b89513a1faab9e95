// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.record.recordtag;

/**
 * Tag of a face-in-frame check: how many faces are expected.
 */
public class FaceCheckTagOpt extends TagOpt {

    private String title;
    private String userData = "{}";
    private int expectedFaceNum = 1;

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
}
