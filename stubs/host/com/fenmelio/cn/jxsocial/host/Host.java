/*
 * The host's part of a run under Robolectric, shared by the tests and the start: the device's
 * parts, signing in as the backend seed's user "1", and letting answers from other threads arrive.
 */
package com.fenmelio.cn.jxsocial.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

public final class Host {
    public static Application prepare(boolean signedIn) {
        Application app = RuntimeEnvironment.getApplication();
        Device.install(app);
        if (signedIn) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean("is_login", true)
                    .putString("uid", "1")
                    .putString("username", "小明")
                    .putString("photo", "http://media.tunehub.example/face/1.png")
                    .commit();
        }
        return app;
    }

    /** Runs the main looper until the condition holds or 10 s have passed; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }
}
