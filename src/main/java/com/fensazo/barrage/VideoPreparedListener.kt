package com.fensazo.barrage

import android.media.MediaPlayer

/**
 * A newly chosen local background video loops, as the stored one does in initBackground.
 */
internal class VideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
    }
}
