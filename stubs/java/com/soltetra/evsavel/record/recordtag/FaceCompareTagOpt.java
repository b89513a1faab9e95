// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.record.recordtag;

import java.util.List;

/**
 * Tag of a face comparison: the pass scores of the comparison.
 */
public class FaceCompareTagOpt extends TagOpt {

    private String title;
    private String userData = "{}";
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

    public List<Integer> getPassScore() {
        return passScore;
    }

    public void setPassScore(List<Integer> passScore) {
        this.passScore = passScore;
    }
}
