package com.evtanix.news.database.interfaces;

public interface INewsRepository {
    /** 状态：未读 */
    int STATE_NONE = 0;
    /** 状态：被看见 */
    int STATE_SEEN = 1;
    /** 状态：已读 */
    int STATE_READ = 2;


    /**
     * 按照部分查询新闻状态
     * 实现类 {@link com.evtanix.news.database.repository.NewsRepository#getState(long, String)}
     * @param seq 新闻 id
     * @param part 部分
     * @return 状态
     */
    int getState(long seq, String part);

    /**
     * 按照部分标记已读新闻
     * 实现类 {@link com.evtanix.news.database.repository.NewsRepository#markRead(long, String, long)}
     * @param seq 新闻 id
     * @param part 部分
     * @param time 标记已读时间
     */
    void markRead(long seq, String part, long time);
}
