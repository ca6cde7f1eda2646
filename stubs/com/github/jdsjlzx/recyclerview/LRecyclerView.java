/*
 * A small replacement for the LRecyclerView list library, which is not served. It has only the
 * members that the app calls: a RecyclerView inflated from XML whose pull to refresh can be
 * switched off. This replacement has no pull to refresh, so the switch keeps nothing.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LRecyclerView extends RecyclerView {

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
    }
}
