package org.bitbucket.dorritia.playeractions.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SightUtils {
    /**
     * Returns the nearest other player within range whose eyes lie within half a block of the
     * player's line of sight, or null.
     */
    public static Player getNearestPlayerInSight(Player player, int range) {
        Location eye = player.getEyeLocation();
        // Location.getDirection is a unit vector, which makes the dot product below a length along
        // the line of sight.
        Vector direction = eye.getDirection();
        Player nearest = null;
        // Starts at range, so only players within range count, and each hit narrows the search to
        // closer ones.
        double nearestDistance = range;
        for (Player other : Bukkit.getOnlinePlayers()) {
            Vector toOther = other.getEyeLocation().toVector().subtract(eye.toVector());
            double distance = toOther.length();
            double along = toOther.dot(direction);
            // Squared distance minus squared length along the line is the squared distance off the
            // line; under 0.25 means under half a block. E.g. 3 ahead and 2 aside gives 13 minus
            // 9, which is 4, so no hit.
            if (other != player && along > 0 && distance <= nearestDistance && distance * distance - along * along < 0.25) {
                nearest = other;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
