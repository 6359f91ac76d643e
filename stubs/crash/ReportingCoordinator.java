package crash;

/** Stand-in for Crashlytics' SessionReportingCoordinator; the report callback uses no member of it. */
public final class ReportingCoordinator {
}
