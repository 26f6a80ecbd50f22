/*
 * A Kotlin object, so one instance serves the whole app. Every read parses the stored JSON again
 * and every write replaces the whole list. A separate counter under its own key hands out record
 * ids.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure.util

import android.content.Context
import android.content.SharedPreferences
import com.dalvarix.health.tjbbjkfxzs.app.HealthApplication
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean.RecordXueYaBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The blood pressure records, kept in SharedPreferences as one JSON list in saved order.
 * BloodPressureDataManager writes through [save]; the calendar reads [records].
 */
object XueYaRecordStore {

    private const val RECORDS = "records"
    private const val LAST_ID = "last_id"

    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = HealthApplication.getContext().getSharedPreferences("xueya_records", Context.MODE_PRIVATE)

    /** A fresh copy of the stored records on every read. */
    val records: MutableList<RecordXueYaBean>
        get() {
            // With no list saved yet, the getter returns an empty list instead of null.
            val json = prefs.getString(RECORDS, null) ?: return mutableListOf()
            return gson.fromJson(json, object : TypeToken<MutableList<RecordXueYaBean>>() {}.type)
        }

    fun save(records: List<RecordXueYaBean>): Boolean =
        prefs.edit().putString(RECORDS, gson.toJson(records)).commit()

    /** Ids count up from 1 and are never handed out twice, even after a delete. */
    fun nextId(): Int {
        // For example, with no counter stored, the first call returns 1 and stores 1, and the next
        // call returns 2.
        val id = prefs.getInt(LAST_ID, 0) + 1
        prefs.edit().putInt(LAST_ID, id).commit()
        return id
    }
}
