/*
 * Callback for a tap on a list item, giving the tapped view and its adapter position.
 */
package com.fenmelio.cn.jxsocial.impls;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
