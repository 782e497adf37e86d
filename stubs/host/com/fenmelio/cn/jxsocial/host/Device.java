/*
 * Stand-in for the device parts that Robolectric lacks, shared by the tests and the start:
 * - MediaStore: a provider that lists the .mp3 files in the public music folder (named
 *   "artist - title.mp3") as audio media and as artists; a media scan tells its observers.
 * - media info for ShadowMediaPlayer, so that any song can be prepared and played;
 * - the system's service binding: bindService to PlayService hands over PlayService's binder;
 * - legacy external storage, as a device gives an app that targets SDK 28.
 */
package com.fenmelio.cn.jxsocial.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.fenmelio.cn.jxsocial.my.service.PlayService;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class Device {
    private static final int SONG_MILLIS = 205000;

    public static void install(Application app) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0));
        PlayService service = Robolectric.setupService(PlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(new Intent(app, PlayService.class)));
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        IntentFilter scan = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.addDataScheme("file");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.getContentResolver().notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
            }
        }, scan);
    }

    /** The device's music files, as MediaStore rows. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // selection and args are ignored, so every .mp3 in the music folder is returned. The
            // real MediaStore filters rows by the selection clause.
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                    .listFiles((dir, name) -> name.endsWith(".mp3"));
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Integer> tracks = new TreeMap<>();
            for (File file : files == null ? new File[0] : files) {
                String[] parts = file.getName().substring(0, file.getName().length() - 4).split(" - ", 2);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put(MediaStore.Audio.Media._ID, (long) file.getName().hashCode());
                row.put(MediaStore.Audio.Media.TITLE, parts[parts.length - 1]);
                row.put(MediaStore.Audio.Media.ARTIST, parts.length > 1 ? parts[0] : "<unknown>");
                row.put(MediaStore.Audio.Media.DATA, file.getPath());
                // DURATION is always 0 here, whereas MediaStore reports the track's length in
                // milliseconds.
                row.put(MediaStore.Audio.Media.DURATION, 0L);
                rows.add(row);
                tracks.merge((String) row.get(MediaStore.Audio.Media.ARTIST), 1, Integer::sum);
            }
            if (uri.getPath().contains("/artists")) {
                rows.clear();
                tracks.forEach((artist, count) -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put(MediaStore.Audio.Artists._ID, (long) artist.hashCode());
                    row.put(MediaStore.Audio.Artists.ARTIST, artist);
                    row.put(MediaStore.Audio.Artists.NUMBER_OF_TRACKS, count);
                    rows.add(row);
                });
            }
            if (sortOrder != null) {
                // sortOrder is read as a bare column name. A clause such as "title ASC" matches no
                // key, so every row compares as "null" and the listing order stays; MediaStore
                // takes a full SQL ORDER BY.
                rows.sort(Comparator.comparing(row -> String.valueOf(row.get(sortOrder))));
            }
            String[] columns = projection != null ? projection
                    : rows.isEmpty() ? new String[]{"_id"} : rows.get(0).keySet().toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Map<String, Object> row : rows) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : columns) {
                    builder.add(row.get(column));
                }
            }
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // getType, insert, delete and update do nothing here. The real MediaStore returns MIME
            // types and adds, removes and changes rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
