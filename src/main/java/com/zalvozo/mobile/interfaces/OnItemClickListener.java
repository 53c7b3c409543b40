/*
 * Callback that receives a clicked item's position and the clicked view.
 */
package com.zalvozo.mobile.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClickListener(int position, View view);
}
