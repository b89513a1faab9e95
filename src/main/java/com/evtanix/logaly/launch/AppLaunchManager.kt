/*
 * Times launch stages by keeping start and end timestamps per stage name, then posts all stages
 * with the extra info to a router route and resets. onApplicationStart clears old data and should
 * come first. The launcher and home-page hooks record only while the application stage is
 * finished, and otherwise they wipe the map. The application cost is also saved apart from the
 * map, so a wiped t_app entry can be rebuilt.
 */
package com.evtanix.logaly.launch

import com.evtanix.logaly.Logaly
import com.evtanix.logaly.router.RouterService

class AppLaunchManager{

    companion object {
        private const val TAG = "Logaly.Launch"
        /**
         * ApplicationOnCreate
         */
        private const val STAGE_APPLICATION = "t_app"
        /**
         * LauncherActivity启动耗时
         */
        private const val STAGE_LAUNCH_PAGE = "t_launch"
        /**
         * HomePageActivity启动耗时
         */
        private const val STAGE_HOME_PAGE = "t_home"
    }

    /**
     * Created lazily by addExtraInfo and set back to null by release after each report.
     */
    private var extraInfo: MutableMap<String, Any>? = null

    /**
     * 阶段数据集
     */
    private val stageMap: MutableMap<String, CostStageData> = mutableMapOf()

    /**
     * Application stage cost in milliseconds, kept outside stageMap so clearStage does not lose
     * it; release leaves it unchanged.
     */
    private var applicationConsuming = 0L

    private fun clearStage(){
        synchronized(stageMap){
            stageMap.clear()
        }
    }

    /**
     * 判断前面大的节点是否正常结束，t_app是第一个阶段,
     * t_app阶段数据缺失时用已记录的applicationConsuming补全
     */
    private fun isPreStageCompleted(
        stageName:String
    ): Boolean{
        // If the application entry is missing or unfinished but a positive saved cost exists, a
        // finished entry is rebuilt from that cost; for example, a saved cost of 350 gives t_app
        // with cost 350 and start and end of 0.
        if(stageName == STAGE_APPLICATION){
            val app = stageMap[stageName]
            if(app!=null && app.isFinish){
                return true
            }
            if(applicationConsuming > 0){
                stageMap[stageName] = CostStageData(stageName).apply {
                    cost = applicationConsuming
                    isFinish = true
                }
            }else{
                return false
            }
        }
        return stageMap[stageName]?.isFinish ?: false
    }

    private fun release(){
        clearStage()
        extraInfo = null
    }

    /**
     * 结束一个阶段，并统计其中一个阶段的耗时, 通过end时间减去start时间得到耗时
     * @param stageName String
     */
    fun onStageFinished(stageName: String) = synchronized(stageMap){
        val finished = System.currentTimeMillis()
        // Finishing a stage that was never started creates it with start equal to end, so its cost
        // is 0.
        if(stageMap[stageName] == null){
            stageMap[stageName] = CostStageData(stageName).apply {
                start = finished
            }
        }
        stageMap[stageName]?.let {
            it.end = finished
            // Cost is end minus start in milliseconds; for example, start 1000 and end 1450 give
            // 450.
            it.cost = it.end - it.start
            it.isFinish = true
        }
    }

    /**
     * 开始一个阶段
     * @param stageName String
     */
    fun onStageStart(stageName: String) = synchronized(stageMap){
        val started = System.currentTimeMillis()
        // Restarting an existing stage only moves its start, while end, cost and isFinish remain
        // from before.
        if(stageMap[stageName] == null){
            stageMap[stageName] = CostStageData(stageName)
        }
        stageMap[stageName]?.let {
            it.start = started
        }
    }

    /**
     * 启动时间汇总结束
     */
    fun onAppStartEnd(){
        synchronized(stageMap){
            // Stages are logged one by one in map order; nothing is posted when no stage exists,
            // but the state is still released.
            if(stageMap.isNotEmpty()){
                val data = mutableListOf<Any>()
                stageMap.forEach {
                    data.add(it.value)
                    Logaly.d(tag = TAG,msg = it.value.toString())
                }
                 RouterService.Builder()
                     .param("stages", data)
                     .param("extraInfo", extraInfo)
                     .build("apm/appLaunch/postLaunchCost")()
            }
            release()
        }
    }

    /**
     * ApplicationOnCreate结束
     */
    fun onApplicationFinished(){
        onStageFinished(STAGE_APPLICATION)
        applicationConsuming = stageMap[STAGE_APPLICATION]?.cost ?: 0L
    }

    /**
     * ApplicationOnCreate开始
     */
    fun onApplicationStart() {
        release()
        onStageStart(STAGE_APPLICATION)
    }

    /**
     * HomePageActivity结束
     */
    fun onHomePageFinished(){
        // An unfinished application stage discards everything recorded so far and skips this
        // stage.
        if(!isPreStageCompleted(STAGE_APPLICATION)){
            clearStage()
            return
        }

        onStageFinished(STAGE_HOME_PAGE)
    }

    /**
     * HomePageActivity开始
     */
    fun onHomePageStart(){
        if(!isPreStageCompleted(STAGE_APPLICATION)){
            clearStage()
            return
        }
        onStageStart(STAGE_HOME_PAGE)
    }

    /**
     * LauncherActivity结束
     */
    fun onLaunchScreenFinished(){
        if(!isPreStageCompleted(STAGE_APPLICATION)){
            clearStage()
            return
        }
        onStageFinished(STAGE_LAUNCH_PAGE)
    }

    /**
     * LauncherActivity开始
     */
    fun onLaunchScreenStart(){
        if(!isPreStageCompleted(STAGE_APPLICATION)){
            clearStage()
            return
        }
        onStageStart(STAGE_LAUNCH_PAGE)
    }

    /**
     * 加入扩展信息
     */
    fun addExtraInfo(map: Map<String, Any>?){
        // Later maps overwrite earlier values for duplicate keys, and a null map is ignored.
        if(map == null) return
        if(extraInfo == null){
            extraInfo = mutableMapOf()
        }
        extraInfo?.putAll(map)
    }

}
