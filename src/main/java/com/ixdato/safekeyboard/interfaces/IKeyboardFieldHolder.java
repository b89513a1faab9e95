/*
 * Describes what the keyboard needs from the text field it serves: the contexts and window to show
 * in, the view to move and its distances, header and height customisation, the JSON name, and
 * access to the field's text and selection.
 */
package com.ixdato.safekeyboard.interfaces;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.Window;

import com.ixdato.safekeyboard.fix.CloneableArrayList;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;

public interface IKeyboardFieldHolder {

    Context getContext();

    View getMoveRootView();

    int getSoftInputMode();

    int getMoveMarginDistance();

    int getInCreaseDialogDistanceDp();

    String getIxdatoKeyboardWrap();

    boolean enableAdustView();

    boolean useWrapViewAdjectKeyboardPreview();

    boolean isDisableCatupreScreen();

    boolean isUserDefinedKbHeader();

    CloneableArrayList<KeyConfig> getKeyboardHeaderComponent();


    /**
     * Kept apart from getContext, so the dialog may be built on a different context than the
     * field.
     */
    Context getDialogContext();

    Window getWindow_2();

    Editable getEditableText();

    boolean isUserDefinedKbHigh();

    float getKeyboardHigh();

    int getPreviewViewDistanceKeySizeDp();


    String getJSONName();

    boolean hasRegisterSucc();

    boolean popUpKeyboardAgainRandom();

    Editable getText();

    int length();

    int getSelectionStart();

    int getSelectionEnd();

    void setSelection(int start);

}
