package com.evtanix.component.wt.account;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 账户性质
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface AccountNature {

    /**
     * 零值初始类型 0
     */
    int ACCOUNT_NATURE_0 = 0;

    /**
     * 普通A股账户类型 1
     */
    int ACCOUNT_NATURE_1  = 1;

    /**
     * 信用账户类型 2
     */
    int ACCOUNT_NATURE_2 = 2;

    /**
     * 美股账户类型 3
     */
    int ACCOUNT_NATURE_3 = 3;

    /**
     * 港股账户类型 4
     */
    int ACCOUNT_NATURE_4 = 4;
}
