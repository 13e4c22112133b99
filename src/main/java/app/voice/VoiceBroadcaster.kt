/*
 * Speaks a text through a fresh TextToSpeech engine while playing background music, and reports
 * start and finish through PlaybackCallback. speak works as a toggle. While the engine is
 * speaking, a call stops speech and music and reports finished. Otherwise it replaces the engine,
 * and the engine's init callback sets the Chinese locale and starts the utterance. Utterance
 * events are posted to mainHandler, so the MediaPlayer and callbacks are touched on the main
 * thread, with all state held per instance.
 */
package app.voice

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.init.SdkBootstrapApplication
import com.lanberia.library_weather.R
import java.util.Locale

/**
 * 语音播报工具类
 */
class VoiceBroadcaster(private var callback: PlaybackCallback?) {
    /**
     * Replaced on every speak call that has text; the previous engine is shut down first.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * Background music player: created on utterance start, stopped on done or error, and released
     * at the next start.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private companion object {
        // TextToSpeech初始化回调
        fun onTtsInit(
            voiceBroadcaster: VoiceBroadcaster,
            voiceText: String,
            status: Int
        ) {
            // Speech starts only on SUCCESS with the Chinese locale available.
            if (status == TextToSpeech.SUCCESS) {
                val result =
                    voiceBroadcaster.textToSpeech?.setLanguage(Locale.CHINA)
                if (result == TextToSpeech.LANG_AVAILABLE
                    || TextToSpeech.LANG_COUNTRY_AVAILABLE == result
                    || TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE == result
                ) {
                    // A rate of 0.9 is slightly below the normal 1.0. QUEUE_FLUSH drops anything
                    // already queued, and WeatherVoice tags the utterance for the progress
                    // listener.
                    voiceBroadcaster.textToSpeech?.setSpeechRate(0.9F)
                    voiceBroadcaster.textToSpeech?.speak(
                        voiceText, TextToSpeech.QUEUE_FLUSH, null, "WeatherVoice"
                    )
                }
            }
        }
    }

    /**
     * 语音播报
     */
    fun speak(context: Context?, voiceText: String?) {
        // 停止播报
        if (textToSpeech != null && textToSpeech?.isSpeaking == true) {
            // Because this branch returns early, a call made while speaking only stops playback
            // and ignores the given text; a second call is needed to speak it.
            textToSpeech?.stop()
            mediaPlayer?.let {
                // 停止播放音乐
                if (it.isPlaying) {
                    // 停止播放
                    it.stop()
                }
            }
            // 播报结束回调
            callback?.onFinished()
            return
        }
        // 启动播报
        voiceText?.let {
            // The old engine is shut down before it is replaced; a null voiceText leaves the
            // current engine untouched.
            textToSpeech?.shutdown()
            textToSpeech = TextToSpeech(SdkBootstrapApplication.instance) { status ->
                onTtsInit(this, it, status)
            }
            // The listener is attached right after construction, before init completes, so it is
            // already in place when onTtsInit calls speak.
            textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    mainHandler.post {
                        mediaPlayer.apply {
                            // 停止并释放之前的播放器
                            this?.let {
                                if (it.isPlaying) {
                                    it.stop()
                                }
                                it.release()
                            }
                        }
                        // 播放背景音乐
                        mediaPlayer = MediaPlayer.create(context, R.raw.weather_bgm)
                        mediaPlayer?.start()
                        // 播报开始回调
                        callback?.onStart()
                    }
                }

                override fun onDone(utteranceId: String?) {
                    mainHandler.post {
                        // The player is only stopped, not released. The next onStart releases it.
                        mediaPlayer?.stop()
                        // 播报结束回调
                        callback?.onFinished()
                    }
                }

                override fun onError(utteranceId: String?) {
                    mainHandler.post {
                        mediaPlayer?.stop()
                        // 播报结束回调
                        callback?.onFinished()
                    }
                }
            })
        }
    }

    /**
     * 语音播报结束状态监听
     */
    interface PlaybackCallback {
        fun onStart()
        fun onFinished()
    }

}
