/* Stand-in for the MVdWPlaceholderAPI plug-in: fills {player} only. */
package be.maximvdw.placeholderapi;

import org.bukkit.OfflinePlayer;

public class PlaceholderAPI {
    public static String replacePlaceholders(OfflinePlayer player, String text) {
        return text.replace("{player}", player.getName());
    }
}
