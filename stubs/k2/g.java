package k2;

/** Stand-in for DataTransport's work-scheduler provider (obfuscated) that the Uploader factory takes. */
public interface g<T> extends wd.a_2<T> {
}
