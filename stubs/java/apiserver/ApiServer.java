// Stand-in for the app's backend (api.runner.example and the other API hosts), which cannot be
// had: a small NanoHTTPD server with the same routes and rules, its state in memory (State).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.SocketException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import fi.iki.elonen.NanoHTTPD;

/**
 * Answers on every host name and path: routes on the "r" query value, takes parameters from the
 * query, the form body and multipart parts, and the user from "access-token". Every answer is HTTP
 * 200 JSON {"code":0|1|2,"msg":..,"data":{..}}: 0 success, 1 failure, 2 token missing or not valid.
 * Uploaded files are served back by GET on their path.
 * Run: java apiserver.ApiServer [port] (default 8080, on 127.0.0.1; seed folder from the system
 * property dybr.data, default stubs/data).
 */
public class ApiServer extends NanoHTTPD {

    private static final int PAGE_SIZE = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final State st;
    private int seq;

    public ApiServer(int port, File dataDir) throws IOException {
        super("127.0.0.1", port);
        st = new State(dataDir, gson);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = new ApiServer(port, new File(System.getProperty("dybr.data", "stubs/data")));
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("API stand-in on http://127.0.0.1:" + server.getListeningPort());
    }

    /** The last SMS code sent to this mobile (the log shows it too), or null. */
    public String lastCode(String mobile) {
        synchronized (st) {
            State.Sms sms = st.sms.get(mobile);
            return sms == null ? null : sms.code;
        }
    }

    /** The last position "lng,lat" the user with this mobile reported, or null. */
    public String lastPosition(String mobile) {
        synchronized (st) {
            return st.userByMobile(mobile).pos;
        }
    }

