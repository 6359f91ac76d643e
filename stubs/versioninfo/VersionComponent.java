package versioninfo;

import android.content.Context;

/** Stand-in for Firebase's library-version component: the extractor that reads a version from the context. */
public final class VersionComponent {
    public interface Extractor {
        String getTargetSdkString(Context context);
    }
}
