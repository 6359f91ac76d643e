/*
 * Holds one asset's file names and title, a selection flag and two lock flags. Each lock flag is
 * kept in several fields that different screens read. setPro and setAd write all names of a flag
 * together, and the other setters forward to them, so the names agree as long as only the setters
 * are used.
 */
package model;

/**
 * One asset of a list (a background, backdrop, pattern, sticker ...): its files and whether it is
 * a Pro item or one that a watched video unlocks. The screens read the two flags under several
 * names; the setters keep every name of a flag equal.
 */
public class BackdropItem {
    public String title;
    public String image;
    public String thumb;
    public String mask;
    /**
     * Separate from the lock flags; only setSelected and direct writes change it.
     */
    public boolean selected;

    public boolean isPro;
    public boolean proVisible;
    public boolean premium;

    public boolean isAd;
    public boolean adVisible;
    public boolean isVideoAd;
    public boolean isVideo;
    public boolean locked;
    public boolean needsReward;

    public void setPro(boolean pro) {
        // Assigns all three pro names in one chained statement, so none of them can disagree after
        // this call.
        isPro = proVisible = premium = pro;
    }

    /**
     * Same as setPro; it exists so a screen can use its own name for the flag.
     */
    public void setProVisible(boolean pro) {
        setPro(pro);
    }

    public void setAd(boolean ad) {
        // Six field names hold one value; e.g. setAd(false) after a watched video clears locked
        // and needsReward along with isAd.
        isAd = adVisible = isVideoAd = isVideo = locked = needsReward = ad;
    }

    public void setAdVisible(boolean ad) {
        setAd(ad);
    }

    /**
     * Despite its name, this sets the ad flag group, not a separate lock.
     */
    public void setLocked(boolean ad) {
        setAd(ad);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
