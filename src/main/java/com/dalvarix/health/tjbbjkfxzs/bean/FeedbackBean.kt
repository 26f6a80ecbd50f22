/*
 * Mutable holder whose fields start as empty strings and zero until they are filled.
 */
package com.dalvarix.health.tjbbjkfxzs.bean

/** One feedback entry as sent to the backend. */
class FeedbackBean {
    var appVersion: String = ""
    var deviceId: String = ""
    var content: String = ""
    var phone: String = ""
    var feedbackType: Int = 0
}
