/*
 * Checks the profile screen and the VIP purchase screen under Robolectric as the signed-in user
 * "1", using the app and backend that SignedInTest provides. The profile and vip helpers build an
 * activity and then block in Host.waitFor until the first backend answer has been drawn, so no
 * assertion runs against a blank screen. Tests then click views and wait again for the
 * asynchronous reply before they check toasts, button texts and what the backend recorded.
 */
package com.fenmelio.cn.jxsocial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.SignedInTest;
import com.fenmelio.cn.jxsocial.Views;
import com.fenmelio.cn.jxsocial.host.Host;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen and the VIP screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileVipTest extends SignedInTest {

    /**
     * Puts the pay answer back to "4000", the code the Alipay test pairs with 支付失败. Without this,
     * a code set by one test would decide the payment result seen by the next.
     */
    @After
    public void payTaskAnswersUnpaidAgain() {
        PayTask.answer("4000");
    }

    /**
     * Opens userId's profile through the "userId" extra and waits for a non-empty nickname, which
     * shows the user-info reply was applied. If it never comes, waitFor gives up after 400 rounds
     * of 25 ms, about 10 s, and the assertion fails.
     */
    private MyInfoActivity profile(String userId) {
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(app, MyInfoActivity.class).putExtra("userId", userId)).setup().get();
        assertTrue(Host.waitFor(() -> text(activity, R.id.tv_myinfo_nickname).length() > 0));
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the resource id the drawable's shadow was created from, so the badge can be compared
     * with R.mipmap ids instead of bitmaps.
     */
    private static int badge(MyInfoActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.tv_myinfo_v)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aProfileShowsTheUserWithTenThousandsAsWanAndARedBadge() {
        MyInfoActivity activity = profile("2");
        assertEquals("林晓音", text(activity, R.id.tv_myinfo_nickname));
        assertEquals("独立音乐人，原创唱作歌手", text(activity, R.id.tv_myinfo_desc));
        assertEquals("TunehubID:LX2002", text(activity, R.id.tv_myinfo_id));
        assertEquals("性别: 女", text(activity, R.id.tv_myinfo_sex));
        assertEquals("用歌声记录生活", text(activity, R.id.tv_myinfo_motto));
        assertEquals("0", text(activity, R.id.tv_myinfo_guanzhu));
        assertEquals("1.2万", text(activity, R.id.tv_myinfo_fensi));
        assertEquals("861", text(activity, R.id.tv_myinfo_dianzan));
        assertEquals(R.mipmap.ic_v_red, badge(activity));
        assertEquals("关注", text(activity, R.id.tv_to_guanzhu));

        // The click should select pager page 3. waitFor(() -> true) only idles the main looper
        // once, so the click's posted work has run before the pager is read.
        activity.findViewById(R.id.ll_four).performClick();
        Host.waitFor(() -> true);
        assertEquals(3, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_pager)).getCurrentItem());
        assertEquals(Color.parseColor("#35cbd9"), ((TextView) activity.findViewById(R.id.tv_four)).getCurrentTextColor());
        assertEquals(Color.parseColor("#757575"), ((TextView) activity.findViewById(R.id.tv_one)).getCurrentTextColor());
    }

    @Test
    public void followAndUnfollowChangeTheButtonAndTheFansOnTheNextLoad() {
        MyInfoActivity activity = profile("3");
        assertEquals(R.mipmap.iv_v_blue, badge(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_myinfo_desc).getVisibility());
        assertEquals("已关注", text(activity, R.id.tv_to_guanzhu));
        assertEquals("89", text(activity, R.id.tv_myinfo_fensi));

        activity.findViewById(R.id.tv_to_guanzhu).performClick();
        assertTrue(Host.waitFor(() -> "关注".equals(text(activity, R.id.tv_to_guanzhu))));
        assertTrue(ShadowToast.showedToast("取消关注成功"));
        assertFalse(backend.follows("1", "3"));
        // The follow click does not refresh the fan count itself. Sending FLASH_ to the activity's
        // static handler reloads the profile, and fans drop from 89 to 88 because one follower
        // fewer is counted.
        MyInfoActivity.handler_.sendEmptyMessage(MyInfoActivity.FLASH_);
        assertTrue(Host.waitFor(() -> "88".equals(text(activity, R.id.tv_myinfo_fensi))));

        activity.findViewById(R.id.tv_to_guanzhu).performClick();
        assertTrue(Host.waitFor(() -> "已关注".equals(text(activity, R.id.tv_to_guanzhu))));
        assertTrue(backend.follows("1", "3"));
    }

    @Test
    public void myOwnProfileHasNoFollowButtonAndAnUnverifiedOneNoBadge() {
        // User "1" is the signed-in user, so there is no follow button. Being unverified, the
        // whole badge row is hidden, not just its image.
        MyInfoActivity activity = profile("1");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_to_guanzhu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_myinfo_v).getVisibility());
    }

    private BeVIPActivity vip() {
        BeVIPActivity activity = Robolectric.buildActivity(BeVIPActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Views.rows(activity.findViewById(R.id.rv_vip)) > 0));
        return activity;
    }

    /**
     * Clicks the buy button in row plan and checks that a payment-method popup opened. It then
     * clicks the method view way inside it and checks that this closed the popup; the popup's
     * content is returned for further lookups.
     */
    private View buy(BeVIPActivity activity, int plan, int way) {
        Views.row(activity.findViewById(R.id.rv_vip), plan).findViewById(R.id.tv_buy).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(way).performClick();
        assertFalse(pop.isShowing());
        return pop.getContentView();
    }

    @Test
    public void theVipScreenShowsTheAccountTipAndThePlansTheBackendAnswers() {
        // Replaces only the next usermonth reply, so the screen gets one plan: type 6, price 20,
        // discount 18, shown as one title row plus its 购买 button.
        backend.answerNext("/index.php/Info/usermonth", 200,
                "{\"code\":0,\"data\":[{\"id\":\"9\",\"price\":\"20\",\"discount\":\"18\",\"type\":\"6\"}]}");
        BeVIPActivity activity = vip();
        assertEquals("小明", text(activity, R.id.tv_account_name));
        assertTrue(Host.waitFor(() -> "您还不是会员".equals(text(activity, R.id.tv_tips))));
        assertEquals(Arrays.asList("6个月VIP  原价¥20  现价¥18", "购买"), Views.texts(activity.findViewById(R.id.rv_vip)));
    }

    @Test
    public void alipayOrdersThePlanAndToastsEachPayResult() {
        BeVIPActivity activity = vip();
        List<String[]> results = Arrays.asList(new String[]{"4000", "支付失败"}, new String[]{"9000", "支付成功"},
                new String[]{"8000", "支付结果确认中"}, new String[]{"6001", "取消支付"});
        // Each round sets the pay code, buys row 1 with Alipay and waits for the toast paired with
        // that code. The code is the assertion message, so a failure names its round.
        for (String[] result : results) {
            PayTask.answer(result[0]);
            buy(activity, 1, R.id.ll_alli);
            assertTrue(result[1], Host.waitFor(() -> result[1].equals(ShadowToast.getTextOfLatestToast())));
            // Clearing toasts keeps a later round from matching a toast left by an earlier one.
            ShadowToast.reset();
        }
        // Parameters are logged decoded, so the subject appears as plain text rather than
        // percent-encoded.
        assertTrue(backend.requests.contains("/index.php/Info/createOrderByAli?subject=2个月VIP&total_amount=30"));
        assertEquals(4, backend.orderCount());

        backend.answerNext("/index.php/Info/createOrderByAli", 200, "{\"code\":1,\"data\":\"订单金额有误\"}");
        buy(activity, 1, R.id.ll_alli);
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("订单金额有误")));
    }

    @Test
    public void wechatOrdersThePlanAndHandsThePayRequestToTheSdk() {
        BeVIPActivity activity = vip();
        buy(activity, 2, R.id.ll_wechat);
        // Ordering runs in the background, so the test waits for the order count to reach one
        // before it checks the request.
        assertTrue(Host.waitFor(() -> backend.orderCount() == 1));
        assertTrue(backend.requests.contains("/index.php/Info/createOrderByTx?body=vip 一个月会员&total_fee=60"));
        assertTrue(Host.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(item -> item.msg.startsWith("sendReq"))));
    }
}
