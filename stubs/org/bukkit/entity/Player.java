/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
    String getName();
    String getDisplayName();
    boolean isOnline();
    boolean isSneaking();
    void chat(String message);
}
