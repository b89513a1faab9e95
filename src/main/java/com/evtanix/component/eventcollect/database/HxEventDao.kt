/*
 * Room DAO that returns the stored row for an observer tag and event key, or null.
 */
package com.evtanix.component.eventcollect.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface HxEventDao {

    @Query("SELECT * FROM event WHERE observerTag =:observerTag and eventKey =:eventKey LIMIT 1")
    fun queryEvent(observerTag: String, eventKey: String): HxEventEntity?
}
