/*
 * Part of the replacement server (see ReplacementServer): the flow of payments — the merchant's
 * orders by date, status and channel (order_query), refunds (payRefundapi), the reconciliation
 * totals of a date range, today, yesterday, this month and last month, for the whole merchant or
 * one of its cashiers (day_order_merchant, sub_merchant), and the collection assistant's latest
 * record (payca, worded after data/flow.json). An order's pay_status is 1 while paid and 3 once
 * refunded; the totals count paid orders only.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FlowApi {

    private static final long DAY = 24L * 3600 * 1000;

    static void register(ReplacementServer server) {
        server.route("/api/merchant/order_query", FlowApi::orders);
        server.route("/api/merchant/payRefundapi", FlowApi::refund);
        server.route("/api/merchant/day_order_merchant", FlowApi::totals);
        server.route("/api/merchant/sub_merchant", FlowApi::cashiers);
        server.route("/api/merchant/payca", FlowApi::latest);
    }

    /** One page of the orders between time_start and time_end, newest first; "2" when the page is empty. */
    static Object orders(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        int page = number(request, "page", 1);
        int size = number(request, "number", 20);
        long start = day(request.require("time_start"));
        long end = day(request.require("time_end")) + DAY;
        String status = request.param("status");
        if (!status.isEmpty() && !status.matches("[1-4]")) {
            throw new ApiError("交易状态错误");
        }
        String source = request.param("type_source");
        List<State.Order> orders = state.ordersOf(merchant);
        List<State.Order> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            State.Order order = orders.get(i);
            if (order.time >= start && order.time < end
                    && (status.isEmpty() || status.equals(String.valueOf(payStatus(order))))
                    && (source.isEmpty() || source.equals(order.payType))) {
                found.add(order);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(row(merchant, found.get(i)));
        }
        if (rows.size() == 0) {
            throw new ApiError("2", "暂无数据");
        }
        return answer(rows);
    }

    /** Refunds a paid order in full: it turns refunded and leaves the balance. */
    static Object refund(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        State.Order order = order(state, merchant, request.require("out_trade_no"));
        if (!"1".equals(order.status)) {
            throw new ApiError("该订单不可退款");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(request.require("price"));
        } catch (NumberFormatException e) {
            throw new ApiError("退款金额不正确");
        }
        if (price.compareTo(BigDecimal.valueOf(order.amount)) != 0) {
            throw new ApiError("退款金额须为订单金额" + WalletApi.money(order.amount) + "元");
        }
        order.status = "2";
        order.refundTime = System.currentTimeMillis();
        return State.ok("退款成功");
    }

    /** Paid totals and counts of the range and of today, yesterday, this month and last month. */
    static Object totals(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        long start = day(request.require("time_start"));
        long end = day(request.require("time_end")) + DAY;
        if (start >= end) {
            throw new ApiError("开始日期不能大于结束日期");
        }
        String cashier = request.param("merchant_id");
        if (!cashier.isEmpty() && cashier(merchant, cashier) == null) {
            throw new ApiError("收银员不存在");
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = c.getTimeInMillis();
        c.setTimeInMillis(today);
        c.set(Calendar.DAY_OF_MONTH, 1);
        long month = c.getTimeInMillis();
        c.add(Calendar.MONTH, -1);
        long lastMonth = c.getTimeInMillis();
        List<State.Order> paid = new ArrayList<>();
        for (State.Order order : state.ordersOf(merchant)) {
            if ("1".equals(order.status) && (cashier.isEmpty() || cashier.equals(order.cashier))) {
                paid.add(order);
            }
        }
        JsonObject record = new JsonObject();
        sum(record, "b_e_order", paid, start, end);
        sum(record, "day_order", paid, today, today + DAY);
        sum(record, "old_day_order", paid, yesterday, today);
        sum(record, "month_order", paid, month, Long.MAX_VALUE);
        sum(record, "old_month_order", paid, lastMonth, month);
        JsonObject data = new JsonObject();
        data.add("merchant", record);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** The merchant's cashiers (StoreApi's records) to filter the totals by. */
    static Object cashiers(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonArray rows = new JsonArray();
        for (JsonElement element : cashierRecords(merchant)) {
            JsonObject row = new JsonObject();
            row.addProperty("merchant_id", element.getAsJsonObject().get("id").getAsInt());
            row.add("name", element.getAsJsonObject().get("name"));
            rows.add(row);
        }
        return answer(rows);
    }

    /** The latest order, for the assistant card; "2" when there is none. */
    static Object latest(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        List<State.Order> orders = state.ordersOf(merchant);
        if (orders.isEmpty()) {
            throw new ApiError("2", "暂无收款记录");
        }
        State.Order order = orders.get(orders.size() - 1);
        JsonObject flow = state.data("flow").getAsJsonObject();
        JsonObject descs = flow.getAsJsonObject("type_desc");
        JsonObject record = new JsonObject();
        record.addProperty("created_at", WalletApi.time(order.time));
        record.addProperty("total_amount", WalletApi.money(order.amount));
        record.addProperty("type_desc", descs.has(String.valueOf(order.payType))
                ? descs.get(order.payType).getAsString() : flow.get("type_desc_other").getAsString());
        JsonObject data = new JsonObject();
        data.add("merchant", record);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** 1 paid, 3 refunded. */
    private static int payStatus(State.Order order) {
        return "1".equals(order.status) ? 1 : 3;
    }

    private static JsonObject row(State.Merchant merchant, State.Order order) {
        JsonObject cashier = cashier(merchant, order.cashier);
        JsonObject row = new JsonObject();
        row.addProperty("total_amount", WalletApi.money(order.amount));
        row.addProperty("created_at", WalletApi.time(order.time));
        row.addProperty("out_trade_no", order.orderNo);
        row.addProperty("merchant_name", cashier == null ? StoreApi.storeName(merchant) : cashier.get("name").getAsString());
        row.addProperty("type_source", order.payType == null ? "" : order.payType);
        row.addProperty("pay_status", payStatus(order));
        return row;
    }

    private static void sum(JsonObject record, String key, List<State.Order> orders, long from, long to) {
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (State.Order order : orders) {
            if (order.time >= from && order.time < to) {
                total = total.add(BigDecimal.valueOf(order.amount));
                count++;
            }
        }
        record.addProperty(key, WalletApi.money(total.doubleValue()));
        record.addProperty(key + "_sum", String.valueOf(count));
    }

    private static State.Order order(State state, State.Merchant merchant, String orderNo) throws ApiError {
        for (State.Order order : state.ordersOf(merchant)) {
            if (order.orderNo.equals(orderNo)) {
                return order;
            }
        }
        throw new ApiError("订单不存在");
    }

    private static JsonArray cashierRecords(State.Merchant merchant) {
        Object records = merchant.attrs.get("store.cashiers");
        return records == null ? new JsonArray() : (JsonArray) records;
    }

    private static JsonObject cashier(State.Merchant merchant, String id) {
        for (JsonElement element : cashierRecords(merchant)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject answer(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("merchant", rows);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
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
