package crashlytics;

/** Stand-in for Crashlytics' native component (the NDK crash handler). */
public interface NativeComponent {
}
