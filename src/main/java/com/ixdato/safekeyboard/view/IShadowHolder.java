package com.ixdato.safekeyboard.view;

/** A key view that draws a shadow through a ShadowHelper. */
public interface IShadowHolder {
    ShadowHelper getShadowHelper();
}
