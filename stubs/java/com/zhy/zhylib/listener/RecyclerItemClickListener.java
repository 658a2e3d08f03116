/* Stand-in for zhylib's RecyclerItemClickListener (the zhylib library is not served by any registry). */
package com.zhy.zhylib.listener;

import android.view.View;

/**
 * Row tap of a CommonRecyclerAdapter.
 */
public interface RecyclerItemClickListener {
    void myClick(View view, int position);
}
