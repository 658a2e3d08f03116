/* Stand-in for zhylib's BaseRequest (the zhylib library is not served by any registry). */
package com.zhy.zhylib.http;

/**
 * A request: the url, and each public field of a subclass as one parameter (see OkHttpUtil).
 */
public class BaseRequest {
    public String url;
}
