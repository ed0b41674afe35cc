/*
 * Downloads files with one shared OkHttp client: download enqueues the request, OkHttp's callback
 * thread streams the body to external storage, and every listener call is posted through a handler
 * to the main thread.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GTDownloadUtils {
    private static GTDownloadUtils instance;
    /**
     * One client serves every download, so all downloads share its connection and thread pools.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * progress in percent, 0-100
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static GTDownloadUtils getInstance() {
        if (instance == null) {
            synchronized (GTDownloadUtils.class) {
                if (instance == null) {
                    instance = new GTDownloadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Downloads url into the folder dirName on external storage, under the URL's last path
     * segment (an existing file is replaced). Every callback runs on the main thread; progress is
     * reported each time the percentage changes. A failed download leaves no file behind.
     */
    public void download(String url, String dirName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No file exists yet here, so only the listener is told.
                handler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The name comes from the request as sent, not from any redirect target, and two
                // URLs ending in the same segment write the same file in one folder.
                List<String> segments = call.request().url().pathSegments();
                File dir = new File(Environment.getExternalStorageDirectory(), dirName);
                File file = new File(dir, segments.get(segments.size() - 1));
                // Try-with-resources closes the body on every exit, including the throw for a
                // non-success status, which reaches the same catch as a read error.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    dir.mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    int last = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // contentLength is -1 when the size is unknown, so progress stays 0.
                            // With a total of 1,000,000, the first 8192 bytes give 819,200 /
                            // 1,000,000 = 0 and 16,384 bytes give 1; a post happens only on
                            // change, so there are at most 101 for a known size.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                handler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    // Posted after the output stream is closed, so the file is complete when the
                    // listener gets it.
                    handler.post(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                    handler.post(listener::onDownloadFailed);
                }
            }
        });
    }
}
