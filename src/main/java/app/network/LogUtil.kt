package app.network

/**
 * Sink for the FeedbackApi logging interceptor; messages are discarded.
 */
object LogUtil {
    @JvmStatic
    fun log(message: String) {
        // Only checks for a JSON body; nothing is printed
        message.startsWith("{")
    }
}
