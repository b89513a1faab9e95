/*
 * Holds the queueing choices for one dialog as an immutable value: interruptible, repeatable and
 * cancelable flags, a priority, and an optional ValidityChecker. Values are made through Builder.
 * An existing one is varied with toBuilder(), a few setters and build(), which leaves the original
 * untouched.
 */
package com.evtanix.android.dialogmanager.api;

/**
 * 弹框的排队策略
 */

public class Strategy implements Cloneable {

    /**
     * 默认的弹框策略
     * <p>优先级为{@link Priority#DEFAULT}</p>
     * <p>弹框不可穿透show</p>
     * <p>无弹框有效性检查</p>
     */
    public static final Strategy DEFAULT = new Builder()
            .setInterruptible(false)
            .setPriority(Priority.DEFAULT)
            .setRepeatable(false)
            .build();
    public final boolean interruptible;
    public final Priority priority;
    public final boolean repeatable;
    public final boolean cancelable;
    /**
     * May be null. Builder leaves it null unless setValidityChecker is called, so DEFAULT carries
     * no check.
     */
    public final ValidityChecker validityChecker;

    public Strategy(boolean interruptible, Priority priority,
                    boolean repeatable, boolean cancelable, ValidityChecker validityChecker){
        this.interruptible = interruptible;
        this.priority = priority;
        this.repeatable = repeatable;
        this.cancelable = cancelable;
        this.validityChecker = validityChecker;

    }

    @Override
    public Strategy clone(){
        // Copies field by field into a new instance, so the new Strategy shares the same
        // ValidityChecker and Priority references.
        return new Strategy(interruptible,priority,repeatable,cancelable,validityChecker);
    }

    public Builder toBuilder(){
        return new Builder()
                .setInterruptible(interruptible)
                .setPriority(priority)
                .setRepeatable(repeatable)
                .setCancelable(cancelable)
                .setValidityChecker(validityChecker);

    }

    /**
     * The fields are public and the setters return this, so calls chain. build() reads the fields
     * at the moment it is called, so one Builder can produce several Strategies, each a snapshot.
     */
    public static class Builder {

        public boolean interruptible = false;
        public Priority priority = Priority.DEFAULT;
        public boolean repeatable = false;
        /**
         * This is the only boolean that defaults to true. DEFAULT never sets it, so DEFAULT is
         * cancelable.
         */
        public boolean cancelable = true;
        public ValidityChecker validityChecker;
        public Strategy build(){

            return new Strategy(interruptible, priority, repeatable, cancelable, validityChecker);
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setValidityChecker(ValidityChecker V){
            this.validityChecker = V;
            return this;
        }

        public Builder setInterruptible(boolean interruptible) {
            this.interruptible = interruptible;
            return this;
        }

        public Builder setRepeatable(boolean repeatable) {
            this.repeatable = repeatable;
            return this;
        }
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

    }
}
