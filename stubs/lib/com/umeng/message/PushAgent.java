/*
 * Stand-in for the push service's PushAgent (com.umeng.message): a push service is not rebuilt here,
 * so this only lets the app's calls run; it receives no messages.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    /**
     * Empty here; the library reports the app's start to its service.
     */
    public void onAppStart() {
    }
}
