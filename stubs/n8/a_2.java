package n8;

import android.os.Bundle;

/** Stand-in for Crashlytics' analytics event receiver under its obfuscated name. */
public interface a_2 {
    void i(Bundle bundle);
}
