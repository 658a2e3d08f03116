/* Stand-in for zhylib's BaseActivity (the zhylib library is not served by any registry). */
package com.zhy.zhylib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the app's activities: mContext and mActivity are this activity, set before the
 * subclass's onCreate body runs. It sets no content view.
 */
public class BaseActivity extends FragmentActivity {
    protected Context mContext;
    protected BaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
