package com.evtanix.android.component.fenshitab.data;

/**
 * 涨停基因Model
 */
public class ZhangTingJiYinModel {

    private static final String DEFAULT_COLOR = "-1";
    private static final String DEFAULT_DATA = "--";
    /**
     * One SubBean instance is shared by every model as the default for score, nextDayOpen and
     * nextDayClose. Calling setData or setColor on it changes the default for all models,
     * including after resetData, so replace beans through the model's setters instead.
     */
    private static final SubBean DEFAULT_SUBBEAN = new SubBean(DEFAULT_DATA, DEFAULT_COLOR);

    /** 综合分数 */
    private SubBean score = DEFAULT_SUBBEAN;

    /** 连板成功率 */
    private String successLimitUp = DEFAULT_DATA;

    /** 涨停次数 */
    private String limitUpTimes = DEFAULT_DATA;

    /** 最新连板高度 */
    private String lastLimitUp = DEFAULT_DATA;

    /** 后日开盘收益率 */
    private SubBean nextDayOpen = DEFAULT_SUBBEAN;

    /** 后日收盘收益率 */
    private SubBean nextDayClose = DEFAULT_SUBBEAN;

    public ZhangTingJiYinModel() {
        super();
    }

    @Override
    public String toString() {
        return "ZhangTingJiYinModel{" +
                "score=" + score +
                ", successLimitUp='" + successLimitUp +
                ", limitUpTimes='" + limitUpTimes +
                ", lastLimitUp='" + lastLimitUp +
                ", nextDayOpen='" + nextDayOpen +
                ", nextDayClose='" + nextDayClose +
                '}';
    }

    /**
     * @return the lastLimitUp
     */
    public String getLastLimitUp() {
        return lastLimitUp;
    }

    /**
     * @return the limitUpTimes
     */
    public String getLimitUpTimes() {
        return limitUpTimes;
    }

    /**
     * @return the nextDayClose
     */
    public SubBean getNextDayClose() {
        return nextDayClose;
    }

    /**
     * @return the nextDayOpen
     */
    public SubBean getNextDayOpen() {
        return nextDayOpen;
    }

    /**
     * @return the score
     */
    public SubBean getScore() {
        return score;
    }

    /**
     * @return the successLimitUp
     */
    public String getSuccessLimitUp() {
        return successLimitUp;
    }

    /**
     * 恢复为DEFAULT data
     */
    public void resetData() {
        // This points back at the shared defaults rather than copying them, so the rule on
        // DEFAULT_SUBBEAN applies again.
        score = DEFAULT_SUBBEAN;
        successLimitUp = DEFAULT_DATA;
        limitUpTimes = DEFAULT_DATA;
        lastLimitUp = DEFAULT_DATA;
        nextDayOpen = DEFAULT_SUBBEAN;
        nextDayClose = DEFAULT_SUBBEAN;
    }

    /**
     * 设置最新连板高度
     * 
     * @param lastLimitUp the lastLimitUp to set
     */
    public void setLastLimitUp(String lastLimitUp) {
        // Setters store whatever is passed, including null, which toString then prints as "null".
        this.lastLimitUp = lastLimitUp;
    }

    /**
     * set the limitUpTimes
     * 
     * @param limitUpTimes the limitUpTimes to set
     */
    public void setLimitUpTimes(String limitUpTimes) {
        this.limitUpTimes = limitUpTimes;
    }

    /**
     * set nextDayClose收益率
     * 
     * @param nextDayClose the nextDayClose to set
     */
    public void setNextDayClose(SubBean nextDayClose) {
        this.nextDayClose = nextDayClose;
    }

    /**
     * set后日开盘收益率
     * 
     * @param nextDayOpen 要赋值给后日开盘收益率
     */
    public void setNextDayOpen(SubBean nextDayOpen) {
        this.nextDayOpen = nextDayOpen;
    }

    /**
     * set综合分数
     * 
     * @param score 要赋值给综合分数
     */
    public void setScore(SubBean score) {
        this.score = score;
    }

    /**
     * set连板成功率
     * 
     * @param successLimitUp 要赋值给连板成功率
     */
    public void setSuccessLimitUp(String successLimitUp) {
        this.successLimitUp = successLimitUp;
    }

    /**
     * 子成员Bean，有数据和颜色两个字段
     */
    public static class SubBean {
        /** 颜色 表现为String */
        private String color;
        /** 数据 要显示的数据 */
        private String data;

        /**
         * 有参构造函数
         * 
         * @param data
         * @param color
         */
        public SubBean(String data, String color) {
            this.data = data;
            this.color = color;
        }

        /**
         * 重写toString方法
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("SubBean{");
            sb.append("data='").append(data);
            sb.append(", color='").append(color).append("'}");
            return sb.toString();
        }

        /**
         * 获取颜色String
         * 
         * @return color
         */
        public String getColor() {
            return color;
        }

        /**
         * 获取显示的数据
         * 
         * @return data
         */
        public String getData() {
            return data;
        }

        /**
         * set颜色数据
         * 
         * @param color 颜色数据
         */
        public void setColor(String color) {
            this.color = color;
        }

        /**
         * set显示的数据
         * 
         * @param data 显示的数据
         */
        public void setData(String data) {
            this.data = data;
        }
    }

}
