/*
 * Part of the replacement server (see ReplacementServer): collecting money — a payment by the
 * buyer's code (ScanPay), the merchant's own pay link per channel (PayQr, store_pay_ways) and the
 * no-card payment (FastPayType, FastPay), over data/collect.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class CollectApi {

    static void register(ReplacementServer server) {
        server.route("/api/merchant/ScanPay", CollectApi::scanPay);
        server.route("/api/merchant/PayQr", CollectApi::payQr);
        server.route("/api/merchant/store_pay_ways", CollectApi::payWays);
        server.route("/api/merchant/FastPayType", CollectApi::fastPayTypes);
        server.route("/api/merchant/FastPay", CollectApi::fastPay);
    }

    /** The buyer's code tells the wallet (data auth_codes); the payment becomes a paid order. */
    static Object scanPay(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String code = request.require("code");
        BigDecimal amount = amount(request.param("total_amount"));
        String payType = null;
        for (Map.Entry<String, JsonElement> entry : data(state).getAsJsonObject("auth_codes").entrySet()) {
            if (code.matches(entry.getValue().getAsString())) {
                payType = entry.getKey();
            }
        }
        if (payType == null) {
            throw new ApiError("付款码无效，请让顾客刷新后重试");
        }
        State.Order order = state.addOrder(merchant, amount.doubleValue(), payType, "scan");
        order.authCode = code;
        JsonObject record = new JsonObject();
        record.addProperty("out_trade_no", order.orderNo);
        return answer("收款成功", record);
    }

    /** The merchant's pay link for the channel (ways_type, and ways_source once one is picked). */
    static Object payQr(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String type = request.require("ways_type");
        String source = request.param("ways_source");
        String total = request.param("total_amount");
        for (JsonElement element : data(state).getAsJsonArray("pay_ways")) {
            JsonObject way = element.getAsJsonObject();
            if (way.get("ways_type").getAsString().equals(type)
                    && (source.isEmpty() || way.get("ways_source").getAsString().equals(source))) {
                JsonObject record = new JsonObject();
                record.addProperty("store_name", merchant.store != null && merchant.store.has("store_name")
                        ? merchant.store.get("store_name").getAsString() : merchant.name);
                record.addProperty("code_url", payLink(state, merchant, way.get("ways_source").getAsString(),
                        type, total.isEmpty() ? null : amount(total)));
                return answer("获取成功", record);
            }
        }
        throw new ApiError("该收款通道不存在");
    }

    /** The link a buyer's wallet opens to pay the merchant through that channel. */
    public static String payLink(State state, State.Merchant merchant, String source, String type, BigDecimal amount) {
        return data(state).get("qr_url").getAsString() + "?merchant_id=" + merchant.id + "&ways_source=" + source
                + "&ways_type=" + type + (amount == null ? "" : "&total_amount=" + amount.toPlainString());
    }

    static Object payWays(Request request, State state) throws ApiError {
        state.merchant(request);
        return answer("获取成功", data(state).getAsJsonArray("pay_ways"));
    }

    static Object fastPayTypes(Request request, State state) throws ApiError {
        state.merchant(request);
        JsonObject json = State.ok("获取成功");
        json.add("data", data(state).getAsJsonArray("fast_pay_types"));
        return json;
    }

    /** Checks the card holder's data against the channel's limits; answers the page that takes the payment. */
    static Object fastPay(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String type = request.require("type");
        JsonObject channel = null;
        for (JsonElement element : data(state).getAsJsonArray("fast_pay_types")) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                channel = element.getAsJsonObject();
            }
        }
        if (channel == null) {
            throw new ApiError("该通道不存在");
        }
        BigDecimal amount = amount(request.param("total_amount"));
        String from = channel.get("ed_s").getAsString();
        String to = channel.get("ed_e").getAsString();
        if (amount.compareTo(new BigDecimal(from)) < 0 || amount.compareTo(new BigDecimal(to)) > 0) {
            throw new ApiError("该通道单笔金额为" + from + "~" + to + "元");
        }
        request.require("name");
        if (!luhn(request.param("bank_no"))) {
            throw new ApiError("银行卡号不正确");
        }
        if (!idNumber(request.param("card_no"))) {
            throw new ApiError("身份证号不正确");
        }
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", state.nextId());
        JsonObject record = new JsonObject();
        record.addProperty("code_url", data(state).get("fast_pay_url").getAsString() + "?merchant_id=" + merchant.id
                + "&out_trade_no=" + no + "&type=" + type + "&total_amount=" + amount.toPlainString());
        return answer("下单成功", record);
    }

    /** A positive amount with at most two decimals. */
    private static BigDecimal amount(String value) throws ApiError {
        if (!value.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(value).signum() <= 0) {
            throw new ApiError("交易金额不正确");
        }
        return new BigDecimal(value);
    }

    /** A card number of 12 to 19 digits with a right Luhn check digit. */
    private static boolean luhn(String no) {
        if (!no.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int digit = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** An 18-character resident ID whose last character is its ISO 7064 MOD 11-2 check. */
    private static boolean idNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static JsonObject answer(String msg, JsonElement merchant) {
        JsonObject data = new JsonObject();
        data.add("merchant", merchant);
        JsonObject json = State.ok(msg);
        json.add("data", data);
        return json;
    }

    private static JsonObject data(State state) {
        return state.data("collect").getAsJsonObject();
    }
}
