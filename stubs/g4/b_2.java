package g4;

/** Stand-in for Dagger's Factory under its obfuscated name. */
public interface b_2<T> extends wd.a_2<T> {
}
