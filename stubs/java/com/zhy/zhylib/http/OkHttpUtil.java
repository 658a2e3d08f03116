/* Stand-in for zhylib's OkHttpUtil (the zhylib library is not served by any registry). */
package com.zhy.zhylib.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP through okhttp3. The public fields of a request other than url (nulls left out) are the
 * query of a GET, after the url's own query, or the form of a POST. Uploads are multipart. The
 * answer must be the JSON {"code":..,"msg":..,"data":..}; anything else, an HTTP error or a failed
 * connection goes to onError. Callbacks run on the main thread.
 * <p>
 * When the system property dybr.api is set (e.g. http://127.0.0.1:8080), every request goes to
 * that origin, keeping its path and query.
 */
public class OkHttpUtil {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public OkHttpUtil() {
    }

    public static void doGet(BaseRequest request, OkHttpCallBack callBack) {
        HttpUrl.Builder builder = HttpUrl.parse(request.url).newBuilder();
        for (Map.Entry<String, String> entry : params(request).entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        send(new Request.Builder().url(target(builder.build())).build(), callBack);
    }

    public static void doPost(BaseRequest request, OkHttpCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params(request).entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        send(new Request.Builder().url(target(HttpUrl.parse(request.url))).post(builder.build()).build(), callBack);
    }

    /**
     * A multipart POST: each param as a text part, each file as a part named fileField with the
     * map key as its file name.
     */
    public static void doParamsAndFiles(String url, String fileField, Map<String, File> files, Map<String, String> params, OkHttpCallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            builder.addFormDataPart(fileField, entry.getKey(), RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
        }
        // The body, files included, is written before the answer is read, so the callers may
        // delete the files in the callbacks.
        send(new Request.Builder().url(target(HttpUrl.parse(url))).post(builder.build()).build(), callBack);
    }

    public static void upFiles(String url, String fileField, Map<String, File> files, OkHttpCallBack callBack) {
        doParamsAndFiles(url, fileField, files, new HashMap<String, String>(), callBack);
    }

    private static Map<String, String> params(BaseRequest request) {
        Map<String, String> params = new LinkedHashMap<>();
        try {
            for (Field field : request.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("url")) {
                    continue;
                }
                Object value = field.get(request);
                if (value != null) {
                    params.put(field.getName(), String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return params;
    }

    private static HttpUrl target(HttpUrl url) {
        String api = System.getProperty("dybr.api");
        if (api == null) {
            return url;
        }
        HttpUrl origin = HttpUrl.parse(api);
        return url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }

    private static void send(Request request, final OkHttpCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(call, e, callBack);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final JsonStrResponse jsonStrResponse;
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    Envelope envelope = new Gson().fromJson(body, Envelope.class);
                    jsonStrResponse = new JsonStrResponse();
                    jsonStrResponse.code = envelope.code;
                    jsonStrResponse.msg = envelope.msg;
                    jsonStrResponse.data = envelope.data == null || envelope.data.isJsonNull() ? null : envelope.data.toString();
                } catch (Exception e) {
                    error(call, e, callBack);
                    return;
                } finally {
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(jsonStrResponse, 0);
                    }
                });
            }
        });
    }

    private static void error(final Call call, final Exception e, final OkHttpCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(call, e, 0);
            }
        });
    }

    /**
     * The answer as sent; data is kept as JSON.
     */
    private static class Envelope {
        int code;
        String msg;
        JsonElement data;
    }
}
