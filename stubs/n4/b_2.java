package n4;

/** Stand-in for DataTransport's event (wall) clock provider under its obfuscated name; a_2.a is the instance. */
public final class b_2 implements wd.a_2<n4.a_2> {
    @Override
    public n4.a_2 get() {
        return System::currentTimeMillis;
    }

    public static final class a_2 {
        public static final b_2 a = new b_2();
    }
}
