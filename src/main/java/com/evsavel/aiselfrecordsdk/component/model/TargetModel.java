package com.evsavel.aiselfrecordsdk.component.model;

/**
 * Where the component flow starts, from the caller's "targetModel" parameter
 * (the host's one-way video passes 3: straight to recording).
 */
public enum TargetModel {
    /** ID card first, then the whole flow. */
    TargetModelDefault(0),
    /** Face compare first. */
    TargetModelFc(1),
    /** Face compare with reading digits aloud. */
    TargetModelFcReadNum(2),
    /** Straight to recording. */
    TargetModelRecord(3),
    /** Recording, reporting the result back to the prepare screen. */
    TargetModelRecordResult(4);

    public final int targetModel;

    TargetModel(int targetModel) {
        this.targetModel = targetModel;
    }
}
