/*
 * Declares no members of its own and inherits everything from BasicServiceParameter.
 */
package com.jalvirex.aqf.bean.parameter;

public class ThreeMarketServiceParam extends BasicServiceParameter {
}
