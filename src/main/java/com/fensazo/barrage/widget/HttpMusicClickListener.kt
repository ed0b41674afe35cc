package com.fensazo.barrage.widget

import com.fensazo.barrage.adapter.HttpMusicAdapter

/**
 * Fills the HttpMusicAdapter.EventListener slot for callers that react to no click.
 */
class HttpMusicClickListener : HttpMusicAdapter.EventListener() {

    override fun onClick(path: String) {
        // Clicks need no handling here
    }
}
