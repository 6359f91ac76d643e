package cf;

import java.io.IOException;
import java.net.Socket;

/** Stand-in for OkHttp's Util under its obfuscated name: d closes a socket, ignoring failures. */
public final class d_2 {
    public static void d(Socket socket) {
        if (socket == null) {
            return;
        }
        // A RuntimeException is swallowed here, whereas OkHttp's closeQuietly rethrows it.
        try {
            socket.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
