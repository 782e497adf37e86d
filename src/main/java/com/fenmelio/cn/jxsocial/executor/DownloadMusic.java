/*
 * Asks for confirmation before downloading on a mobile network when the user has not allowed that,
 * and then runs the subclass's onPrepare and download. Subclasses call downloadMusic, which queues
 * the file with the system DownloadManager. It then records the task in AppCache's download map
 * under the id that enqueue returns and saves the song's details through MusicListStore. The call
 * order is fixed: execute, checkNetwork, downloadWrapper, onPrepare, download.
 */
package com.fenmelio.cn.jxsocial.executor;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.application.AppCache;
import com.fenmelio.cn.jxsocial.bean.OnlineMusicInfo;
import com.fenmelio.cn.jxsocial.dao.MusicListStore;
import com.fenmelio.cn.jxsocial.utils.SPHelper;
import com.fenmelio.cn.jxsocial.utils.utils.FileUtils;
import com.fenmelio.cn.jxsocial.utils.utils.NetworkUtils;
import com.fenmelio.cn.jxsocial.utils.utils.Preferences;
import com.fenmelio.cn.jxsocial.utils.utils.ToastUtils;

/**
 * 下载在线音乐
 */
public abstract class DownloadMusic implements IExecutor<Void> {

    /**
     * Used for the network check and as the dialog's context; downloadMusic takes its own Context
     * for its toast.
     */
    private Activity mActivity;

    public DownloadMusic(Activity activity) {
        mActivity = activity;
    }


    /**
     * Only starts the network check; onExecuteSuccess and onExecuteFail from IExecutor are not
     * called anywhere in this class.
     */
    @Override
    public void execute() {
        checkNetwork();
    }


    /**
     * 检查网络，在不允许非WIFI网络下载的时候，提示框
     */
    private void checkNetwork() {
        boolean isDownloadMusic = Preferences.enableMobileNetworkDownload();
        // The dialog appears only when the active network is mobile and the preference forbids
        // mobile downloads; on other networks, or with the preference on, downloading starts at
        // once.
        if (NetworkUtils.isActiveNetworkMobile(mActivity) && !isDownloadMusic) {
            AlertDialog.Builder mDialog = new AlertDialog.Builder(mActivity);
            mDialog.setTitle(R.string.tips);
            mDialog.setMessage(R.string.download_tips);
            mDialog.setPositiveButton(R.string.download_tips_sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadWrapper();
                }
            });
            // A null listener just closes the dialog, so cancelling downloads nothing.
            mDialog.setNegativeButton(R.string.cancel, null);


            Dialog alertDialog = mDialog.create();
            // Touching outside cannot dismiss it, so the user must pick a button.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } else {
            downloadWrapper();
        }
    }


    private void downloadWrapper() {
        // onPrepare runs before download so that subclass setup is finished first.
        onPrepare();
        download();
    }


    protected abstract void download();


    protected void downloadMusic(String url, String artistName, String songName, String albumImgUrl, String songId, String singerName, String lrclink, String cover, String duration, Context context, String artist) {
        try {
            System.out.println("下载歌曲的url" + url);
            String fileName = FileUtils.getMp3FileName(artistName, songName);
            // The Request constructor rejects URLs that are not http or https, and that failure
            // lands in the catch below.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));


            //移动网络情况下是否允许漫游
            request.setAllowedOverRoaming(false);
            request.setTitle(FileUtils.getFileName(artistName, songName));
            request.setDescription("正在下载…");
            // The file is saved in the public external directory named by getRelativeMusicDir;
            // filepath below is rebuilt from getMusicDir and the same fileName for the app's own
            // records.
            request.setDestinationInExternalPublicDir(FileUtils.getRelativeMusicDir(), fileName);
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
            //设置在什么网络情况下进行下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);


            DownloadManager manager = (DownloadManager) AppCache.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // 添加一个下载任务
            long downloadId = manager.enqueue(request);
            System.out.println("进击的" + albumImgUrl);
            String filepath = FileUtils.getMusicDir().concat(fileName);
            DownloadMusicInfo downloadMusicInfo = new DownloadMusicInfo("", songName, filepath, artistName, albumImgUrl, lrclink);
            // Keyed by the id that enqueue returned, so the entry can be found again from that
            // download's id.
            AppCache.getDownloadList().put(downloadId, downloadMusicInfo);//将下载任务添加到集合中


            MusicListStore musicListStore = new MusicListStore();
            OnlineMusicInfo onlineMusicInfo = new OnlineMusicInfo();


            // These fields are written through the class name, so they are static and shared by
            // every OnlineMusicInfo; add receives the instance after all of them are set.
            OnlineMusicInfo.userId = SPHelper.getInstance().getString("uid");
            OnlineMusicInfo.songId = songId;
            OnlineMusicInfo.songname = songName;
            OnlineMusicInfo.singername = singerName;
            OnlineMusicInfo.url = url;
            OnlineMusicInfo.musicLrcurl = lrclink;
            OnlineMusicInfo.cover = cover;
            OnlineMusicInfo.duration = duration;
            OnlineMusicInfo.artist = artist;
            musicListStore.add(onlineMusicInfo);


            Toast.makeText(context, "添加的结果是：", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.show("下载失败");
        }
    }
}
