package o9;

/** Stand-in for Firebase's named component factory wrapper (obfuscated): the name, the wrapped component and its kind. */
public final class e_2 {
    public final String name;
    public final j8.b_2<?> component;
    public final int kind;

    public e_2(String name, j8.b_2<?> component, int kind) {
        this.name = name;
        this.component = component;
        this.kind = kind;
    }
}
