/*
 * Priority of a whole dialog queue, compared by level alone with a larger number ranking higher;
 * the label plays no part in comparisons.
 */
package com.evtanix.android.dialogmanager.api;

/**
 * 弹框队列的优先级。
 */
@SuppressWarnings("unused")
public class QueuePriority {
    public int level;
    public String label;

    public QueuePriority(int level, String label) {
        this.level = level;
        this.label = label;
    }

    /**
     * Returns a new object on each call; compare with isSamePriority, not ==.
     */
    public static QueuePriority create(int level, String label) {
        return new QueuePriority(level, label);
    }

    public boolean isHigherThan(QueuePriority priority) {
        return this.level > priority.level;
    }

    public boolean isLowerThan(QueuePriority priority) {
        return this.level < priority.level;
    }

    public boolean isSamePriority(QueuePriority priority) {
        return this.level == priority.level;
    }

    public int getLevel() {
        return level;
    }
}
