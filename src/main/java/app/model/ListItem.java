package app.model;

/**
 * A tool or feature tile: its title and its picture (an icon, or an animated GIF on the home
 * tiles).
 */
public class ListItem {
    public String title;
    public int imageRes;
    public int gif;

    public ListItem(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
        this.gif = imageRes;
    }
}
