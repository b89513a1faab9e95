// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.record.recordtag;

import java.util.List;

/**
 * Tag of a statement the customer reads aloud, with the expected wording.
 */
public class ReadTagOpt extends TagOpt {

    private String title;
    private String userData = "{}";
    private String checkQuestion;
    private List<String> expectAnswer;
    private List<String> unExpectAnswer;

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

    public String getCheckQuestion() {
        return checkQuestion;
    }

    public void setCheckQuestion(String checkQuestion) {
        this.checkQuestion = checkQuestion;
    }

    public List<String> getExpectAnswer() {
        return expectAnswer;
    }

    public void setExpectAnswer(List<String> expectAnswer) {
        this.expectAnswer = expectAnswer;
    }

    public List<String> getUnExpectAnswer() {
        return unExpectAnswer;
    }

    public void setUnExpectAnswer(List<String> unExpectAnswer) {
        this.unExpectAnswer = unExpectAnswer;
    }
}
