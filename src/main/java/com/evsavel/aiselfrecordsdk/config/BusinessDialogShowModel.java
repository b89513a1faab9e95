package com.evsavel.aiselfrecordsdk.config;

/** How a business prompt is shown: as a dialog or as a toast. */
public enum BusinessDialogShowModel {
    ShowDialog,
    ShowToast;

    /**
     * 0 is dialog and 1 is toast; any other index falls back to the dialog.
     */
    public static BusinessDialogShowModel getDialogShowModel(int index) {
        BusinessDialogShowModel showModel = ShowDialog;
        switch (index) {
            case 1: {
                showModel = ShowToast;
                break;
            }
        }
        return showModel;
    }
}
