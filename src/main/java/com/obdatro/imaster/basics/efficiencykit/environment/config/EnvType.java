/*
 * Lists the server environments, each with a numeric type code and a display label that toString
 * returns. The type codes do not follow the declaration order.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.config;

public enum EnvType {

    DEV(4, "开发"),//开发环境
    WUHAN_TEST(0, "武汉环境"),//武汉环境
    TEST1(1, "测试1"),//公共测试1
    SHTEST(2, "上海环境"),//上海环境
    TEST3(5, "测试3"),//公共测试3
    PRODUCT(3, "生产"),//生产环境
    BETA(6, "内测"),//内测环境
    SHHTEST(7, "上海");//上海2

    /**
     * Code that EnvironmentConfig.getEnv compares against the int stored in preferences; each code
     * appears only once, so a stored value matches at most one constant.
     */
    int type;
    String desc;

    EnvType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return desc;
    }
}
