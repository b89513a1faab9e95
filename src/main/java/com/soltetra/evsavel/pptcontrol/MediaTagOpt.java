package com.soltetra.evsavel.pptcontrol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tag written when a media file is played during a recording: type 3 question, 5 read-aloud,
 * 7 sign; other types write no tag. Expected answers are given as one text split on ASCII and
 * full-width commas.
 */
public class MediaTagOpt {

    private int type;
    private String title;
    private String userData = "{}";
    private String checkQuestion;
    private String expectAnswer;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    /** The expected answers, e.g. "是,对，好" gives three; null when none was set. */
    public List<String> getExpectAnswer() {
        if (expectAnswer == null) return null;
        if (expectAnswer.isEmpty()) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(expectAnswer.split("[,，]")));
    }

    public void setExpectAnswer(String expectAnswer) {
        this.expectAnswer = expectAnswer;
    }
}
