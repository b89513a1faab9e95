package com.evtanix.android.hangqing.service.wtauth.account;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 账户性质
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.CLASS)
public @interface AccountNature {

    /** 无 */
    int UNKNOWN = 0;
    /** 普通 */
    int NORMAL = 1;
    /** 两融 */
    int MARGIN = 2;
    /** 期权 */
    int OPTION = 3;
}
