/*
 * Part of the replacement server (see ReplacementServer): accounts — the update check, log in,
 * SMS codes, register, the forgotten password, the invitation codes and the regions
 * (data/account.json, data/regions.json).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class AccountApi {

    static void register(ReplacementServer server) {
        server.route("/api/merchant/appUpdate", AccountApi::appUpdate);
        server.route("/api/merchant/login", AccountApi::login);
        server.route("/api/Sms/send", AccountApi::sendSms);
        server.route("/api/merchant/register", AccountApi::register);
        server.route("/api/merchant/editPassword", AccountApi::editPassword);
        server.route("/api/info/getuid", AccountApi::invitationCodes);
        server.route("/api/merchant/city", AccountApi::city);
    }

    /** The current version: state.settings "app_version" when set, else the data file's. */
    static Object appUpdate(Request request, State state) throws ApiError {
        request.require("app_id");
        JsonObject user = state.data("account").getAsJsonObject().getAsJsonObject("app");
        String version = state.settings.get("app_version");
        if (version != null) {
            user.addProperty("version", version);
        }
        JsonObject data = new JsonObject();
        data.add("user", user);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    static Object login(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchantsByPhone.get(request.param("phone"));
        if (merchant == null || !merchant.password.equals(request.param("password"))) {
            throw new ApiError("账号或密码错误");
        }
        JsonObject json = State.ok("登录成功");
        json.addProperty("token", state.login(merchant));
        json.addProperty("type", "1");
        return json;
    }

    /** sign = RSA("type=...&info=2&phone=..."): a code for that phone and type goes to the inbox. */
    static Object sendSms(Request request, State state) throws ApiError {
        Map<String, String> fields = Rsa.decryptFields(request.require("sign"));
        String phone = fields.getOrDefault("phone", "");
        String type = fields.getOrDefault("type", "");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号");
        }
        if (type.isEmpty()) {
            throw new ApiError("缺少参数type");
        }
        boolean known = state.merchantsByPhone.containsKey(phone);
        if (type.equals("register") && known) {
            throw new ApiError("该手机号已注册");
        }
        if (type.equals("editpassword") && !known) {
            throw new ApiError("该手机号未注册");
        }
        state.sendSms(phone, type);
        return State.ok("验证码已发送");
    }

    static Object register(Request request, State state) throws ApiError {
        String phone = request.require("phone");
        String password = request.require("password");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号");
        }
        state.checkSms(phone, "register", request.param("msn_code"));
        if (!password.equals(request.param("password_confirmed"))) {
            throw new ApiError("两次输入的密码不一致");
        }
        if (password.length() < 6) {
            throw new ApiError("密码不能少于6位");
        }
        String code = request.param("code");
        if (!code.isEmpty() && inviter(state, code) == null) {
            throw new ApiError("邀请码不存在");
        }
        State.Merchant merchant = state.addMerchant(phone, password);
        if (!code.isEmpty()) {
            merchant.attrs.put("account.inviter", code);
        }
        return State.ok("注册成功");
    }

    static Object editPassword(Request request, State state) throws ApiError {
        String phone = request.require("phone");
        String password = request.require("newpassword");
        State.Merchant merchant = state.merchantsByPhone.get(phone);
        if (merchant == null) {
            throw new ApiError("该手机号未注册");
        }
        state.checkSms(phone, "editpassword", request.param("code"));
        if (password.length() < 6) {
            throw new ApiError("密码不能少于6位");
        }
        merchant.password = password;
        return State.ok("密码修改成功");
    }

    /** One page of the invitation codes, filtered by the region codes sent; "2" past the end. */
    static Object invitationCodes(Request request, State state) throws ApiError {
        int page = number(request, "page", 1);
        int size = number(request, "number", 20);
        String[] filters = {request.param("province_code"), request.param("city_code"), request.param("area_code")};
        String[] keys = {"province_code", "city_code", "area_code"};
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.data("account").getAsJsonObject().getAsJsonArray("inviters")) {
            JsonObject inviter = element.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keys.length; i++) {
                match &= filters[i].isEmpty() || filters[i].equals(inviter.get(keys[i]).getAsString());
            }
            if (match) {
                JsonObject row = new JsonObject();
                row.addProperty("name", inviter.get("name").getAsString());
                row.addProperty("phone", inviter.get("phone").getAsString());
                row.addProperty("uid", inviter.get("uid").getAsString());
                row.addProperty("province_city_area", regionName(state, inviter.get("province_code").getAsString())
                        + regionName(state, inviter.get("city_code").getAsString())
                        + regionName(state, inviter.get("area_code").getAsString()));
                rows.add(row);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            data.add(rows.get(i));
        }
        if (data.size() == 0) {
            throw new ApiError("2", "暂无数据");
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** areaCode "1": the provinces; a province's code: its cities; a city's code: its areas. */
    static Object city(Request request, State state) throws ApiError {
        String code = request.require("areaCode");
        JsonArray children = code.equals("1") ? state.data("regions").getAsJsonArray() : null;
        if (children == null) {
            JsonObject region = region(state, code);
            JsonElement list = region == null ? null
                    : region.has("cities") ? region.get("cities") : region.get("areas");
            if (list == null) {
                throw new ApiError("地区不存在");
            }
            children = list.getAsJsonArray();
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : children) {
            JsonObject row = new JsonObject();
            row.addProperty("areaName", element.getAsJsonObject().get("name").getAsString());
            row.addProperty("areaCode", element.getAsJsonObject().get("code").getAsString());
            data.add(row);
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** The province, city or area of data/regions.json with that code, or null. */
    public static JsonObject region(State state, String code) {
        for (JsonElement province : state.data("regions").getAsJsonArray()) {
            JsonObject found = find(province.getAsJsonObject(), code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The region's name, or "" for an unknown code. */
    public static String regionName(State state, String code) {
        JsonObject region = region(state, code);
        return region == null ? "" : region.get("name").getAsString();
    }

    private static JsonObject find(JsonObject region, String code) {
        if (region.get("code").getAsString().equals(code)) {
            return region;
        }
        JsonElement children = region.has("cities") ? region.get("cities") : region.get("areas");
        if (children != null) {
            for (JsonElement child : children.getAsJsonArray()) {
                JsonObject found = find(child.getAsJsonObject(), code);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject inviter(State state, String uid) {
        for (JsonElement element : state.data("account").getAsJsonObject().getAsJsonArray("inviters")) {
            if (element.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static int number(Request request, String name, int fallback) throws ApiError {
        String value = request.param(name);
        try {
            int n = value.isEmpty() ? fallback : Integer.parseInt(value);
            if (n < 1) {
                throw new NumberFormatException();
            }
            return n;
        } catch (NumberFormatException e) {
            throw new ApiError("参数" + name + "错误");
        }
    }
}
