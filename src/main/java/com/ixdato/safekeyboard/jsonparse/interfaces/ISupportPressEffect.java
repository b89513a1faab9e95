package com.ixdato.safekeyboard.jsonparse.interfaces;

/** A container that decides whether its keys show a pressed background. */
public interface ISupportPressEffect {
    boolean isSupportBackgroundPressEffect();

    void setSupportBackgroundEffect(boolean support);
}
