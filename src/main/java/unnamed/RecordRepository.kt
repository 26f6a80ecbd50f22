/*
 * Each call re-reads the whole list from the "xuetang_records" file and writes it back whole;
 * records are matched only by id.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.dalvarix.health.tjbbjkfxzs.app.HealthApplication
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.bean.RecordXueTangBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The blood sugar records, kept in SharedPreferences as one JSON list in saved order. It is the
 * only store: BloodSugarDataManager reads and writes through it.
 */
object RecordRepository {

    private const val RECORDS = "records"
    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = HealthApplication.getContext().getSharedPreferences("xuetang_records", Context.MODE_PRIVATE)

    @JvmStatic
    fun getRecords(): MutableList<RecordXueTangBean> {
        val json = prefs.getString(RECORDS, null) ?: return ArrayList()
        return gson.fromJson(json, object : TypeToken<ArrayList<RecordXueTangBean>>() {}.type)
    }

    /** Adds a record with id 0 under a fresh id, or replaces the saved record with the same id. */
    @JvmStatic
    fun save(record: RecordXueTangBean): Boolean {
        val records = getRecords()
        // Example: with saved ids [1, 3], id 3 is found and replaced in place, id 0 gets id 4 and
        // is appended, and id 7, which is absent, is appended under 7.
        val index = records.indexOfFirst { it.id == record.id }
        if (record.id != 0 && index >= 0) {
            records[index] = record
        } else {
            if (record.id == 0) {
                // With no saved records, maxOfOrNull gives null, so the first id is 1.
                record.id = (records.maxOfOrNull { it.id } ?: 0) + 1
            }
            records.add(record)
        }
        return write(records)
    }

    @JvmStatic
    fun delete(record: RecordXueTangBean): Boolean {
        val records = getRecords()
        // When no record matches, removeAll returns false and write is skipped, so delete returns
        // false and storage is not touched.
        return records.removeAll { it.id == record.id } && write(records)
    }

    /**
     * commit writes at once and reports success, and save and delete return that result to their
     * callers.
     */
    private fun write(records: List<RecordXueTangBean>): Boolean =
        prefs.edit().putString(RECORDS, gson.toJson(records)).commit()
}
