/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    Location getLocation();
}
