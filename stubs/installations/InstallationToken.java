package installations;

/** Stand-in for Firebase Installations' InstallationTokenResult. */
public interface InstallationToken {
    String getToken();
}
