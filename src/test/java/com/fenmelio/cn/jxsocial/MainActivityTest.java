package com.fenmelio.cn.jxsocial;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenmelio.cn.jxsocial.activity.MainActivity;
import com.fenmelio.cn.jxsocial.host.Backend;
import com.fenmelio.cn.jxsocial.host.Host;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        Host.prepare(true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launcherShowsTheListsAboveThePlayerBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Views.texts(root).containsAll(Arrays.asList(
                "城市漫游", "晴天的风", "新人专享券  ¥5", "周末特惠券  ¥3"))));
        assertTrue(activity.findViewById(R.id.bottom_container).findViewById(R.id.ll_play).isShown());
    }
}
