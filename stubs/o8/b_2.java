package o8;

/** Stand-in for Firebase's Deferred under its obfuscated name: f registers a handler for when the value arrives. */
public interface b_2 {
    void f(a_2 handler);
}
