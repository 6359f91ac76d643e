package fa;

/** Stand-in for the Huawei HMF OnSuccessListener under its obfuscated name. */
public interface d_2<TResult> extends tasks.OnSuccessListener<TResult> {
}
