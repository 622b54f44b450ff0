/*
 * Part of the replacement server (see ReplacementServer): the merchant's stores, the cashiers of
 * a store and the devices (print devices, and boxes of type "inspiry") bound to a store. A
 * merchant has one store: its certified store (Merchant.store) by that name, else one named after
 * the merchant. Cashiers and devices are kept in Merchant.attrs ("store.cashiers",
 * "store.devices") as records in the shapes the app reads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StoreApi {

    private static final String[] PARAMS = {"print_a", "print_b", "print_c", "print_d", "print_e"};

    static void register(ReplacementServer server) {
        server.route("/api/merchant/store", StoreApi::stores);
        server.route("/api/merchant/getStoreMerchantInfo", StoreApi::cashiers);
        server.route("/api/merchant/add", StoreApi::addCashier);
        server.route("/api/merchant/del", StoreApi::deleteCashier);
        server.route("/api/merchant/getMerchantAccount", StoreApi::cashier);
        server.route("/api/device/print/lists", StoreApi::devices);
        server.route("/api/device/print/add", StoreApi::saveDevice);
        server.route("/api/device/print/del", StoreApi::deleteDevice);
        server.route("/api/device/print/print_tpl", StoreApi::printTemplate);
    }

    /** The merchant's store id (one store per merchant). */
    public static String storeId(State.Merchant merchant) {
        return String.valueOf(merchant.id);
    }

    /** The certified store's name, else the merchant's. */
    public static String storeName(State.Merchant merchant) {
        JsonElement name = merchant.store == null ? null : merchant.store.get("store_name");
        return name == null || name.isJsonNull() || name.getAsString().isEmpty() ? merchant.name : name.getAsString();
    }

    static Object stores(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject store = new JsonObject();
        store.addProperty("store_name", storeName(merchant));
        store.addProperty("store_id", storeId(merchant));
        JsonArray data = new JsonArray();
        data.add(store);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    static Object cashiers(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String storeId = store(merchant, request.require("store_id"));
        JsonArray rows = new JsonArray();
        for (JsonElement element : records(merchant, "store.cashiers")) {
            JsonObject cashier = element.getAsJsonObject();
            if (cashier.get("store_id").getAsString().equals(storeId)) {
                JsonObject row = new JsonObject();
                row.add("id", cashier.get("id"));
                row.add("name", cashier.get("name"));
                row.add("phone", cashier.get("phone"));
                rows.add(row);
            }
        }
        return merchants(rows);
    }

    static Object addCashier(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String storeId = store(merchant, request.require("store_id"));
        String name = request.require("name");
        String phone = request.require("phone");
        String password = request.require("password");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号");
        }
        if (password.length() < 6) {
            throw new ApiError("密码不能少于6位");
        }
        if (state.merchantsByPhone.containsKey(phone)) {
            throw new ApiError("该手机号已被使用");
        }
        for (State.Merchant other : state.merchantsByPhone.values()) {
            if (find(records(other, "store.cashiers"), "phone", phone) != null) {
                throw new ApiError("该手机号已被使用");
            }
        }
        JsonObject cashier = new JsonObject();
        cashier.addProperty("id", state.nextId());
        cashier.addProperty("store_id", storeId);
        cashier.addProperty("name", name);
        cashier.addProperty("phone", phone);
        cashier.addProperty("password", password);
        cashier.addProperty("alipay_account", "");
        records(merchant, "store.cashiers").add(cashier);
        return State.ok("添加成功");
    }

    /** Removes the cashier; the devices bound to it show no cashier from then on (deviceRow). */
    static Object deleteCashier(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        records(merchant, "store.cashiers").remove(cashierOf(merchant, request.require("merchant_id")));
        return State.ok("删除成功");
    }

    static Object cashier(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject cashier = cashierOf(merchant, request.require("merchant_id"));
        JsonObject row = new JsonObject();
        row.add("name", cashier.get("name"));
        row.add("phone", cashier.get("phone"));
        row.add("alipay_account", cashier.get("alipay_account"));
        JsonArray rows = new JsonArray();
        rows.add(row);
        return merchants(rows);
    }

    /** The devices of one kind: type "inspiry" the boxes, none the print devices. */
    static Object devices(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String type = request.param("type");
        JsonArray data = new JsonArray();
        for (JsonElement element : records(merchant, "store.devices")) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                data.add(deviceRow(merchant, element.getAsJsonObject()));
            }
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** Adds a device, or with an id changes that one; every field comes from the request. */
    static Object saveDevice(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonArray devices = records(merchant, "store.devices");
        String id = request.param("id");
        JsonObject device = id.isEmpty() ? new JsonObject() : find(devices, "id", id);
        if (device == null) {
            throw new ApiError("设备不存在");
        }
        String storeId = store(merchant, request.require("store_id"));
        String printName = request.require("print_name");
        String printKey = request.require("print_key");
        String type = request.param("type");
        String cashierId = request.param("merchant_id");
        if (!cashierId.isEmpty() && !cashierOf(merchant, cashierId).get("store_id").getAsString().equals(storeId)) {
            throw new ApiError("收银员不属于该门店");
        }
        for (JsonElement other : devices) {
            JsonObject o = other.getAsJsonObject();
            if (o != device && o.get("type").getAsString().equals(type) && o.get("print_name").getAsString().equals(printName)) {
                throw new ApiError("该设备已绑定");
            }
        }
        if (id.isEmpty()) {
            device.addProperty("id", state.nextId());
            devices.add(device);
        }
        device.addProperty("type", type);
        device.addProperty("store_id", storeId);
        device.addProperty("merchant_id", cashierId);
        device.addProperty("print_name", printName);
        device.addProperty("print_key", printKey);
        // An add sends each filled parameter as another print_a, in field order; an edit names each one.
        List<String> added = request.values("print_a");
        for (int i = 0; i < PARAMS.length; i++) {
            String value = id.isEmpty() ? (i < added.size() ? added.get(i) : "") : request.param(PARAMS[i]);
            device.addProperty(PARAMS[i], value);
        }
        return State.ok(id.isEmpty() ? "添加成功" : "修改成功");
    }

    static Object deleteDevice(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonArray devices = records(merchant, "store.devices");
        JsonObject device = find(devices, "id", request.require("id"));
        if (device == null) {
            throw new ApiError("设备不存在");
        }
        devices.remove(device);
        return State.ok("解绑成功");
    }

    /**
     * What the device named print_name prints for the merchant's latest paid order: the device's
     * record and the receipt lines under "content" (a push names the device to print on).
     */
    static Object printTemplate(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject device = find(records(merchant, "store.devices"), "print_name", request.require("print_name"));
        if (device == null) {
            throw new ApiError("设备不存在");
        }
        State.Order order = null;
        for (State.Order each : state.ordersOf(merchant)) {
            if ("1".equals(each.status)) {
                order = each;
            }
        }
        if (order == null) {
            throw new ApiError("暂无可打印的订单");
        }
        JsonObject data = deviceRow(merchant, device);
        data.addProperty("content", storeName(merchant) + "\n订单号：" + order.orderNo
                + "\n金额：" + String.format("%.2f", order.amount)
                + "\n时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.time)));
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    private static JsonObject deviceRow(State.Merchant merchant, JsonObject device) {
        JsonObject row = device.deepCopy();
        row.remove("type");
        row.addProperty("store_name", storeName(merchant));
        JsonObject cashier = find(records(merchant, "store.cashiers"), "id", device.get("merchant_id").getAsString());
        row.addProperty("merchant_name", cashier == null ? "" : cashier.get("name").getAsString());
        if (cashier == null) {
            row.addProperty("merchant_id", "");
        }
        return row;
    }

    /** The store id when it is the merchant's, else a refusal. */
    private static String store(State.Merchant merchant, String storeId) throws ApiError {
        if (!storeId.equals(storeId(merchant))) {
            throw new ApiError("门店不存在");
        }
        return storeId;
    }

    private static JsonObject cashierOf(State.Merchant merchant, String id) throws ApiError {
        JsonObject cashier = find(records(merchant, "store.cashiers"), "id", id);
        if (cashier == null) {
            throw new ApiError("收银员不存在");
        }
        return cashier;
    }

    private static JsonObject merchants(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("merchant", rows);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    private static JsonArray records(State.Merchant merchant, String key) {
        return (JsonArray) merchant.attrs.computeIfAbsent(key, k -> new JsonArray());
    }

    private static JsonObject find(JsonArray records, String key, String value) {
        for (JsonElement element : records) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
