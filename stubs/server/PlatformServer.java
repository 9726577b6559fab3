/*
 * Stand-in for the platform server (sign-in, billing, analytics) behind Config's URLs.
 * The real server can't be had; this plain replacement keeps accounts, bound phones, sent SMS
 * codes, orders and feedback in memory and answers the funcs that the SDK posts. It is not the
 * real server. Start: java stubs/server/PlatformServer.java PORT (listens on 127.0.0.1).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class PlatformServer {
    static class Account {
        String pwd;
        String uid;
        String token;
        String phone = "";
        final List<Map<String, String>> orders = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
    }

    private final HttpServer http;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> analytics = new ArrayList<>();
    private final Random random = new Random();

    public static PlatformServer start(int port) throws IOException {
        return new PlatformServer(port);
    }

    private PlatformServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        PlatformServer server = start(Integer.parseInt(args[0]));
        System.out.println("platform stand-in on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Analytics posts seen, as "func:event". */
    public synchronized List<String> analytics() {
        return new ArrayList<>(analytics);
    }

    /** The last code 'sent' to this phone. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    public synchronized List<String> feedback(String account) {
        return accounts.get(account).feedback;
    }

    /** Orders are recorded unpaid; only a test's own call marks one paid. */
    public synchronized void markPaid(String orderId) {
        for (Account a : accounts.values())
            for (Map<String, String> o : a.orders)
                if (o.get("order_id").equals(orderId)) o.put("cp_result", "1");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
        p.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = ex.getRequestURI().getPath();
        String body;
        String type = "application/json";
        if (path.endsWith("/pay")) {
            type = "text/html";
            body = "<html><body>微信支付 " + esc(p.get("order")) + "</body></html>";
        } else if (path.contains("/analyse/")) {
            analytics.add(p.get("func") + ":" + p.getOrDefault("event", ""));
            body = ok();
        } else if (path.contains("/epay/")) {
            Account a = session(p);
            type = "text/html";
            body = a == null ? "登录已失效" : "<html><body>" + esc(p.get("cp_product_name"))
                    + " 订单 " + esc(order(a, p, "epay")) + " " + esc(p.get("cp_pay_fee")) + "分"
                    + "<button onclick='js.closePayPages()'>完成</button></body></html>";
        } else if (path.contains("/weixin/")) {
            Account a = session(p);
            body = a == null ? fail(9, "登录已失效")
                    : ok("pay_url", baseUrl() + "/weixin/pay?order=" + order(a, p, "weixin"));
        } else {
            body = entry(p);
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String entry(Map<String, String> p) {
        String func = p.getOrDefault("func", "");
        String name = p.get("account");
        Account named = name == null ? null : accounts.get(name);
        switch (func) {
            case "login":
                if (named == null || !named.pwd.equals(p.get("pwd"))) return fail(1, "账号或密码错误");
                return loggedIn(named);
            case "regist":
                if (named != null) return fail(2, "账号已存在");
                Account created = new Account();
                created.pwd = p.get("pwd");
                created.uid = String.valueOf(10000 + accounts.size());
                accounts.put(name, created);
                return loggedIn(created);
            case "forgetSendSms":
                if (named == null || named.phone.length() < 11) return fail(3, "该账号未绑定手机");
                return sendCode(named.phone);
            case "doForgetNewPwd":
                if (named == null || !checkCode(named.phone, p)) return fail(4, "验证码错误");
                named.pwd = p.get("pwd");
                return ok();
        }
        Account a = session(p);
        if (a == null) return fail(9, "登录已失效");
        String phone = p.getOrDefault("phone", "");
        switch (func) {
            case "bindSendSms":
                return sendCode(phone);
            case "doBindPhone":
                if (!checkCode(phone, p)) return fail(4, "验证码错误");
                a.phone = phone;
                return ok();
            case "unbindSendSms":
                if (a.phone.length() < 11 || !a.phone.equals(phone)) return fail(5, "手机号码不是绑定的号码");
                return sendCode(phone);
            case "doUnbindPhone":
                if (!checkCode(a.phone, p)) return fail(4, "验证码错误");
                a.phone = "";
                return ok();
            case "changePwd":
                if (!a.pwd.equals(p.get("pwd"))) return fail(6, "旧密码错误");
                a.pwd = p.get("pwdnew");
                return ok();
            case "getPayLog":
                StringBuilder logs = new StringBuilder();
                int from = Integer.parseInt(p.getOrDefault("count", "0"));
                for (int i = a.orders.size() - 1 - from, n = 0; i >= 0 && n < 100; i--, n++) {
                    logs.append(n > 0 ? "," : "").append(json(a.orders.get(i)));
                }
                return "{\"code\":0,\"logs\":[" + logs + "]}";
            case "gmFeedback":
                a.feedback.add(p.get("index") + ":" + p.get("content"));
                return ok();
        }
        return fail(99, "未知请求 " + func);
    }

    private String loggedIn(Account a) {
        a.token = UUID.randomUUID().toString();
        return ok("uid", a.uid, "token", a.token, "phone", a.phone);
    }

    private Account session(Map<String, String> p) {
        for (Account a : accounts.values())
            if (a.uid.equals(p.get("uid")) && a.token != null && a.token.equals(p.get("token"))) return a;
        return null;
    }

    private String order(Account a, Map<String, String> p, String source) {
        Map<String, String> o = new HashMap<>();
        o.put("order_id", p.get("cp_order_id"));
        o.put("cp_product_name", p.get("cp_product_name"));
        o.put("cp_pay_fee", p.get("cp_pay_fee"));
        o.put("ts_payed", String.valueOf(System.currentTimeMillis() / 1000));
        o.put("cp_result", "0");
        o.put("source", source);
        a.orders.add(o);
        return o.get("order_id");
    }

    private String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok();
    }

    private boolean checkCode(String phone, Map<String, String> p) {
        String code = codes.get(phone);
        return code != null && code.equals(p.get("code")) && codes.remove(phone) != null;
    }

    private static String ok(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return "{\"code\":0" + json(m).substring(1).replaceFirst("^(?=\")", ",");
    }

    private static String fail(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }

    private static String json(Map<String, String> m) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : m.entrySet()) {
            String v = String.valueOf(e.getValue()).replace("\\", "\\\\").replace("\"", "\\\"");
            sb.append(sb.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":\"").append(v).append('"');
        }
        return sb.append('}').toString();
    }

    private static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> p = new HashMap<>();
        if (form == null || form.isEmpty()) return p;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }
}
