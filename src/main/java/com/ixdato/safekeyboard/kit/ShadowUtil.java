package com.ixdato.safekeyboard.kit;

import android.view.View;

import com.ixdato.safekeyboard.jsonparse.interfaces.ITarget;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;

/** Whether a key view has a shadow to draw. */
public class ShadowUtil {

    public static boolean hasShadow(View view) {
        if (!(view instanceof ITarget)) {
            return false;
        }
        KeyConfig key = ((ITarget) view).getKeyInfo();
        return key != null && key.hasShadow();
    }
}
