/*
 * Records and looks up the read state of news items, keyed by part and sequence id, through the
 * news DAO. markRead writes on the IO executor inside one transaction, while getState reads on the
 * calling thread. A lookup made right after markRead can therefore still return the earlier state.
 */
package com.evtanix.news.database.repository;

import android.content.Context;

import com.evtanix.common.database.util.DBExecutors;
import com.evtanix.news.database.NewsDatabase;
import com.evtanix.news.database.entity.NewsEntity;
import com.evtanix.news.database.interfaces.INewsRepository;

public class NewsRepository implements INewsRepository {
    /**
     * This is the cap per part, 20 × 8 = 160. After an insert, if the part holds 160 or more rows,
     * the row the DAO reports as oldest is deleted. For example, 159 existing rows plus one new
     * row gives 160, so one row is removed.
     */
    public static final int MAX_ENTRIES_PER_PART = 20 * 8;
    public final NewsDatabase database;

    public NewsRepository(Context context) {
        database = NewsDatabase.getInstance(context, "newsDatabase");
    }

    @Override
    public void markRead(long seq, String part, long time) {
        DBExecutors.getIOExecutor().execute(() -> {
            database.runInTransaction(() -> {
                NewsEntity entity = database.getNewsDao().findByPartAndSeq(part, seq);
                if (entity == null) {
                    NewsEntity newsEntity = new NewsEntity(seq, part, time, INewsRepository.STATE_READ);
                    database.getNewsDao().insert(newsEntity);
                    if (database.getNewsDao().countByPart(part) >= MAX_ENTRIES_PER_PART) {
                        NewsEntity waysOldNews = database.getNewsDao().findOldestByPart(part);
                        if (waysOldNews != null) {
                            database.getNewsDao().delete(waysOldNews);
                        }
                    }
                } else {
                    // An entry already marked read keeps its first read time; only entries in
                    // another state are promoted and given the new time.
                    if (entity.state != INewsRepository.STATE_READ) {
                        entity.state = INewsRepository.STATE_READ;
                        entity.time = time;
                        database.getNewsDao().update(entity);
                    }
                }
            });
        });
    }

    @Override
    public int getState(long seq, String part) {
        NewsEntity entity = database.getNewsDao().findByPartAndSeq(part, seq);
        if (entity == null) {
            return INewsRepository.STATE_NONE;
        } else {
            return entity.state;
        }
    }
}
