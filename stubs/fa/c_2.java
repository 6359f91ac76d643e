package fa;

/** Stand-in for the Huawei HMF OnFailureListener under its obfuscated name. */
public interface c_2 extends tasks.OnFailureListener {
}
