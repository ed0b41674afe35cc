package com.fensazo.barrage.bean.screen;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the screen (a virtual display of the MediaProjection drawn into the video encoder's
 * Surface) and, with an audio config, the microphone into an MP4 at dstPath, on its own thread.
 * The callback runs on that thread: onStart once encoding runs, onRecording per video sample
 * written, onStop(null) after quit() or the end of the projection once the file is complete, and
 * onStop(error) when anything fails (the file is then incomplete).
 */
public class ScreenRecorder {

    public interface Callback {
        void onStop(Throwable error);

        void onStart();

        void onRecording(long presentationTimeUs);
    }

    private static final long TIMEOUT_US = 10_000;
    /** How long the encoders get to hand back their last samples after quit(). */
    private static final long END_OF_STREAM_WAIT_MS = 2_000;

    private final VideoEncodeConfig video;
    private final AudioEncodeConfig audio;
    private final int dpi;
    private final MediaProjection projection;
    private final String dstPath;
    private volatile Callback callback;
    private volatile boolean quit;

    // Used on the recording thread only.
    private MediaMuxer muxer;
    private MediaCodec videoEncoder;
    private MediaCodec audioEncoder;
    private Surface surface;
    private VirtualDisplay display;
    private AudioRecord mic;
    private int micReadSize;
    private long micStartUs;
    private long micBytes;
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean muxerStarted;
    private boolean videoEnded;
    private boolean audioEnded;
    private final List<Sample> waiting = new ArrayList<>();

