// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.module;

import com.android.thinkive.framework.config.ModuleConfigBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Registered modules, by the simple name of their class. */
public class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final LinkedHashMap<String, IModule> modules = new LinkedHashMap<>();
    private final ArrayList<ModuleConfigBean> moduleConfigInfo = new ArrayList<>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerModule(IModule module) {
        if (module != null) {
            modules.put(module.getClass().getSimpleName(), module);
        }
    }

    public synchronized IModule getModule(String name) {
        return name == null ? null : modules.get(name);
    }

    public synchronized ArrayList<IModule> getAllModule() {
        return new ArrayList<>(modules.values());
    }

    /** The module definitions read from the framework's configuration file. */
    public synchronized void setModuleConfigInfo(ArrayList<ModuleConfigBean> configInfo) {
        moduleConfigInfo.clear();
        if (configInfo != null) {
            moduleConfigInfo.addAll(configInfo);
        }
    }
}
