/*
 * Each constant carries its display title, and HomeTest expects the grid to show these titles in
 * this declaration order.
 */
package common;

/** The tiles of the home menu, each with the title that its tile shows. */
public enum MainMenuItem {
    READ("Read"),
    BOOK_MARKS("Bookmarks"),
    MORE_APPS("More Apps"),
    RATE_US("Rate Us"),
    SHARE_APPS("Share App"),
    PRIVACY_POLICY("Privacy Policy");

    private final String title;

    MainMenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
