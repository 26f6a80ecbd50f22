/*
 * Reads and writes the private "agreement" preferences file through the application context,
 * fetched again on every access.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.dalvarix.health.tjbbjkfxzs.app.HealthApplication

/** The user's agreement choice and the agreement page URLs, kept in SharedPreferences. */
object AgreementStore {

    private const val AGREED = "agreed"

    private val prefs: SharedPreferences
        get() = HealthApplication.getContext().getSharedPreferences("agreement", Context.MODE_PRIVATE)

    fun setAgreed(agreed: Boolean) = prefs.edit().putBoolean(AGREED, agreed).apply()

    /**
     * False until setAgreed runs, so a fresh install counts as not agreed.
     */
    fun isAgreed(): Boolean = prefs.getBoolean(AGREED, false)

    /** [key] is "privacy_agreement" or "user_agreement"; "" when none is stored. */
    fun getAgreementUrl(key: String): String = prefs.getString(key, null) ?: ""

    /**
     * A null url removes the key, so getAgreementUrl falls back again.
     */
    fun saveAgreementUrl(key: String, url: String?) = prefs.edit().putString(key, url).apply()
}
