/*
 * Empty marker posted on EventBus after a confirmed fund account opening.
 */
package com.obdatro.imaster.fund.fragment;

public class RefrashFundCompanyListEvent {
}
