/*
 * Started service that downloads one track or a batch into the public music folder as foreground
 * work, counting downloads in flight in running. Each finished download, good or bad, decrements
 * the count. When the count reaches zero, the service posts MessageEvent("0"), leaves the
 * foreground and stops. Successful files are announced to the media scanner.
 */
package com.fenmelio.cn.jxsocial.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.bean.MessageEvent;
import com.fenmelio.cn.jxsocial.netconfig.HttpCallback;
import com.fenmelio.cn.jxsocial.netconfig.HttpClient;
import com.fenmelio.cn.jxsocial.utils.LogUtils;
import com.fenmelio.cn.jxsocial.utils.utils.FileUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * 下载服务：downtaskadd 下载一首，multidowntaskadd 下载多首，存到音乐目录；全部完成后发出 MessageEvent("0")
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    private static final String CHANNEL = "download";
    /**
     * Touched only on the main thread: onStartCommand raises it, and onFinish, which HttpClient
     * posts to the main looper, lowers it.
     */
    private int running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        // Enters the foreground before starting any work. On Android O and later the channel must
        // exist first, which the step above ensures.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.mipmap.app_logo).setContentTitle("正在下载…").build());
        if ("com.fenmelio.cn.jxsocial.multidowntaskadd".equals(intent.getAction())) {
            String[] names = intent.getStringArrayExtra("names");
            String[] artists = intent.getStringArrayExtra("artists");
            ArrayList<String> urls = intent.getStringArrayListExtra("urls");
            // urls drives the loop, so names and artists must hold at least as many entries,
            // matched index for index.
            for (int i = 0; i < urls.size(); i++) {
                download(urls.get(i), artists[i], names[i]);
            }
        } else {
            download(intent.getStringExtra("url"), intent.getStringExtra("artist"), intent.getStringExtra("name"));
        }
        // download raises running synchronously, so it is zero here only if the batch had no urls.
        // In that case nothing will call onFinish, and the service stops at once.
        if (running == 0) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void download(String url, String artist, String name) {
        running++;
        HttpClient.downloadFile(url, FileUtils.getMusicDir(), FileUtils.getMp3FileName(artist, name), new HttpCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // 通知媒体库扫描新文件
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }

            @Override
            public void onFail(Exception e) {
                LogUtils.e(TAG, "下载失败 " + url + " " + e.getMessage());
            }

            @Override
            public void onFinish() {
                if (--running == 0) {
                    EventBus.getDefault().post(new MessageEvent("0"));
                    stopForeground(true);
                    stopSelf();
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
