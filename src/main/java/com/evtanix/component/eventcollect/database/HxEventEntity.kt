/*
 * Room row for the event table, keyed by the pair of observer tag and event key, with a string
 * payload in data.
 */
package com.evtanix.component.eventcollect.database

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows at most one row per tag and key pair, so queryEvent's LIMIT 1 can only
 * ever match one row.
 */
@Entity(tableName = "event", primaryKeys = ["observerTag", "eventKey"])
class HxEventEntity {

    @ColumnInfo(name = "observerTag")
    @NonNull
    var observerTag: String = ""

    @ColumnInfo(name = "eventKey")
    @NonNull
    var eventKey: String = ""

    @ColumnInfo(name = "data")
    @NonNull
    var data: String = ""

}
