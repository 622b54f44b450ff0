/*
 * Part of the replacement server (see ReplacementServer): the wallet — balance, withdrawals to
 * the Alipay account and their settlement records, the income list, the payment password and
 * the Alipay account and authorisation (data/wallet.json). The payment password replies are
 * encrypted with the private key, as the app decrypts them with the public one.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WalletApi {

    /** Merchant.attrs key of the merchant's withdrawals (a List of Withdrawal, oldest first). */
    static final String WITHDRAWALS = "wallet.withdrawals";
    /** WithdrawalsOrder's type: today's settlement records, or the earlier ones. */
    static final String TODAY = "1000";
    static final String HISTORY = "2000";
    /** addMerchantAccount's type of an Alipay account. */
    static final String ALIPAY = "1000";

    /** One withdrawal to the merchant's Alipay account. */
    public static class Withdrawal {
        public final String orderNo;
        public final double amount;
        public final String account;
        public final String name;
        public final long time;

        Withdrawal(String orderNo, double amount, String account, String name, long time) {
            this.orderNo = orderNo;
            this.amount = amount;
            this.account = account;
            this.name = name;
            this.time = time;
        }
    }

    static void register(ReplacementServer server) {
        server.route("/api/merchant/MyMoney", WalletApi::myMoney);
        server.route("/api/merchant/merchant_auth", WalletApi::merchantAuth);
        server.route("/api/merchant/Withdrawalsing", WalletApi::withdraw);
        server.route("/api/merchant/WithdrawalsOrder", WalletApi::settlements);
        server.route("/api/merchant/MerchantWallets", WalletApi::income);
        server.route("/api/merchant/PayPassword", encrypted(WalletApi::checkPayPassword));
        server.route("/api/merchant/addPayPassword", encrypted(WalletApi::addPayPassword));
        server.route("/api/merchant/pay_password", encrypted(WalletApi::changePayPassword));
        server.route("/api/merchant/editPayPassword", encrypted(WalletApi::resetPayPassword));
        server.route("/api/merchant/addMerchantAccount", WalletApi::addAlipay);
        server.route("/api/merchant/delAlipayAccount", WalletApi::deleteAlipay);
        server.route("/api/merchant/AlipayWays", WalletApi::alipayGrant);
    }

    /** The handler's answer, refusals included, as Base64 RSA made with the private key. */
    private static ReplacementServer.Handler encrypted(ReplacementServer.Handler handler) {
        return (request, state) -> {
            Object answer;
            try {
                answer = handler.handle(request, state);
            } catch (ApiError e) {
                answer = e.toJson();
            }
            return Rsa.encrypt(answer.toString());
        };
    }

    /** The balance as a top-level "money". */
    static Object myMoney(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject json = State.ok("获取成功");
        json.addProperty("money", money(state.balance(merchant)));
        return json;
    }

    /** Whether an Alipay account is bound (1, with it) or not (2), and the payment password set (1) or not (2). */
    static Object merchantAuth(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject alipay = new JsonObject();
        alipay.addProperty("status", merchant.alipayAccount != null ? 1 : 2);
        alipay.addProperty("data", merchant.alipayAccount != null ? merchant.alipayAccount : "");
        alipay.addProperty("name", merchant.alipayName != null ? merchant.alipayName : "");
        JsonObject password = new JsonObject();
        password.addProperty("status", merchant.payPassword != null ? 1 : 2);
        JsonObject data = new JsonObject();
        data.add("alipay_account", alipay);
        data.add("pay_password", password);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** Withdraws total_amount (at most the balance) to the bound Alipay account. */
    static Object withdraw(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        double amount;
        try {
            amount = Math.round(Double.parseDouble(request.require("total_amount")) * 100) / 100.0;
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new ApiError("请输入正确的提现金额");
        }
        if (merchant.alipayAccount == null) {
            throw new ApiError("请先绑定支付宝账号");
        }
        if (amount > state.balance(merchant)) {
            throw new ApiError("可提现余额不足");
        }
        Withdrawal withdrawal = addWithdrawal(state, merchant, amount, System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.addProperty("amount", money(withdrawal.amount));
        data.addProperty("created_at", time(withdrawal.time));
        data.addProperty("out_trade_no", withdrawal.orderNo);
        JsonObject json = State.ok("提现申请已提交");
        json.add("data", data);
        return json;
    }

    /** Records a withdrawal made at `time` and takes it off the balance. */
    public static Withdrawal addWithdrawal(State state, State.Merchant merchant, double amount, long time) {
        String no = "TX" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(time))
                + String.format(Locale.US, "%06d", state.nextId());
        Withdrawal withdrawal = new Withdrawal(no, amount, merchant.alipayAccount, merchant.alipayName, time);
        withdrawals(merchant).add(withdrawal);
        merchant.withdrawn = Math.round((merchant.withdrawn + amount) * 100) / 100.0;
        return withdrawal;
    }

    @SuppressWarnings("unchecked")
    static List<Withdrawal> withdrawals(State.Merchant merchant) {
        return (List<Withdrawal>) merchant.attrs.computeIfAbsent(WITHDRAWALS, key -> new ArrayList<Withdrawal>());
    }

    /**
     * The settlement records, newest first: type 1000 today's (still settling, status 1), type
     * 2000 the earlier ones (settled, status 2); "2" when there are none.
     */
    static Object settlements(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String type = request.param("type");
        if (!type.equals(TODAY) && !type.equals(HISTORY)) {
            throw new ApiError("参数type错误");
        }
        long today = startOfDay(System.currentTimeMillis());
        JsonObject names = state.data("wallet").getAsJsonObject().getAsJsonObject("settlement_status");
        JsonArray rows = new JsonArray();
        List<Withdrawal> all = withdrawals(merchant);
        for (int i = all.size() - 1; i >= 0; i--) {
            Withdrawal withdrawal = all.get(i);
            boolean settled = withdrawal.time < today;
            if (settled != type.equals(HISTORY)) {
                continue;
            }
            String status = settled ? "2" : "1";
            JsonObject row = new JsonObject();
            row.addProperty("amount", money(withdrawal.amount));
            row.addProperty("account", withdrawal.account);
            row.addProperty("name", withdrawal.name);
            row.addProperty("status", Integer.parseInt(status));
            row.addProperty("status_desc", names.get(status).getAsString());
            row.addProperty("created_at", time(withdrawal.time));
            row.addProperty("out_trade_no", withdrawal.orderNo);
            rows.add(row);
        }
        return list(rows);
    }

    /** One page of what the paid orders brought in between time_start and time_end (yyyy-MM-dd), newest first. */
    static Object income(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        int page = number(request, "page", 1);
        int size = number(request, "number", 20);
        long start = day(request.require("time_start"));
        long end = day(request.require("time_end")) + 24L * 3600 * 1000;
        if (start >= end) {
            throw new ApiError("开始日期不能大于结束日期");
        }
        JsonObject wallet = state.data("wallet").getAsJsonObject();
        JsonObject descs = wallet.getAsJsonObject("income_desc");
        List<State.Order> orders = state.ordersOf(merchant);
        JsonArray rows = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            State.Order order = orders.get(i);
            if ("1".equals(order.status) && order.time >= start && order.time < end) {
                JsonObject row = new JsonObject();
                row.addProperty("money", money(order.amount));
                row.addProperty("desc", descs.has(String.valueOf(order.payType))
                        ? descs.get(order.payType).getAsString() : wallet.get("income_desc_other").getAsString());
                row.addProperty("created_at", time(order.time));
                rows.add(row);
            }
        }
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            pageRows.add(rows.get(i));
        }
        return list(pageRows);
    }

    /** sign = RSA("pay_password=..."): the payment password checked. */
    static Object checkPayPassword(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String password = Rsa.decryptFields(request.require("sign")).getOrDefault("pay_password", "");
        if (merchant.payPassword == null) {
            throw new ApiError("您还没有设置支付密码");
        }
        if (!merchant.payPassword.equals(password)) {
            throw new ApiError("支付密码错误");
        }
        return State.ok("验证成功");
    }

    /** sign = RSA("newpassword=...&newpassword_confirmed=..."): the first payment password. */
    static Object addPayPassword(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        Map<String, String> fields = Rsa.decryptFields(request.require("sign"));
        if (merchant.payPassword != null) {
            throw new ApiError("您已设置过支付密码");
        }
        merchant.payPassword = newPassword(fields);
        return State.ok("支付密码设置成功");
    }

    /** sign = RSA("pay_password=OLD&newpassword=...&newpassword_confirmed=..."): a change. */
    static Object changePayPassword(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        Map<String, String> fields = Rsa.decryptFields(request.require("sign"));
        if (merchant.payPassword == null) {
            throw new ApiError("您还没有设置支付密码");
        }
        if (!merchant.payPassword.equals(fields.get("pay_password"))) {
            throw new ApiError("原支付密码错误");
        }
        merchant.payPassword = newPassword(fields);
        return State.ok("支付密码修改成功");
    }

    /** sign = RSA("code=...&newpassword=...&newpassword_confirmed=..."): a reset with the SMS code sent to the merchant's phone (type editpaypassword). */
    static Object resetPayPassword(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        Map<String, String> fields = Rsa.decryptFields(request.require("sign"));
        state.checkSms(merchant.phone, "editpaypassword", fields.getOrDefault("code", ""));
        merchant.payPassword = newPassword(fields);
        return State.ok("支付密码重置成功");
    }

    private static String newPassword(Map<String, String> fields) throws ApiError {
        String password = fields.getOrDefault("newpassword", "");
        if (!password.matches("\\d{6}")) {
            throw new ApiError("支付密码为6位数字");
        }
        if (!password.equals(fields.get("newpassword_confirmed"))) {
            throw new ApiError("两次输入的密码不一致");
        }
        return password;
    }

    /** type 1000 (Alipay): binds alipay_account in the holder's name. */
    static Object addAlipay(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        if (!request.param("type").equals(ALIPAY)) {
            throw new ApiError("暂不支持该账户类型");
        }
        String account = request.require("alipay_account");
        String name = request.require("name");
        if (merchant.alipayAccount != null) {
            throw new ApiError("已绑定支付宝账号，请先解除绑定");
        }
        merchant.alipayAccount = account;
        merchant.alipayName = name;
        return State.ok("添加成功");
    }

    /** Unbinds the Alipay account with an SMS code (type del) sent to the merchant's own phone. */
    static Object deleteAlipay(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String phone = request.require("phone");
        if (!phone.equals(merchant.phone)) {
            throw new ApiError("手机号与登录账号不一致");
        }
        state.checkSms(phone, "del", request.param("code"));
        if (merchant.alipayAccount == null) {
            throw new ApiError("您还没有绑定支付宝账号");
        }
        merchant.alipayAccount = null;
        merchant.alipayName = null;
        return State.ok("解除绑定成功");
    }

    /** The merchant's Alipay authorisation page (qr_url) and the Alipay link that opens it. */
    static Object alipayGrant(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject grant = state.data("wallet").getAsJsonObject().getAsJsonObject("alipay_grant");
        String qrUrl = grant.get("qr_url").getAsString() + "M" + merchant.id;
        JsonObject row = new JsonObject();
        row.addProperty("qr_url", qrUrl);
        row.addProperty("redirect_url", grant.get("redirect_url").getAsString()
                + URLEncoder.encode(qrUrl, StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.add("merchant", row);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** {"status":"1","data":{"merchant":[...]}}, or "2" when there are no rows. */
    private static JsonObject list(JsonArray rows) throws ApiError {
        if (rows.size() == 0) {
            throw new ApiError("2", "暂无数据");
        }
        JsonObject data = new JsonObject();
        data.add("merchant", rows);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static long day(String text) throws ApiError {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new ApiError("日期格式错误");
        }
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static int number(Request request, String name, int fallback) throws ApiError {
        try {
            int n = request.param(name).isEmpty() ? fallback : Integer.parseInt(request.param(name));
            if (n < 1) {
                throw new NumberFormatException();
            }
            return n;
        } catch (NumberFormatException e) {
            throw new ApiError("参数" + name + "错误");
        }
    }
}
