/*
 * Each create call builds a fresh Retrofit and returns a proxy for the given service interface.
 */
package unnamed

import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.app.HealthApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the backend's API clients with Retrofit and Gson. The base URL is the setting
 * R.string.backend_base_url unless [baseUrl] is set.
 */
object RetrofitClient {

    @JvmStatic
    var baseUrl: String? = null

    /** [type] 1 is the app's own backend, the only one there is. */
    @JvmStatic
    fun <T> create(type: Int, service: Class<T>): T {
        // baseUrl is read on each call, so setting or clearing it affects only later clients; a
        // URL with a path must end in "/" or Retrofit's baseUrl throws.
        val url = baseUrl ?: HealthApplication.getContext().getString(R.string.backend_base_url)
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
