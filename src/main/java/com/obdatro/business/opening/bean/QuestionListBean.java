/*
 * Models a questionnaire: a list of questions, each with its answers, plus list-level mutex and
 * warning entries, tips text and two question ids. Nested static classes hold each part.
 * Collections start as empty mutable lists and sets, and their getters return those live objects,
 * so changes a caller makes show up in the bean. Per-question flags start false and per-answer
 * isEnable starts true until a caller changes them.
 */
package com.obdatro.business.opening.bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Setters replace the whole list reference rather than copying it. A list passed in stays shared
 * with the caller, and passing null makes the matching getter return null.
 */
public class QuestionListBean {
    private String totalTips;
    private List<QuestionBean> questions = new ArrayList<>();
    private List<MutexItem> mutexItems = new ArrayList<>();
    private List<WarningItem> warningItems = new ArrayList<>();
    /**
     * eduQueId and ageQueId are plain strings at list level. Nothing in this class sets a
     * question's isEduQue or isAgeQue from them, so any matching must happen outside.
     */
    private String eduQueId;
    private String ageQueId;

    public String getAgeQueId() {
        return ageQueId;
    }

    public String getEduQueId() {
        return eduQueId;
    }

    /**
     * Returns the live list. Adding to it changes this bean directly, with no copy made.
     */
    public List<MutexItem> getMutexItems() {
        return mutexItems;
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    public String getTotalTips() {
        return totalTips;
    }

    public List<WarningItem> getWarningItems() {
        return warningItems;
    }

    public void setAgeQueId(String ageQueId) {
        this.ageQueId = ageQueId;
    }

    public void setEduQueId(String eduQueId) {
        this.eduQueId = eduQueId;
    }

    public void setMutexItems(List<MutexItem> mutexItems) {
        this.mutexItems = mutexItems;
    }

    public void setQuestions(List<QuestionBean> questions) {
        this.questions = questions;
    }

    public void setTotalTips(String totalTips) {
        this.totalTips = totalTips;
    }

    public void setWarningItems(List<WarningItem> warningItems) {
        this.warningItems = warningItems;
    }

    /**
     * A key and a description pair with no behaviour. Its fields stay null until set.
     */
    public static class WarningItem {
        private String key;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getKey() {
            return key;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Like WarningItem, but with an extra item field. All three values are Strings, null until
     * set.
     */
    public static class MutexItem {
        private String key;
        private String item;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getItem() {
            return item;
        }

        public String getKey() {
            return key;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * One question: id, name, answers, and selection and error state. The int type starts at 0 and
     * the boolean flags start false.
     */
    public static class QuestionBean {
        private String queId;
        private String qname;

        /**
         * One answer choice. mark is an int, so it reads 0 when never set. isChoice starts false
         * and isEnable starts true, so a fresh answer counts as enabled but not chosen.
         */
        public static class AnswerBean {
            private String queId;
            private String ansId;
            private String aname;
            private int mark;
            private String errorMutex;
            private String errorTip;
            private String warnTip;
            private String quePos;
            private String selectItem;
            private boolean isChoice;
            private boolean isEnable = true;

            public String getAname() {
                return aname;
            }

            public String getAnsId() {
                return ansId;
            }

            public String getErrorMutex() {
                return errorMutex;
            }

            public String getErrorTip() {
                return errorTip;
            }

            public int getMark() {
                return mark;
            }

            public String getQueId() {
                return queId;
            }

            public String getQuePos() {
                return quePos;
            }

            public String getSelectItem() {
                return selectItem;
            }

            public String getWarnTip() {
                return warnTip;
            }

            /**
             * The boolean getters and setters drop the "is" prefix from their property names:
             * setChoice writes isChoice and setEnable writes isEnable.
             */
            public boolean isChoice() {
                return isChoice;
            }

            public boolean isEnable() {
                return isEnable;
            }

            public void setAname(String aname) {
                this.aname = aname;
            }

            public void setAnsId(String ansId) {
                this.ansId = ansId;
            }

            public void setChoice(boolean choice) {
                isChoice = choice;
            }

            public void setEnable(boolean enable) {
                isEnable = enable;
            }

            public void setErrorMutex(String errorMutex) {
                this.errorMutex = errorMutex;
            }

            public void setErrorTip(String errorTip) {
                this.errorTip = errorTip;
            }

            public void setMark(int mark) {
                this.mark = mark;
            }

            public void setQueId(String queId) {
                this.queId = queId;
            }

            public void setQuePos(String quePos) {
                this.quePos = quePos;
            }

            public void setSelectItem(String selectItem) {
                this.selectItem = selectItem;
            }

            public void setWarnTip(String warnTip) {
                this.warnTip = warnTip;
            }
        }

        /**
         * answers and result start empty rather than null, so code can loop over them or add to
         * them at once on a fresh question.
         */
        private List<AnswerBean> answers = new ArrayList<>();
        private String selectItem;
        private int type;
        private boolean isAnswered = false;
        /**
         * The field is typed as a Set, but setResult only accepts a HashSet, so a caller holding
         * another Set type must copy it into a HashSet first.
         */
        private Set<String> result = new HashSet<>();
        private boolean isError = false;
        private boolean isEduQue = false;
        private boolean isAgeQue = false;


        public List<AnswerBean> getAnswers() {
            return answers;
        }

        public String getQname() {
            return qname;
        }

        public String getQueId() {
            return queId;
        }

        /**
         * Returns the live set. Adding ids here marks them without any call to setResult.
         */
        public Set<String> getResult() {
            return result;
        }

        public String getSelectItem() {
            return selectItem;
        }

        public int getType() {
            return type;
        }

        public boolean isAgeQue() {
            return isAgeQue;
        }

        public boolean isAnswered() {
            return isAnswered;
        }

        public boolean isEduQue() {
            return isEduQue;
        }

        public boolean isError() {
            return isError;
        }

        public void setAgeQue(boolean ageQue) {
            isAgeQue = ageQue;
        }

        public void setAnswered(boolean answered) {
            isAnswered = answered;
        }

        public void setAnswers(List<AnswerBean> answers) {
            this.answers = answers;
        }

        public void setEduQue(boolean eduQue) {
            isEduQue = eduQue;
        }

        public void setError(boolean error) {
            isError = error;
        }

        public void setQname(String qname) {
            this.qname = qname;
        }

        public void setQueId(String queId) {
            this.queId = queId;
        }

        public void setResult(HashSet<String> result) {
            this.result = result;
        }

        public void setSelectItem(String selectItem) {
            this.selectItem = selectItem;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
