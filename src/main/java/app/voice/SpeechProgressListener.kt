/*
 * Reacts to text-to-speech utterance events by driving background music held in the shared
 * VoiceState. Each event is posted to VoiceState.handler on the main looper. On start, any
 * existing player is replaced with a fresh one playing the weather music and playing is set. On
 * done or error, the player is stopped and playing is cleared. The optional start and finish
 * callbacks run after each state change.
 */
package app.voice

import android.content.Context
import android.media.MediaPlayer
import android.speech.tts.UtteranceProgressListener
import com.lanberia.library_weather.R

class SpeechProgressListener(
    private val context: Context?,
    private val onStartCallback: (() -> Unit)?,
    private val onFinishCallback: (() -> Unit)?,
) : UtteranceProgressListener() {

    private companion object {
        fun startBgm(context: Context?, onStartCallback: (() -> Unit)?) {
            VoiceState.player?.let {
                if (it.isPlaying) it.stop()
                it.reset()
                it.release()
            }
            // MediaPlayer.create returns null if the resource cannot be prepared, and the safe
            // call then skips start.
            VoiceState.player = MediaPlayer.create(context, R.raw.weather_bgm)
            VoiceState.player?.start()
            VoiceState.playing = true
            onStartCallback?.invoke()
        }

        fun onPlaybackDone(onFinishCallback: (() -> Unit)?) {
            // The player is stopped here but stays in VoiceState.player; the next startBgm resets
            // and releases it before creating a new one.
            VoiceState.player?.stop()
            VoiceState.playing = false
            onFinishCallback?.invoke()
        }

        fun onPlaybackError(onFinishCallback: (() -> Unit)?) {
            VoiceState.player?.stop()
            VoiceState.playing = false
            onFinishCallback?.invoke()
        }
    }

    override fun onStart(utteranceId: String?) {
        VoiceState.handler.post {
            startBgm(
                context = context,
                onStartCallback = onStartCallback
            )
        }
    }

    override fun onDone(utteranceId: String?) {
        VoiceState.handler.post { onPlaybackDone(onFinishCallback) }
    }

    override fun onError(utteranceId: String?) {
        VoiceState.handler.post { onPlaybackError(onFinishCallback) }
    }
}
