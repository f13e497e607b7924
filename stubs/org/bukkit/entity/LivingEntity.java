/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity extends Entity {
    Location getEyeLocation();
}
