/*
 * Has no fields, so only the type of the instance carries meaning.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 点击中间页切换到自选tab
 */

public class ChangeToPortfolioEvent {
    public ChangeToPortfolioEvent() {
    }
}
