// Stand-in for the app's backend data (users, orders, ledger, favourites, uploads), which cannot be
// had: the in-memory state of the API stand-in server, seeded from the JSON files in stubs/data.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The server's data. Field names are the JSON keys of the seed files and of the answers. Not
 * thread-safe: the server uses it under its own lock.
 */
class State {

    static class User {
        int id;
        String role;            // "runner" or "customer"
        String mobile, password, username, truename, usercode, avatar, email;
        int status, parent_id;
        String parent_node;
        int created_at, updated_at;
        String access_token, auth_check;
        int is_agent;
        String available_amount, freeze_amount;
        String bank_code;       // the bound WeChat payout account, null when none
        String did, pos;
        int pos_at;
        JsonObject auth;        // the last real-name submission
    }

    static class Img {
        int type;
        String image;

        Img(int type, String image) {
            this.type = type;
            this.image = image;
        }
    }

    static class Order {
        int id;
        String order_sn;
        int master, runner, o_type, o_status, pay_status;
        String p_from, loc_from, p_end, loc_end;
        BigDecimal prepay, allpay;
        int allpay_status, is_offer, is_hurry, pre_order, pre_post_at, item_weight;
        String todotings, poster_name, poster_phone, receiver_name, receiver_phone, remark;
        String rec_code;        // the receipt code, never sent to the app
        int created_at, updated_at;
        Integer runner_rec_at, runner_end_at;
        String pluspay = "0.00", refund_money = "0.00", refund_status = "0";
        List<Img> recimg, postimg;
        int prev_status;        // the status before a cancel request (status 4), never sent
    }

    static class Log {
        int lg_id, lg_uid;
        String lg_mobile, lg_op_name, lg_type, lg_model, lg_field;
        String lg_av_change, lg_fz_change, lg_av_amount, lg_fz_amount;
        int created_at;
        String lg_data, lg_desc;
    }

    static class Fav {
        int uid;                // the user who keeps the relation
        String code;            // the other runner's usercode
        int status;             // 1 favourite, 2 hidden
    }

    static class Advice {
        int uid, created_at;
        String info;
    }

    static class Sms {
        String act, code;
    }

    final List<User> users;
    final List<Order> orders;
    final List<Log> logs;
    final List<Fav> favs;
    final JsonObject version;
    final List<Advice> advices = new ArrayList<>();
    final Map<String, Sms> sms = new HashMap<>();       // by mobile, the last code sent
    final Map<String, byte[]> files = new HashMap<>();  // uploaded files by their public path

    State(File dir, Gson gson) throws IOException {
        users = load(gson, new File(dir, "users.json"), new TypeToken<List<User>>() {}.getType());
        orders = load(gson, new File(dir, "orders.json"), new TypeToken<List<Order>>() {}.getType());
        logs = load(gson, new File(dir, "logs.json"), new TypeToken<List<Log>>() {}.getType());
        favs = load(gson, new File(dir, "favs.json"), new TypeToken<List<Fav>>() {}.getType());
        version = load(gson, new File(dir, "version.json"), JsonObject.class);
        // The seed names photos and avatars by path; each gets a small generated picture.
        byte[] jpeg = jpeg();
        for (User u : users) {
            if (!u.avatar.isEmpty()) {
                files.put(u.avatar, jpeg);
            }
        }
        for (Order o : orders) {
            for (Img i : o.recimg) {
                files.put(i.image, jpeg);
            }
            for (Img i : o.postimg) {
                files.put(i.image, jpeg);
            }
        }
    }

    private static <T> T load(Gson gson, File file, Type type) throws IOException {
        return gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
    }

    private static byte[] jpeg() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x3949AB);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    User userById(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        for (User u : users) {
            if (u.access_token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    User userByCode(String usercode) {
        for (User u : users) {
            if (u.usercode.equals(usercode)) {
                return u;
            }
        }
        return null;
    }

    Order order(String sn) {
        for (Order o : orders) {
            if (o.order_sn.equals(sn)) {
                return o;
            }
        }
        return null;
    }

    /** The runner's orders in progress: accepted, under way or with a cancel request. */
    int ongoing(User u) {
        int n = 0;
        for (Order o : orders) {
            if (o.runner == u.id && (o.o_status == 1 || o.o_status == 2 || o.o_status == 4)) {
                n++;
            }
        }
        return n;
    }

    /** A new runner invited by parent, with a token kept for good. */
    User addRunner(String mobile, String password, User parent) {
        User u = new User();
        for (User x : users) {
            u.id = Math.max(u.id, x.id);
        }
        u.id++;
        u.role = "runner";
        u.mobile = mobile;
        u.password = password;
        u.username = "";
        u.truename = "";
        u.usercode = String.format("R%04d", u.id);
        u.avatar = "";
        u.email = "";
        u.status = 10;
        u.parent_id = parent.id;
        u.parent_node = parent.parent_node + "," + parent.id;
        u.created_at = u.updated_at = now();
        u.access_token = UUID.randomUUID().toString().replace("-", "");
        u.auth_check = "0";
        u.available_amount = "0.00";
        u.freeze_amount = "0.00";
        users.add(u);
        return u;
    }

    static BigDecimal money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    /** Changes the user's available and frozen amounts and writes the ledger row. */
    void ledger(User u, String type, BigDecimal av, BigDecimal fz, String data, String desc) {
        u.available_amount = money(new BigDecimal(u.available_amount).add(av)).toPlainString();
        u.freeze_amount = money(new BigDecimal(u.freeze_amount).add(fz)).toPlainString();
        Log l = new Log();
        l.lg_id = logs.isEmpty() ? 1 : logs.get(logs.size() - 1).lg_id + 1;
        l.lg_uid = u.id;
        l.lg_mobile = u.mobile;
        l.lg_op_name = "系统";
        l.lg_type = type;
        l.lg_model = type.startsWith("cash") ? "cash" : type.startsWith("order") || type.startsWith("refund") ? "order" : "user";
        l.lg_field = av.signum() == 0 ? "freeze_amount" : "available_amount";
        l.lg_av_change = money(av).toPlainString();
        l.lg_fz_change = money(fz).toPlainString();
        l.lg_av_amount = u.available_amount;
        l.lg_fz_amount = u.freeze_amount;
        l.created_at = now();
        l.lg_data = data;
        l.lg_desc = desc;
        logs.add(l);
    }
}
