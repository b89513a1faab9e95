/*
 * String constants for bond type filters; BondHomeTopFragment passes BOND_WITHOUT_KZZ when it
 * loads holdings.
 */
package com.obdatro.imaster.bondtrade;

/**
 * 债券类型
 */
public class BondType {
    public static final String BOND = "9IUZauwY";
    public static final String BOND_WITHOUT_KZZ = "9IUZauw";
    public static final String BOND_CONVERT = "Y";
}
