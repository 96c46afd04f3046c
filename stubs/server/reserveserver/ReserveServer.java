// Replacement of the reservation server the app talks to (the real server can't be had):
// accounts, cards and catalog from reserve-data.json, tokens, balances and reservations kept in memory.
package reserveserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ReserveServer {
    public static final int DEFAULT_PORT = 18080;

    private final HttpServer http;
    private final Map<String, String> passwords = new HashMap<>();   // account -> sha256 hex
    private final Map<String, JSONObject> cards = new HashMap<>();   // card number -> card
    private final Map<String, BigDecimal> balances = new HashMap<>();
    private final Map<Integer, JSONObject> products = new HashMap<>();
    private final Map<Integer, Integer> productCategory = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();      // token -> account
    private final Map<String, List<JSONObject>> reserves = new HashMap<>(); // card|date -> list
    private final JSONArray categorys;

    private ReserveServer(int port) throws IOException {
        JSONObject data = loadData();
        for (Object o : data.getJSONArray("accounts")) {
            JSONObject a = (JSONObject) o;
            passwords.put(a.getString("account"), a.getString("password").toLowerCase());
        }
        for (Object o : data.getJSONArray("cards")) {
            JSONObject c = (JSONObject) o;
            cards.put(c.getString("card"), c);
            balances.put(c.getString("card"), c.getBigDecimal("balance"));
        }
        categorys = data.getJSONArray("categorys");
        for (Object o : categorys) {
            JSONObject cat = (JSONObject) o;
            for (Object p : cat.getJSONArray("products")) {
                JSONObject prod = (JSONObject) p;
                products.put(prod.getInteger("id"), prod);
                productCategory.put(prod.getInteger("id"), cat.getInteger("id"));
            }
        }
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(null);
        http.start();
    }

    public static ReserveServer start(int port) throws IOException {
        return new ReserveServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("reserve server on http://127.0.0.1:" + port + "/");
    }

    private static JSONObject loadData() throws IOException {
        try (InputStream in = ReserveServer.class.getResourceAsStream("/reserveserver/reserve-data.json")) {
            if (in == null) throw new IOException("resource /reserveserver/reserve-data.json not found");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JSON.parseObject(text, Feature.OrderedField);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            serveImage(ex, path);
            return;
        }
        JSONObject resp;
        try {
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            resp = dispatch(path, form);
        } catch (RuntimeException e) {
            resp = result(1000, "参数错误", null);
        }
        byte[] body = JSON.toJSONString(resp, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(ex, "application/json; charset=UTF-8", body);
    }

    private static void send(HttpExchange ex, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The images the data names, from img/ beside reserve-data.json; any other path is a 404. */
    private static void serveImage(HttpExchange ex, String path) throws IOException {
        String name = path.substring("/img/".length());
        InputStream in = name.matches("[\\w-]+\\.png") ? ReserveServer.class.getResourceAsStream("/reserveserver/img/" + name) : null;
        if (in == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        try (in) {
            send(ex, "image/png", in.readAllBytes());
        }
    }

    private JSONObject dispatch(String path, Map<String, String> form) {
        if (path.equals("/login")) return login(form);
        if (!path.equals("/home") && !path.equals("/buy") && !path.equals("/reserve/find")) {
            return result(404, "not found", null);
        }
        String token = form.get("token");
        if (token == null || !tokens.containsKey(token)) return result(9004, "登录失效", null);
        switch (path) {
            case "/home": {
                JSONObject data = new JSONObject(true);
                data.put("categorys", categorys);
                return ok(data);
            }
            case "/buy": return buy(form);
            default: return find(form);
        }
    }

    private JSONObject login(Map<String, String> form) {
        String account = form.get("account");
        String password = form.get("password");
        String stored = account == null ? null : passwords.get(account);
        if (stored == null || password == null || !stored.equals(password.toLowerCase())) {
            return result(1001, "账号或密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        JSONObject data = new JSONObject(true);
        data.put("token", token);
        return ok(data);
    }

    private JSONObject buy(Map<String, String> form) {
        JSONArray goods = JSON.parseArray(form.getOrDefault("goods", "[]"));
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : goods) {
            JSONObject g = (JSONObject) o;
            JSONObject prod = products.get(g.getInteger("productId"));
            if (prod == null) return result(1004, "商品不存在", null);
            int number = g.containsKey("number") ? g.getIntValue("number") : 1;
            sum = sum.add(prod.getBigDecimal("price").multiply(BigDecimal.valueOf(number)));
        }
        String card = form.get("card");
        if (card == null || !cards.containsKey(card)) return result(1002, "卡号不存在", null);
        BigDecimal balance = balances.get(card);
        if (balance.compareTo(sum) < 0) return result(1003, "余额不足", null);
        balances.put(card, balance.subtract(sum));
        for (Object o : goods) {
            JSONObject g = (JSONObject) o;
            int productId = g.getInteger("productId");
            JSONObject r = new JSONObject(true);
            r.put("cate_id", productCategory.get(productId));
            r.put("title", products.get(productId).getString("title"));
            reserves.computeIfAbsent(card + "|" + g.getString("bookingDate"), k -> new ArrayList<>()).add(r);
        }
        return ok(child(card));
    }

    private JSONObject find(Map<String, String> form) {
        String card = form.get("card");
        if (card == null || !cards.containsKey(card)) return result(1002, "卡号不存在", null);
        JSONObject data = new JSONObject(true);
        data.put("baby", child(card));
        data.put("reserves", reserves.getOrDefault(card + "|" + form.get("date"), new ArrayList<>()));
        return ok(data);
    }

    private JSONObject child(String card) {
        JSONObject c = cards.get(card);
        JSONObject o = new JSONObject(true);
        o.put("name", c.getString("name"));
        o.put("cname", c.getString("cname"));
        o.put("balance", balances.get(card).setScale(2, RoundingMode.HALF_UP));
        o.put("head", c.getString("head"));
        return o;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JSONObject ok(Object data) {
        return result(0, "ok", data);
    }

    private static JSONObject result(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }
}
