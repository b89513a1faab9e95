/*
 * Reads the logaly.properties asset as key=value lines and writes known keys into the context's
 * build type. A missing or blank file leaves the build type untouched.
 */
package com.evtanix.logaly.config

import com.evtanix.base.util.FileUtil
import com.evtanix.logaly.core.LogalyContext

//配置管理
object PropertyManager {
    private const val PROPERTY_NAME = "logaly.properties"
    //打包配置相关
    private const val BUILD_TYPE_NAME = "buildTypeName"
    private const val BUILD_TYPE_DEBUGGABLE = "buildTypeDebuggable"
    private const val BUILD_TYPE_MINIFY_ENABLED = "buildTypeMinifyEnabled"
    private const val GIT_SHA = "gitSha"
    private const val GIT_BRANCH_NAME = "gitBranchName"

    //读取打包配置信息
    fun initProperty(logalyContext: LogalyContext) {
        val propertyTexts = FileUtil.readAssertFileText(logalyContext.application.assets, PROPERTY_NAME)
        if(propertyTexts.isNullOrBlank()) {
            return
        }
        for(property in propertyTexts.split("\n")){
            val propertyStr = property.split("=")
            // A line without exactly one '=' is skipped, so a=b=c splits into three parts and is
            // ignored. Unknown keys also fall through the when unchanged.
            if(propertyStr.size != 2){
                continue
            }
            when(propertyStr[0]){
                BUILD_TYPE_NAME -> logalyContext.buildType.name = propertyStr[1]
                // Only the exact text "true" or "false" parses, so an input such as "TRUE" makes
                // debuggable false but makes minifyEnabled true.
                BUILD_TYPE_DEBUGGABLE -> logalyContext.buildType.debuggable = propertyStr[1].toBooleanStrictOrNull()?:false
                BUILD_TYPE_MINIFY_ENABLED -> logalyContext.buildType.minifyEnabled = propertyStr[1].toBooleanStrictOrNull()?:true
                GIT_SHA -> logalyContext.buildType.gitSha = propertyStr[1]
                GIT_BRANCH_NAME -> logalyContext.buildType.gitBranchName = propertyStr[1]
            }
        }
    }
}
