package z6;

/** Stand-in for the Google Play services Continuation (obfuscated): maps a finished task to a value. */
public interface b_2 {
    Object then(j_2 task) throws Exception;
}
