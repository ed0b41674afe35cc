package com.fensazo.barrage

import com.google.gson.reflect.TypeToken
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean
import com.fensazo.barrage.bean.ResourceBean

/**
 * Gson type of the stored online lists (BOARD_MUSIC_HTTP, BOARD_BACKGROUND_HTTP).
 */
internal class ResourceListTypeToken : TypeToken<ListResultBean<ResourceBean>>()
