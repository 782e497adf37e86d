/*
 * Shows one fixed line of text as the whole screen, built in code with no layout resource, input
 * or network work.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Stand-in for the sign-in screen: sign-in is not rebuilt here, so this screen signs nobody in.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("请登录（登录服务不可用）");
        setContentView(textView);
    }
}
