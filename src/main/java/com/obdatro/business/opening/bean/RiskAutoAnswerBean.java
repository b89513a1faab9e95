/*
 * Pairs optional education and age information, each in its own nested holder. Both references are
 * null until set, so callers must null-check before reading.
 */
package com.obdatro.business.opening.bean;

public class RiskAutoAnswerBean {

    private EduInfo eduInfo;
    private AgeInfo ageInfo;

    public AgeInfo getAgeInfo() {
        return ageInfo;
    }

    public EduInfo getEduInfo() {
        return eduInfo;
    }

    public void setAgeInfo(AgeInfo ageInfo) {
        this.ageInfo = ageInfo;
    }

    public void setEduInfo(EduInfo eduInfo) {
        this.eduInfo = eduInfo;
    }

    /**
     * Education value with a survey cell number and text. eduSurveyCell is an int, so it reads 0
     * when never set, and the Strings read null.
     */
    public static class EduInfo {
        private String edu;
        private int eduSurveyCell;
        private String eduSurveyCellText;

        public String getEdu() {
            return edu;
        }

        public int getEduSurveyCell() {
            return eduSurveyCell;
        }

        public String getEduSurveyCellText() {
            return eduSurveyCellText;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }

        public void setEduSurveyCell(int eduSurveyCell) {
            this.eduSurveyCell = eduSurveyCell;
        }

        public void setEduSurveyCellText(String eduSurveyCellText) {
            this.eduSurveyCellText = eduSurveyCellText;
        }
    }

    /**
     * Age with its survey cell number and text, plus userSex. age and ageSurveyCell are ints that
     * read 0 when unset, so an unset age cannot be told apart from zero.
     */
    public static class AgeInfo {
        private int age;
        private int ageSurveyCell;
        private String ageSurveyCellText;
        private String userSex;

        public int getAge() {
            return age;
        }

        public int getAgeSurveyCell() {
            return ageSurveyCell;
        }

        public String getAgeSurveyCellText() {
            return ageSurveyCellText;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAgeSurveyCell(int ageSurveyCell) {
            this.ageSurveyCell = ageSurveyCell;
        }

        public void setAgeSurveyCellText(String ageSurveyCellText) {
            this.ageSurveyCellText = ageSurveyCellText;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }
    }
}