    @Override
    protected ClientHandler createClientHandler(Socket socket, InputStream in) {
        // NanoHTTPD writes the head and the body apart: without this each answer waits ~40 ms.
        try {
            socket.setTcpNoDelay(true);
        } catch (SocketException e) {
            // Only slower then.
        }
        return super.createClientHandler(socket, in);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        if (session.getMethod() == Method.POST) {
            // The client sends UTF-8 text but names no charset, and NanoHTTPD would read ASCII.
            String type = session.getHeaders().get("content-type");
            if (type != null && !type.contains("charset")) {
                session.getHeaders().put("content-type", type + "; charset=UTF-8");
            }
            try {
                session.parseBody(files);
            } catch (IOException | ResponseException e) {
                return json(fail("请求格式错误"));
            }
        }
        Map<String, String> p = session.getParms();
        String r = p.get("r");
        if (r == null) {
            // Any host name: an image host's URL, also as a proxy sees it, is served by its path.
            String path = session.getUri().replaceFirst("^https?://[^/]+", "");
            byte[] data;
            synchronized (st) {
                data = st.files.get(path);
            }
            if (data == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
            }
            return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(path),
                    new ByteArrayInputStream(data), data.length);
        }
        while (r.endsWith("/") || r.endsWith("?")) {
            r = r.substring(0, r.length() - 1);
        }
        JsonObject answer;
        synchronized (st) {
            try {
                answer = route(r, p, files);
            } catch (NumberFormatException e) {
                answer = fail("参数格式不正确");
            } catch (IOException e) {
                answer = fail("文件保存失败");
            }
        }
        return json(answer);
    }

    private Response json(JsonObject answer) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(answer));
    }

    private static JsonObject ok(JsonElement data, String msg) {
        JsonObject j = new JsonObject();
        j.addProperty("code", 0);
        j.addProperty("msg", msg);
        j.add("data", data);
        return j;
    }

    private static JsonObject ok(JsonElement data) {
        return ok(data, "操作成功");
    }

    private static JsonObject okList(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    private static JsonObject fail(String msg) {
        JsonObject j = new JsonObject();
        j.addProperty("code", 1);
        j.addProperty("msg", msg);
        return j;
    }

    private static String str(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static int num(Map<String, String> p, String key, int empty) {
        String value = str(p, key);
        return value.isEmpty() ? empty : Integer.parseInt(value);
    }

    private static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * size));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonObject route(String r, Map<String, String> p, Map<String, String> files) throws IOException {
        switch (r) {
            case "v1/dyb/sendcode":
                return sendCode(p);
            case "v1/dyb/sign":
                return sign(p);
            case "v1/dyb/login":
                return login(p);
            case "v1/dyb/reset":
                return reset(p);
            case "v1/dyb/ver":
                return ok(st.version);
        }
        State.User u = st.userByToken(p.get("access-token"));
        if (u == null) {
            JsonObject j = new JsonObject();
            j.addProperty("code", 2);
            j.addProperty("msg", "登录已失效，请重新登录");
            return j;
        }
        switch (r) {
            case "v1/order/list":
                return openOrders(p);
            case "v1/order/info":
                return orderInfo(u, p);
            case "v1/order/react":
                return grab(u, p);
            case "v1/order/orders":
                return myOrders(u, p);
            case "v1/order/photo":
                return photo(u, p, files);
            case "v1/order/arrived":
                return arrived(u, p);
            case "v1/order/agree":
                return agree(u, p);
            case "v1/user/avatar":
                return avatar(u, files);
            case "v1/user/auth":
                return realName(u, p, files);
            case "v1/user/advise":
                return advise(u, p);
            case "v1/user/postion":
                return position(u, p);
            case "v1/user/bankinfo":
                return bankInfo(u);
            case "v1/user/bank":
                return bindBank(u, p);
            case "v1/user/cash":
                return cash(u, p);
            case "v1/user/amountlog":
                return amountLog(u, p);
            case "v1/user/rel":
                return relations(u);
            case "v1/user/agent":
                return applyAgent(u);
            case "v1/fav":
                return favourites(u, p);
            case "v1/fav/item":
                return removeFavourite(u, p);
            default:
                return fail("接口不存在");
        }
    }

    // ---- account ----

    private JsonObject sendCode(Map<String, String> p) {
        String mobile = str(p, "mobile"), act = str(p, "act");
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        boolean known = st.userByMobile(mobile) != null;
        if (act.equals("sign") && known) {
            return fail("该手机号已注册");
        } else if (act.equals("reset") && !known) {
            return fail("该手机号未注册");
        } else if (!act.equals("sign") && !act.equals("reset")) {
            return fail("参数错误");
        }
        State.Sms sms = new State.Sms();
        sms.act = act;
        sms.code = String.format("%06d", random.nextInt(1000000));
        st.sms.put(mobile, sms);
        // Stands in for the SMS gateway.
        System.out.println("[sms] " + mobile + " code " + sms.code);
        return ok(new JsonObject(), "验证码已发送");
    }

    /** Whether code is the one last sent to mobile for act; a right code is used up. */
    private boolean checkCode(String mobile, String act, String code) {
        State.Sms sms = st.sms.get(mobile);
        if (sms == null || !sms.act.equals(act) || !sms.code.equals(code)) {
            return false;
        }
        st.sms.remove(mobile);
        return true;
    }

    private JsonObject sign(Map<String, String> p) {
        String mobile = str(p, "mobile"), password = str(p, "password");
        if (st.userByMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (password.length() < 6 || password.length() > 18) {
            return fail("密码不能小于6位并且不能大于18位");
        }
        State.User parent = st.userByMobile(str(p, "p_mobile"));
        if (parent == null) {
            return fail("推荐人不存在");
        }
        if (!checkCode(mobile, "sign", str(p, "checkcode"))) {
            return fail("验证码错误");
        }
        State.User u = st.addRunner(mobile, password, parent);
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id);
        data.addProperty("mobile", u.mobile);
        return ok(data, "注册成功");
    }

    private JsonObject login(Map<String, String> p) {
        State.User u = st.userByMobile(str(p, "mobile"));
        if (u == null || !str(p, "password").equals(u.password)) {
            return fail("账号或密码错误");
        }
        u.did = str(p, "did");
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id);
        data.addProperty("mobile", u.mobile);
        data.addProperty("username", u.username);
        data.addProperty("usercode", u.usercode);
        data.addProperty("avatar", u.avatar);
        data.addProperty("email", u.email);
        data.addProperty("status", u.status);
        data.addProperty("parent_id", u.parent_id);
        data.addProperty("parent_node", u.parent_node);
        data.addProperty("created_at", u.created_at);
        data.addProperty("updated_at", u.updated_at);
        data.addProperty("access_token", u.access_token);
        data.addProperty("auth_check", u.auth_check);
        data.addProperty("available_amount", u.available_amount);
        data.addProperty("freeze_amount", u.freeze_amount);
        data.addProperty("ongoing", st.ongoing(u));
        return ok(data, "登录成功");
    }

    private JsonObject reset(Map<String, String> p) {
        String mobile = str(p, "mobile"), password = str(p, "password");
        State.User u = st.userByMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (password.length() < 6 || password.length() > 18) {
            return fail("密码不能小于6位并且不能大于18位");
        }
        if (!checkCode(mobile, "reset", str(p, "code"))) {
            return fail("验证码错误");
        }
        u.password = password;
        u.updated_at = State.now();
        return ok(new JsonObject(), "密码修改成功");
    }

    // ---- orders ----

    /** Great-circle distance in km between two "lng,lat" points, as "3.25". */
    private static String km(String a, String b) {
        String[] p = a.split(","), q = b.split(",");
        double lng1 = Math.toRadians(Double.parseDouble(p[0])), lat1 = Math.toRadians(Double.parseDouble(p[1]));
        double lng2 = Math.toRadians(Double.parseDouble(q[0])), lat2 = Math.toRadians(Double.parseDouble(q[1]));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        return String.format(Locale.US, "%.2f", 2 * 6371 * Math.asin(Math.sqrt(h)));
    }

    /** The order as all four order beans parse it; loc is the runner's position or "". */
    private JsonObject orderJson(State.Order o, String loc) {
        JsonObject j = gson.toJsonTree(o).getAsJsonObject();
        j.remove("rec_code");
        j.remove("prev_status");
        String[] from = o.loc_from.split(",");
        j.addProperty("loc_from_lon", from[0]);
        j.addProperty("loc_from_lat", from[1]);
        // dist is the from-to-end leg; an order with one place gets the runner's distance to it.
        j.addProperty("dist", !o.loc_end.isEmpty() ? km(o.loc_from, o.loc_end) : loc.isEmpty() ? "" : km(loc, o.loc_from));
        State.User runner = st.userById(o.runner);
        if (runner != null) {
            JsonObject runners = new JsonObject();
            runners.addProperty("usercode", runner.usercode);
            runners.addProperty("mobile", runner.mobile);
            j.add("runners", runners);
        }
        return j;
    }

    private JsonObject openOrders(Map<String, String> p) {
        String oid = str(p, "oid"), loc = str(p, "loc");
        List<State.Order> open = new ArrayList<>();
        for (State.Order o : st.orders) {
            if (o.o_status == 0 && o.pay_status == 1 && (oid.isEmpty() || o.id < Integer.parseInt(oid))) {
                open.add(o);
            }
        }
        open.sort((a, b) -> b.id - a.id);
        // With the oid cursor the page starts right after it, whatever pageNo says.
        JsonArray list = new JsonArray();
        for (State.Order o : page(open, oid.isEmpty() ? num(p, "pageNo", 1) : 1, num(p, "pageSize", PAGE_SIZE))) {
            list.add(orderJson(o, loc));
        }
        return okList(list);
    }

    /** The order if it is open or the runner's own, else null. */
    private State.Order visibleOrder(State.User u, String sn) {
        State.Order o = st.order(sn);
        return o != null && (o.o_status == 0 || o.runner == u.id) ? o : null;
    }

    private JsonObject orderInfo(State.User u, Map<String, String> p) {
        State.Order o = visibleOrder(u, str(p, "sn"));
        return o == null ? fail("订单不存在") : ok(orderJson(o, ""));
    }

    private JsonObject grab(State.User u, Map<String, String> p) {
        if (!"1".equals(u.auth_check)) {
            return fail("实名认证未通过，不能接单");
        }
        State.Order o = st.order(str(p, "sn"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.o_status != 0) {
            return fail("订单已被抢");
        }
        o.runner = u.id;
        o.o_status = 1;
        o.runner_rec_at = o.updated_at = State.now();
        return ok(orderJson(o, ""), "接单成功");
    }

    private JsonObject myOrders(State.User u, Map<String, String> p) {
        // type "1": in progress (1, 2, 4); "2": done or cancelled (5, 8, 10); anything else: all.
        String type = str(p, "type");
        List<State.Order> mine = new ArrayList<>();
        for (State.Order o : st.orders) {
            int s = o.o_status;
            boolean ongoing = s == 1 || s == 2 || s == 4, finished = s == 5 || s == 8 || s == 10;
            if (o.runner == u.id && (type.equals("1") ? ongoing : type.equals("2") ? finished : true)) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> a.updated_at != b.updated_at ? b.updated_at - a.updated_at : b.id - a.id);
        JsonArray list = new JsonArray();
        for (State.Order o : page(mine, num(p, "pageNo", 1), PAGE_SIZE)) {
            list.add(orderJson(o, ""));
        }
        return okList(list);
    }

    /** Keeps an uploaded temp file under a new public path. */
    private String keep(String tempFile, String folder, String name) throws IOException {
        String path = "/uploads/" + folder + "/" + name + "_" + (++seq) + ".jpg";
        st.files.put(path, Files.readAllBytes(Paths.get(tempFile)));
        return path;
    }

    private JsonObject photo(State.User u, Map<String, String> p, Map<String, String> files) throws IOException {
        State.Order o = st.order(str(p, "code"));
        if (o == null || o.runner != u.id) {
            return fail("订单不存在");
        }
        String act = str(p, "act");
        int type;
        if (act.equals("received")) {
            if (o.o_status != 1 && o.o_status != 2) {
                return fail("当前订单不能上传取件照片");
            }
            type = 1;
        } else if (act.equals("posted")) {
            if (o.o_status != 2) {
                return fail("请先上传取件照片");
            }
            type = 2;
        } else {
            return fail("参数错误");
        }
        List<State.Img> images = type == 1 ? o.recimg : o.postimg;
        if (images.size() >= 3) {
            return fail("最多上传3张照片");
        }
        if (files.get("images") == null) {
            return fail("请选择照片");
        }
        String path = keep(files.get("images"), "order", o.order_sn);
        images.add(new State.Img(type, path));
        if (o.o_status == 1) {
            o.o_status = 2;
        }
        o.updated_at = State.now();
        JsonObject data = new JsonObject();
        data.addProperty("image", path);
        return ok(data, "上传成功");
    }

    private JsonObject arrived(State.User u, Map<String, String> p) {
        State.Order o = st.order(str(p, "order"));
        if (o == null || o.runner != u.id) {
            return fail("订单不存在");
        }
        if (o.o_status != 2) {
            return fail("当前订单不能完成");
        }
        if (o.postimg.isEmpty()) {
            return fail("请上传收件照片");
        }
        if (!o.rec_code.equals(str(p, "code"))) {
            return fail("收货码错误");
        }
        o.o_status = 8;
        o.runner_end_at = o.updated_at = State.now();
        st.ledger(u, "order_fnish", o.prepay, BigDecimal.ZERO, o.order_sn, "订单完成收入");
        return ok(orderJson(o, ""), "订单已完成");
    }

    private JsonObject agree(State.User u, Map<String, String> p) {
        State.Order o = st.order(str(p, "code"));
        if (o == null || o.runner != u.id) {
            return fail("订单不存在");
        }
        if (o.o_status != 4) {
            return fail("该订单没有取消申请");
        }
        String act = str(p, "act");
        if (act.equals("0")) {
            o.o_status = o.prev_status;
        } else if (act.equals("1")) {
            // A send order refunds what the runner's app worked out, at most the price; the
            // others refund the whole price. The runner keeps the rest.
            BigDecimal refund = o.o_type == 1
                    ? new BigDecimal(str(p, "money")).max(BigDecimal.ZERO).min(o.prepay) : o.prepay;
            refund = State.money(refund);
            o.o_status = 5;
            o.refund_money = refund.toPlainString();
            o.refund_status = "1";
            if (refund.signum() > 0) {
                st.ledger(st.userById(o.master), "refund", refund, BigDecimal.ZERO, o.order_sn, "订单取消退款");
            }
            BigDecimal rest = o.prepay.subtract(refund);
            if (rest.signum() > 0) {
                st.ledger(u, "order_cancel", rest, BigDecimal.ZERO, o.order_sn, "订单取消补偿");
            }
        } else {
            return fail("参数错误");
        }
        o.updated_at = State.now();
        return ok(orderJson(o, ""), "请求成功");
    }

    // ---- profile ----

    private JsonObject avatar(State.User u, Map<String, String> files) throws IOException {
        if (files.get("avatar") == null) {
            return fail("请选择头像");
        }
        u.avatar = keep(files.get("avatar"), "avatar", "u" + u.id);
        u.updated_at = State.now();
        JsonObject data = new JsonObject();
        data.addProperty("avatar", u.avatar);
        return ok(data, "头像修改成功");
    }

    private JsonObject realName(State.User u, Map<String, String> p, Map<String, String> files) throws IOException {
        if ("1".equals(u.auth_check)) {
            return fail("您已通过实名认证");
        }
        JsonObject auth = new JsonObject();
        for (String key : new String[] {"firstname", "lastname", "mobile", "loc_info"}) {
            if (str(p, key).trim().isEmpty()) {
                return fail("请完善认证信息");
            }
            auth.addProperty(key, str(p, key));
        }
        // NanoHTTPD names repeated parts images[], images[]2, images[]3: sorted, that is the sending order.
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, String> e : new TreeMap<>(files).entrySet()) {
            if (e.getKey().startsWith("images[]")) {
                parts.add(e.getValue());
            }
        }
        if (parts.size() < 3) {
            return fail("请上传3张身份证照片");
        }
        JsonArray images = new JsonArray();
        for (String part : parts) {
            images.add(keep(part, "auth", "u" + u.id));
        }
        auth.add("images", images);
        auth.addProperty("created_at", State.now());
        u.auth = auth;
        u.truename = str(p, "firstname") + str(p, "lastname");
        u.auth_check = "2";
        return ok(new JsonObject(), "提交成功，请等待审核");
    }

    private JsonObject advise(State.User u, Map<String, String> p) {
        String info = str(p, "info").trim();
        if (info.isEmpty()) {
            return fail("反馈内容不能为空");
        }
        State.Advice advice = new State.Advice();
        advice.uid = u.id;
        advice.info = info;
        advice.created_at = State.now();
        st.advices.add(advice);
        return ok(new JsonObject(), "感谢您的反馈");
    }

    private JsonObject position(State.User u, Map<String, String> p) {
        String pos = str(p, "pos");
        if (!pos.matches("-?[0-9.]+,-?[0-9.]+")) {
            return fail("位置格式不正确");
        }
        u.pos = pos;
        u.pos_at = State.now();
        return ok(new JsonObject());
    }

    // ---- wallet ----

    private JsonObject bankInfo(State.User u) {
        if (u.bank_code == null) {
            return fail("未绑定提现账户");
        }
        JsonObject data = new JsonObject();
        data.addProperty("bank_id", u.id);
        data.addProperty("bank_name", "微信");
        data.addProperty("bank_code", u.bank_code);
        data.addProperty("bank_type", 1);
        data.addProperty("bank_user_name", u.truename);
        data.addProperty("bank_uid", u.id);
        return ok(data);
    }

    private JsonObject bindBank(State.User u, Map<String, String> p) {
        String code = str(p, "code").trim();
        if (code.isEmpty()) {
            return fail("请输入微信账号");
        }
        u.bank_code = code;
        return ok(new JsonObject(), "设置成功");
    }

    private JsonObject cash(State.User u, Map<String, String> p) {
        if (u.bank_code == null) {
            return fail("请先绑定提现账户");
        }
        BigDecimal cash = new BigDecimal(str(p, "cash"));
        if (cash.signum() <= 0 || cash.scale() > 2) {
            return fail("请输入正确的提现金额");
        }
        if (cash.compareTo(new BigDecimal(u.available_amount)) > 0) {
            return fail("提现金额超过可用余额");
        }
        st.ledger(u, "cash_apply", cash.negate(), cash, "", "申请提现到微信");
        return ok(new JsonObject(), "提现申请已提交");
    }

    private JsonObject amountLog(State.User u, Map<String, String> p) {
        List<State.Log> mine = new ArrayList<>();
        for (State.Log l : st.logs) {
            if (l.lg_uid == u.id) {
                mine.add(0, l);
            }
        }
        return okList(gson.toJsonTree(page(mine, num(p, "pageNo", 1), PAGE_SIZE)).getAsJsonArray());
    }

    // ---- partner ----

    private JsonObject relations(State.User u) {
        int customers = 0, runners = 0;
        for (State.User x : st.users) {
            if (x.parent_id == u.id) {
                if (x.role.equals("runner")) {
                    runners++;
                } else {
                    customers++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("user", customers);
        data.addProperty("runner", runners);
        data.addProperty("is_agent", u.is_agent);
        return ok(data);
    }

    private JsonObject applyAgent(State.User u) {
        if (u.is_agent != 0 && u.is_agent != 10) {
            return fail(u.is_agent == 2 ? "申请已提交，请等待审核" : "不能重复申请");
        }
        u.is_agent = 2;
        JsonObject data = new JsonObject();
        data.addProperty("is_agent", u.is_agent);
        return ok(data, "申请成功");
    }

    // ---- favourite and hidden runners ----

    private JsonObject favourites(State.User u, Map<String, String> p) {
        // status "1": hidden runners; anything else: favourites.
        int status = str(p, "status").equals("1") ? 2 : 1;
        JsonArray list = new JsonArray();
        for (State.Fav f : st.favs) {
            State.User x = st.userByCode(f.code);
            if (f.uid == u.id && f.status == status && x != null) {
                JsonObject item = new JsonObject();
                item.addProperty("code", x.usercode);
                item.addProperty("truename", x.truename);
                item.addProperty("avatar", x.avatar);
                list.add(item);
            }
        }
        return okList(list);
    }

    private JsonObject removeFavourite(State.User u, Map<String, String> p) {
        if (!str(p, "status").equals("0")) {
            return fail("参数错误");
        }
        for (Iterator<State.Fav> it = st.favs.iterator(); it.hasNext(); ) {
            State.Fav f = it.next();
            if (f.uid == u.id && f.code.equals(str(p, "code"))) {
                it.remove();
                return ok(new JsonObject(), "删除成功");
            }
        }
        return fail("记录不存在");
    }
}
