package com.example.update.downUpdater.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;

public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private final Set<String> downloading = new HashSet<>();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public interface Callback {
        void onProgress(long progress, long total, boolean isChange);

        void onFinish(File file);

        void onError(Exception e);
    }

    // 回调在主线程，同一地址下载中时返回 false
    public boolean download(String url, File file, Callback callback) {
        if (!downloading.add(url)) {
            return false;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                URLConnection conn = new URL(url).openConnection();
                long total = conn.getContentLength();
                file.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long progress = 0;
                    for (int len; (len = in.read(buffer)) != -1; progress += len) {
                        out.write(buffer, 0, len);
                        long done = progress + len;
                        boolean isChange = total > 0 && progress * 100 / total != done * 100 / total;
                        handler.post(() -> callback.onProgress(done, total, isChange));
                    }
                }
                handler.post(() -> {
                    downloading.remove(url);
                    callback.onFinish(file);
                });
            } catch (Exception e) {
                handler.post(() -> {
                    downloading.remove(url);
                    callback.onError(e);
                });
            }
        }).start();
        return true;
    }
}
