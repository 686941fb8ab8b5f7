/*
 * Runs an APK download as a started service. onStartCommand reads the URL extra and fetches it
 * through OkHttpUtils with a FileCallBack4APK. On success it passes the file to install, which
 * UpdateManager also reuses. Every start stops itself with its own startId, whether the download
 * succeeds, fails or never begins.
 */
package com.jn.xqb.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.renrenor.www.common.T;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack4APK;

import java.io.File;

import okhttp3.Call;

/**
 * 后台下载新版本的安装包（extra "apk_url"），下载完交给系统安装
 */
public class ApkDownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent and a missing extra are treated alike, and nothing is downloaded.
        String url = intent == null ? null : intent.getStringExtra("apk_url");
        if (url == null) {
            // stopSelf(startId) stops the service only if no later start has arrived, so one
            // download ending does not cut off another still running.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        OkHttpUtils.get().url(url).tag(getClass().getName()).build().execute(new FileCallBack4APK(this) {
            @Override
            public void onResponse(File file, int id) {
                install(ApkDownLoadService.this, file);
                stopSelf(startId);
            }

            @Override
            public void onError(Call call, Exception e, int id, int code) {
                T.show(ApkDownLoadService.this, "新版本下载失败");
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    /** 把下载好的安装包交给系统安装 */
    public static void install(Context context, File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The context may be a Service or another non-Activity context, and starting an activity
        // from one needs FLAG_ACTIVITY_NEW_TASK.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }
}
