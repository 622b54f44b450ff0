/*
 * Part of the replacement server (see ReplacementServer): Yulibao, the fund a merchant opens once
 * its store is certified (Merchant.store). Money comes in from the bound bank card
 * (Merchant.bankCard) and goes out to it with an SMS code (type "05", sent to the card's phone).
 * The daily quotes are those of data/yulibao.json taken in turn (a day's quote is
 * quotes[epoch day mod count]); a day's profit is what was held that day times the day's
 * tenThousandIncom (fen per 10,000 yuan), booked as a "收益" transaction at the day's end once
 * the day is over (it earns from the next day, as money transferred in does).
 * Per merchant in Merchant.attrs["yulibao"], present once opened: {"trans": [transactions, in
 * the shape of the detail answer], "accrued": the last day whose profit is booked}.
 * Amounts are whole fen, as strings; the app sends the amounts of transfers in yuan.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YulibaoApi {

    /** Merchant.attrs key of the merchant's Yulibao account. */
    static final String ACCOUNT = "yulibao";
    /** The SMS purpose the transfer-out screen sends in its sign ("type=05&info=2&phone=..."). */
    static final String SMS_TYPE = "05";
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");

    static void register(ReplacementServer server) {
        server.route("/api/mybank/is_openyulibao", YulibaoApi::isOpen);
        server.route("/api/mybank/openyulibao", YulibaoApi::open);
        server.route("/api/mybank/yulibaoquery", YulibaoApi::query);
        server.route("/api/mybank/yulibaopricequery", YulibaoApi::prices);
        server.route("/api/mybank/yulibaotransquery", YulibaoApi::transactions);
        server.route("/api/mybank/yulibaotransdetailquery", YulibaoApi::transaction);
        server.route("/api/mybank/yulibaoransombudget", YulibaoApi::ransomBudget);
        server.route("/api/mybank/yulibaoransom", YulibaoApi::ransom);
        server.route("/api/mybank/yulibaopurchase", YulibaoApi::purchase);
    }

    static Object isOpen(Request request, State state) throws ApiError {
        JsonObject data = new JsonObject();
        data.addProperty("is_open", String.valueOf(state.merchant(request).attrs.containsKey(ACCOUNT)));
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** Opens the account of a merchant whose store is certified. */
    static Object open(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        if (merchant.store == null) {
            throw new ApiError("您还没有完成实名认证");
        }
        if (merchant.attrs.containsKey(ACCOUNT)) {
            throw new ApiError("您已开通余利宝");
        }
        JsonObject account = new JsonObject();
        account.add("trans", new JsonArray());
        merchant.attrs.put(ACCOUNT, account);
        return State.ok("开通成功");
    }

    /** The balance and the profits of yesterday, the last 7 and 30 days and in all, with the daily profits. */
    static Object query(Request request, State state) throws ApiError {
        JsonObject account = account(state, state.merchant(request));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        long total = balance(account);
        long day = 0;
        long week = 0;
        long month = 0;
        long all = 0;
        JsonArray weekList = new JsonArray();
        JsonArray monthList = new JsonArray();
        for (JsonObject t : newestFirst(account, null, null, "15", "success")) {
            LocalDate date = LocalDate.parse(t.get("CreateDate").getAsString().substring(0, 10));
            long fen = fen(t);
            all += fen;
            JsonObject row = new JsonObject();
            row.addProperty("amount", String.valueOf(fen));
            row.addProperty("profitDate", date.format(COMPACT));
            if (date.equals(yesterday)) {
                day += fen;
            }
            if (date.isAfter(yesterday.minusDays(7))) {
                week += fen;
                weekList.add(row);
            }
            if (date.isAfter(yesterday.minusDays(30))) {
                month += fen;
                monthList.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("TotalAmount", String.valueOf(total));
        data.addProperty("AvailableAmount", String.valueOf(total));
        data.addProperty("CurrentAmont", String.valueOf(total));
        data.addProperty("FreezeAmount", "0");
        data.addProperty("SysFreezeAmount", "0");
        data.addProperty("Currency", state.data(ACCOUNT).getAsJsonObject().get("currency").getAsString());
        data.addProperty("DayProfit", String.valueOf(day));
        data.addProperty("WeekProfit", String.valueOf(week));
        data.addProperty("MonthProfit", String.valueOf(month));
        data.addProperty("TotalProfit", String.valueOf(all));
        data.add("WeekList", weekList);
        data.add("MonthList", monthList);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** The quotes from time_end back to time_start (default: the last 30 days), never past today. */
    static Object prices(Request request, State state) throws ApiError {
        account(state, state.merchant(request));
        LocalDate today = LocalDate.now();
        LocalDate end = request.param("time_end").isEmpty() ? today : date(request.param("time_end"));
        LocalDate start = request.param("time_start").isEmpty() ? end.minusDays(30) : date(request.param("time_start"));
        if (start.isAfter(end)) {
            throw new ApiError("开始日期不能大于结束日期");
        }
        JsonArray list = new JsonArray();
        for (LocalDate day = end.isAfter(today) ? today : end; !day.isBefore(start); day = day.minusDays(1)) {
            JsonObject quote = quote(state, day).deepCopy();
            quote.addProperty("priceDate", day.format(COMPACT));
            list.add(quote);
        }
        if (list.size() == 0) {
            throw new ApiError("2", "暂无行情数据");
        }
        JsonObject data = new JsonObject();
        data.add("PriceDetailInfoList", list);
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** The transactions made between time_start and time_end, of the type and status asked when sent. */
    static Object transactions(Request request, State state) throws ApiError {
        JsonObject account = account(state, state.merchant(request));
        LocalDate start = date(request.require("time_start"));
        LocalDate end = date(request.require("time_end"));
        String type = request.param("type");
        String status = request.param("status");
        if (!type.isEmpty() && !state.data(ACCOUNT).getAsJsonObject().getAsJsonObject("item_names").has(type)) {
            throw new ApiError("参数type错误");
        }
        if (!status.isEmpty() && !status.matches("success|failure|inprocess")) {
            throw new ApiError("参数status错误");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject t : newestFirst(account, start, end, type, status)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"TransType", "OutTradeNo", "ItemName", "Amount"}) {
                row.add(key, t.get(key));
            }
            row.add("created_at", t.get("CreateDate"));
            rows.add(row);
        }
        if (rows.size() == 0) {
            throw new ApiError("2", "暂无交易记录");
        }
        JsonObject json = State.ok("获取成功");
        json.add("data", rows);
        return json;
    }

    static Object transaction(Request request, State state) throws ApiError {
        JsonObject account = account(state, state.merchant(request));
        String no = request.require("OutTradeNo");
        for (JsonElement element : account.getAsJsonArray("trans")) {
            JsonObject t = element.getAsJsonObject();
            if (t.get("OutTradeNo").getAsString().equals(no)
                    && (request.param("type").isEmpty() || t.get("TransType").getAsString().equals(request.param("type")))) {
                JsonObject json = State.ok("获取成功");
                json.add("data", t.deepCopy());
                return json;
            }
        }
        throw new ApiError("交易记录不存在");
    }

    /** What may be transferred out now: the whole balance. */
    static Object ransomBudget(Request request, State state) throws ApiError {
        String available = String.valueOf(balance(account(state, state.merchant(request))));
        String today = LocalDate.now().toString();
        JsonObject data = new JsonObject();
        data.addProperty("Currency", state.data(ACCOUNT).getAsJsonObject().get("currency").getAsString());
        data.addProperty("AsynMaxAmount", available);
        data.addProperty("SyncMaxAmount", available);
        data.addProperty("SyncProdOverplusAmount", available);
        data.addProperty("ExpectedProfitCalculateDate", today);
        data.addProperty("QueryDate", today);
        data.addProperty("IsRedeemTurnOff", "false");
        JsonObject json = State.ok("获取成功");
        json.add("data", data);
        return json;
    }

    /** Transfer out (Amount in yuan) to the bound card, with the code sent to the card's phone. */
    static Object ransom(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        JsonObject account = account(state, merchant);
        if (merchant.bankCard == null) {
            throw new ApiError("请先绑定银行卡");
        }
        JsonElement phone = merchant.bankCard.get("phone");
        state.checkSms(phone == null ? merchant.phone : phone.getAsString(), SMS_TYPE, request.param("AuthCode"));
        long fen = yuanToFen(request.param("Amount"), "0");
        if (fen > balance(account)) {
            throw new ApiError("转出金额不能大于可转出金额");
        }
        JsonObject t = book(state, merchant, "14", fen, "success", "", System.currentTimeMillis());
        String number = merchant.bankCard.get("bankcard_no").getAsString();
        t.addProperty("Memo", "转出到" + merchant.bankCard.get("bankname").getAsString() + "(尾号" + number.substring(number.length() - 4) + ")");
        JsonObject json = State.ok("转出成功");
        json.add("OutTradeNo", t.get("OutTradeNo"));
        return json;
    }

    /**
     * Transfer in (Amount in yuan) from the bound card. Without a card, or over the limit of one
     * transfer, it is booked as failed and answered "0" with its OutTradeNo.
     */
    static Object purchase(Request request, State state) throws ApiError {
        State.Merchant merchant = state.merchant(request);
        account(state, merchant);
        long fen = yuanToFen(request.param("Amount"), "2");
        String reason = "";
        if (merchant.bankCard == null) {
            reason = "未绑定银行卡，转入失败";
        } else if (fen > state.data(ACCOUNT).getAsJsonObject().get("purchase_limit_fen").getAsLong()) {
            reason = "超过单笔转入限额，转入失败";
        }
        JsonObject t = book(state, merchant, "12", fen, reason.isEmpty() ? "success" : "failure", reason, System.currentTimeMillis());
        JsonObject json = reason.isEmpty() ? State.ok("转入成功") : new ApiError(reason).toJson();
        json.add("OutTradeNo", t.get("OutTradeNo"));
        return json;
    }

    /**
     * Books a transaction of the merchant's (opened) account made at `time` (ms): "12" in from the
     * card or "14" out to it, "11"/"13" shares added or taken by the fund. Returns the record.
     */
    public static JsonObject book(State state, State.Merchant merchant, String type, long fen, String status, String failReason, long time) throws ApiError {
        JsonObject account = opened(merchant);
        Date date = new Date(time);
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        LocalDate day = LocalDate.parse(created.substring(0, 10));
        boolean in = !type.equals("13") && !type.equals("14");
        boolean ok = status.equals("success");
        int id = state.nextId();
        JsonObject t = new JsonObject();
        t.addProperty("OutTradeNo", "YLB" + new SimpleDateFormat("yyyyMMddHHmmss").format(date) + String.format("%06d", id));
        t.addProperty("BussSeqNo", String.format("MYBANK%012d", id));
        t.addProperty("TransType", type);
        t.addProperty("ItemName", state.data(ACCOUNT).getAsJsonObject().getAsJsonObject("item_names").get(type).getAsString());
        t.addProperty("Amount", String.valueOf(fen));
        t.addProperty("Status", status);
        t.addProperty("CreateDate", created);
        t.addProperty("DoneDate", ok ? created : "");
        // Money in (and a day's profit) earns from the next day, its first profit arrives the day
        // after; money out stops earning and reaches the card on the day.
        t.addProperty("ProfitStartDate", ok && in ? day.plusDays(1).toString() : "");
        t.addProperty("ProfitEntryDate", !ok ? "" : in ? day.plusDays(2).toString() : created);
        t.addProperty("ExpectedDate", ok && in ? day.plusDays(2).toString() : "");
        t.addProperty("RansomMode", type.equals("14") ? "bank" : "");
        t.addProperty("Memo", "");
        t.addProperty("FailReason", failReason);
        account.getAsJsonArray("trans").add(t);
        return t;
    }

    private static JsonObject opened(State.Merchant merchant) throws ApiError {
        JsonObject account = (JsonObject) merchant.attrs.get(ACCOUNT);
        if (account == null) {
            throw new ApiError("您还没有开通余利宝");
        }
        return account;
    }

    /** The merchant's account with the profits booked up to yesterday; refused until opened. */
    private static JsonObject account(State state, State.Merchant merchant) throws ApiError {
        JsonObject account = opened(merchant);
        JsonArray trans = account.getAsJsonArray("trans");
        LocalDate day = account.has("accrued") ? LocalDate.parse(account.get("accrued").getAsString()).plusDays(1) : null;
        if (day == null) {
            for (JsonElement element : trans) {
                String start = element.getAsJsonObject().get("ProfitStartDate").getAsString();
                if (!start.isEmpty() && (day == null || LocalDate.parse(start).isBefore(day))) {
                    day = LocalDate.parse(start);
                }
            }
        }
        for (LocalDate yesterday = LocalDate.now().minusDays(1); day != null && !day.isAfter(yesterday); day = day.plusDays(1)) {
            long held = 0;
            for (JsonElement element : trans) {
                JsonObject t = element.getAsJsonObject();
                String type = t.get("TransType").getAsString();
                String start = t.get("ProfitStartDate").getAsString();
                if (!t.get("Status").getAsString().equals("success")) {
                    continue;
                }
                if (type.equals("13") || type.equals("14")) {
                    held -= LocalDate.parse(t.get("CreateDate").getAsString().substring(0, 10)).isAfter(day) ? 0 : fen(t);
                } else if (!LocalDate.parse(start).isAfter(day)) {
                    held += fen(t);
                }
            }
            long profit = Math.round(Math.max(0, held) * quote(state, day).get("tenThousandIncom").getAsDouble() / 1000000);
            if (profit > 0) {
                book(state, merchant, "15", profit, "success", "", day.atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            account.addProperty("accrued", day.toString());
        }
        return account;
    }

    /** What the account holds: successful money in and profits, less money out. */
    private static long balance(JsonObject account) {
        long total = 0;
        for (JsonElement element : account.getAsJsonArray("trans")) {
            JsonObject t = element.getAsJsonObject();
            if (t.get("Status").getAsString().equals("success")) {
                String type = t.get("TransType").getAsString();
                total += type.equals("13") || type.equals("14") ? -fen(t) : fen(t);
            }
        }
        return total;
    }

    /** The account's transactions made between the dates (inclusive, null for open), newest first. */
    private static List<JsonObject> newestFirst(JsonObject account, LocalDate start, LocalDate end, String type, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : account.getAsJsonArray("trans")) {
            JsonObject t = element.getAsJsonObject();
            LocalDate day = LocalDate.parse(t.get("CreateDate").getAsString().substring(0, 10));
            if ((start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end))
                    && (type.isEmpty() || t.get("TransType").getAsString().equals(type))
                    && (status.isEmpty() || t.get("Status").getAsString().equals(status))) {
                list.add(0, t);
            }
        }
        list.sort((a, b) -> b.get("CreateDate").getAsString().compareTo(a.get("CreateDate").getAsString()));
        return list;
    }

    /** The quote of a day: {yieldRate, tenThousandIncom}. */
    private static JsonObject quote(State state, LocalDate day) {
        JsonArray quotes = state.data(ACCOUNT).getAsJsonObject().getAsJsonArray("quotes");
        return quotes.get((int) Math.floorMod(day.toEpochDay(), (long) quotes.size())).getAsJsonObject();
    }

    private static long fen(JsonObject t) {
        return Long.parseLong(t.get("Amount").getAsString());
    }

    private static LocalDate date(String text) throws ApiError {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new ApiError("日期格式不正确");
        }
    }

    /** A positive yuan amount with at most two decimals, in fen; refused with `status` otherwise. */
    private static long yuanToFen(String yuan, String status) throws ApiError {
        try {
            BigDecimal amount = new BigDecimal(yuan.trim());
            if (amount.signum() > 0 && amount.stripTrailingZeros().scale() <= 2) {
                return amount.movePointRight(2).longValueExact();
            }
        } catch (ArithmeticException | NumberFormatException e) {
            // refused below
        }
        throw new ApiError(status, "请输入正确的金额");
    }
}
