/*
 * Mutable data holder for one question: its text and answer strings, answer lists, two long timing
 * values, an attached file's id, type, URL and MD5, and an int type. Each accessor only reads or
 * writes its field, with no checks, defaults or copies, so unset strings and lists stay null and
 * unset numbers stay 0.
 */
package com.evsavel.aiselfrecordsdk.model;

import java.util.List;

public class Speech {
    private String question;   // 问题
    private String answer;  // 答案
    /**
     * Like answerTimeOutTime, a long with no unit or range enforced here; both read as 0 until
     * set.
     */
    private long answerWaitingTime; // 进入答题后的答案等待时间
    private long answerTimeOutTime; // 答题超时时间
    private String answerRight;  // 正确答案
    private String answerError; // 错误答案
    /**
     * The three lists are stored and returned as the very references the setters received, so
     * later changes by the caller show through here.
     */
    private List<String> answers;
    private List<String> rightAnswerList;
    private List<String> errorAnswerList;

    /**
     * File metadata fields; fileMd5 is kept as given and nothing here checks it against any file.
     */
    private String fileId;
    private String fileType;
    private String fileUrl;
    private String fileMd5;
    /**
     * Any int is accepted; no values for it are defined in this class.
     */
    private int type; // 问题类型

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public long getAnswerWaitingTime() {
        return answerWaitingTime;
    }

    public void setAnswerWaitingTime(long answerWaitingTime) {
        this.answerWaitingTime = answerWaitingTime;
    }

    public long getAnswerTimeOutTime() {
        return answerTimeOutTime;
    }

    public void setAnswerTimeOutTime(long answerTimeOutTime) {
        this.answerTimeOutTime = answerTimeOutTime;
    }

    public String getAnswerRight() {
        return answerRight;
    }

    public void setAnswerRight(String answerRight) {
        this.answerRight = answerRight;
    }

    public String getAnswerError() {
        return answerError;
    }

    public void setAnswerError(String answerError) {
        this.answerError = answerError;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public List<String> getRightAnswerList() {
        return rightAnswerList;
    }

    public void setRightAnswerList(List<String> rightAnswerList) {
        this.rightAnswerList = rightAnswerList;
    }

    public List<String> getErrorAnswerList() {
        return errorAnswerList;
    }

    public void setErrorAnswerList(List<String> errorAnswerList) {
        this.errorAnswerList = errorAnswerList;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
