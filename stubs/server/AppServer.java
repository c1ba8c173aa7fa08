/*
 * Stand-in for the app's server (not available here), a small working replacement on the JDK's
 * HTTP server, answering from {appId}.json files in a data folder ("config", "version"):
 * GET /api/App/{appId} gives the config; GET /api/AppVersion?appId=..&version=.. tells whether
 * "version" has a newer code and where its apk is; GET /files/{name} serves that apk.
 * The app reaches it through the JVM's http.proxyHost/http.proxyPort.
 * Run: java -cp ... server.AppServer PORT [DATA_FOLDER, default stubs/data]
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppServer {
    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            byte[] body = null;
            try {
                if (path.startsWith("/api/App/")) {
                    JSONObject app = read(data, path.substring("/api/App/".length()));
                    body = app == null || !app.containsKey("config") ? null : app.getString("config").getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/api/AppVersion") && query != null) {
                    JSONObject params = new JSONObject();
                    for (String pair : query.split("&")) {
                        params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                    }
                    JSONObject app = read(data, params.getString("appId"));
                    if (app != null) {
                        JSONObject latest = app.getJSONObject("version");
                        JSONObject answer = new JSONObject();
                        boolean newer = latest.getIntValue("code") > params.getIntValue("version");
                        answer.put("update", newer ? "Yes" : "No");
                        if (newer) {
                            answer.put("new_version", latest.getString("name"));
                            answer.put("apk_file_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + latest.getString("apk"));
                        }
                        body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
                    }
                } else if (path.startsWith("/files/")) {
                    File file = new File(data, new File(path).getName());
                    body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static JSONObject read(File data, String appId) throws IOException {
        File file = new File(data, new File(appId + ".json").getName());
        return file.isFile() ? JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("AppServer on 127.0.0.1:" + server.getAddress().getPort());
    }
}
