/*
 * Returns the same fixed status text on every call.
 */
package unnamed

/** The status a report record gets when it is saved. */
object ProfileStatus {
    fun defaultValue(): String = "分析完成"
}
