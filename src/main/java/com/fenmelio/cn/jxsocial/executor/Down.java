/*
 * Starts music downloads from MusicInfo objects in two steps. A background AsyncTask first fetches
 * any missing album cover into the album directory, then the main thread hands the song details to
 * this app's own service through an Intent limited to its package. downMusic handles one song with
 * the downtaskadd action and extras id, name, artist and url. downMultiMusic handles a list and
 * sends parallel names and artists arrays plus a urls list with the multidowntaskadd action.
 * getUrl and UrlCallback ask the backend for a song's URL by id and parse the JSON reply with
 * Gson.
 */
package com.fenmelio.cn.jxsocial.executor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenmelio.cn.jxsocial.bean.model.MusicInfo;
import com.fenmelio.cn.jxsocial.bean.model.SongInfo;
import com.fenmelio.cn.jxsocial.netconfig.HttpClient;
import com.fenmelio.cn.jxsocial.utils.LogUtils;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;
import com.fenmelio.cn.jxsocial.utils.utils.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载音乐
 */
public class Down {

    private static final String TAG = "Down";

    /**
     * Handles one song in an AsyncTask: doInBackground fetches the cover off the main thread, and
     * onPostExecute, back on the main thread, starts the service with the song's id, title, artist
     * and path.
     */
    public static void downMusic(Context context, MusicInfo mMusicInfo) {
        new AsyncTask<String, String, DownloadMusicInfo>() {
            @Override
            protected DownloadMusicInfo doInBackground(String... params) {
                // 下载专辑图片
                if (mMusicInfo.albumData != null) {
                    // Cover failures are caught and printed here, so they never stop the song
                    // itself from being queued.
                    try {
                        String name = FileUtils.getAlbumFileName(mMusicInfo.artist, mMusicInfo.musicName);
                        File file = new File(FileUtils.getAlbumDir(), name);
                        String url = mMusicInfo.albumData;
                        // Skips the fetch when the cover file already exists or there is no URL,
                        // so repeat downloads reuse the cached image; the null callback means
                        // nothing is told when the fetch ends.
                        if (!file.exists() && !TextUtils.isEmpty(url)) {
                            HttpClient.downloadFile(url, FileUtils.getAlbumDir(), name, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // doInBackground always returns an object, so the check in onPostExecute can only
                // stop a song whose music path is null.
                return new DownloadMusicInfo(mMusicInfo.songId + "", mMusicInfo.musicName, mMusicInfo.data, mMusicInfo.artist, mMusicInfo.albumData, mMusicInfo.lrc);
            }

            @Override
            protected void onPostExecute(DownloadMusicInfo downloadMusicInfo) {
                // A song without a path ends here with an alert and no service call.
                if (downloadMusicInfo == null || downloadMusicInfo.getMusicPath() == null) {
                    ToastHelper.showAlert(context, "该歌曲无下载链接!");
                    return;
                }
                Intent intent = new Intent("com.fenmelio.cn.jxsocial.downtaskadd");
                intent.setAction("com.fenmelio.cn.jxsocial.downtaskadd");
                intent.putExtra("id", downloadMusicInfo.getId());
                intent.putExtra("name", downloadMusicInfo.getTitle());
                intent.putExtra("artist", downloadMusicInfo.getArtist());
                intent.putExtra("url", downloadMusicInfo.getMusicPath());
                // Restricting the Intent to this app's package makes it explicit, which Android
                // requires when a service is started by action.
                intent.setPackage("com.fenmelio.cn.jxsocial");
                context.startService(intent);
            }
        }.execute();
    }

    /**
     * Batch version: every cover is fetched first, then one info is built per song in list order,
     * and a single Intent carries the whole batch.
     */
    public static void downMultiMusic(Context context, List<MusicInfo> list) {
        new AsyncTask<Void, Void, List<DownloadMusicInfo>>() {

            @Override
            protected List<DownloadMusicInfo> doInBackground(Void... arg0) {
                // There is no try/catch here, unlike downMusic, so an exception from one cover
                // download escapes doInBackground and onPostExecute never runs.
                for (int i = 0; i < list.size(); i++) {
                    MusicInfo mMusicInfo = list.get(i);
                    // 下载专辑图片
                    if (mMusicInfo.albumData != null) {
                        // The cover name here is built from artist and album name, while downMusic
                        // builds it from artist and song title.
                        String name = FileUtils.getAlbumFileName(mMusicInfo.artist, mMusicInfo.albumName);
                        File file = new File(FileUtils.getAlbumDir(), name);
                        String url = mMusicInfo.albumData;
                        if (!file.exists() && !TextUtils.isEmpty(url)) {
                            HttpClient.downloadFile(url, FileUtils.getAlbumDir(), name, null);
                        }
                    }
                }
                List<DownloadMusicInfo> lista = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    lista.add(new DownloadMusicInfo(list.get(i).songId + "", list.get(i).musicName, list.get(i).data, list.get(i).artist, list.get(i).albumData, list.get(i).lrc));
                }
                return lista;
            }

            @Override
            protected void onPostExecute(List<DownloadMusicInfo> downloadList) {
                // names, artists and urls share index i, so entry i of each describes the same
                // song; an empty list still sends an Intent with empty arrays.
                int size = downloadList.size();
                String[] names = new String[size];
                String[] artists = new String[size];
                ArrayList<String> urls = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    names[i] = downloadList.get(i).getTitle();
                    artists[i] = downloadList.get(i).getArtist();
                    urls.add(downloadList.get(i).getMusicPath());
                }

                Intent intent = new Intent();
                intent.putExtra("names", names);
                intent.putExtra("artists", artists);
                intent.putStringArrayListExtra("urls", urls);
                LogUtils.e(TAG, "下载多个");
                intent.setAction("com.fenmelio.cn.jxsocial.multidowntaskadd");
                intent.setPackage("com.fenmelio.cn.jxsocial");
                // From Android 8.0 a background app must use startForegroundService, and the
                // started service then has to call startForeground in time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        }.execute();
    }

    /**
     * Sends the lookup asynchronously and returns at once without waiting; the URL that arrives
     * later is kept only inside the UrlCallback instance.
     */
    public static String getUrl(long songId) {
        OkHttpUtils.get().url("http://backend.example/index.php/Info/getSongById").addParams("songId", songId + "").build().execute(new UrlCallback(""));
        return "";
    }

    static class UrlCallback extends Callback<SongInfo> {
        private String url;

        public UrlCallback(String url) {
            this.url = url;
        }

        @Override
        public SongInfo parseNetworkResponse(Response response, int id) throws Exception {
            return new Gson().fromJson(response.body().string(), SongInfo.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(SongInfo response, int id) {
            // Only a response code of 0 replaces url with the data's URL; any other code leaves it
            // unchanged.
            if (response.getCode() == 0) {
                this.url = response.getData().getUrl();
            }
        }
    }
}
