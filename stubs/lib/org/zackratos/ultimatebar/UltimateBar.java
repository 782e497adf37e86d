/*
 * Stand-in for UltimateBar 1.x (org.zackratos.ultimatebar), which no registry here serves: the one
 * member this app calls. Colours the status bar.
 */
package org.zackratos.ultimatebar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

public class UltimateBar {
    private final Activity activity;

    public UltimateBar(Activity activity) {
        this.activity = activity;
    }

    public void setColorBar(int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int a = Math.max(0, Math.min(255, alpha));
            activity.getWindow().setStatusBarColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }
}
