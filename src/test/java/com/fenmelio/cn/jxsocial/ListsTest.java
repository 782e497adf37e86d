/*
 * Robolectric tests that open the main, ranking and profile screens against the test backend and
 * check what their lists show, what they request and which toasts they raise. Answers arrive
 * asynchronously, so each check waits on a condition with Host.waitFor rather than reading the
 * views at once. backend.answerNext sets the answer for a coming request to a path before the
 * action that sends it, and backend.requests records the paths asked, which asked counts by
 * prefix. offline removes the active network so that the screens' network checks fail for the rest
 * of that test.
 */
package com.fenmelio.cn.jxsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenmelio.cn.jxsocial.activity.MainActivity;
import com.fenmelio.cn.jxsocial.activity.MusicRankActivity;
import com.fenmelio.cn.jxsocial.activity.MyInfoActivity;
import com.fenmelio.cn.jxsocial.activity.RankingDetailActivity;
import com.fenmelio.cn.jxsocial.fragment.BoughtAlbumFragment;
import com.fenmelio.cn.jxsocial.fragment.MyInfoCircleFragment;
import com.fenmelio.cn.jxsocial.fragment.MyInfoFavorMusicFragment;
import com.fenmelio.cn.jxsocial.fragment.NoUseCouponsFragment;
import com.fenmelio.cn.jxsocial.fragment.OutDateCouponsFragment;
import com.fenmelio.cn.jxsocial.fragment.RankingFragment;
import com.fenmelio.cn.jxsocial.host.Host;
import com.fenmelio.cn.jxsocial.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launcher and the lists from the backend: bought albums, coupons, rankings and the profile's two post tabs. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends SignedInTest {
    /**
     * Request paths as the backend records them; asked matches by prefix, so each constant counts
     * every recorded request that starts with it.
     */
    private static final String ALBUMS = "/index.php/Info/myZhuanji";
    private static final String COUPONS = "/index.php/Info/myYouhuiquan";
    private static final String RANKS = "/index.php/Info/phbList";
    private static final String POSTS = "/index.php/mtime/getMusicZoneList";
    private static final String FAVOURITES = "/index.php/mtime/getFavorMusicZoneList";
    private static final String LIKE = "/index.php/Info/favorZone";

    /**
     * Counts over the whole test, including requests from earlier screens in the same test, which
     * is why later checks expect totals such as 2 or 3.
     */
    private long asked(String path) {
        return Views.asked(backend.requests, path);
    }

    /**
     * The fragment must already have created its view, otherwise getView returns null and this
     * throws.
     */
    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * With no active network info the app's connectivity checks see no connection; the state lasts
     * until the next test prepares the app again.
     */
    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherShowsTheListsAboveThePlayerBar() {
        // setup runs create, start and resume, so the fragments send their list requests here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Album names and coupon labels come from different fragments, yet all must appear under
        // the one decor view.
        assertTrue(Host.waitFor(() -> Views.texts(root).containsAll(Arrays.asList(
                "城市漫游", "晴天的风", "新人专享券  ¥5", "周末特惠券  ¥3"))));
        // isShown also checks every parent, so the play button and its bottom container must all
        // be visible.
        assertTrue(activity.findViewById(R.id.bottom_container).findViewById(R.id.ll_play).isShown());
    }

    @Test
    public void boughtAlbumsListAndPullToRefreshEndsAlsoWhenTheRequestFails() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView albums = list(Views.fragment(activity, BoughtAlbumFragment.class), R.id.rv_bought_album);
        // The first load must give two album rows before the failing refresh is tried.
        assertTrue(Host.waitFor(() -> Views.rows(albums) == 2));
        assertTrue(Views.texts(albums).containsAll(Arrays.asList("城市漫游", "慢时光")));

        // Only the next albums request gets a 500; the pull sends request 2, which receives it.
        backend.answerNext(ALBUMS, 500, "{}");
        Views.pull(albums);
        assertTrue(Host.waitFor(() -> asked(ALBUMS) == 2));
        // Pulling again until a third request goes out shows the refresh ended after the failure;
        // a refresh still in progress would not send a new request.
        assertTrue(Host.waitFor(() -> {
            Views.pull(albums);
            return asked(ALBUMS) == 3;
        }));
        // The failed refresh left the two rows from the first load in place.
        assertEquals(2, Views.rows(albums));
    }

    @Test
    public void couponListsShowEachTypeAndSaveTheUnusedCount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both coupon fragments use the same list id, so each list is found inside its own
        // fragment's view.
        RecyclerView unused = list(Views.fragment(activity, NoUseCouponsFragment.class), R.id.rv_coupons);
        RecyclerView expired = list(Views.fragment(activity, OutDateCouponsFragment.class), R.id.rv_coupons);
        assertTrue(Host.waitFor(() -> Views.rows(unused) == 2 && Views.rows(expired) == 1));
        assertTrue(Views.texts(unused).containsAll(Arrays.asList("新人专享券  ¥5", "会员满减券  ¥10")));
        assertEquals("周末特惠券  ¥3", Views.texts(expired).get(0));
        // The stored count is a string and equals the two unused coupon rows.
        assertEquals("2", SPHelper.getInstance().getString("coupon_num"));
    }

    @Test
    public void couponErrorAnswersShowTheirToastsAndOfflineListsAskNothing() {
        // One code-1 answer for each coupon fragment's request; the two fragments raise the two
        // different toasts checked below.
        backend.answerNext(COUPONS, 200, "{\"code\":1}");
        backend.answerNext(COUPONS, 200, "{\"code\":1}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("暂无数据") && ShadowToast.showedToast("暂无数据或服务器异常")));
        // The empty answer adds no rows to the unused list.
        assertEquals(0, Views.rows(list(Views.fragment(activity, NoUseCouponsFragment.class), R.id.rv_coupons)));
        assertEquals("", SPHelper.getInstance().getString("coupon_num"));

        // A second launcher built while offline must toast the network error and send nothing, so
        // the total stays at the first launcher's two coupon requests.
        offline();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("网络异常，请检查网络")));
        assertEquals(2, asked(COUPONS));
    }

    @Test
    public void answersThatArriveAfterTheScreensAreClosedLeaveThemAlone() {
        // Every list gets an error answer, so a late answer that still reached its screen would
        // toast or change a view.
        backend.answerNext(COUPONS, 200, "{\"code\":1}");
        backend.answerNext(COUPONS, 200, "{\"code\":1}");
        backend.answerNext(POSTS, 500, "{}");
        backend.answerNext(FAVOURITES, 500, "{}");
        // Holding the answers lets the screens be destroyed while their requests are still open.
        backend.hold();
        // A profile for user 2 at position 1, which asks for both the posts and the favourites
        // lists, as the wait below requires.
        Intent intent = new Intent(app, MyInfoActivity.class).putExtra("userId", "2").putExtra("pos", 1);
        List<ActivityController<?>> screens = Arrays.asList(Robolectric.buildActivity(MainActivity.class).setup(),
                Robolectric.buildActivity(MusicRankActivity.class).setup(),
                Robolectric.buildActivity(MyInfoActivity.class, intent).setup());
        // All five requests must be out and held before the screens are destroyed.
        assertTrue(Host.waitFor(() -> asked(COUPONS) == 2 && asked(RANKS) == 1 && asked(POSTS) == 1 && asked(FAVOURITES) == 1));
        screens.forEach(ActivityController::destroy);

        backend.release();
        // No running OkHttp calls means every held answer has been delivered; idling the main
        // looper then runs any callback those answers posted.
        assertTrue(Host.waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No code-1 coupon answer produced its toast, so the destroyed screens ignored their late
        // answers.
        assertFalse(ShadowToast.showedToast("暂无数据"));
    }

    @Test
    public void rankingsRefreshOpenTheChosenDetailAndBackCloses() {
        MusicRankActivity activity = Robolectric.buildActivity(MusicRankActivity.class).setup().get();
        RecyclerView ranks = list(Views.fragment(activity, RankingFragment.class), R.id.rv_rank);
        // Four ranking rows must load before the refresh and the tap are tried.
        assertTrue(Host.waitFor(() -> Views.rows(ranks) == 4));
        assertEquals("新歌榜", Views.texts(ranks).get(0));

        // One failed refresh, then pulls until a third request proves the indicator ended after
        // the failure.
        backend.answerNext(RANKS, 500, "{}");
        Views.pull(ranks);
        assertTrue(Host.waitFor(() -> {
            Views.pull(ranks);
            return asked(RANKS) == 3;
        }));

        // Tapping the third row, adapter position 2, records the detail intent with that position
        // under the extra key postion_rules.
        Views.row(ranks, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra("postion_rules", -1));
        // Robolectric only records started activities, so the detail screen is built from the
        // recorded intent here.
        RankingDetailActivity screen = Robolectric.buildActivity(RankingDetailActivity.class, detail).setup().get();
        // Position 2 gives a title numbered 3, so the detail title counts from one.
        assertEquals("排行榜 3", Views.texts(screen.getWindow().getDecorView()).get(0));

        activity.findViewById(R.id.rl_back).performClick();
        // The wait's result is not asserted; the next line checks finishing directly.
        Host.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the profile screen for the given user id with no position extra.
     */
    private MyInfoActivity profile(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class).putExtra("userId", userId);
        return Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aLikeInThePostTabChangesItReloadsTheTabAndTheProfileAndOfflineAsksNothing() {
        MyInfoActivity activity = profile("2");
        RecyclerView posts = list(Views.fragment(activity, MyInfoCircleFragment.class), R.id.recycleView);
        // Each post yields its text with the song line, then its like label; the first is already
        // liked and the second is not.
        assertTrue(Host.waitFor(() -> Views.rows(posts) == 2));
        assertEquals(Arrays.asList("新歌上线，欢迎来听！\n♪ 晴天的风 - 林晓音", "已赞 1", "深夜写的一首歌\n♪ 夜航 - 林晓音", "赞 0"),
                Views.texts(posts));

        // Liking the second post sends a like for user 1 and post 302, changes its label to liked
        // with count 1 and reloads the profile info, which makes the second Info/info request.
        Views.row(posts, 1).findViewById(R.id.ll_favor).performClick();
        assertTrue(Host.waitFor(() -> "已赞 1".equals(Views.texts(posts).get(3))));
        assertTrue(backend.likes("1", "302"));
        assertTrue(ShadowToast.showedToast("点赞成功"));
        assertTrue(Host.waitFor(() -> Views.asked(backend.requests, "/index.php/Info/info") == 2));

        // Offline, a second tap toasts the network error without a request, so the like count
        // stays at one.
        offline();
        Views.row(posts, 1).findViewById(R.id.ll_favor).performClick();
        assertTrue(ShadowToast.showedToast("网络异常!"));
        assertEquals(1, asked(LIKE));
    }

    @Test
    public void theFavouriteTabListsLikedPostsAndLikesThem() {
        MyInfoActivity activity = profile("2");
        // The favourites list is requested only after this tab is opened, as the wait for exactly
        // one request shows.
        activity.findViewById(R.id.ll_three).performClick();
        assertTrue(Host.waitFor(() -> Views.asked(backend.requests, "/index.php/mtime/getFavorMusicZoneList") == 1));
        RecyclerView posts = list(Views.fragment(activity, MyInfoFavorMusicFragment.class), R.id.recycleView);
        assertTrue(Host.waitFor(() -> Views.rows(posts) == 1));
        assertEquals("这张专辑值得单曲循环\n♪ 小城故事多 - 老周", Views.texts(posts).get(0));

        // The tap likes post 303 as the signed-in user 1.
        Views.row(posts, 0).findViewById(R.id.ll_favor).performClick();
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("点赞成功")));
        assertTrue(backend.likes("1", "303"));
    }

    @Test
    public void unlikingMyLastLikedPostEmptiesMyFavouriteTab() {
        // User 1's favourites hold one post, which user 1 has liked, so tapping it unlikes.
        MyInfoActivity activity = profile("1");
        activity.findViewById(R.id.ll_three).performClick();
        MyInfoFavorMusicFragment tab = Views.fragment(activity, MyInfoFavorMusicFragment.class);
        RecyclerView posts = list(tab, R.id.recycleView);
        assertTrue(Host.waitFor(() -> Views.rows(posts) == 1));

        // Unliking the last liked post empties the list and shows the tab's no-data view.
        Views.row(posts, 0).findViewById(R.id.ll_favor).performClick();
        assertTrue(Host.waitFor(() -> tab.getView().findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE));
        assertTrue(ShadowToast.showedToast("取消点赞成功"));
        assertEquals(0, Views.rows(posts));
    }

    @Test
    public void noPostsShowTheNoDataViewWhichAsksAgain() {
        // User 1 has no posts of his own in the backend's data.
        MyInfoActivity activity = profile("1");
        MyInfoCircleFragment tab = Views.fragment(activity, MyInfoCircleFragment.class);
        View noData = tab.getView().findViewById(R.id.rl_no_data);
        assertTrue(Host.waitFor(() -> noData.getVisibility() == View.VISIBLE));
        // While the no-data view shows, the refresh layout is gone rather than merely empty.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.refreshLayout).getVisibility());
        // Tapping the no-data view sends the posts request again, making two in all.
        noData.performClick();
        assertTrue(Host.waitFor(() -> asked(POSTS) == 2));
    }
}
