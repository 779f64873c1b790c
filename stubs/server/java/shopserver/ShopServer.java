// Stand-in for the shop's web server (the real one cannot be had): an HTTP proxy on 127.0.0.1 that
// answers every host name the app uses, and CONNECT with TLS for the app's https hosts. The answers
// come from Shop (stubs/server/shop-data.json).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    private static int port;
    private static int inner;
    private static SSLSocketFactory tls;
    /** While true, every request's connection closes with no answer, as when the server is out of reach. */
    public static volatile boolean down;

    /** Starts the server once, points the JVM's proxy settings at it and returns its port. */
    public static synchronized int start() {
        if (port != 0) {
            return port;
        }
        try {
            Shop.load(Paths.get(System.getProperty("shop.stub.data", "stubs/server/shop-data.json")));
            String keystore = System.getProperty("shop.stub.keystore");
            if (keystore != null) {
                tls = tls(keystore);
            }
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", ShopServer::handle);
            http.setExecutor(Executors.newCachedThreadPool(ShopServer::daemon));
            inner = http.getAddress().getPort();
            Thread starter = daemon(http::start); // its dispatcher thread inherits "daemon"
            starter.start();
            starter.join();
            ServerSocket front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(() -> accept(front)).start();
            port = front.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        System.setProperty("http.nonProxyHosts", "");
        System.out.println("Shop stand-in server: proxy 127.0.0.1:" + port);
        return port;
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    }

    // Under Robolectric Conscrypt is installed and the JDK's own TLS server side breaks, so use Conscrypt then.
    private static SSLSocketFactory tls(String keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext context = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    private static void accept(ServerSocket front) {
        try {
            while (true) {
                Socket s = front.accept();
                daemon(() -> serve(s)).start();
            }
        } catch (IOException e) {
            // the front socket is gone
        }
    }

    // Proxy-form requests go on as they are to the internal HttpServer; CONNECT becomes a TLS tunnel to it.
    private static void serve(Socket s) {
        try {
            InputStream in = s.getInputStream();
            String line = readLine(in);
            if (line.startsWith("CONNECT ")) {
                while (!readLine(in).isEmpty()) {
                    // the CONNECT request's headers
                }
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
                SSLSocket ssl = (SSLSocket) tls.createSocket(s, "www.audiomall.example", s.getPort(), true);
                ssl.setUseClientMode(false);
                relay(ssl, new byte[0]);
            } else if (!line.isEmpty()) {
                relay(s, (line + "\r\n").getBytes(ISO_8859_1));
            } else {
                s.close();
            }
        } catch (Exception e) {
            close(s);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    private static void relay(Socket client, byte[] head) throws IOException {
        Socket back = new Socket(InetAddress.getLoopbackAddress(), inner);
        back.getOutputStream().write(head);
        daemon(() -> {
            copy(back, client);
            close(client);
            close(back);
        }).start();
        copy(client, back);
        back.shutdownOutput();
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // one side closed
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        form(new String(ex.getRequestBody().readAllBytes(), UTF_8), params);
        Object answer;
        try {
            answer = path.endsWith(".png") || path.endsWith(".jpg")
                    ? IMAGES.computeIfAbsent(path, ShopServer::png) : Shop.answer(path, params);
        } catch (RuntimeException e) {
            answer = e;
        }
        String type = "text/plain; charset=utf-8";
        byte[] body;
        if (answer instanceof byte[]) {
            type = "image/png";
            body = (byte[]) answer;
        } else if (answer instanceof String) {
            type = path.endsWith(".ashx") ? type : "text/html; charset=utf-8";
            body = ((String) answer).getBytes(UTF_8);
        } else if (answer != null && !(answer instanceof Exception)) {
            type = "application/json; charset=utf-8";
            body = GSON.toJson(answer).getBytes(UTF_8);
        } else {
            body = String.valueOf(answer == null ? "Not found" : answer).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(answer == null ? 404 : answer instanceof Exception ? 500 : 200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    // A placeholder picture: one solid colour derived from the path, so different images differ.
    private static byte[] png(String path) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.35f, 0.9f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
