/*
 * Declares one abstract accessor for each of the seven property groups, so a subclass must supply
 * all of them together.
 */
package com.evtanix.app.property;

public abstract class HxProperty {
    abstract public AppConfigProperty getAppConfigProperty();

    abstract public ConfigProperty getConfigProperty();

    abstract public FontProperty getFontProperty();

    abstract public FunctionProperty getFunctionProperty();

    abstract public LoginProperty getLoginProperty();

    abstract public PushProperty getPushProperty();

    abstract public SvnVerProperty getSvnVerProperty();

}
