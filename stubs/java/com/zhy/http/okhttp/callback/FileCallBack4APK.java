// Stand-in for okhttputils (not served by any registry), written for this project: downloads
// the reply body to the app's update.apk file.
package com.zhy.http.okhttp.callback;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallBack4APK extends Callback<File> {

    private static final String APK_NAME = "update.apk";

    private final File file;

    public FileCallBack4APK(Context context) {
        this.file = apkFile(context);
    }

    private static File apkFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, APK_NAME);
    }

    public static void deleteApk(Context context) {
        File f = apkFile(context);
        if (f.exists()) {
            f.delete();
        }
    }

    @Override
    public abstract void onResponse(File file, int id);

    @Override
    public void onError(Call call, Exception e, int id, int code) {
    }

    @Override
    public void inProgress(float progress, long total, int id) {
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        final long total = response.body().contentLength();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    final int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        OkHttpUtils.getInstance().deliver(new Runnable() {
                            @Override
                            public void run() {
                                inProgress(percent / 100f, total, id);
                            }
                        });
                    }
                }
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
