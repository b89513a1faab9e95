package com.evtanix.android.component.property;

/**
 * A single flag. HxPropertyUtils stores a FunctionPropertyImpl instance in this type.
 */
public class FunctionProperty {

    public boolean enabled;
}
