// Stand-in for the app's back end: uploaded files, kept in memory and served back by address
// (GET /files/<name> on :8090).
package stubserver;

import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FileStore {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private FileStore() {
    }

    static void register(StubServer s) {
        s.route("/files/", c -> {
            String name = c.path.substring("/files/".length());
            byte[] b = FILES.get(name);
            String type = URLConnection.guessContentTypeFromName(name);
            return b == null ? Reply.raw(404, "not found") : Reply.bytes(type == null ? "application/octet-stream" : type, b);
        });
    }

    /** Keeps a file sent as fileName; gives the address it is served at. */
    static String keep(String fileName, byte[] data) {
        int dot = fileName.lastIndexOf('.');
        String name = State.newId() + (dot < 0 ? "" : fileName.substring(dot).toLowerCase());
        FILES.put(name, data);
        return "http://" + StubServer.HOST + ":8090/files/" + name;
    }
}
