/*
 * Part of the replacement server (see ReplacementServer): accounts — log in, and the rest of
 * the start of the app as its module grows.
 */
package stubserver;

import com.google.gson.JsonObject;

public class AccountApi {

    static void register(ReplacementServer server) {
        server.route("/api/merchant/login", AccountApi::login);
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
}
