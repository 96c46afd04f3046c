/*
 * Each call is a cold Observable. post turns name/value pairs into a URL-encoded form body, sends
 * it to the server address plus the call's path, and reads the JSON reply into a Result. A non-200
 * status or an I/O failure reaches the subscriber through onError. Nothing is sent until
 * subscription, and each subscription sends the request again.
 */
package com.quavivex.pay.common.http;

import lib.core.common.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.http.Result;
import com.quavivex.pay.common.R;
import com.quavivex.pay.common.model.Buy;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Calls of the reservation server. Each is a form POST to the address in R.string.server_url,
 * made when the Observable is subscribed, and answers one Result.
 */
public final class HttpHelper {

    private HttpHelper() {
    }

    public static Observable<Result> login(String account, String password, String type) {
        return post("login", "account", account, "password", password, "type", type);
    }

    public static Observable<Result> home(String token) {
        return post("home", "token", token);
    }

    public static Observable<Result> buy(String token, Buy buy) {
        // goods is sent as one field that holds the JSON text of the list.
        return post("buy", "token", token, "card", buy.card, "buy_id", buy.buy_id,
                "goods", JSON.toJSONString(buy.goods));
    }

    public static Observable<Result> reserveFind(String card, String token, String date) {
        return post("reserve/find", "token", token, "card", card, "date", date);
    }

    /**
     * fields alternates names and values, so its length must be even. An odd length fails with
     * ArrayIndexOutOfBoundsException.
     */
    private static Observable<Result> post(String path, String... fields) {
        return Observable.fromCallable(() -> {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                // Only values are encoded, and a null value becomes empty first. For example, the
                // fields ("token", "a b", "card", null) give the body token=a+b&card=.
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(StringUtil.nullToEmpty(fields[i + 1]), "UTF-8"));
            }
            // The server string is used as a prefix, so it must end with a slash for paths such as
            // reserve/find to form a valid address.
            String server = BaseApplication.getInstance().getString(R.string.server_url);
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            try {
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=UTF-8");
                // Closing the output stream sends the whole body before the response code is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                JSONObject body = JSON.parseObject(read(connection.getInputStream()));
                // A missing code reads as 0, which Result counts as success.
                return new Result(body.getIntValue("code"), body.getString("message"),
                        body.getString("data"));
            } finally {
                // The connection is released on success and on every thrown error.
                connection.disconnect();
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        // Reads the whole body into memory in 4096-byte chunks and closes the stream when done.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
