package com.fensazo.barrage.utils;

/**
 * Preference keys. Each key holds one value type, and none equals a literal key used elsewhere
 * ("isOpen", "Speed", "testSize", ...), so no Int and String values share a key.
 */
public class AppConfig {
    /** Int: free sends left while the VIP has expired. */
    public static final String FREE_NUMBER = "free_number";
    /** String: JSON boardType, the text colour palette. */
    public static final String BOARD_TEXTCOLOR = "board_textcolor";
    /** String: the chosen text colour, "#RRGGBB". */
    public static final String TEXTCOLOR_STR = "textcolor_str";
    /** String: background image or video path, raw-resource URI or colour. */
    public static final String BACKGROUND_PATH = "background_path";
    /** Int: chosen row of the online music list. */
    public static final String BACKGROUNDHTTP_MUSIC_POSITION = "backgroundhttp_music_position";
    /** String: JSON ListResultBean of ResourceBean, the online music list. */
    public static final String BOARD_MUSIC_HTTP = "board_music_http";
    /** String: JSON boardType, the local background paths. */
    public static final String BOARD_LOCALPATH = "board_localpath";
    /** Int: chosen text+background pair; 99 means none. */
    public static final String BACKGROUND_TEXTCOLOR_POSITION = "background_textcolor_position";
    /** String: JSON ListResultBean of ResourceBean, the online background video list. */
    public static final String BOARD_BACKGROUND_HTTP = "board_background_http";
    /** Int: chosen row of the online background video list. */
    public static final String BACKGROUNDHTTP_VIDEO_POSITION = "backgroundhttp_video_position";
    /** String: JSON boardType, the background colour palette. */
    public static final String BOARD_BACKGROUNDCOLOR = "board_backgroundcolor";
    /** Int: chosen row of the text colour palette. */
    public static final String TEXTCOLOR_POSITION = "textcolor_position";
    /** Int: chosen row of the background colour palette. */
    public static final String BACKGROUNDCOLOR_POSITION = "backgroundcolor_position";
    /** Int: chosen row of the local backgrounds. */
    public static final String BACKGROUNDLOCAL_POSITION = "backgroundlocal_position";
}
