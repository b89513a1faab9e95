/*
 * Two short constants telling menu buttons shown as radio buttons from image views; interface
 * fields are implicitly final.
 */
package com.obdatro.imaster.ui.interfaces;

public interface IMenuButtonType
{
    public static short TYPE_IMAGE_VIEW = 2;
    
    public static short TYPE_RADIO_BUTTON = 1;
}
