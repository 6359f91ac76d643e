package assets;

/** Stand-in for the SDK result type that app.init.ResultListener is handed; no member of it is used. */
public final class AssetUtils {
}
