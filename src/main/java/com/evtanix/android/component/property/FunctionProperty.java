package com.evtanix.android.component.property;

/**
 * A single flag, whether jumps use the router. HxPropertyUtils stores a FunctionPropertyImpl instance in this type.
 */
public class FunctionProperty {

    public boolean useRouter;
}
