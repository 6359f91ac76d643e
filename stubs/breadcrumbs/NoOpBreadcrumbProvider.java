package breadcrumbs;

/** Stand-in for Crashlytics' DisabledBreadcrumbSource. */
public final class NoOpBreadcrumbProvider implements BreadcrumbProvider {
}
