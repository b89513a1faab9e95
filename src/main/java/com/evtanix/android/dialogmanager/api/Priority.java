/*
 * Dialog priority made of a level and a label; comparisons read only the level, and a larger
 * number ranks higher.
 */
package com.evtanix.android.dialogmanager.api;

import androidx.annotation.NonNull;

/**
 * 弹框的优先级。
 */
@SuppressWarnings("unused")
public class Priority {
    public int level;
    public String label;

    public Priority(int level, String label) {
        this.level = level;
        this.label = label;
    }

    /**
     * 创建一个优先级。会返回一个新实例。
     *
     * @param level 优先级级别
     * @param label 对应级别的描述。
     * @return 对应的优先级
     */
    @NonNull
    public static Priority create(int level, String label) {
        // Returns a new object on each call, so two priorities with the same level are not ==;
        // compare them with isSamePriority.
        return new Priority(level, label);
    }

    /**
     * Example: level 20 is higher than DEFAULT, whose level is 10.
     */
    public boolean isHigherThan(Priority priority) {
        return this.level > priority.level;
    }

    public boolean isLowerThan(Priority priority) {
        return this.level < priority.level;
    }

    public boolean isSamePriority(Priority priority) {
        return this.level == priority.level;
    }

    public static final Priority DEFAULT = new Priority(10, "弹框默认优先级");
}
