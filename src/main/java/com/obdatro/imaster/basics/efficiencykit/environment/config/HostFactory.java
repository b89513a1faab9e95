/*
 * Maps an EnvType to a newly created host configuration holding that environment's server
 * addresses. Each call returns a new instance.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config;

import com.obdatro.imaster.basics.efficiencykit.environment.config.beta.BetaHostConfig;
import com.obdatro.imaster.basics.efficiencykit.environment.config.dev.DevHostConfig;
import com.obdatro.imaster.basics.efficiencykit.environment.config.product.ProductHostConfig;
import com.obdatro.imaster.basics.efficiencykit.environment.config.test.WHTestHostConfig;
import com.obdatro.imaster.basics.efficiencykit.environment.config.test1.Test1HostConfig;
import com.obdatro.imaster.basics.efficiencykit.environment.config.test3.Test3HostConfig;
import com.obdatro.imaster.basics.environment.IHostConfig;

/**
 * 根据环境类型创建对应的服务器地址配置
 */
public class HostFactory {

    public static IHostConfig getHostConfig(EnvType envType) {

        IHostConfig hostConfig = null;

        // Switching on a null envType throws NullPointerException.
        switch (envType) {
            case DEV:
                //开发环境
                hostConfig = new DevHostConfig();
                break;
            case WUHAN_TEST:
                //武汉测试环境
                hostConfig = new WHTestHostConfig();
                break;
            case TEST1:
                //测试1
                hostConfig = new Test1HostConfig();
                break;
            // SHTEST and SHHTEST both produce SHTestHostConfig, so the two environments share the
            // same addresses.
            case SHTEST:
                //上海测试环境
                hostConfig = new SHTestHostConfig();
                break;
            case TEST3:
                //测试3
                hostConfig = new Test3HostConfig();
                break;
            case SHHTEST:
                //上海测试环境2
                hostConfig = new SHTestHostConfig();
                break;
            case PRODUCT:
                //生产环境
                hostConfig = new ProductHostConfig();
                break;
            case BETA:
                //内测环境
                hostConfig = new BetaHostConfig();
                break;
        }

        // Stays null for any EnvType without a case; every current constant has one.
        return hostConfig;
    }

}
