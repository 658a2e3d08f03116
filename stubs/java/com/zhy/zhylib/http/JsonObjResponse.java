/* Stand-in for zhylib's JsonObjResponse (the zhylib library is not served by any registry). */
package com.zhy.zhylib.http;

import com.google.gson.Gson;

/**
 * An answer whose data is parsed into a bean.
 */
public class JsonObjResponse<T> {
    public T jsonObj;

    public static <T> JsonObjResponse<T> newInstance(Class<T> clazz, JsonStrResponse response) {
        JsonObjResponse<T> jsonObjResponse = new JsonObjResponse<>();
        jsonObjResponse.jsonObj = new Gson().fromJson(response.data, clazz);
        return jsonObjResponse;
    }
}
