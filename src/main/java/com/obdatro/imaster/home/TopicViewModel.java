/*
 * Exposes topic lists, a favourite item and an error message from one TopicRepository as LiveData,
 * and forwards add-to-favourite and fetch requests to that same repository with no logic of its
 * own.
 */
package com.obdatro.imaster.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.jalvirex.aqf.bean.SearchTopicBean;

import java.util.List;

public class TopicViewModel extends ViewModel {
    /**
     * Created once for each ViewModel instance, so every getter and action below reaches the same
     * repository object for as long as the ViewModel lives.
     */
    private final TopicRepository mRepository = new TopicRepository();

    public LiveData<List<SearchTopicBean>> getAllTopics(){
        return mRepository.getAllTopics();
    }

    public LiveData<List<SearchTopicBean>> get1stAllTopics(){
        return mRepository.get1stAllTopics();
    }

    public LiveData<List<SearchTopicBean>> get2ndAllTopics(){
        return mRepository.get2ndAllTopics();
    }

    public LiveData<List<SearchTopicBean>> get3rdAllTopics(){
        return mRepository.get3rdAllTopics();
    }

    public LiveData<List<SearchTopicBean>> get4thAllTopics(){
        return mRepository.get4thAllTopics();
    }

    public LiveData<String> getErrMsg() {
        return mRepository.getErrMsg();
    }

    public LiveData<List<SearchTopicBean>> getHotTopics() {
        return mRepository.getHotTopics();
    }

    public LiveData<List<SearchTopicBean>> getMyTopics() {
        return mRepository.getMyTopics();
    }

    public LiveData<SearchTopicBean> getFavBean() {
        return mRepository.getFavBean();
    }

    public void addToFav(SearchTopicBean bean) {
        mRepository.addToFav(bean);
    }

    /**
     * Returns nothing, so the only way this class offers to see the outcome is through the
     * LiveData getters above.
     */
    public void fetchMyAndHotTopics(){
        mRepository.fetchMyAndHotTopics();
    }

    public void fetchMyTopics(){
        mRepository.fetchMyTopics();
    }
}
