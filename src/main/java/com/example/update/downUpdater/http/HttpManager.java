package com.example.update.downUpdater.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 下载文件，回调在主线程
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public interface Callback {
        void onProgress(long progress, long total, boolean isChange);

        void onFinish(File file);

        void onError(Exception e);
    }

    // 同一地址正在下载时返回 false
    public boolean download(final String url, final File file, final Callback callback) {
        if (!downloading.add(url)) {
            return false;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                final long total = conn.getContentLength();
                file.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long progress = 0;
                    long percent = -1;
                    for (int len; (len = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, len);
                        progress += len;
                        final long done = progress;
                        final boolean isChange = total > 0 && progress * 100 / total != percent;
                        if (isChange) {
                            percent = progress * 100 / total;
                        }
                        handler.post(() -> callback.onProgress(done, total, isChange));
                    }
                }
                handler.post(() -> {
                    downloading.remove(url);
                    callback.onFinish(file);
                });
            } catch (final Exception e) {
                handler.post(() -> {
                    downloading.remove(url);
                    callback.onError(e);
                });
            }
        }).start();
        return true;
    }
}
