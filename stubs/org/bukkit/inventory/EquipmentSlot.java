/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
