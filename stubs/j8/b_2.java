package j8;

import java.util.Set;

/**
 * Stand-in for Firebase's Component under its obfuscated name: a is the name, b the provided
 * interfaces, c the dependencies, d the instantiation, e the type, f the factory, g the published events.
 */
public final class b_2<T> {
    public final String a;
    public final Set b;
    public final Set c;
    public final int d;
    public final int e;
    public final Object f;
    public final Set g;

    public b_2(String a, Set b, Set c, int d, int e, Object f, Set g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
