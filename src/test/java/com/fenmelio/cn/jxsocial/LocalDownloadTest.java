/*
 * Robolectric tests for the music on the device and for downloads. Song files written into
 * FileUtils.getMusicDir before a screen opens are what the downloaded and singer lists scan, with
 * artist and title read from the file name. Down.downMusic and downMultiMusic only start a service
 * intent; serve resolves it against the manifest and runs DownloadService as the system would, and
 * the service then fetches the song and its picture from the test backend. SongDownload drives
 * DownloadMusic directly to check the mobile-network confirmation dialog, the DownloadManager
 * requests and the music_list rows it records.
 */
package com.fenmelio.cn.jxsocial;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.fenmelio.cn.jxsocial.activity.MainActivity;
import com.fenmelio.cn.jxsocial.activity.PlayActivity;
import com.fenmelio.cn.jxsocial.application.AppCache;
import com.fenmelio.cn.jxsocial.bean.MessageEvent;
import com.fenmelio.cn.jxsocial.bean.model.MusicInfo;
import com.fenmelio.cn.jxsocial.dao.MusicListStore;
import com.fenmelio.cn.jxsocial.executor.Down;
import com.fenmelio.cn.jxsocial.executor.DownloadMusic;
import com.fenmelio.cn.jxsocial.fragment.DownloadedFragment;
import com.fenmelio.cn.jxsocial.fragment.LocalMusicSingerFragment;
import com.fenmelio.cn.jxsocial.host.Host;
import com.fenmelio.cn.jxsocial.service.DownloadService;
import com.fenmelio.cn.jxsocial.utils.utils.FileUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Local music and downloads. */
@RunWith(RobolectricTestRunner.class)
public class LocalDownloadTest extends SignedInTest {

    /**
     * Writes a three-byte file holding only the ID3 marker, named as the lists expect: artist,
     * then " - ", then title.
     */
    private static void songFile(String name) throws Exception {
        Files.write(new File(FileUtils.getMusicDir(), name + ".mp3").toPath(), new byte[]{'I', 'D', '3'});
    }

    private static RecyclerView downloaded(MainActivity activity) {
        return Views.fragment(activity, DownloadedFragment.class).getView().findViewById(R.id.rv_downloaded);
    }

    /**
     * Builds a song whose picture and mp3 addresses on the backend are derived from its id; the
     * album name is set to the song name.
     */
    private static MusicInfo song(String id, String name, String artist) {
        MusicInfo info = new MusicInfo();
        info.songId = Long.parseLong(id);
        info.musicName = name;
        info.artist = artist;
        info.albumName = name;
        info.albumData = "http://media.tunehub.example/cover/" + id + ".png";
        info.data = "http://media.tunehub.example/mp3/" + id + ".mp3";
        return info;
    }

