/*
 * Integer constants for a row's speed-test state, with an IntDef annotation that lets lint check
 * the values given to annotated fields, parameters and methods.
 */
package com.evtanix.android.weituo.gm.server;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source retention means the check exists only at build time and has no runtime effect.
 */
@IntDef({
        GMServerTestState.STATE_NOT_TESTED,
        GMServerTestState.STATE_TESTING,
        GMServerTestState.STATE_SUCCESS,
        GMServerTestState.STATE_FAILED
})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface GMServerTestState {

    /* 未测试 */
    int STATE_NOT_TESTED = 1;
    /* 测试中 */
    int STATE_TESTING = 2;
    /* 测试成功 */
    int STATE_SUCCESS = 3;
    /* 测试失败 */
    int STATE_FAILED = 4;
}
