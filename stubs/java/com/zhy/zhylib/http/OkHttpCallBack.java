/* Stand-in for zhylib's OkHttpCallBack (the zhylib library is not served by any registry). */
package com.zhy.zhylib.http;

import okhttp3.Call;

/**
 * The outcome of an OkHttpUtil request, on the main thread: exactly one of the two is called once.
 */
public interface OkHttpCallBack {
    void onError(Call call, Exception e, int id);

    void onResponse(JsonStrResponse response, int id);
}
