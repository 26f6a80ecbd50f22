/*
 * Retrofit endpoint declarations whose paths resolve against the client's base URL; the suspend
 * calls throw on network failure.
 */
package unnamed

import com.dalvarix.health.tjbbjkfxzs.bean.FeedbackBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The app's backend: the agreement page list and feedback. */
interface ApiService {

    @GET("api/agreement")
    suspend fun getAgreement(): AgreementResponse

    @POST("api/feedback")
    suspend fun submit(@Body bean: FeedbackBean): CodeResponse
}

/** protocolType 1 is the privacy agreement, 2 the user agreement. */
class AgreementItem(val protocolType: Int, val protocolUrl: String?)

/**
 * Both the list and its items may be null, so readers must check each.
 */
class AgreementResponse(val code: Int, val data: List<AgreementItem?>?)

class CodeResponse(val code: Int)
