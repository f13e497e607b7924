/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();
    UUID getUniqueId();
}
