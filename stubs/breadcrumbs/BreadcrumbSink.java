package breadcrumbs;

/** Stand-in for Crashlytics' BreadcrumbHandler. */
public interface BreadcrumbSink {
}
