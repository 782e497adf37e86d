/*
 * Wraps a bottom popup with two payment choices and forwards taps to one listener together with
 * the tapped view's id.
 */
package com.fenmelio.cn.jxsocial.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenmelio.cn.jxsocial.R;

/**
 * 选择支付方式的弹窗（支付宝 ll_alli / 微信 ll_wechat）
 */
public class MyPayPop {
    private final PopupWindow popupWindow;
    private OnPopItemClickListener listener;

    public MyPayPop(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_pay, null);
        // The final true makes the popup focusable, so it takes key events such as back while
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The listener is read at tap time, so it may be set after construction; taps before it is
        // set do nothing.
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onPopClick(v, v.getId());
            }
        };
        view.findViewById(R.id.ll_alli).setOnClickListener(click);
        view.findViewById(R.id.ll_wechat).setOnClickListener(click);
    }

    public void showPopupWindow(View anchor) {
        // The anchor only supplies the window; the popup sits at the bottom with no offset.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setPopItemClickListener(OnPopItemClickListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnPopItemClickListener {
        void onPopClick(View v, int id);
    }
}
