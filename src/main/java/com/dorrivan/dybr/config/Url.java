/*
 * Builds the server endpoint addresses once, at class load, by joining fixed route strings to a
 * base address. The account routes carry no token. The order and user routes end in an empty
 * "access-token=" query value, so the caller's token has to be appended directly to the string,
 * and any further query parameter must follow the token after '&'.
 */
package com.dorrivan.dybr.config;

public class Url {
    /**
     * BASE_URL ends in '/' and prefixes every route in this class; the two image hosts have no
     * trailing slash and are not joined to anything here.
     */
    public static final String BASE_URL = "https://api.service.example/";
    public static final String BASE_IMAGE_UP = "https://api.service.example";
    public static final String BASE_IMAGE = "http://img.service.example";//图片服务器


    /**
     * Sign-up, code, login, reset and version routes are called before a token exists, so they
     * take no access-token parameter.
     */
    public static final String REGIST = BASE_URL + "index.php?r=v1/dyb/sign";
    public static final String SEND_CODE = BASE_URL + "index.php?r=v1/dyb/sendcode";
    public static final String LOGIN = BASE_URL + "index.php?r=v1/dyb/login";
    public static final String FORGET_PASS = BASE_URL + "index.php?r=v1/dyb/reset";
    public static final String UPDATE = BASE_URL + "index.php?r=v1/dyb/ver";


    public static final String ORDER = BASE_URL + "index.php?r=v1/order/orders&access-token=";
    public static final String ORDER_SUCCESS = BASE_URL + "index.php?r=v1/order/arrived&access-token=";
    public static final String ORDER_PICKUP_IMAGE = BASE_URL + "index.php?r=v1/order/photo&access-token=";
    public static final String ORDER_ROB = BASE_URL + "index.php?r=v1/order/list&access-token=";
    public static final String ORDER_DETAIL = BASE_URL + "index.php?r=v1/order/info&access-token=";
    public static final String RUNNER_RECEIVE = BASE_URL + "index.php?r=v1/order/react&access-token=";
    public static final String AGREE_ORDER_BACK = BASE_URL + "index.php?r=v1/order/agree&access-token=";


    /**
     * The user and favourite routes follow the same pattern, with the token as the last query
     * value.
     */
    public static final String SEARCH_RUNNER = BASE_URL + "index.php?r=v1/user/usercode&access-token=";
    public static final String STORE = BASE_URL + "index.php?r=v1/fav&access-token=";
    public static final String STORE_HIDE = BASE_URL + "index.php?r=v1/fav/item&access-token=";
    public static final String SEND_LOCAL = BASE_URL + "index.php?r=v1/user/postion&access-token=";
    public static final String IS_HAS_ACCOUNT = BASE_URL + "index.php?r=v1/user/bankinfo&access-token=";
    public static final String BILL_DETAIL_LIST = BASE_URL + "index.php?r=v1/user/amountlog&access-token=";
    public static final String COMMIT_CASH = BASE_URL + "index.php?r=v1/user/cash&access-token=";
    public static final String AVATAR = BASE_URL + "index.php?r=v1/user/avatar&access-token=";
    public static final String MODIFY_CASH_ACCOUNT = BASE_URL + "index.php?r=v1/user/bank&access-token=";
    public static final String FREE_PARTNER = BASE_URL + "index.php?r=v1/user/rel&access-token=";
    public static final String ADVICE = BASE_URL + "index.php?r=v1/user/advise&access-token=";
    public static final String APPLY_PARTNER = BASE_URL + "index.php?r=v1/user/agent&access-token=";


}
