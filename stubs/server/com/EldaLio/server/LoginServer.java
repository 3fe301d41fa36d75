// Stand-in for the platform's login server, which can't be had here: it checks the sign of a
// login request and answers the user behind its authorize code, on loopback, for tests and the example.
package com.EldaLio.server;

import com.EldaLio.config.AppConfig;
import com.EldaLio.remote.retrofit.util.TransformUtil;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

/**
 * Reads the form body, removes sign, and checks that TransformUtil.getParams over the remaining
 * fields with AppConfig.SECRETTOKEN plus appKey ends with it. Replies code 1 on a mismatch, code 2
 * when access_token is missing, and otherwise code 0 with a channelCode hashed from access_token,
 * so a repeated code maps to the same user, plus a new random token.
 */
public class LoginServer {
    private final HttpServer server;
    private final String appKey;

    /** Listens on loopback at port, 0 for a free one; appKey is the game's key that the server knows. */
    public LoginServer(int port, String appKey) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/fuseLogin", this::login);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        HashMap<String, Object> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        Object sign = params.remove("sign");
        String code = (String) params.get("access_token");
        JsonObject reply = new JsonObject();
        if (!TransformUtil.getParams(params, AppConfig.SECRETTOKEN + appKey).endsWith("sign=" + sign)) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "签名错误");
        } else if (code == null || code.isEmpty()) {
            reply.addProperty("code", 2);
            reply.addProperty("msg", "缺少 access_token");
        } else {
            String channelCode = "c" + Integer.toHexString(code.hashCode());
            JsonObject extInfo = new JsonObject();
            extInfo.addProperty("token", UUID.randomUUID().toString());
            JsonObject data = new JsonObject();
            data.addProperty("channelCode", channelCode);
            data.addProperty("userName", "player_" + channelCode);
            data.add("extInfoDao", extInfo);
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            reply.add("data", data);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
