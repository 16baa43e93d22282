/*
 * Immutable value object whose title, subtitle and link are fixed at construction and read back
 * through getters. AboutAdapter uses the title and subtitle to fill a row.
 */
package common;

/**
 * One row of the About screen. A null link makes the row do nothing when tapped. The row shows no
 * icon, so the icon name is not kept.
 */
public class AboutItem {
    private final String title;
    private final String subtitle;
    private final String link;

    public AboutItem(String iconName, String title, String subtitle, String link) {
        this.title = title;
        this.subtitle = subtitle;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLink() {
        return link;
    }
}
