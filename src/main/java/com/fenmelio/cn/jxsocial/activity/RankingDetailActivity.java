/*
 * Displays one line naming the chosen ranking list.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 排行榜详情：显示选中的是第几个榜（postion_rules）
 */
public class RankingDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // The extra is 0-based and shown 1-based: 2 displays as 排行榜 3, and a missing extra
        // defaults to 0 and shows 1.
        textView.setText("排行榜 " + (getIntent().getIntExtra("postion_rules", 0) + 1));
        setContentView(textView);
    }
}
