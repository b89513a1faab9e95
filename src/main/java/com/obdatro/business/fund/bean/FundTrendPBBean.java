/*
 * Declares an empty bean type with no fields, methods or behavior.
 */
package com.obdatro.business.fund.bean;

public class FundTrendPBBean {
}
