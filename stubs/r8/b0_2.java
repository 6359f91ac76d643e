package r8;

/** Stand-in for Crashlytics' CrashlyticsReport under its obfuscated name. */
public interface b0_2 {
}
