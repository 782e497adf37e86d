/*
 * Robolectric tests for playback through AudioPlayer: tapping bought or downloaded songs, play
 * all, the bottom control bar, and the base screen's service binding and login check. AudioPlayer
 * is a shared singleton, so emptyThePlayList clears its queue before every test. open waits until
 * the bought-music list shows the backend's three songs; tap clicks and then advances the main
 * looper by 100 ms so player callbacks and bar updates run. playing reports the current title only
 * while a song plays, so a paused song reads as null.
 */
package com.fenmelio.cn.jxsocial.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.SignedInTest;
import com.fenmelio.cn.jxsocial.Views;
import com.fenmelio.cn.jxsocial.fragment.BoughtMusicFragment;
import com.fenmelio.cn.jxsocial.fragment.DownloadedFragment;
import com.fenmelio.cn.jxsocial.fragment.QuickControlsFragment;
import com.fenmelio.cn.jxsocial.host.Host;
import com.fenmelio.cn.jxsocial.my.model.Music;
import com.fenmelio.cn.jxsocial.my.service.AudioPlayer;
import com.fenmelio.cn.jxsocial.service.MusicPlayer;
import com.fenmelio.cn.jxsocial.utils.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Playing music: bought songs, play all, downloaded songs, the bottom bar and the base screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends SignedInTest {

    @Before
    public void emptyThePlayList() {
        List<Music> queue = AudioPlayer.get().getMusicList();
        // Deletes from the end so each removal leaves the indices still to visit unchanged.
        for (int i = queue.size() - 1; i >= 0; i--) {
            AudioPlayer.get().delete(i);
        }
    }

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Views.rows(bought(activity)) == 3));
        return activity;
    }

    private static RecyclerView bought(MainActivity activity) {
        return Views.fragment(activity, BoughtMusicFragment.class).getView().findViewById(R.id.rv_bought_music);
    }

    private static View bar(MainActivity activity) {
        return Views.fragment(activity, QuickControlsFragment.class).getView();
    }

    private static String playing() {
        Music music = AudioPlayer.get().getPlayMusic();
        return AudioPlayer.get().isPlaying() ? music.getTitle() : null;
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Reads which drawable resource the play button was set from, which tells the playing and
     * paused icons apart.
     */
    private static int icon(View bar) {
        return shadowOf(((ImageView) bar.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingABoughtSongFetchesItsLyricsPlaysItAndShowsItInTheBarAndThePlayScreen() throws Exception {
        MainActivity activity = open();
        // Tapping the first bought song fetches its lyrics and starts playing it.
        Views.row(bought(activity), 0).performClick();
        TextView name = bar(activity).findViewById(R.id.tv_songname);
        assertTrue(Host.waitFor(() -> "林晓音 - 晴天的风".equals(name.getText().toString())));
        assertEquals("晴天的风", playing());
        // 205000 ms is 205 seconds, which the play screen shows as 3:25 below.
        assertEquals(205000, AudioPlayer.get().getPlayMusic().getDuration());
        File lrc = new File(FileUtils.getLrcDir() + FileUtils.getLrcFileName("林晓音", "晴天的风"));
        // The lyrics file was downloaded from the backend and saved under FileUtils' lyric name.
        assertTrue(new String(Files.readAllBytes(lrc.toPath()), UTF_8).contains("吹过旧街口"));

        // Tapping the bar records a PlayActivity intent, from which the play screen is built.
        bar(activity).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), started.getComponent().getClassName());
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, started).setup().get();
        // The first text holds title, artist and duration on separate lines.
        assertEquals("晴天的风\n林晓音\n3:25", Views.texts(play.getWindow().getDecorView()).get(0));
    }

    private static final String MEDIA = "http://media.tunehub.example/";

    /** A bought song as Info/getMusicList answers it. */
    private static String song(String id, String name, String geci, String cover) {
        return "{\"id\":\"" + id + "\",\"singerName\":\"林晓音\",\"zjName\":\"城市漫游\",\"name\":\"" + name
                + "\",\"geci\":\"" + geci + "\",\"cover\":\"" + cover + "\",\"url\":\"" + MEDIA + "mp3/" + id
                + ".mp3\",\"duration\":\"200\"}";
    }

    @Test
    public void songsWhoseLyricsOrPictureAreCachedOrMissingPlayWithoutFetchingThem() throws Exception {
        // Lyrics and picture for the first song are already on disk, so playing it must request
        // neither.
        Files.write(new File(FileUtils.getLrcDir() + FileUtils.getLrcFileName("林晓音", "晴天的风")).toPath(), new byte[1]);
        Files.write(new File(FileUtils.getAlbumDir(), FileUtils.getAlbumFileName("林晓音", "晴天的风")).toPath(), new byte[1]);
        // The next song list answer has one song with cached files, one without lyrics and one
        // with neither lyrics nor picture.
        backend.answerNext("/index.php/Info/getMusicList", 200, "{\"code\":0,\"data\":["
                + song("101", "晴天的风", MEDIA + "lrc/101.lrc", MEDIA + "cover/101.png") + ","
                + song("102", "夜航", "", MEDIA + "cover/102.png") + "," + song("103", "无词无图", "", "") + "]}");
        MainActivity activity = open();
        Views.row(bought(activity), 0).performClick();
        assertTrue(Host.waitFor(() -> "晴天的风".equals(playing())));
        assertFalse(backend.requests.contains("/lrc/101.lrc"));
        assertFalse(backend.requests.contains("/cover/101.png"));

        Views.row(bought(activity), 1).performClick();
        assertTrue(Host.waitFor(() -> "夜航".equals(playing())));
        tap(activity.findViewById(R.id.tv_play_all));
        List<Music> queue = AudioPlayer.get().getMusicList();
        // Play all must queue all three, including the song with no lyrics or picture, and start
        // from the first.
        assertTrue(Host.waitFor(() -> queue.size() == 3 && "晴天的风".equals(playing())));
        // Compared as a set, since the queue's order is not checked.
        Set<String> titles = queue.stream().map(Music::getTitle).collect(Collectors.toSet());
        assertEquals(Set.of("晴天的风", "夜航", "无词无图"), titles);
    }

    @Test
    public void playAllReplacesThePlayListAndTheBarPausesResumesAndSkips() {
        // A queue holding an empty song and a playing old song must be replaced entirely by play
        // all.
        Music old = new Music();
        old.setTitle("旧歌");
        old.setPath("/sdcard/Music/old.mp3");
        AudioPlayer.get().add(new Music());
        AudioPlayer.get().addAndPlay(old);
        MainActivity activity = open();

        tap(activity.findViewById(R.id.tv_play_all));
        List<Music> queue = AudioPlayer.get().getMusicList();
        assertTrue(Host.waitFor(() -> queue.size() == 3 && "晴天的风".equals(playing())));
        Set<String> titles = queue.stream().map(Music::getTitle).collect(Collectors.toSet());
        assertEquals(new HashSet<>(List.of("晴天的风", "夜航", "小城故事多")), titles);
        View bar = bar(activity);
        // While playing the bar shows bottom_bofang; paused, it shows kuaijin.
        assertEquals(R.drawable.bottom_bofang, icon(bar));

        tap(bar.findViewById(R.id.ll_play));
        assertNull(playing());
        assertEquals(R.drawable.kuaijin, icon(bar));
        tap(bar.findViewById(R.id.ll_play));
        assertEquals("晴天的风", playing());
        assertEquals(R.drawable.bottom_bofang, icon(bar));

        // Taken before skipping: the index after the current song, wrapping past the last of
        // three, so index 2 gives 0.
        int next = (queue.indexOf(AudioPlayer.get().getPlayMusic()) + 1) % 3;
        tap(bar.findViewById(R.id.ll_nextsong));
        assertTrue(Host.waitFor(() -> queue.get(next).getTitle().equals(playing())));
    }

    @Test
    public void playPauseWithAnEmptyPlayListOnlySaysSo() {
        MainActivity activity = open();
        // With an empty queue play/pause only toasts; nothing is set to play and nothing is
        // queued.
        tap(bar(activity).findViewById(R.id.ll_play));
        assertTrue(ShadowToast.showedToast("播放列表为空"));
        assertNull(AudioPlayer.get().getPlayMusic());
        assertTrue(AudioPlayer.get().getMusicList().isEmpty());
    }

    @Test
    public void tappingADownloadedSongPlaysItAndOpensThePlayScreen() throws Exception {
        // A file named artist, " - ", title and .mp3 shows as one downloaded row.
        Files.write(new File(FileUtils.getMusicDir(), "老周 - 远方来信.mp3").toPath(), new byte[]{'I', 'D', '3'});
        MainActivity activity = open();
        RecyclerView list = Views.fragment(activity, DownloadedFragment.class).getView().findViewById(R.id.rv_downloaded);
        assertTrue(Host.waitFor(() -> Views.rows(list) == 1));
        Views.row(list, 0).performClick();
        // The wait's result is not asserted; the next line reports the actual title.
        Host.waitFor(() -> playing() != null);
        assertEquals("远方来信", playing());
        assertEquals(PlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBaseScreenBindsThePlayerAndSendsTheSignedOutToLogin() {
        // Cleared first so the check below shows that opening the screen bound the player service
        // again.
        MusicPlayer.mService = null;
        MainActivity activity = open();
        assertNotNull(MusicPlayer.mService);
        assertNotNull(activity.playService);
        // Signed in, the check passes and starts no activity.
        assertTrue(activity.isLoginWithJump());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // commit writes synchronously, so the next check already reads is_login as false and
        // starts LoginActivity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_login", false).commit();
        assertFalse(activity.isLoginWithJump());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