    private final MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            quit();
        }
    };

    public ScreenRecorder(VideoEncodeConfig video, AudioEncodeConfig audio, int dpi, MediaProjection mp, String dstPath) {
        this.video = video;
        this.audio = audio;
        this.dpi = dpi;
        this.projection = mp;
        this.dstPath = dstPath;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String getSavedPath() {
        return dstPath;
    }

    public void start() {
        projection.registerCallback(projectionCallback, new Handler(Looper.getMainLooper()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "ScreenRecorder").start();
    }

    /** Ends the recording; the file is finished on the recording thread, then onStop runs. */
    public void quit() {
        quit = true;
    }

    private void record() {
        Throwable error = null;
        try {
            prepare();
            Callback cb = callback;
            if (cb != null) {
                cb.onStart();
            }
            while (!quit) {
                if (mic != null) {
                    feedMicrophone(false);
                }
                drain(videoEncoder, true);
                if (audioEncoder != null) {
                    drain(audioEncoder, false);
                }
            }
            videoEncoder.signalEndOfInputStream();
            if (mic != null) {
                feedMicrophone(true);
            }
            long deadline = System.currentTimeMillis() + END_OF_STREAM_WAIT_MS;
            while ((!videoEnded || (audioEncoder != null && !audioEnded)) && System.currentTimeMillis() < deadline) {
                if (!videoEnded) {
                    drain(videoEncoder, true);
                }
                if (audioEncoder != null && !audioEnded) {
                    drain(audioEncoder, false);
                }
            }
        } catch (Throwable e) {
            error = e;
        }
        Throwable releaseError = release();
        Callback cb = callback;
        if (cb != null) {
            cb.onStop(error != null ? error : releaseError);
        }
    }

    private void prepare() throws IOException {
        muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        videoEncoder = createEncoder(video.codecName, video.mimeType);
        videoEncoder.configure(video.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        surface = videoEncoder.createInputSurface();
        videoEncoder.start();
        display = projection.createVirtualDisplay("ScreenRecorder-display", video.width, video.height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);

        if (audio != null) {
            int channels = audio.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
            micReadSize = AudioRecord.getMinBufferSize(audio.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT);
            mic = new AudioRecord(MediaRecorder.AudioSource.MIC, audio.sampleRate, channels,
                    AudioFormat.ENCODING_PCM_16BIT, micReadSize * 2);
            if (mic.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("microphone not available");
            }
            audioEncoder = createEncoder(audio.codecName, audio.mimeType);
            audioEncoder.configure(audio.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioEncoder.start();
            mic.startRecording();
            micStartUs = System.nanoTime() / 1000;
        }
    }

    private static MediaCodec createEncoder(String name, String mimeType) throws IOException {
        return name != null ? MediaCodec.createByCodecName(name) : MediaCodec.createEncoderByType(mimeType);
    }

    /**
     * Moves one read of PCM from the microphone into the audio encoder, or the end of stream. Time
     * stamps follow the number of samples read, so they rise evenly.
     */
    private void feedMicrophone(boolean end) {
        int index = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
        while (end && index < 0) {
            drain(audioEncoder, false);
            index = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
        }
        if (index < 0) {
            return;
        }
        ByteBuffer buffer = audioEncoder.getInputBuffer(index);
        buffer.clear();
        int read = end ? 0 : mic.read(buffer, Math.min(buffer.remaining(), micReadSize));
        if (read < 0) {
            throw new IllegalStateException("microphone read failed: " + read);
        }
        long pts = micStartUs + micBytes / (2L * audio.channelCount) * 1_000_000L / audio.sampleRate;
        micBytes += read;
        audioEncoder.queueInputBuffer(index, 0, read, pts, end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
    }

    /** Takes every output the encoder has ready and hands it to the muxer. */
    private void drain(MediaCodec encoder, boolean isVideo) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return;
            }
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                addTrack(encoder.getOutputFormat(), isVideo);
                continue;
            }
            if (index < 0) {
                continue;
            }
            // Codec config data is already part of the track's format.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                info.size = 0;
            }
            if (info.size > 0) {
                write(isVideo, encoder.getOutputBuffer(index), info);
            }
            encoder.releaseOutputBuffer(index, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                if (isVideo) {
                    videoEnded = true;
                } else {
                    audioEnded = true;
                }
                return;
            }
        }
    }

    /** The muxer starts once every track it will hold is added; samples before that wait. */
    private void addTrack(MediaFormat format, boolean isVideo) {
        if (isVideo) {
            videoTrack = muxer.addTrack(format);
        } else {
            audioTrack = muxer.addTrack(format);
        }
        if (videoTrack >= 0 && (audioEncoder == null || audioTrack >= 0)) {
            muxer.start();
            muxerStarted = true;
            for (Sample sample : waiting) {
                write(sample.isVideo, sample.data, sample.info);
            }
            waiting.clear();
        }
    }

    private void write(boolean isVideo, ByteBuffer data, MediaCodec.BufferInfo info) {
        data.position(info.offset);
        data.limit(info.offset + info.size);
        if (!muxerStarted) {
            waiting.add(new Sample(isVideo, data, info));
            return;
        }
        muxer.writeSampleData(isVideo ? videoTrack : audioTrack, data, info);
        Callback cb = callback;
        if (isVideo && cb != null) {
            cb.onRecording(info.presentationTimeUs);
        }
    }

    /** Releases everything, finishing the file; returns the first failure. */
    private Throwable release() {
        Throwable first = null;
        if (display != null) {
            display.release();
        }
        try {
            projection.unregisterCallback(projectionCallback);
            projection.stop();
        } catch (Throwable e) {
            first = e;
        }
        if (mic != null) {
            try {
                mic.stop();
            } catch (Throwable e) {
                first = first != null ? first : e;
            }
            mic.release();
        }
        for (MediaCodec encoder : new MediaCodec[]{videoEncoder, audioEncoder}) {
            if (encoder == null) {
                continue;
            }
            try {
                encoder.stop();
            } catch (Throwable e) {
                first = first != null ? first : e;
            }
            encoder.release();
        }
        if (surface != null) {
            surface.release();
        }
        if (muxer != null) {
            try {
                // stop fails when no sample was written: the file is then not a playable MP4.
                if (muxerStarted) {
                    muxer.stop();
                } else {
                    throw new IllegalStateException("nothing was recorded");
                }
            } catch (Throwable e) {
                first = first != null ? first : e;
            }
            muxer.release();
        }
        return first;
    }

    /** An encoded sample copied out of the encoder's buffer, waiting for the muxer to start. */
    private static class Sample {
        final boolean isVideo;
        final ByteBuffer data;
        final MediaCodec.BufferInfo info;

        Sample(boolean isVideo, ByteBuffer source, MediaCodec.BufferInfo sourceInfo) {
            this.isVideo = isVideo;
            this.data = ByteBuffer.allocate(sourceInfo.size);
            this.data.put(source);
            this.data.flip();
            this.info = new MediaCodec.BufferInfo();
            this.info.set(0, sourceInfo.size, sourceInfo.presentationTimeUs, sourceInfo.flags);
        }
    }
}
