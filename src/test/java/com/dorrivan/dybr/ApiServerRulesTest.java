/*
 * Exercises the ApiServer's order, delivery, withdrawal and token rules over plain HTTP, without
 * the app. Each test starts its own server on a free port from stubs/data and stops it afterwards.
 * The delivery test ends at 280.50 and the withdrawal test starts from 268.50, so both hold only
 * because no changes carry between tests. call builds the URL, checks HTTP 200 and parses the
 * JSON. post, login, token and status build on it, and the tests then assert the answer's code and
 * msg.
 */
package com.dorrivan.dybr;

import apiserver.ApiServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;

/**
 * The API stand-in's own rules where they branch, called over HTTP as the app calls it: form
 * POSTs to /index.php?r=...&access-token=..., answers parsed with Gson.
 */
public class ApiServerRulesTest {
    /**
     * An order serial that is still open in the seed data, so the first runner to react to it gets
     * it.
     */
    private static final String OPEN = "20240801100010";

    private final OkHttpClient client = new OkHttpClient();
    private ApiServer server;

    @Before
    public void start() throws IOException {
        // Port 0 lets the server take any free port, which getListeningPort reads back for each
        // URL.
        server = new ApiServer(0, new File("stubs/data"));
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The token is appended only when non-null: null sends no access-token parameter, while ""
     * sends an empty one.
     */
    private JsonObject call(String route, String token, RequestBody body) throws IOException {
        String url = "http://127.0.0.1:" + server.getListeningPort() + "/index.php?r=" + route
                + (token == null ? "" : "&access-token=" + token);
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            // Refusals also come back as HTTP 200, so only the JSON code tells success (0) from a
            // rule refusal (1) or a bad token (2).
            assertEquals(200, response.code());
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /**
     * Arguments alternate name, value, name, value; an odd count throws on pairs[i + 1], and none
     * at all posts an empty form.
     */
    private JsonObject post(String route, String token, String... pairs) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        return call(route, token, form.build());
    }

    private static int code(JsonObject answer) {
        return answer.get("code").getAsInt();
    }

    /** Logs in as the app does and gives the user as LoginRes reads it. */
    private JsonObject login(String mobile) throws IOException {
        // Every seeded user here signs in with the same password and device id; a failed login
        // stops the test at this point.
        JsonObject answer = post("v1/dyb/login", null, "mobile", mobile, "password", "123456", "did", "dev1");
        assertEquals(0, code(answer));
        return answer.getAsJsonObject("data");
    }

    private String token(String mobile) throws IOException {
        return login(mobile).get("access_token").getAsString();
    }

    private int status(String token, String sn) throws IOException {
        return post("v1/order/info", token, "sn", sn).getAsJsonObject("data").get("o_status").getAsInt();
    }

    @Test
    public void grabNeedsAVerifiedRunnerAndAnOpenOrder() throws IOException {
        // User 13800000002 is not verified, so the grab is refused with code 1 before the order is
        // looked at.
        JsonObject refused = post("v1/order/react", token("13800000002"), "sn", OPEN);
        assertEquals(1, code(refused));
        assertEquals("实名认证未通过，不能接单", refused.get("msg").getAsString());

        String runnerA = token("13800000001");
        JsonObject grabbed = post("v1/order/react", runnerA, "sn", OPEN);
        assertEquals(0, code(grabbed));
        // After the grab, the order reports o_status 1, and a fresh login shows the runner's
        // ongoing count at 6.
        assertEquals(1, grabbed.getAsJsonObject("data").get("runner").getAsInt());
        assertEquals(1, status(runnerA, OPEN));
        assertEquals(6, login("13800000001").get("ongoing").getAsInt());

        // Only because runner A took the order first is this third user refused with "订单已被抢"
        // (order already taken).
        JsonObject taken = post("v1/order/react", token("13800000004"), "sn", OPEN);
        assertEquals(1, code(taken));
        assertEquals("订单已被抢", taken.get("msg").getAsString());
    }

    @Test
    public void deliveryNeedsADeliveryPhotoAndTheReceiptCode() throws IOException {
        String runnerA = token("13800000001");
        // 20240801100002 has its pickup photo only.
        assertEquals(1, code(post("v1/order/arrived", runnerA, "order", "20240801100002", "code", "2345")));
        // In this form, "code" carries the order serial rather than the receipt code, and act
        // "posted" marks a delivery photo; a three-byte image body is enough to be accepted.
        RequestBody photo = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("code", "20240801100002").addFormDataPart("act", "posted")
                .addFormDataPart("images", "image1.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2, 3}))
                .build();
        assertEquals(0, code(call("v1/order/photo", runnerA, photo)));

        // A wrong receipt code is refused even with the photo, and the order stays at status 2;
        // the right code moves it to 8.
        assertEquals(1, code(post("v1/order/arrived", runnerA, "order", "20240801100002", "code", "9999")));
        assertEquals(2, status(runnerA, "20240801100002"));
        assertEquals(0, code(post("v1/order/arrived", runnerA, "order", "20240801100002", "code", "2345")));
        assertEquals(8, status(runnerA, "20240801100002"));
        // 268.50 + 12.00 = 280.50: completing the delivery credits the order's pay to the
        // available balance.
        assertEquals("280.50", login("13800000001").get("available_amount").getAsString());
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() throws IOException {
        String runnerA = token("13800000001");
        // 0.01 over the balance is refused, and the balance is left as it was.
        JsonObject refused = post("v1/user/cash", runnerA, "cash", "268.51");
        assertEquals(1, code(refused));
        assertEquals("提现金额超过可用余额", refused.get("msg").getAsString());
        assertEquals("268.50", login("13800000001").get("available_amount").getAsString());

        // Exactly the balance is allowed. It moves from available to frozen: 0.00 is left, and
        // frozen goes to 318.50, so it held 50.00 before.
        assertEquals(0, code(post("v1/user/cash", runnerA, "cash", "268.50")));
        JsonObject user = login("13800000001");
        assertEquals("0.00", user.get("available_amount").getAsString());
        assertEquals("318.50", user.get("freeze_amount").getAsString());
    }

    @Test
    public void badOrMissingTokenAnswersCode2() throws IOException {
        // A missing parameter, an empty one and an unknown token all give code 2 and the same "log
        // in again" message.
        for (String token : new String[] {null, "", "5f2b8c1d"}) {
            JsonObject answer = post("v1/user/bankinfo", token);
            assertEquals(2, code(answer));
            assertEquals("登录已失效，请重新登录", answer.get("msg").getAsString());
        }
    }
}
