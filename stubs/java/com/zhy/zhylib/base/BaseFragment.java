/* Stand-in for zhylib's BaseFragment (the zhylib library is not served by any registry). */
package com.zhy.zhylib.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
