/*
 * Holds text-to-speech and music state shared across callers, plus a main-looper handler for
 * posting player work.
 */
package app.voice

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import java.util.Locale

object VoiceState {
    var tts: TextToSpeech? = null
    var player: MediaPlayer? = null
    var playing: Boolean = false
    val handler: Handler = Handler(Looper.getMainLooper())

    // TextToSpeech初始化回调，语言可用时开始播报
    @JvmStatic
    fun onTtsInit(voiceText: String, status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // tts must be assigned before its init callback fires; if it is null, every call is
            // skipped. A missing-data or unsupported-language result also skips speech.
            val result = tts?.setLanguage(Locale.CHINA)
            if (result == TextToSpeech.LANG_AVAILABLE
                || TextToSpeech.LANG_COUNTRY_AVAILABLE == result
                || TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE == result
            ) {
                tts?.setSpeechRate(0.9F)
                tts?.speak(voiceText, TextToSpeech.QUEUE_FLUSH, null, "WeatherVoice")
            }
        }
    }
}
