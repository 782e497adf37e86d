/*
 * Static helpers that read a screen's texts, find fragments and list rows, drive a list by layout
 * or a pull gesture, and count recorded backend requests by path prefix.
 */
package com.fenmelio.cn.jxsocial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helpers that look at screens as a user does. */
public final class Views {
    /**
     * Walks depth-first in child order, and a view's own text comes before its children's, so a
     * row's texts read in layout order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first fragment of the type, subclasses included, from the activity's own
     * fragment manager; child fragments are not searched.
     */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A list with no adapter yet counts as empty, so waits on a row count keep polling instead of
     * throwing.
     */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row's view, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        // Laying the list out at 480 by 2000 pixels creates the view holders; a row outside that
        // area has none, and the lookup would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger pulls the list down from its top. */
    public static void pull(View list) {
        // Down at y 10, a move to 300 and up at 400: a 390-pixel downward drag sent straight to
        // the view, all with the same down time.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    public static long asked(List<String> requests, String path) {
        // Locks the list itself, so the count does not run while another thread holding the same
        // lock changes it.
        synchronized (requests) {
            return requests.stream().filter(r -> r.startsWith(path)).count();
        }
    }
}
