/*
 * Callback that MainMenuAdapter calls once per tile tap, with the tapped item.
 */
package listener;

import common.MainMenuItem;

/** Told which home-menu tile was tapped. */
public interface OnMenuItemClickListener {
    void onItemClick(MainMenuItem menuItem);
}
