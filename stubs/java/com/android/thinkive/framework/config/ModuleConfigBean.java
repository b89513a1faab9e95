// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.config;

/** One module entry of the framework's configuration file. */
public class ModuleConfigBean {
    private String moduleName;
    private String moduleClassName;
    private String description;

    public void setModuleName(String moduleName) { this.moduleName = moduleName; }

    public void setModuleClassName(String moduleClassName) { this.moduleClassName = moduleClassName; }

    public void setDescription(String description) { this.description = description; }
}
