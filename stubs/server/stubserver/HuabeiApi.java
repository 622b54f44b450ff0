/*
 * Part of the replacement server (see ReplacementServer): the store certification (uploads, the
 * two steps of storeAdd, isstore, store_data, the agreement data) and Huabei instalments (periods,
 * ways, rates, collecting from the buyer's code or by QR, the instalment bills), with the store
 * categories, ways and starting rates of data/huabei.json. Per merchant in Merchant.attrs:
 * "huabei.files" (uploaded pictures by id), "huabei.pending" (step 1 until step 2), "huabei.rates"
 * (period -> {"0" customer pays, "100" merchant pays} -> rate), "huabei.bills", "huabei.qr".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HuabeiApi {

    private static final String PICTURE_URL = "https://api.merchant.example/api/merchant/picture?id=";

    static void register(ReplacementServer server) {
        server.route("/api/merchant/upload", HuabeiApi::upload);
        server.route("/api/merchant/picture", HuabeiApi::picture);
        server.route("/api/merchant/storeCatgories", HuabeiApi::categories);
        server.route("/api/merchant/storeAdd", HuabeiApi::storeAdd);
        server.route("/api/merchant/isstore", HuabeiApi::isStore);
        server.route("/api/merchant/store_data", HuabeiApi::storeData);
        server.route("/api/merchant/get_mybank_auth", HuabeiApi::bankAuth);
        server.route("/api/merchant/hb_fq_num", HuabeiApi::periods);
        server.route("/api/merchant/hbfq_ways", HuabeiApi::ways);
        server.route("/api/merchant/hbrate", HuabeiApi::rate);
        server.route("/api/merchant/hbfq", HuabeiApi::collect);
        server.route("/api/merchant/qrHbfq", HuabeiApi::qrCollect);
        server.route("/api/merchant/hbfq_query", HuabeiApi::bills);
    }

    /** The merchant's instalment rates: period -> {"0": rate when the customer pays, "100": when the merchant does}. */
    public static JsonObject rates(State state, State.Merchant merchant) {
        JsonObject rates = (JsonObject) merchant.attrs.get("huabei.rates");
        if (rates == null) {
            rates = state.data("huabei").getAsJsonObject().getAsJsonObject("rates");
            merchant.attrs.put("huabei.rates", rates);
        }
        return rates;
    }

    /** Keeps the picture (a JPEG or PNG, part "attach_name") and answers the URL it is served at. */
    static Object upload(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        byte[] bytes = request.files.get("attach_name");
        if (bytes == null || !isPicture(bytes)) {
            throw new ApiError("2", "请上传jpg或png格式的图片");
        }
        String id = String.valueOf(state.nextId());
        files(merchant).put(id, bytes);
        JsonObject json = State.ok("上传成功");
        json.addProperty("pic_url", PICTURE_URL + id);
        return json;
    }

    /** The bytes of an uploaded picture (no token: image loaders fetch it as it is). */
    static Object picture(Request request, State state) throws ApiError {
        for (State.Merchant merchant : state.merchantsByPhone.values()) {
            byte[] bytes = files(merchant).get(request.param("id"));
            if (bytes != null) {
                return bytes;
            }
        }
        throw new ApiError("图片不存在");
    }

    static Object categories(Request request, State state) throws ApiError {
        state.merchant(request);
        JsonObject json = State.ok("获取成功");
        json.add("data", merchantData(state.data("huabei").getAsJsonObject().get("categories")));
        return json;
    }

    /** step 1: the store, its person in charge and region (kept pending); step 2: the rest, and the store is certified. */
    static Object storeAdd(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        if (merchant.store != null) {
            throw new ApiError("您已完成实名认证");
        }
        JsonObject store;
        if (request.param("step").equals("1")) {
            store = new JsonObject();
            store.addProperty("store_id", String.valueOf(state.nextId()));
            step1(request, state, store);
            store.addProperty("head_sfz_img_a_url", uploaded(request, merchant, "head_sfz_img_a_url", true));
            store.addProperty("head_sfz_img_b_url", uploaded(request, merchant, "head_sfz_img_b_url", true));
            merchant.attrs.put("huabei.pending", store);
        } else if (request.param("step").equals("2")) {
            store = (JsonObject) merchant.attrs.get("huabei.pending");
            if (store == null || !store.get("store_id").getAsString().equals(request.param("store_id"))) {
                throw new ApiError("请先提交商户基本信息");
            }
            store = store.deepCopy();
            step2(request, state, store);
            store.addProperty("store_logo", uploaded(request, merchant, "store_logo_url", true));
            store.addProperty("store_license_url", uploaded(request, merchant, "store_license_url", true));
            store.addProperty("store_industrylicense_url", uploaded(request, merchant, "store_industrylicense_url", false));
            store.addProperty("store_other_url", uploaded(request, merchant, "store_other_url", false));
            store.addProperty("store_photo_a", uploaded(request, merchant, "store_photo_a", false));
            store.addProperty("store_photo_b", uploaded(request, merchant, "store_photo_b", false));
            merchant.store = store;
            merchant.attrs.remove("huabei.pending");
        } else {
            throw new ApiError("参数step错误");
        }
        JsonObject record = new JsonObject();
        record.add("store_id", store.get("store_id"));
        JsonObject data = new JsonObject();
        data.add("merchant", record);
        JsonObject json = State.ok("提交成功");
        json.add("data", data);
        return json;
    }

    /**
     * The checked fields of a certification's step 1 (the store, its person in charge, its region)
     * into store; storeAdd and AuthApi's edit add the pictures their own way.
     */
    static void step1(Request request, State state, JsonObject store) throws ApiError {
        store.addProperty("store_name", request.require("store_name"));
        store.addProperty("head_name", request.require("head_name"));
        String idNo = request.require("head_sfz_no");
        if (!idNo.matches("\\d{17}[\\dXx]")) {
            throw new ApiError("身份证号格式不正确");
        }
        store.addProperty("head_sfz_no", idNo);
        JsonObject province = AccountApi.region(state, request.require("province_code"));
        JsonObject city = child(province, "cities", request.require("city_code"));
        JsonObject area = child(city, "areas", request.require("area_code"));
        if (province == null || city == null || area == null) {
            throw new ApiError("请选择正确的省市区");
        }
        store.addProperty("province", province.get("name").getAsString());
        store.addProperty("city", city.get("name").getAsString());
        store.addProperty("area", area.get("name").getAsString());
        store.addProperty("province_code", province.get("code").getAsString());
        store.addProperty("city_code", city.get("code").getAsString());
        store.addProperty("area_code", area.get("code").getAsString());
        store.addProperty("store_address", request.require("address"));
        store.addProperty("weixin_no", request.require("weixin_no"));
    }

    /** The checked fields of step 2 (contact, e-mail, Alipay account, category, licence, nature) into store. */
    static void step2(Request request, State state, JsonObject store) throws ApiError {
        store.addProperty("people", request.require("store_contacts_name"));
        String phone = request.require("store_contacts_phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的联系人手机号码");
        }
        store.addProperty("people_phone", phone);
        String email = request.require("store_email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError("邮箱格式不正确");
        }
        store.addProperty("store_email", email);
        store.addProperty("store_alipay_account", request.require("store_alipay_account"));
        store.addProperty("store_alipay_name", request.require("store_alipay_name"));
        JsonObject category = null;
        for (JsonElement element : state.data("huabei").getAsJsonObject().getAsJsonArray("categories")) {
            if (element.getAsJsonObject().get("category_id").getAsString().equals(request.param("category_id"))) {
                category = element.getAsJsonObject();
            }
        }
        if (category == null) {
            throw new ApiError("请选择商户类型");
        }
        store.add("category_id", category.get("category_id"));
        store.add("category_name", category.get("category_name"));
        store.addProperty("store_license_no", request.require("store_license_no"));
        String type = request.require("store_type");
        if (!type.matches("[123]")) {
            throw new ApiError("商户性质错误");
        }
        store.addProperty("store_type", Integer.parseInt(type));
    }

    /** "1" once the store is certified, else "0". */
    static Object isStore(Request request, State state) throws ApiError {
        if (state.merchant(request).store == null) {
            throw new ApiError("0", "您还没有完成实名认证");
        }
        return State.ok("已认证");
    }

    static Object storeData(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        if (merchant.store == null) {
            throw new ApiError("您还没有完成实名认证");
        }
        JsonObject data = new JsonObject();
        data.add("merchant", merchant.store.deepCopy());
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** The names in the agreements: the store (or its step 1 while certifying) and the bound card. */
    static Object bankAuth(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject store = merchant.store != null ? merchant.store : (JsonObject) merchant.attrs.get("huabei.pending");
        if (store == null) {
            throw new ApiError("您还没有完成实名认证");
        }
        JsonObject data = new JsonObject();
        data.add("store_name", store.get("store_name"));
        data.add("cart_no", store.get("head_sfz_no"));
        data.add("head_name", store.get("head_name"));
        data.addProperty("bank_no", merchant.bankCard == null ? "" : merchant.bankCard.get("bankcard_no").getAsString());
        data.addProperty("bank_name", merchant.bankCard == null ? "" : merchant.bankCard.get("bankname").getAsString());
        data.addProperty("phone", merchant.phone);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** The periods the merchant has rates for, shortest first. */
    static Object periods(Request request, State state) throws ApiError {
        List<Integer> periods = new ArrayList<>();
        for (String period : rates(state, state.merchant(request)).keySet()) {
            periods.add(Integer.parseInt(period));
        }
        periods.sort(null);
        JsonArray rows = new JsonArray();
        for (int period : periods) {
            JsonObject row = new JsonObject();
            row.addProperty("hb_fq_num", period);
            rows.add(row);
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", merchantData(rows));
        return json;
    }

    static Object ways(Request request, State state) throws ApiError {
        state.merchant(request);
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.data("huabei").getAsJsonObject().getAsJsonArray("ways")) {
            JsonObject row = new JsonObject();
            row.add("pay_type", element.getAsJsonObject().get("pay_type"));
            row.add("pay_type_desc", element.getAsJsonObject().get("pay_type_desc"));
            rows.add(row);
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", merchantData(rows));
        return json;
    }

    static Object rate(Request request, State state) throws ApiError {
        JsonObject record = new JsonObject();
        record.addProperty("rate", rateOf(state, state.merchant(request), request.param("hb_fq_num"), request.param("type")));
        JsonObject json = State.ok("获取成功");
        json.add("data", merchantData(record));
        return json;
    }

    /** Takes the instalment payment from the buyer's Alipay payment code: a paid order and a bill. */
    static Object collect(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject bill = bill(request, state, merchant);
        String code = request.require("code");
        if (!code.matches(state.data("huabei").getAsJsonObject().get("buyer_code").getAsString())) {
            throw new ApiError("该付款码不是支付宝付款码，无法使用花呗分期");
        }
        State.Order order = state.addOrder(merchant, bill.get("total_amount").getAsDouble(),
                bill.remove("channel").getAsString(), "hbfq");
        order.authCode = code;
        bill.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.time)));
        bill.addProperty("merchant_name", merchant.name);
        bill.addProperty("order_id", order.id);
        list(merchant, "huabei.bills").add(bill);
        JsonObject record = new JsonObject();
        record.add("out_trade_no", bill.get("out_trade_no"));
        record.add("total_amount", bill.get("total_amount"));
        JsonObject json = State.ok("收款成功");
        json.add("data", merchantData(record));
        return json;
    }

    /** An instalment order the buyer pays by scanning: its link, valid for the data file's minutes. */
    static Object qrCollect(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject order = bill(request, state, merchant);
        JsonObject huabei = state.data("huabei").getAsJsonObject();
        String link = huabei.get("qr_link").getAsString() + order.get("out_trade_no").getAsString();
        long expires = System.currentTimeMillis() + huabei.get("qr_timeout_minutes").getAsLong() * 60000;
        String timeout = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expires));
        order.addProperty("code_url", link);
        order.addProperty("timeout_express", timeout);
        list(merchant, "huabei.qr").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("code_url", link);
        JsonObject json = State.ok("获取成功");
        json.addProperty("timeout_express", timeout);
        json.add("data", data);
        return json;
    }

    /** One page (newest first) of the bills made between time_start and time_end (yyyy-MM-dd, both included). */
    static Object bills(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        int page = positive(request, "page", 1);
        int size = positive(request, "number", 20);
        String start = request.param("time_start");
        String end = request.param("time_end");
        JsonArray all = list(merchant, "huabei.bills");
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            String day = all.get(i).getAsJsonObject().get("created_at").getAsString().substring(0, 10);
            if ((start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                rows.add(all.get(i));
            }
        }
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject row = rows.get(i).getAsJsonObject().deepCopy();
            row.remove("order_id");
            pageRows.add(row);
        }
        if (pageRows.size() == 0) {
            throw new ApiError("2", "暂无数据");
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", merchantData(pageRows));
        return json;
    }

    /**
     * The instalment order the request describes (checked), as a bill record: the price, the fee at
     * the merchant's rate for the period and the payer of the fee, and what the buyer pays.
     */
    private static JsonObject bill(Request request, State state, State.Merchant merchant) throws ApiError {
        if (merchant.store == null) {
            throw new ApiError("您还没有完成实名认证");
        }
        JsonObject way = null;
        for (JsonElement element : state.data("huabei").getAsJsonObject().getAsJsonArray("ways")) {
            if (element.getAsJsonObject().get("pay_type").getAsString().equals(request.param("pay_type"))) {
                way = element.getAsJsonObject();
            }
        }
        if (way == null) {
            throw new ApiError("请选择支付方式");
        }
        String outTradeNo = request.require("out_trade_no");
        for (String key : new String[]{"huabei.bills", "huabei.qr"}) {
            for (JsonElement element : list(merchant, key)) {
                if (element.getAsJsonObject().get("out_trade_no").getAsString().equals(outTradeNo)) {
                    throw new ApiError("商户订单号重复");
                }
            }
        }
        BigDecimal price;
        try {
            price = new BigDecimal(request.require("total_amount")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError("金额格式不正确");
        }
        if (price.signum() <= 0) {
            throw new ApiError("金额必须大于0");
        }
        String percent = request.param("hb_fq_seller_percent");
        double rate = rateOf(state, merchant, request.param("hb_fq_num"), percent);
        BigDecimal fee = price.multiply(BigDecimal.valueOf(rate)).setScale(2, RoundingMode.HALF_UP);
        JsonObject bill = new JsonObject();
        bill.addProperty("out_trade_no", outTradeNo);
        bill.addProperty("shop_name", request.param("shop_name"));
        bill.addProperty("shop_desc", request.param("shop_desc"));
        bill.addProperty("shop_imei", request.param("shop_imei"));
        bill.addProperty("buyer_user", request.param("buyer_user"));
        bill.addProperty("buyer_phone", request.param("buyer_phone"));
        bill.addProperty("hb_fq_num", Integer.parseInt(request.param("hb_fq_num")));
        bill.addProperty("hb_fq_seller_percent", Integer.parseInt(percent));
        bill.addProperty("shop_price", price.toPlainString());
        bill.addProperty("hb_fq_sxf", fee.toPlainString());
        bill.addProperty("total_amount", price.add(fee).toPlainString());
        bill.add("channel", way.get("channel"));
        return bill;
    }

    private static double rateOf(State state, State.Merchant merchant, String period, String payer) throws ApiError {
        JsonObject rates = rates(state, merchant).getAsJsonObject(period);
        if (rates == null) {
            throw new ApiError("请选择分期期数");
        }
        if (!rates.has(payer)) {
            throw new ApiError("请选择手续费承担方");
        }
        return rates.get(payer).getAsDouble();
    }

    /** The URL field when it names a picture this merchant uploaded; "" when optional and not sent. */
    static String uploaded(Request request, State.Merchant merchant, String field, boolean required) throws ApiError {
        String url = request.param(field);
        if (url.isEmpty() && !required) {
            return "";
        }
        if (!url.startsWith(PICTURE_URL) || !files(merchant).containsKey(url.substring(PICTURE_URL.length()))) {
            throw new ApiError("请先上传图片");
        }
        return url;
    }

    static JsonObject child(JsonObject parent, String key, String code) {
        if (parent != null && parent.has(key)) {
            for (JsonElement element : parent.getAsJsonArray(key)) {
                if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean isPicture(byte[] b) {
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, byte[]> files(State.Merchant merchant) {
        return (Map<String, byte[]>) merchant.attrs.computeIfAbsent("huabei.files", k -> new LinkedHashMap<String, byte[]>());
    }

    private static JsonArray list(State.Merchant merchant, String key) {
        return (JsonArray) merchant.attrs.computeIfAbsent(key, k -> new JsonArray());
    }

    private static JsonObject merchantData(JsonElement merchant) {
        JsonObject data = new JsonObject();
        data.add("merchant", merchant);
        return data;
    }

    private static int positive(Request request, String name, int fallback) throws ApiError {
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
