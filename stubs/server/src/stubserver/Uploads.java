// Stand-in for the app's back end: files the app uploads (and the seed's vehicle photos and app apk), kept in memory and served at GET :8090/files/<name>.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

final class Uploads {
    private static final Map<String, byte[]> FILES = new HashMap<>();

    private Uploads() {
    }

    /** Keeps the file under its name (letters, digits, '.', '_' and '-' only); gives its address. */
    static synchronized String put(String name, byte[] data) {
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        FILES.put(name, data);
        return "http://" + StubServer.HOST + ":8090/files/" + name;
    }

    static void serve(HttpExchange ex) throws IOException {
        byte[] b;
        synchronized (Uploads.class) {
            b = FILES.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        System.out.println(ex.getRequestURI().getPath() + " -> " + (b == null ? 404 : 200));
        ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (b != null) {
                out.write(b);
            }
        }
    }
}
