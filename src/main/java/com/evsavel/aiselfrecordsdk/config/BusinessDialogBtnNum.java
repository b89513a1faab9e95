/*
 * Counts of dialog buttons; getBusinessDialogBtnNum maps 0 to SingleBtn, 1 to DoubleBtn and any
 * other int to NoneBtn.
 */
package com.evsavel.aiselfrecordsdk.config;

public enum BusinessDialogBtnNum {
    SingleBtn,
    DoubleBtn,
    NoneBtn;

    public static BusinessDialogBtnNum getBusinessDialogBtnNum(int index) {
        BusinessDialogBtnNum businessDialogBtnNum = NoneBtn;
        switch (index) {
            case 0: {
                businessDialogBtnNum = SingleBtn;
                break;
            }
            case 1: {
                businessDialogBtnNum = DoubleBtn;
                break;
            }
        }
        return businessDialogBtnNum;
    }
}
