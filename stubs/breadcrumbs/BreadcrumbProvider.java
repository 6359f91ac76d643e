package breadcrumbs;

/** Stand-in for Crashlytics' BreadcrumbSource. */
public interface BreadcrumbProvider {
}
