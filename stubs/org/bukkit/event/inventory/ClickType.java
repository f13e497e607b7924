/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT
}
