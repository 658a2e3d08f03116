/* Stand-in for zhylib's JsonStrResponse (the zhylib library is not served by any registry). */
package com.zhy.zhylib.http;

/**
 * The answer {"code":..,"msg":..,"data":..}: data is the JSON text of the payload, null when
 * there is none. Code 0 is success, 1 a failure with a message, 2 a token that is not valid.
 */
public class JsonStrResponse {
    public int code;
    public String msg;
    public String data;

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isFail() {
        return code == 1;
    }

    public boolean isOutTime() {
        return code == 2;
    }
}
