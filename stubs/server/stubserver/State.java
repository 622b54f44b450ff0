/*
 * Part of the replacement server (see ReplacementServer): its in-memory state. Reference data
 * comes from the data files in stubs/server/data; what the merchants do (accounts, orders, SMS
 * codes...) is kept here. Modules keep their own per-merchant records in Merchant.attrs.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    public static class Merchant {
        public final int id;
        public String phone;
        public String password;
        public String name;
        /** The store certification (keys as RealAuthenBean's merchant record), null until certified. */
        public JsonObject store;
        /** The bound settlement card (keys as BackCardBean's merchant record), null until bound. */
        public JsonObject bankCard;
        /** The payment password, null until set. */
        public String payPassword;
        /** The Alipay account money is withdrawn to, null until added. */
        public String alipayAccount;
        public String alipayName;
        /** What was withdrawn from the wallet so far. */
        public double withdrawn;
        /** Module-specific records of this merchant (cashiers, devices...), by module key. */
        public final Map<String, Object> attrs = new HashMap<>();

        Merchant(int id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.name = "商户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    public static class Order {
        public final int id;
        public final int merchantId;
        public final String orderNo;
        public final double amount;
        /** "1" paid, "2" refunded. */
        public String status = "1";
        /** The channel the buyer paid with, e.g. "alipay" or "weixin". */
        public String payType;
        /** What took it: "scan" (the buyer's code), "qr" (the merchant's code), "hbfq"... */
        public String source;
        public String cashier = "";
        public String authCode = "";
        public final long time;
        public long refundTime;

        Order(int id, int merchantId, String orderNo, double amount, long time) {
            this.id = id;
            this.merchantId = merchantId;
            this.orderNo = orderNo;
            this.amount = amount;
            this.time = time;
        }
    }

    public static class Sms {
        public final String phone;
        public final String type;
        public final String code;

        Sms(String phone, String type, String code) {
            this.phone = phone;
            this.type = type;
            this.code = code;
        }

        @Override
        public String toString() {
            return "SMS to " + phone + " (" + type + "): " + code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonElement> dataFiles = new HashMap<>();
    public final Map<String, Merchant> merchantsByPhone = new LinkedHashMap<>();
    public final Map<String, Merchant> merchantsByToken = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Sms> inbox = new ArrayList<>();
    /** Server settings a test or the start command may change (e.g. "app_version"); reset clears them. */
    public final Map<String, String> settings = new HashMap<>();
    private int nextId = 1;

    /** Forgets everything merchants did; reference data stays. */
    public synchronized void reset() {
        merchantsByPhone.clear();
        merchantsByToken.clear();
        orders.clear();
        inbox.clear();
        settings.clear();
        nextId = 1;
    }

    public synchronized int nextId() {
        return nextId++;
    }

    /** The reference data of stubs/server/data/NAME.json. */
    public synchronized JsonElement data(String name) {
        JsonElement data = dataFiles.get(name);
        if (data == null) {
            File file = new File(System.getProperty("stub.dir", "stubs/server"), "data/" + name + ".json");
            try {
                data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("missing data file " + file, e);
            }
            dataFiles.put(name, data);
        }
        return data.deepCopy();
    }

    public synchronized Merchant addMerchant(String phone, String password) throws ApiError {
        if (merchantsByPhone.containsKey(phone)) {
            throw new ApiError("该手机号已注册");
        }
        Merchant merchant = new Merchant(nextId(), phone, password);
        merchantsByPhone.put(phone, merchant);
        return merchant;
    }

    /** A new token for the merchant; earlier ones stay valid until log-out. */
    public synchronized String login(Merchant merchant) {
        String token = UUID.randomUUID().toString().replace("-", "");
        merchantsByToken.put(token, merchant);
        return token;
    }

    /** The merchant whose token the request carries, or a refusal. */
    public synchronized Merchant merchant(Request request) throws ApiError {
        Merchant merchant = merchantsByToken.get(request.param("token"));
        if (merchant == null) {
            throw new ApiError("-1", "登录已失效，请重新登录");
        }
        return merchant;
    }

    /** Makes a 6-digit code for the phone and purpose and "delivers" it to the inbox. */
    public synchronized String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        inbox.add(new Sms(phone, type, code));
        System.out.println("[replacement server] " + inbox.get(inbox.size() - 1));
        return code;
    }

    /** The last code sent to the phone for that purpose, or null. */
    public synchronized String lastSms(String phone, String type) {
        for (int i = inbox.size() - 1; i >= 0; i--) {
            Sms sms = inbox.get(i);
            if (sms.phone.equals(phone) && sms.type.equals(type)) {
                return sms.code;
            }
        }
        return null;
    }

    /** Refuses unless the code is the last one sent to the phone for that purpose. */
    public synchronized void checkSms(String phone, String type, String code) throws ApiError {
        String expected = lastSms(phone, type);
        if (expected == null || !expected.equals(code)) {
            throw new ApiError("验证码错误");
        }
    }

    public synchronized Order addOrder(Merchant merchant, double amount, String payType, String source) {
        int id = nextId();
        long now = System.currentTimeMillis();
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%06d", id);
        Order order = new Order(id, merchant.id, no, amount, now);
        order.payType = payType;
        order.source = source;
        orders.add(order);
        return order;
    }

    public synchronized List<Order> ordersOf(Merchant merchant) {
        List<Order> result = new ArrayList<>();
        for (Order order : orders) {
            if (order.merchantId == merchant.id) {
                result.add(order);
            }
        }
        return result;
    }

    /** The wallet balance: what the merchant's paid orders brought in, less withdrawals. */
    public synchronized double balance(Merchant merchant) {
        double balance = -merchant.withdrawn;
        for (Order order : ordersOf(merchant)) {
            if ("1".equals(order.status)) {
                balance += order.amount;
            }
        }
        return Math.round(balance * 100) / 100.0;
    }

    /** {"status":"1","msg":msg}, for a handler to add its fields to. */
    public static JsonObject ok(String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("status", "1");
        json.addProperty("msg", msg);
        return json;
    }
}
