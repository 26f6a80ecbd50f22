/*
 * Keeps report records as one Gson list in the "profile" preferences file and re-reads it on every
 * call, so no copy is held in memory.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.dalvarix.health.tjbbjkfxzs.app.HealthApplication
import com.dalvarix.health.tjbbjkfxzs.kepu.bean.ProfileBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The exam-report records (a JSON list) and plain int values such as "profileId", in SharedPreferences. */
object PrefHelper {

    private const val PROFILE_LIST = "profile_list"

    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = HealthApplication.getContext().getSharedPreferences("profile", Context.MODE_PRIVATE)

    /** The saved records, oldest first; empty when none is saved. */
    fun getProfileList(): MutableList<ProfileBean> {
        val json = prefs.getString(PROFILE_LIST, null) ?: return mutableListOf()
        // The anonymous TypeToken keeps the element type ProfileBean, which Gson needs in order to
        // build beans rather than maps.
        return gson.fromJson(json, object : TypeToken<MutableList<ProfileBean>>() {}.type)
    }

    /**
     * Reads, appends, then writes: a new record goes last, which keeps the list oldest first;
     * apply writes in the background and reports nothing.
     */
    fun saveProfileRecord(bean: ProfileBean) {
        val list = getProfileList()
        list.add(bean)
        prefs.edit().putString(PROFILE_LIST, gson.toJson(list)).apply()
    }

    /** 0 when nothing is stored under [key]. */
    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
