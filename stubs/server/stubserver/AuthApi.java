/*
 * Part of the replacement server (see ReplacementServer): the authentication centre's edit of the
 * certified store (editstoreinfo, two steps), the payment channels a merchant applies for
 * (store_pay_ways_all, SettleModeType, openways after an SMS code) with the channels and settle
 * modes of data/auth.json, and the instalment rates per period (hb_fq_num_rate, hbrateset) kept in
 * HuabeiApi.rates, which the instalment screens read. The certification itself (store_data,
 * isstore, uploads) is HuabeiApi's. Per merchant in Merchant.attrs: "auth.pending" (the edited
 * step 1 until step 2), "auth.channels" (ways_type -> {status, status_desc, SettleModeType};
 * status 2 applying, 1 open, 3 refused with status_desc).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AuthApi {

    static void register(ReplacementServer server) {
        server.route("/api/merchant/editstoreinfo", AuthApi::editStore);
        server.route("/api/merchant/store_pay_ways_all", AuthApi::channels);
        server.route("/api/merchant/SettleModeType", AuthApi::settleModes);
        server.route("/api/merchant/openways", AuthApi::openChannel);
        server.route("/api/merchant/hb_fq_num_rate", AuthApi::rates);
        server.route("/api/merchant/hbrateset", AuthApi::setRates);
    }

    /**
     * step 1: the store, its person in charge and region (kept pending); step 2: the rest, and the
     * certification becomes the edited one. A picture is the store's own or one just uploaded; an
     * optional picture not sent stays as it was.
     */
    static Object editStore(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        if (merchant.store == null) {
            throw new ApiError("您还没有完成实名认证");
        }
        JsonObject store;
        if (request.param("step").equals("1")) {
            store = merchant.store.deepCopy();
            HuabeiApi.step1(request, state, store);
            picture(request, merchant, store, "head_sfz_img_a_url", "head_sfz_img_a_url", true);
            picture(request, merchant, store, "head_sfz_img_b_url", "head_sfz_img_b_url", true);
            merchant.attrs.put("auth.pending", store);
        } else if (request.param("step").equals("2")) {
            store = (JsonObject) merchant.attrs.get("auth.pending");
            if (store == null || !text(store, "store_id").equals(request.param("store_id"))) {
                throw new ApiError("请先提交商户基本信息");
            }
            store = store.deepCopy();
            HuabeiApi.step2(request, state, store);
            picture(request, merchant, store, "store_logo_url", "store_logo", true);
            picture(request, merchant, store, "store_license_url", "store_license_url", true);
            String[][] optional = {{"store_industrylicense_url", "store_industrylicense_url"},
                    {"store_other_url", "store_other_url"}, {"store_photo_a", "store_photo_a"}, {"store_photo_b", "store_photo_b"}};
            for (String[] field : optional) {
                if (request.params.containsKey(field[0])) {
                    picture(request, merchant, store, field[0], field[1], false);
                }
            }
            merchant.store = store;
            merchant.attrs.remove("auth.pending");
        } else {
            throw new ApiError("参数step错误");
        }
        JsonObject record = new JsonObject();
        record.addProperty("store_id", text(store, "store_id"));
        JsonObject data = new JsonObject();
        data.add("merchant", record);
        JsonObject json = State.ok("提交成功");
        json.add("data", data);
        return json;
    }

    /** Every channel with the merchant's state of it (0 when never applied for). */
    static Object channels(Request request, State state) throws ApiError {
        JsonObject applied = applied(state.merchant(request));
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.data("auth").getAsJsonObject().getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            JsonObject mine = applied.getAsJsonObject(channel.get("ways_type").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("status", mine == null ? 0 : mine.get("status").getAsInt());
            row.addProperty("status_desc", mine == null ? "" : mine.get("status_desc").getAsString());
            for (String key : new String[]{"ways_type", "ways_desc", "rate", "ed_s", "ed_e"}) {
                row.add(key, channel.get(key));
            }
            rows.add(row);
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", rows);
        return json;
    }

    static Object settleModes(Request request, State state) throws ApiError {
        state.merchant(request);
        JsonObject json = State.ok("获取成功");
        json.add("data", channel(state, request.param("type")).get("settle_modes"));
        return json;
    }

    /**
     * Applies for the channel with the code last sent to the merchant's phone for it ("type" in
     * the SMS sign) and one of the channel's settle modes; the channel is then being applied for.
     */
    static Object openChannel(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        if (merchant.store == null) {
            throw new ApiError("请先完成实名认证");
        }
        String type = request.param("type");
        JsonObject channel = channel(state, type);
        JsonObject mine = applied(merchant).getAsJsonObject(type);
        if (mine != null && mine.get("status").getAsInt() == 1) {
            throw new ApiError("该通道已开通");
        }
        if (mine != null && mine.get("status").getAsInt() == 2) {
            throw new ApiError("该通道正在申请中");
        }
        boolean known = false;
        for (JsonElement mode : channel.getAsJsonArray("settle_modes")) {
            known |= mode.getAsJsonObject().get("SettleModeType").getAsString().equals(request.param("SettleModeType"));
        }
        if (!known) {
            throw new ApiError("请选择结算方式");
        }
        state.checkSms(merchant.phone, type, request.param("code"));
        JsonObject record = new JsonObject();
        record.addProperty("status", 2);
        record.addProperty("status_desc", "");
        record.addProperty("SettleModeType", request.param("SettleModeType"));
        applied(merchant).add(type, record);
        return State.ok("申请已提交");
    }

    /** The instalment periods with their rate in percent (the rate when the customer pays the fee). */
    static Object rates(Request request, State state) throws ApiError {
        JsonObject rates = HuabeiApi.rates(state, state.merchant(request));
        List<Integer> periods = new ArrayList<>();
        for (String period : rates.keySet()) {
            periods.add(Integer.parseInt(period));
        }
        periods.sort(null);
        JsonArray rows = new JsonArray();
        for (int period : periods) {
            BigDecimal rate = rates.getAsJsonObject(String.valueOf(period)).get("0").getAsBigDecimal();
            JsonObject row = new JsonObject();
            row.addProperty("hb_fq_num", period);
            row.addProperty("hb_fq_rate", rate.movePointRight(2).stripTrailingZeros().toPlainString());
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("merchant", rows);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** fq_3, fq_6, fq_12, fq_24 in percent: each period's rate, whoever pays the fee. */
    static Object setRates(Request request, State state) throws ApiError {
        JsonObject rates = HuabeiApi.rates(state, state.merchant(request));
        JsonObject changed = new JsonObject();
        for (String period : new String[]{"3", "6", "12", "24"}) {
            BigDecimal percent;
            try {
                percent = new BigDecimal(request.require("fq_" + period));
            } catch (NumberFormatException e) {
                throw new ApiError(period + "期的手续费率格式不正确");
            }
            if (percent.signum() < 0 || percent.compareTo(BigDecimal.valueOf(100)) >= 0) {
                throw new ApiError(period + "期的手续费率须在0到100之间");
            }
            JsonObject rate = new JsonObject();
            rate.addProperty("0", percent.movePointLeft(2).doubleValue());
            rate.addProperty("100", percent.movePointLeft(2).doubleValue());
            changed.add(period, rate);
        }
        for (String period : changed.keySet()) {
            rates.add(period, changed.get(period));
        }
        return State.ok("设置成功");
    }

    /** The picture in `field`: the store's own (`key`) unchanged, or one this merchant uploaded. */
    private static void picture(Request request, State.Merchant merchant, JsonObject store, String field, String key,
                                boolean required) throws ApiError {
        String url = request.param(field);
        if (url.isEmpty() || !url.equals(text(store, key))) {
            url = HuabeiApi.uploaded(request, merchant, field, required);
        }
        store.addProperty(key, url);
    }

    private static JsonObject channel(State state, String type) throws ApiError {
        for (JsonElement element : state.data("auth").getAsJsonObject().getAsJsonArray("channels")) {
            if (element.getAsJsonObject().get("ways_type").getAsString().equals(type)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError("通道不存在");
    }

    private static JsonObject applied(State.Merchant merchant) {
        return (JsonObject) merchant.attrs.computeIfAbsent("auth.channels", k -> new JsonObject());
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
