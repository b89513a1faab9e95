/*
 * Names the route by which a keyboard is hidden, passed to hide and hidePanel.
 */
package com.evtanix.input.keyboard

enum class HidePath {
    Default, BackKey, HideKey, HideCurrent;
}
