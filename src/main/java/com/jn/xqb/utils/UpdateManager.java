/*
 * Shows a start toast and downloads the file through OkHttpUtils with FileCallBack4APK. On success
 * it toasts and passes the file to ApkDownLoadService.install, and on error it only toasts. The
 * stored context must stay usable until a callback runs.
 */
package com.jn.xqb.utils;

import android.content.Context;

import com.jn.xqb.service.ApkDownLoadService;
import com.renrenor.www.common.T;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack4APK;

import java.io.File;

import okhttp3.Call;

/**
 * 下载新版本的安装包（存为update.apk，安装交给手机）
 */
public class UpdateManager {
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void startDownload(String url) {
        T.show(context, "正在下载新版本...");
        OkHttpUtils.get().url(url).tag(getClass().getSimpleName()).build()
                .execute(new FileCallBack4APK(context) {
                    @Override
                    public void onResponse(File file, int id) {
                        T.show(context, "新版本已下载");
                        // This reuses the service's install intent, so both download paths install
                        // the same way.
                        ApkDownLoadService.install(context, file);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, int code) {
                        T.show(context, "下载失败，请稍后再试");
                    }
                });
    }
}
