package com.evtanix.android.component.dialogplus;

/** An animation listener that does nothing unless a method is overridden. */
public class SimpleAnimationListener extends com.evtanix.hangqing.ui.widget.diglogplus.SimpleAnimationListener {
}
