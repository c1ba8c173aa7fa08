/*
 * Stand-in for the app's server (not available here), a small working replacement on the JDK's
 * HTTP server, answering from {appId}.json files in a data folder ("config", "version"):
 * GET /api/App/{appId} gives the config; GET /api/AppVersion?appId=..&version=.. tells whether
 * "version" has a newer code and where its apk is; GET /files/{name} serves that apk.
 * It speaks HTTPS only, with the key that build-res.sh makes for the config host: the app reaches it
 * through the JVM's https.proxyHost/https.proxyPort set to PORT, where every CONNECT ends in its TLS.
 * Run: java -cp ... server.AppServer PORT [DATA_FOLDER, default stubs/data]
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class AppServer {
    private static final File KEY_STORE = new File("target/stub-server.p12");
    private static final char[] KEY_STORE_PASSWORD = "stand-in".toCharArray();

    /** Gives the proxy port. */
    public static int start(int port, File data) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keys.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEY_STORE_PASSWORD);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
                            answer.put("apk_file_url", "https://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + latest.getString("apk"));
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
        ServerSocket proxy = new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    InputStream in = client.getInputStream();
                    StringBuilder head = new StringBuilder(); // the CONNECT request's head, up to its blank line
                    for (int c; head.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0; ) {
                        head.append((char) c);
                    }
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    SSLSocket secure = (SSLSocket) tls(keyManagers).getSocketFactory().createSocket(client, null, client.getPort(), true);
                    secure.setUseClientMode(false);
                    Socket target = new Socket("127.0.0.1", server.getAddress().getPort());
                    pipe(target, secure);
                    pipe(secure, target);
                } catch (IOException | GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return proxy.getLocalPort();
    }

    /** Made at each connection, from the TLS provider installed then (Robolectric installs Conscrypt for each test). */
    private static SSLContext tls(KeyManagerFactory keyManagers) throws GeneralSecurityException {
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        return tls;
    }

    private static void pipe(Socket from, Socket to) {
        Thread thread = new Thread(() -> {
            try (Socket out = to) {
                from.getInputStream().transferTo(out.getOutputStream());
            } catch (IOException ignored) {
                // the other side closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static JSONObject read(File data, String appId) throws IOException {
        File file = new File(data, new File(appId + ".json").getName());
        return file.isFile() ? JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
    }

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        int port = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("AppServer's proxy on 127.0.0.1:" + port);
    }
}
