package l8;

import java.util.ArrayList;

/**
 * Stand-in for Firebase's deferred analytics proxy (obfuscated): a receives events, b is the
 * deferred connector, c the handlers registered before it arrived.
 */
public final class b_2 {
    public final n8.a_2 a;
    public o8.b_2 b;
    public final ArrayList<o8.a_2> c = new ArrayList<>();

    public b_2(n8.a_2 a, o8.b_2 b) {
        this.a = a;
        this.b = b;
    }
}
