package o8;

/** Stand-in for Firebase's Deferred.DeferredHandler under its obfuscated name. */
public interface a_2 {
}
