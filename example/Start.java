/*
 * The start: opens one screen of the app under Robolectric the way a user opens it. It starts
 * the backend stand-in, signs in as the seed's user, opens the screen (MainActivity unless
 * -Dscreen names another activity; -Dextras=key=value,... become string extras), lets the
 * answers arrive, prints the texts on screen and the latest toast, and saves a screenshot
 * under target/ where native graphics exist (Linux x86_64).
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmelio.cn.jxsocial.host.Backend;
import com.fenmelio.cn.jxsocial.host.Host;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Opens one app screen inside the Robolectric runner and reports what a user would see. The single
 * test starts the backend and builds the intent from system properties. It then creates the
 * activity and pumps the main looper so posted work can land, then walks the view tree printing
 * visible texts. The backend is stopped in a finally block.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            String screen = System.getProperty("screen", "MainActivity");
            // The simple name is joined to the activity package, so a name that is not a class
            // there throws ClassNotFoundException, and one that is not an Activity fails at
            // asSubclass below.
            Class<?> type = Class.forName("com.fenmelio.cn.jxsocial.activity." + screen);
            Intent intent = new Intent(Host.prepare(true), type);
            for (String extra : System.getProperty("extras", "").split(",")) {
                if (extra.contains("=")) {
                    // Only the first '=' splits the entry, so "title=a=b" gives key "title" and
                    // value "a=b"; every value goes in as a String extra.
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            // 120 rounds of idling the main looper with 25 ms pauses give about three seconds for
            // work posted from other threads to reach the main thread and run.
            for (int i = 0; i < 120; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + screen + " (requests: " + backend.requests + ")");
            print(root);
            System.out.println("== latest toast: " + ShadowToast.getTextOfLatestToast());
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                String file = "target/start-" + screen + ".png";
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("== screenshot: " + file);
            } else {
                System.out.println("== no screenshot: native graphics exist for Linux x86_64 only");
            }
        } finally {
            // Runs whether the screen loaded or threw, so the backend is stopped in both cases.
            backend.stop();
        }
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
