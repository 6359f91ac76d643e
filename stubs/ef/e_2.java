package ef;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;

/** Stand-in for OkHttp's RealConnection under its obfuscated name: e is its socket, q when it became idle, p its calls. */
public final class e_2 {
    public final Socket e;
    public long q = Long.MAX_VALUE;
    public final ArrayList<Reference<Object>> p = new ArrayList<>();

    public e_2(Socket e) {
        this.e = e;
    }
}
