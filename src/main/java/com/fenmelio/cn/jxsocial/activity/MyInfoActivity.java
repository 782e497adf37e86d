/*
 * Shows a user's profile page: header details and counts fetched from the server, a follow button,
 * and a ViewPager of five content fragments under a tab row whose labels recolor to match the
 * current page. initView reads the current user id from SPHelper and the viewed user id and start
 * page from the intent, sets up the follow button and builds the pager. setData calls getUserInfo,
 * whose callback fills the header through setUserInfo. The static handler_ lets other code trigger
 * that refresh again, and the generated binder routes the follow button and tab rows to toGanZhu
 * and onClick.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.adapter.FragmentAdapter;
import com.fenmelio.cn.jxsocial.bean.BaseBean;
import com.fenmelio.cn.jxsocial.bean.UserInfoBean;
import com.fenmelio.cn.jxsocial.fragment.MyInfoCircleFragment;
import com.fenmelio.cn.jxsocial.fragment.MyInfoFavorMusicFragment;
import com.fenmelio.cn.jxsocial.fragment.MyInfoMusicFragment;
import com.fenmelio.cn.jxsocial.fragment.MyInfoRecordFragment;
import com.fenmelio.cn.jxsocial.fragment.video.MyInfoVideoFragment;
import com.fenmelio.cn.jxsocial.utils.Glides;
import com.fenmelio.cn.jxsocial.utils.SPHelper;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyInfoActivity extends BaseActivityNormal {

    /**
     * These package-private fields are filled by MyInfoActivity$$ViewBinder and nulled by its
     * unbind, so they are only usable between those two calls.
     */
    LinearLayout llOne;
    LinearLayout llTwo;
    LinearLayout llThree;
    LinearLayout llFour;
    LinearLayout llFive;
    LinearLayout llSix;
    TextView tvOne;
    TextView tvTwo;
    TextView tvThree;
    TextView tvFour;
    TextView tvFive;
    TextView tvSix;
    ViewPager vpPager;
    ImageView ivBg;
    ImageView ivMyinfoHeader;
    TextView tvMyinfoNickname;
    TextView tvMyinfoDesc;
    TextView tvMyinfoId;
    TextView tvMyinfoSex;
    TextView tvMyinfoMotto;
    TextView tvMyinfoGuanzhu;
    LinearLayout llMyinfoGuanzhu;
    TextView tvMyinfoFensi;
    LinearLayout llMyinfoFensi;
    TextView tvMyinfoDianzan;
    LinearLayout llMyinfoDianzan;
    LinearLayout viewNeedOffset;
    RelativeLayout rlMyinfoBack;
    ImageView tvMyinfoV;
    RelativeLayout rlMyinfoV;
    /**
     * Stays true until the first setUserInfo, so the background and avatar images load only once.
     * Later refreshes through handler_ update text and counts only.
     */
    private boolean isShow = true;

    /**
     * Id of the profile being viewed, taken from the userId extra. It may be null or blank, which
     * hides the follow button; it is passed unchanged to the fragments and the requests.
     */
    private String otherUserId;

    private String myUserId;
    /**
     * Start page index from the pos extra, defaulting to 0. It selects both the pager page and the
     * highlighted tab.
     */
    private int pos = 0;
    private List<Fragment> fragments = new ArrayList<>();
    private MyInfoCircleFragment myInfoCircleFragment;
    private MyInfoVideoFragment myInfoVideoFragment;
    private MyInfoFavorMusicFragment myInfoFavorMusicFragment;
    private MyInfoRecordFragment myInfoRecordFragment;
    private MyInfoMusicFragment myInfoMusicFragment;
    TextView tvToGuanzhu;

    @Override
    protected int getResourceId() {
        return R.layout.activity_my_info;
    }

    /**
     * Static, so it can be reached without a reference to the activity. initView replaces it on
     * every run, so a message reaches the most recently created instance.
     */
    public static Handler handler_;
    public static final int FLASH_ = 0x01;

    @Override
    protected void initView() {

        // The callback returns false, so the Handler's own handleMessage still runs after a FLASH_
        // message triggers getUserInfo. Other message codes are ignored.
        handler_ = new Handler(msg -> {
            if (msg.what == FLASH_) {
                getUserInfo();
            }
            return false;
        });

        myUserId = SPHelper.getInstance().getString("uid");
        otherUserId = getIntent().getStringExtra("userId");
        pos = getIntent().getIntExtra("pos", 0);

        // The follow button shows only when a non-blank other id differs from the stored uid.
        // Viewing your own profile, or having no id at all, hides it.
        if (!StringUtils.isBlank(otherUserId)) {
            if (myUserId.equals(otherUserId)) {
                tvToGuanzhu.setVisibility(View.GONE);
            } else {
                tvToGuanzhu.setVisibility(View.VISIBLE);
            }
        } else {
            tvToGuanzhu.setVisibility(View.GONE);
        }
        rlMyinfoBack.setOnClickListener(view -> finish());
        StatusBarUtil.setTranslucentForImageView(this, 5, viewNeedOffset);
        // One Bundle is shared by all five fragments, which all read the same userId. The order in
        // which fragments are added fixes pages 0 to 4, matching the tab indexes used by resetView
        // and onClick.
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId", otherUserId);
        myInfoCircleFragment = new MyInfoCircleFragment();
        myInfoCircleFragment.setArguments(bundle);
        myInfoVideoFragment = new MyInfoVideoFragment();
        myInfoVideoFragment.setArguments(bundle);
        myInfoFavorMusicFragment = new MyInfoFavorMusicFragment();
        myInfoFavorMusicFragment.setArguments(bundle);
        myInfoRecordFragment = new MyInfoRecordFragment();
        myInfoRecordFragment.setArguments(bundle);
        myInfoMusicFragment = new MyInfoMusicFragment();
        myInfoMusicFragment.setArguments(bundle);
        fragments.add(myInfoCircleFragment);
        fragments.add(myInfoVideoFragment);
        fragments.add(myInfoFavorMusicFragment);
        fragments.add(myInfoRecordFragment);
        fragments.add(myInfoMusicFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments);
        vpPager.setAdapter(adapter);
        vpPager.getAdapter().notifyDataSetChanged();
        // Keeps one page on each side of the current one alive, so adjacent fragments stay in
        // memory while swiping.
        vpPager.setOffscreenPageLimit(1);
        vpPager.addOnPageChangeListener(mOnPageChangeListener);

        // resetView is called directly because onPageSelected does not fire when pos equals the
        // page already current, such as the default 0.
        vpPager.setCurrentItem(pos);
        resetView(pos);

    }

    @Override
    protected void setData() {
        getUserInfo();
    }

    /**
     * Both ids are concatenated into strings, so a null id is sent as the text null. Network
     * errors are ignored and the header keeps its current contents. Only a parsed response with
     * code 0 reaches setUserInfo.
     */
    private void getUserInfo() {
        OkHttpUtils.get()
                .url("http://api.tunehub.example/index.php/Info/info")
                .addParams("u_id", "" + myUserId)
                .addParams("other_user_id", "" + otherUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            //解析数据
                            UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                            if (userInfoBean.getCode() == 0) {
                                setUserInfo(userInfoBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the header from the response data. Blank fields are mostly left untouched rather than
     * cleared, so values from an earlier call remain on a refresh.
     */
    private void setUserInfo(UserInfoBean userInfoBean) {
        UserInfoBean.DataBean dataBean = userInfoBean.getData();
        if (isShow) {
            if (!StringUtils.isBlank(userInfoBean.getData().getFace())) {
                Glides.getInstance().loadImgLure(this, userInfoBean.getData().getFace(), ivBg, 1, 1, R.mipmap.bg_myinfo);
            } else {
                Glides.getInstance().loadImgLure(this, "http://media.tunehub.example/5fe4910425735.jpeg", ivBg, 1, 5, R.mipmap.bg_myinfo);
            }
            if (!StringUtils.isBlank(userInfoBean.getData().getFace())) {
                Glides.getInstance().loadCircleImg(this, userInfoBean.getData().getFace(), ivMyinfoHeader, R.mipmap.ic_head);
            }
            isShow = false;
        }
        if (!StringUtils.isBlank(dataBean.getNickname())) {
            tvMyinfoNickname.setText(dataBean.getNickname());
        }
        if (!StringUtils.isBlank(dataBean.getRenzheng_info())) {
            tvMyinfoDesc.setVisibility(View.VISIBLE);
            tvMyinfoDesc.setText(dataBean.getRenzheng_info());
        } else {
            tvMyinfoDesc.setVisibility(View.GONE);
        }
        // A blank code hides the ID line. A non-blank code only sets the text and does not change
        // visibility.
        if (!StringUtils.isBlank(dataBean.getInvite_code())) {
            tvMyinfoId.setText("TunehubID:" + dataBean.getInvite_code());
        } else {
            tvMyinfoId.setVisibility(View.GONE);
        }
        // Only 0 and 1 map to a label; any other sex value leaves the text as it was.
        if (!StringUtils.isBlank(dataBean.getSex())) {
            if (dataBean.getSex().equals("0")) {
                tvMyinfoSex.setText("性别: 女");
            } else if (dataBean.getSex().equals("1")) {
                tvMyinfoSex.setText("性别: 男");
            }
        }
        // The follow label follows the server's is_favor flag, where 1 means already following.
        if (dataBean.getIs_favor().equals("1")) {
            tvToGuanzhu.setText("已关注");
        } else {
            tvToGuanzhu.setText("关注");
        }
        if (!StringUtils.isBlank(dataBean.getQianming())) {
            tvMyinfoMotto.setText(dataBean.getQianming());
        }
        // Counts under 10000 show as plain integers. Larger counts are divided by 10000 and shown
        // with one decimal and the 万 suffix: 12345 gives 1.2345 and displays 1.2万, while 9999
        // stays 9999. Fans and likes below use the same rule.
        if (!StringUtils.isBlank(dataBean.getFavor_num())) {
            int favor_num = Integer.parseInt(!StringUtils.isBlank(dataBean.getFavor_num()) ? dataBean.getFavor_num() : "0");
            if (favor_num < 10000) {
                tvMyinfoGuanzhu.setText(favor_num + "");
            } else {
                DecimalFormat df = new DecimalFormat("0.0");
                String format = df.format((float) favor_num / 10000);
                tvMyinfoGuanzhu.setText(format + "万");
            }
        }
        if (!StringUtils.isBlank(dataBean.getFans_num())) {
            int fans_num = Integer.parseInt(!StringUtils.isBlank(dataBean.getFans_num()) ? dataBean.getFans_num() : "0");
            if (fans_num < 10000) {
                tvMyinfoFensi.setText(fans_num + "");
            } else {
                DecimalFormat df = new DecimalFormat("0.0");
                String format = df.format((float) fans_num / 10000);
                tvMyinfoFensi.setText(format + "万");
            }
        }

        if (!StringUtils.isBlank(dataBean.getLike_num())) {
            int like_num = Integer.parseInt(!StringUtils.isBlank(dataBean.getLike_num()) ? dataBean.getLike_num() : "0");
            if (like_num < 10000) {
                tvMyinfoDianzan.setText(like_num + "");
            } else {
                DecimalFormat df = new DecimalFormat("0.0");
                String format = df.format((float) like_num / 10000);
                tvMyinfoDianzan.setText(format + "万");
            }
        }

        // The badge shows only when veryfy is 1. Type 0 picks the red icon; any other type,
        // including null, picks the blue one.
        if ("1".equals(dataBean.getVeryfy())) {
            rlMyinfoV.setVisibility(View.VISIBLE);
            if ("0".equals(dataBean.getType())) {
                tvMyinfoV.setImageResource(R.mipmap.ic_v_red);
            } else {
                tvMyinfoV.setImageResource(R.mipmap.iv_v_blue);
            }
        } else {
            rlMyinfoV.setVisibility(View.GONE);
        }
    }


    /**
     * Sends a follow request for otherId and judges the result only by the message text. A
     * non-blank message is shown as a toast. The button reads followed only when the message
     * equals the success text; any other message resets it to the unfollow label. Counts are not
     * refreshed here.
     */
    private void guanzhu(String otherId) {
        OkHttpUtils.post()
                .url("http://api.tunehub.example/index.php/mtime/favorUser")
                .addParams("user_id", myUserId + "")
                .addParams("other_user_id", otherId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                            if (!StringUtils.isBlank(baseBean.getMsg())) {
                                ToastHelper.showAlert(MyInfoActivity.this, baseBean.getMsg());
                                if (baseBean.getMsg().equals("关注成功")) {
                                    tvToGuanzhu.setText("已关注");
                                } else {
                                    tvToGuanzhu.setText("关注");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Package-private so the view binder can call it when the follow button is clicked.
     */
    void toGanZhu() {
        guanzhu(otherUserId);
    }


    /**
     * Only page selection is handled; it keeps the tab colors in step when the user swipes.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            resetView(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Sets the first five tab labels to the inactive grey, then highlights the one at index i. An
     * index outside 0 to 4 leaves all five grey, and tvSix is never changed here.
     */
    private void resetView(int i) {
        tvOne.setTextColor(Color.parseColor("#757575"));
        tvTwo.setTextColor(Color.parseColor("#757575"));
        tvThree.setTextColor(Color.parseColor("#757575"));
        tvFour.setTextColor(Color.parseColor("#757575"));
        tvFive.setTextColor(Color.parseColor("#757575"));
        if (i == 0) {
            tvOne.setTextColor(Color.parseColor("#35cbd9"));
        } else if (i == 1) {
            tvTwo.setTextColor(Color.parseColor("#35cbd9"));
        } else if (i == 2) {
            tvThree.setTextColor(Color.parseColor("#35cbd9"));
        } else if (i == 3) {
            tvFour.setTextColor(Color.parseColor("#35cbd9"));
        } else if (i == 4) {
            tvFive.setTextColor(Color.parseColor("#35cbd9"));
        }
    }

    /**
     * Maps tab row ids to pages 0 to 4. resetView runs first so the color changes at once; if the
     * page actually changes, onPageSelected calls it again with the same index. Ids without a case
     * do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                resetView(0);
                vpPager.setCurrentItem(0);
                break;
            case R.id.ll_two:
                resetView(1);
                vpPager.setCurrentItem(1);
                break;
            case R.id.ll_three:
                resetView(2);
                vpPager.setCurrentItem(2);
                break;
            case R.id.ll_four:
                resetView(3);
                vpPager.setCurrentItem(3);
                break;
            case R.id.ll_five:
                resetView(4);
                vpPager.setCurrentItem(4);
                break;

        }
    }

}
