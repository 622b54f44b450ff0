/*
 * Part of the replacement server (see ReplacementServer): the home tab — banners, the entry
 * grid and the pictures they name (PNGs of one colour each, made from data/home.json's "images"),
 * scanning a code, the notices and system messages, and the credit cards (categories, the
 * hot list, a category's cards, the ad banner), from data/home.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class HomeApi {

    private static final String[] CARD_FIELDS = {"title", "desc", "users", "icon_a", "icon_b", "lable1", "lable2",
            "lable3", "url", "credit_type", "credit_currency", "credit_com", "credit_free", "credit_integral",
            "credit_annual", "credit_cash", "credit_cash_cost"};

    static void register(ReplacementServer server) {
        server.route("/api/info/adBanner", HomeApi::banners);
        server.route("/api/merchant/get_index_app", HomeApi::entries);
        server.route("/api/info/image", HomeApi::image);
        server.route("/api/merchant/scan", HomeApi::scan);
        server.route("/api/merchant/message", HomeApi::messages);
        server.route("/api/merchant/CreditAd", HomeApi::creditAds);
        server.route("/api/merchant/CreditType", HomeApi::creditTypes);
        server.route("/api/merchant/CreditList", HomeApi::creditList);
    }

    private static JsonObject home(State state) {
        return state.data("home").getAsJsonObject();
    }

    /** The banners of the place `type` names: data[] {image, url}. */
    static Object banners(Request request, State state) throws ApiError {
        state.merchant(request);
        String type = request.require("type");
        JsonArray data = new JsonArray();
        for (JsonElement element : home(state).getAsJsonArray("banners")) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.get("type").getAsString().equals(type)) {
                data.add(pick(banner, "image", "url"));
            }
        }
        return answer(data);
    }

    /** The entries of the grid `index` names: data[] {type, url, icon, title}. */
    static Object entries(Request request, State state) throws ApiError {
        state.merchant(request);
        JsonElement entries = home(state).getAsJsonObject("entries").get(request.require("index"));
        if (entries == null) {
            throw new ApiError("入口不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : entries.getAsJsonArray()) {
            data.add(pick(element.getAsJsonObject(), "type", "url", "icon", "title"));
        }
        return answer(data);
    }

    /** The picture `name` of home.json's "images" (no token: image loaders fetch it as it is). */
    static Object image(Request request, State state) throws ApiError, IOException {
        JsonElement color = home(state).getAsJsonObject("images").get(request.require("name"));
        if (color == null) {
            throw new ApiError("图片不存在");
        }
        return png(Integer.parseInt(color.getAsString().substring(1), 16), 16, 8);
    }

    /** A PNG (8-bit RGB, no filter) filled with one colour. */
    static byte[] png(int rgb, int width, int height) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflate.write(0);
                for (int x = 0; x < width; x++) {
                    deflate.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A scanned code is the order number a customer shows: answers whether this merchant was paid. */
    static Object scan(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        String code = request.require("code");
        for (State.Order order : state.ordersOf(merchant)) {
            if (order.orderNo.equals(code)) {
                if (!"1".equals(order.status)) {
                    throw new ApiError("该订单已退款");
                }
                return State.ok(String.format(Locale.US, "订单已支付，金额%.2f元", order.amount));
            }
        }
        throw new ApiError("未找到该二维码对应的订单");
    }

    /** message_type 10 notices, 11 system messages: data.merchant[], newest first; "2" when none. */
    static Object messages(Request request, State state) throws ApiError {
        state.merchant(request);
        String type = request.require("message_type");
        if (!type.equals("10") && !type.equals("11")) {
            throw new ApiError("消息类型错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : home(state).getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("type").getAsString().equals(type)) {
                JsonObject row = new JsonObject();
                row.addProperty("message_title", message.get("title").getAsString());
                row.addProperty("created_at", message.get("date").getAsString());
                row.addProperty("message_body", message.get("body").getAsString());
                row.addProperty("message_desc_a", message.get("image").getAsString());
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("created_at").getAsString()).reversed());
        if (rows.isEmpty()) {
            throw new ApiError("2", "暂无消息");
        }
        JsonObject data = new JsonObject();
        data.add("merchant", array(rows));
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    static Object creditAds(Request request, State state) throws ApiError {
        state.merchant(request);
        JsonArray data = new JsonArray();
        for (JsonElement element : credit(state).getAsJsonArray("ads")) {
            data.add(pick(element.getAsJsonObject(), "icon", "url"));
        }
        return answer(data);
    }

    static Object creditTypes(Request request, State state) throws ApiError {
        state.merchant(request);
        JsonArray data = new JsonArray();
        for (JsonElement element : credit(state).getAsJsonArray("types")) {
            data.add(pick(element.getAsJsonObject(), "title", "type_id"));
        }
        return answer(data);
    }

    /** The cards of category type_id, or with is_hot=1 the hot ones; most applied for first. */
    static Object creditList(Request request, State state) throws ApiError {
        state.merchant(request);
        String typeId = request.param("type_id");
        boolean hot = request.param("is_hot").equals("1");
        if (!typeId.isEmpty()) {
            boolean known = false;
            for (JsonElement element : credit(state).getAsJsonArray("types")) {
                known |= element.getAsJsonObject().get("type_id").getAsString().equals(typeId);
            }
            if (!known) {
                throw new ApiError("分类不存在");
            }
        }
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement element : credit(state).getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            if ((typeId.isEmpty() || card.get("type_id").getAsString().equals(typeId))
                    && (!hot || card.get("is_hot").getAsString().equals("1"))) {
                cards.add(pick(card, CARD_FIELDS));
            }
        }
        cards.sort(Comparator.comparingLong((JsonObject card) -> Long.parseLong(card.get("users").getAsString())).reversed());
        return answer(array(cards));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static JsonObject credit(State state) {
        return home(state).getAsJsonObject("credit");
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.add(key, from.get(key));
        }
        return row;
    }

    private static JsonObject answer(JsonArray data) {
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }
}
