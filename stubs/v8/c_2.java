package v8;

/** Stand-in for Crashlytics' DataTransport report sender under its obfuscated name: h is its transport. */
public final class c_2 {
    public final b4.f_2<r8.b0_2> h;

    public c_2(b4.f_2<r8.b0_2> h) {
        this.h = h;
    }
}
