package crash;

import java.io.File;

/** Stand-in for Crashlytics' report with its session id and file. */
public interface CrashReport {
    String getSessionId();

    File getReportFile();
}
