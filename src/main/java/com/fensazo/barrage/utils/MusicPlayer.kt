/*
 * Keeps one lazily created player that plays a looping audio track from a URI string. play
 * discards any existing MediaPlayer and builds and prepares a new one synchronously. It resumes at
 * the saved position only when the same path is played again. release records the current position
 * before freeing the player, so calling release and then play with the same path continues where
 * it left off. onPause keeps the player and its position.
 */
package com.fensazo.barrage.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

class MusicPlayer private constructor() {

    companion object {
        private var instance: MusicPlayer? = null

        /**
         * Creates the instance on the first call and reuses it afterwards; get is the only public
         * way to reach it.
         */
        private fun getInstance(): MusicPlayer {
            if (instance == null) {
                instance = MusicPlayer()
            }
            return instance!!
        }

        fun get(): MusicPlayer {
            return getInstance()
        }
    }


    var mediaPlayer: MediaPlayer? = null


   /**
    * Milliseconds saved by release; play seeks here only when its path equals old_path.
    */
   public var CurrentPosition:Int = 0

   public var old_path:String = ""


    /**
     * 暂停播放
     */
    fun onPause() {
        if (mediaPlayer != null && mediaPlayer != null) {
            mediaPlayer!!.pause() // 暂停播放
        }
    }


    /**
     * 播放音频
     */
    fun play(path: String, context: Context) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            }
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            mediaPlayer?.reset()
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val uri = Uri.parse(path)
            mediaPlayer?.setDataSource(context, uri)
            mediaPlayer?.isLooping=true
            // prepare blocks until the source is ready, and seekTo and start are valid only after
            // it.
            mediaPlayer?.prepare()
            if(old_path == path){
                mediaPlayer?.seekTo(CurrentPosition)
            }else{
                mediaPlayer?.seekTo(0)
            }
            mediaPlayer?.start()
            old_path = path
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Moves the playing song to position ms; does nothing while no song is loaded.
     */
    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }


    /**
     * 停止播放
     */
    fun release() {
        try {
            if (mediaPlayer != null) {
                CurrentPosition = mediaPlayer?.currentPosition!!
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
