package q9;

/** Stand-in for Firebase Remote Config's ConfigContainer under its obfuscated name; configstore.ConfigContainer implements it. */
public interface e_2 {
}
