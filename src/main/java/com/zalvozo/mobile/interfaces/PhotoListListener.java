/*
 * Callbacks for actions on one photo list item, each keyed by its position. Only the click
 * callback also passes the view.
 */
package com.zalvozo.mobile.interfaces;

import android.view.View;

public interface PhotoListListener {

    void onCollect(int position);

    void onLike(int position);

    void onItemClickListener(int position, View view);

    void onOpenUserCenter(int position);
}
