package com.fensazo.barrage.bean.screen;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    public interface Callback {
        void onResult(MediaCodecInfo[] infos);
    }

    /**
     * Lists the encoders that take mimeType on a worker thread and hands them to callback on the
     * main thread.
     */
    public static void findEncodersByTypeAsync(final String mimeType, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MediaCodecInfo[] infos = findEncodersByType(mimeType);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(infos);
                    }
                });
            }
        }, "EncoderLookup").start();
    }

    static MediaCodecInfo[] findEncodersByType(String mimeType) {
        List<MediaCodecInfo> encoders = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    encoders.add(info);
                    break;
                }
            }
        }
        return encoders.toArray(new MediaCodecInfo[0]);
    }

    /**
     * Reads "profile" or "profile-level", each part a number ("1", "8-512"). A missing level is 0;
     * a part that is not a number gives null.
     */
    public static MediaCodecInfo.CodecProfileLevel toProfileLevel(String s) {
        String[] parts = s.split("-", 2);
        Integer profile = constant(parts[0]);
        Integer level = parts.length > 1 ? constant(parts[1]) : Integer.valueOf(0);
        if (profile == null || level == null) {
            return null;
        }
        MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        return profileLevel;
    }

    private static Integer constant(String name) {
        try {
            return Integer.valueOf(name.trim());
        } catch (NumberFormatException notNumber) {
            return null;
        }
    }
}
