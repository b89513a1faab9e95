/*
 * Callback contract for switching the complex-right type among the int constants declared here,
 * and for reading the current type back.
 */
package com.jalvirex.android.quotation.fragments.chartfragments;

public interface ComplexRightChangeListener {
    int TYPE_COMPLEX_EX_RIGHT = 0;
    int TYPE_COMPLEX_BEFORE_RIGHT = 1;
    int TYPE_COMPLEX_AFTER_RiGHT = 2;
    int TYPE_COMPLEX_EX_RiGHT = -1;
    int TYPE_COMPLEX_RiGHT_NONE = -1000;

    /**
     * 复权改变
     *
     * @param complexRight 复权类型
     */
    void changeComplexRight(int complexRight);

    int getComplexRightType();
}
