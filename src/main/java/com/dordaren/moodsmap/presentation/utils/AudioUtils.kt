package com.dordaren.moodsmap.presentation.utils

import android.content.Context
import android.media.MediaPlayer

class AudioUtils {

    companion object {

        private var mediaPlayerList = arrayListOf<MediaPlayer?>()

        /**
         * Plays the named raw resources one after another; each call first stops and releases the
         * previous list.
         */
        fun playAudioFromRaw(context: Context, names: List<String>) {
            try {
                mediaPlayerList.forEach { it?.release() }
                mediaPlayerList.clear()
                names.forEach {
                    val rawId = context.resources.getIdentifier(it, "raw", context.packageName)
                    // MediaPlayer.create returns null when the resource cannot be opened; that name
                    // is skipped.
                    mediaPlayerList.add(MediaPlayer.create(context, rawId) ?: return@forEach)
                }

                if (mediaPlayerList.isNotEmpty())
                    playMediaPlayer(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun playMediaPlayer(index: Int) {
            // Past the last clip, so drop every reference and empty the list.
            if (index >= mediaPlayerList.size) {
                mediaPlayerList.forEachIndexed { index, _ -> mediaPlayerList[index] = null }
                mediaPlayerList.clear()
                return
            }
            mediaPlayerList[index]?.start()
            // Play the next clip once the current one has finished
            mediaPlayerList[index]?.setOnCompletionListener { mp ->
                mp.release()
                // The finished player is released before the next one starts, so only one clip
                // holds resources at a time.
                playMediaPlayer(index + 1)
            }
        }
    }
}
