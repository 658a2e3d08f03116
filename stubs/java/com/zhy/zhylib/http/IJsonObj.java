/* Stand-in for zhylib's IJsonObj (the zhylib library is not served by any registry). */
package com.zhy.zhylib.http;

/**
 * Marks a response bean.
 */
public interface IJsonObj {
}
