/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
