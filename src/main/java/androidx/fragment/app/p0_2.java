/*
 * Static helpers that join strings.
 */
package androidx.fragment.app;

/**
 * Outlined string helpers the build moved here.
 */
public final class p0_2 {

    public static String e(String a, String b, String c) {
        return a + b + c;
    }

    public static String f(StringBuilder builder, int number, String end) {
        // Appends to the caller's builder; for example, "item_", 3, ".png" gives "item_3.png".
        return builder.append(number).append(end).toString();
    }
}
