/*
 * Part of the replacement server (see ReplacementServer): the "me" area — the merchant's own
 * record and logo, the login password and phone changes, the store's short name and contact
 * phone, the service contact, the FAQ and the app's information (data/me.json).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MeApi {

    static void register(ReplacementServer server) {
        server.route("/api/merchant/me", MeApi::me);
        server.route("/api/merchant/editLogo", MeApi::editLogo);
        server.route("/api/merchant/password", MeApi::password);
        server.route("/api/merchant/editPhone", MeApi::editPhone);
        server.route("/api/merchant/editStore", MeApi::editStore);
        server.route("/api/info/contact", MeApi::contact);
        server.route("/api/info/wd", MeApi::faq);
        server.route("/api/info/getAppMsg", MeApi::appMsg);
    }

    /** The merchant, its logo and what the merchant info screen shows of its store. */
    static Object me(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject store = merchant.store == null ? new JsonObject() : merchant.store;
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(merchant.id));
        row.addProperty("name", merchant.name);
        row.addProperty("phone", merchant.phone);
        row.addProperty("logo", (String) merchant.attrs.getOrDefault("me.logo", ""));
        row.addProperty("store_name", text(store, "store_name"));
        row.addProperty("store_short_name", (String) merchant.attrs.getOrDefault("me.store_short_name", ""));
        row.addProperty("address", text(store, "province") + text(store, "city") + text(store, "area")
                + text(store, "store_address"));
        row.addProperty("people_phone", text(store, "people_phone"));
        JsonObject data = new JsonObject();
        data.add("merchant", row);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    static Object editLogo(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        // The logo is a picture the merchant uploaded (HuabeiApi serves it back)
        merchant.attrs.put("me.logo", HuabeiApi.uploaded(request, merchant, "logo", true));
        return State.ok("修改头像成功");
    }

    static Object password(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        if (!merchant.password.equals(request.param("oldpassword"))) {
            throw new ApiError("原密码错误");
        }
        String password = request.require("newpassword");
        if (!password.equals(request.param("newpassword_confirmed"))) {
            throw new ApiError("两次输入的密码不一致");
        }
        if (password.length() < 6) {
            throw new ApiError("密码不能少于6位");
        }
        merchant.password = password;
        return State.ok("修改密码成功");
    }

    /**
     * Step one sends code_a, the code sent to the current phone; step two sends it again with the
     * new phone and code_b, the code sent to that phone, and moves the account to it.
     */
    static Object editPhone(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        state.checkSms(merchant.phone, "editphone", request.param("code_a"));
        if (!request.params.containsKey("phone")) {
            return State.ok("验证成功");
        }
        String phone = request.require("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号");
        }
        if (state.merchantsByPhone.containsKey(phone)) {
            throw new ApiError("该手机号已注册");
        }
        state.checkSms(phone, "editphone", request.param("code_b"));
        state.merchantsByPhone.remove(merchant.phone);
        merchant.phone = phone;
        state.merchantsByPhone.put(phone, merchant);
        return State.ok("修改手机号成功");
    }

    /** The store's short name or its contact phone, whichever the request carries. */
    static Object editStore(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        if (merchant.store == null) {
            throw new ApiError("请先完成门店认证");
        }
        if (request.params.containsKey("store_short_name")) {
            merchant.attrs.put("me.store_short_name", request.require("store_short_name"));
        }
        if (request.params.containsKey("people_phone")) {
            String phone = request.param("people_phone");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("请输入正确的手机号");
            }
            merchant.store.addProperty("people_phone", phone);
        }
        return State.ok("修改成功");
    }

    /** The merchant's manager: whoever invited it (its invitation code), else the service line. */
    static Object contact(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject data = state.data("me").getAsJsonObject().getAsJsonObject("contact");
        Object code = merchant.attrs.get("account.inviter");
        for (JsonElement element : state.data("account").getAsJsonObject().getAsJsonArray("inviters")) {
            JsonObject inviter = element.getAsJsonObject();
            if (inviter.get("uid").getAsString().equals(code)) {
                data.addProperty("pid_phone", inviter.get("phone").getAsString());
                data.addProperty("pid_name", inviter.get("name").getAsString());
            }
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    static Object faq(Request request, State state) throws ApiError {
        state.merchant(request);
        JsonElement faq = state.data("me").getAsJsonObject().get("faq");
        if (faq.getAsJsonArray().size() == 0) {
            throw new ApiError("2", "暂无数据");
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", faq);
        return json;
    }

    /** The app's company, icon, site and "about us" text, by its app_id. */
    static Object appMsg(Request request, State state) throws ApiError {
        JsonObject app = state.data("me").getAsJsonObject().getAsJsonObject("apps")
                .getAsJsonObject(request.require("app_id"));
        if (app == null) {
            throw new ApiError("应用不存在");
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", app);
        return json;
    }

    private static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