    /** What the system does with the app's intent: it finds the service by its filter and starts it. */
    private DownloadService serve(String action) {
        // One-element array so the lambda can keep the matching intent between polls.
        Intent[] started = new Intent[1];
        assertTrue(Host.waitFor(() -> {
            Intent intent = shadowOf(app).getNextStartedService();
            // A matching action ends the wait, an intent with another action is skipped, and an
            // empty queue clears the slot so the wait keeps polling.
            started[0] = intent == null || action.equals(intent.getAction()) ? intent : started[0];
            return started[0] != null;
        }));
        Intent intent = started[0];
        // Resolving through the package manager checks that the manifest's intent filter leads to
        // DownloadService.
        assertEquals(DownloadService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // create, then startCommand with flags 0 and start id 1, runs the service as a started
        // service with the recorded intent.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        // The service must have moved into the foreground with notification id 1.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        return service;
    }

    @Test
    public void theDownloadedAndSingerListsShowTheDeviceMusicAndListAgainOnTheEvent() throws Exception {
        songFile("林晓音 - 晴天的风");
        songFile("林晓音 - 夜航");
        songFile("老周 - 远方来信");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView singers = Views.fragment(activity, LocalMusicSingerFragment.class).getView().findViewById(R.id.rv_local_singer);
        // Three files from two artists give three downloaded rows and two singer rows.
        assertTrue(Host.waitFor(() -> Views.rows(downloaded(activity)) == 3 && Views.rows(singers) == 2));
        assertTrue(Views.texts(downloaded(activity)).containsAll(Arrays.asList("晴天的风", "夜航", "远方来信")));
        // Each singer row yields the artist, then the song count.
        assertEquals(Arrays.asList("林晓音", "2首", "老周", "1首"), Views.texts(singers));

        // Clearing the cache and posting a MessageEvent with "0" must make the app scan the files
        // again and refill the list to three.
        AppCache.get().getLocalMusicList().clear();
        EventBus.getDefault().post(new MessageEvent("0"));
        assertTrue(Host.waitFor(() -> AppCache.get().getLocalMusicList().size() == 3));
    }

    @Test
    public void withNoMusicTheListsAreEmptyAndTheSingersSaySo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no song files the singer list raises its no-data toast and the downloaded list
        // stays empty.
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("无数据!")));
        assertEquals(0, Views.rows(downloaded(activity)));
    }

    @Test
    public void downloadingOneSongFetchesItsPictureAndTheServiceSavesItIntoTheList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // downMusic only starts the single-task intent; serve runs the service that performs the
        // download.
        Down.downMusic(activity, song("104", "远方来信", "老周"));
        serve("com.fenmelio.cn.jxsocial.downtaskadd");
        assertTrue(Host.waitFor(() -> Views.texts(downloaded(activity)).contains("远方来信")));
        File mp3 = new File(FileUtils.getMusicDir(), FileUtils.getMp3FileName("老周", "远方来信"));
        // Read as UTF-8 because the file's text holds the artist and title after the ID3 marker.
        assertTrue(new String(Files.readAllBytes(mp3.toPath()), UTF_8).startsWith("ID3老周 - 远方来信"));
        assertTrue(new File(FileUtils.getAlbumDir(), FileUtils.getAlbumFileName("老周", "远方来信")).exists());
        // The picture was requested from the backend under the song's id before it was saved under
        // the artist and title.
        assertTrue(backend.requests.contains("/cover/104.png"));
    }

    @Test
    public void downloadingSeveralSongsSendsThemInOneIntent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both songs travel in one intent with the multi-task action, and both end up as rows in
        // the list.
        Down.downMultiMusic(activity, Arrays.asList(song("101", "晴天的风", "林晓音"), song("103", "小城故事多", "老周")));
        serve("com.fenmelio.cn.jxsocial.multidowntaskadd");
        assertTrue(Host.waitFor(() -> Views.rows(downloaded(activity)) == 2));
        assertTrue(new File(FileUtils.getMusicDir(), FileUtils.getMp3FileName("老周", "小城故事多")).exists());
    }

    @Test
    public void aSongWithoutUrlStartsNothing() {
        MusicInfo info = song("105", "无名", "老周");
        // Without an mp3 address, downMusic toasts and must not start a download.
        info.data = null;
        Down.downMusic(app, info);
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("该歌曲无下载链接!")));
        // Drains every started service intent; any that was started must carry no action, so
        // neither download action was sent.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(null, intent.getAction());
        }
    }

    /**
     * DownloadMusic with fixed song arguments; it counts onPrepare calls and ignores the outcome,
     * so the test sees only whether preparation and the DownloadManager request happened.
     */
    private static class SongDownload extends DownloadMusic {
        private final Activity activity;
        private int prepared;

        SongDownload(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onPrepare() {
            prepared++;
        }

        @Override
        protected void download() {
            downloadMusic("http://media.tunehub.example/mp3/104.mp3", "老周", "远方来信", "http://media.tunehub.example/cover/104.png",
                    "104", "老周", "http://media.tunehub.example/lrc/104.lrc", "http://media.tunehub.example/cover/104.png", "4:22", activity, "老周");
        }

        @Override
        public void onExecuteSuccess(Void unused) {
        }

        @Override
        public void onExecuteFail(Exception e) {
        }
    }

    /**
     * Reports a connected active network of the given ConnectivityManager type.
     */
    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The latest dialog must be an AlertDialog that is still showing.
     */
    private static AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void anOnlineDownloadAsksOnMobileNetworksAndRecordsTheSong() {
        Activity activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        SongDownload download = new SongDownload(activity);
        // On a mobile network execute asks first; the negative button cancels, so nothing is
        // prepared and no request is queued.
        network(ConnectivityManager.TYPE_MOBILE);
        download.execute();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.waitFor(() -> true);
        assertEquals(0, download.prepared);
        assertEquals(0, shadowOf(manager).getRequestCount());

        download.execute();
        // Confirming on the same mobile network prepares once and queues one DownloadManager
        // request.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> true);
        assertEquals(1, download.prepared);
        assertEquals(1, shadowOf(manager).getRequestCount());

        // Reset so that a dialog shown on Wi-Fi would be caught by the null check below.
        ShadowDialog.reset();
        network(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi the download goes ahead without a dialog, making two queued requests.
        download.execute();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, shadowOf(manager).getRequestCount());

        // The download list is keyed by DownloadManager id in ascending order, so the last key is
        // the highest id, the Wi-Fi request.
        long id = AppCache.getDownloadList().keyAt(AppCache.getDownloadList().size() - 1);
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        assertEquals("http://media.tunehub.example/mp3/104.mp3", shadowOf(request).getUri().toString());
        // The destination is the music dir with the file named artist, " - ", title and .mp3.
        assertEquals(new File(FileUtils.getMusicDir(), "老周 - 远方来信.mp3").getPath(), shadowOf(request).getDestination().getPath());
        assertEquals("远方来信", AppCache.getDownloadList().get(id).getTitle());
        // Each of the two executed downloads stored a music_list row for song 104, the first under
        // user 1.
        try (Cursor row = new MusicListStore().getReadableDatabase().rawQuery(
                "SELECT user_id, song_id, song_name FROM music_list WHERE song_id = ?", new String[]{"104"})) {
            assertEquals(2, row.getCount());
            row.moveToFirst();
            assertEquals("1|104|远方来信", row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2));
        }
    }
}
