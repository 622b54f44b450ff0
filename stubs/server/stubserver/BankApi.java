/*
 * Part of the replacement server (see ReplacementServer): the settlement bank card — the banks
 * and their branches (data/bank.json), binding the card with an SMS code (type "01"), and the
 * bound card (kept in Merchant.bankCard).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BankApi {

    /** The SMS purpose the bind screens send in their sign ("type=01&info=2&phone=..."). */
    static final String SMS_TYPE = "01";

    static void register(ReplacementServer server) {
        server.route("/api/merchant/bank", BankApi::banks);
        server.route("/api/merchant/subbank", BankApi::branches);
        server.route("/api/merchant/bindbankno", BankApi::bind);
        server.route("/api/merchant/banknoselect", BankApi::boundCardTail);
        server.route("/api/merchant/bankcard", BankApi::boundCard);
    }

    /** The banks, those whose name holds `keyword` when one is sent. */
    static Object banks(Request request, State state) throws ApiError {
        state.merchant(request);
        String keyword = request.param("keyword").trim();
        JsonArray data = new JsonArray();
        for (JsonElement element : banks(state)) {
            String name = element.getAsJsonObject().get("bankname").getAsString();
            if (name.contains(keyword)) {
                JsonObject row = new JsonObject();
                row.addProperty("bankname", name);
                data.add(row);
            }
        }
        if (data.size() == 0) {
            throw new ApiError("2", "没有找到相关银行");
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /**
     * The branches of a bank in a province, city and area given by name (the app cuts the last
     * character off the province and city names), those whose name holds bank_keyword when sent;
     * "2" when there are none.
     */
    static Object branches(Request request, State state) throws ApiError {
        state.merchant(request);
        JsonObject bank = bank(state, request.param("bankname"));
        String keyword = request.param("bank_keyword").trim();
        JsonArray data = new JsonArray();
        if (bank != null) {
            for (JsonElement element : bank.getAsJsonArray("branches")) {
                JsonObject branch = element.getAsJsonObject();
                String area = branch.get("area_code").getAsString();
                if (sameName(AccountApi.regionName(state, area.substring(0, 2) + "0000"), request.param("province_name"))
                        && sameName(AccountApi.regionName(state, area.substring(0, 4) + "00"), request.param("city_name"))
                        && sameName(AccountApi.regionName(state, area), request.param("area_name"))
                        && branch.get("subbankName").getAsString().contains(keyword)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("subbankName", branch.get("subbankName").getAsString());
                    row.addProperty("instOutCode", branch.get("instOutCode").getAsString());
                    data.add(row);
                }
            }
        }
        if (data.size() == 0) {
            throw new ApiError("2", "暂无支行信息");
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** type "add" binds (or replaces) the card; "up" keeps its sort order; "del" unbinds it. */
    static Object bind(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String type = request.require("type");
        if (type.equals("up") || type.equals("del")) {
            if (merchant.bankCard == null
                    || !merchant.bankCard.get("bankcard_no").getAsString().equals(request.param("bankcard_no"))) {
                throw new ApiError("银行卡不存在");
            }
            if (type.equals("del")) {
                merchant.bankCard = null;
                return State.ok("解绑成功");
            }
            merchant.bankCard.addProperty("sort", request.require("sort"));
            return State.ok("修改成功");
        }
        if (!type.equals("add")) {
            throw new ApiError("参数type错误");
        }
        String number = request.require("bankcard_no");
        String holder = request.require("bankcaerd_name");
        String cardType = request.require("bankcard_type");
        String phone = request.require("phone");
        if (!number.matches("\\d{12,19}")) {
            throw new ApiError("请输入正确的银行卡号");
        }
        if (!cardType.equals("01") && !cardType.equals("02")) {
            throw new ApiError("参数bankcard_type错误");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号");
        }
        JsonObject bank = bank(state, request.param("bankname"));
        if (bank == null) {
            throw new ApiError("请选择银行类型");
        }
        JsonObject branch = null;
        for (JsonElement element : bank.getAsJsonArray("branches")) {
            if (element.getAsJsonObject().get("instOutCode").getAsString().equals(request.param("banknum"))) {
                branch = element.getAsJsonObject();
            }
        }
        if (branch == null || !branch.get("subbankName").getAsString().equals(request.param("sub_bankname"))) {
            throw new ApiError("请选择开户支行");
        }
        String province = AccountApi.regionName(state, request.param("province_code"));
        String city = AccountApi.regionName(state, request.param("city_code"));
        if (province.isEmpty() || city.isEmpty()) {
            throw new ApiError("请选择地区");
        }
        state.checkSms(phone, SMS_TYPE, request.param("code"));
        JsonObject card = new JsonObject();
        card.addProperty("bankname", bank.get("bankname").getAsString());
        card.addProperty("cardtype", cardType.equals("01") ? "对私账户" : "对公账户");
        card.addProperty("bankcaerd_name", holder);
        card.addProperty("bankcard_no", number);
        card.addProperty("province", province);
        card.addProperty("city", city);
        card.addProperty("banklogo", bank.get("banklogo").getAsString());
        card.addProperty("bankcard_type", cardType);
        card.addProperty("phone", phone);
        card.addProperty("banknum", branch.get("instOutCode").getAsString());
        card.addProperty("sub_bankname", branch.get("subbankName").getAsString());
        card.addProperty("province_code", request.param("province_code"));
        card.addProperty("city_code", request.param("city_code"));
        card.addProperty("area_code", request.param("area_code"));
        merchant.bankCard = card;
        return State.ok("绑定成功");
    }

    /** banknoselect: the bound card with only the last four digits of its number ("尾号..."). */
    static Object boundCardTail(Request request, State state) throws ApiError {
        return answer(state.merchant(request), true);
    }

    /** bankcard: the bound card with its whole number (sent back by the unbind and sort requests). */
    static Object boundCard(Request request, State state) throws ApiError {
        return answer(state.merchant(request), false);
    }

    private static JsonObject answer(State.Merchant merchant, boolean tail) throws ApiError {
        if (merchant.bankCard == null) {
            throw new ApiError("2", "未绑定银行卡");
        }
        JsonObject record = new JsonObject();
        for (String key : new String[]{"bankname", "cardtype", "bankcaerd_name", "bankcard_no", "province", "city", "banklogo"}) {
            record.add(key, merchant.bankCard.get(key));
        }
        String number = merchant.bankCard.get("bankcard_no").getAsString();
        if (tail) {
            record.addProperty("bankcard_no", number.substring(number.length() - 4));
        }
        JsonObject data = new JsonObject();
        data.add("merchant", record);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    private static JsonArray banks(State state) {
        return state.data("bank").getAsJsonObject().getAsJsonArray("banks");
    }

    private static JsonObject bank(State state, String name) {
        for (JsonElement element : banks(state)) {
            if (element.getAsJsonObject().get("bankname").getAsString().equals(name)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A region's full name against the name sent: whole, or without its last character. */
    private static boolean sameName(String full, String sent) {
        return !full.isEmpty() && (full.equals(sent) || full.substring(0, full.length() - 1).equals(sent));
    }
}
