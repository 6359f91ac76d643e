package consent;

/**
 * Stand-in for Google UMP's ConsentInformation: once the consent-info update has run, ads may be
 * requested; no form is required.
 */
public final class ConsentInfo {
    public final Object lock = new Object();
    public boolean requestStarted;
    public boolean updated;
    public final ConsentUpdater updater = new ConsentUpdater(this);

    public boolean canRequestAds() {
        return updated;
    }
}
