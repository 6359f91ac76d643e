package z6;

/** Stand-in for the Google Play services SuccessContinuation (obfuscated): maps a result to the next task. */
public interface i_2 {
    j_2 c(Object result) throws Exception;
}
