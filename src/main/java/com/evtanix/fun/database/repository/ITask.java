package com.evtanix.fun.database.repository;

/**
 * interface of Task Process
 */
public interface ITask<Params, Progress, Result> {
    /**
     * Work
     * @param param input
     */
    void execute(Params param);

    /**
     * Run and return the result
     * @param param input
     * @return result
     */
    Result get(Params param);

    /**
     * Publish Progress
     * @param values values
     */
    void publishProgress(Progress values);

    /**
     * On Progress Update
     * @param current progress
     */
    void onProgressUpdate(Progress current);
}
