/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity extends LivingEntity {
    void openInventory(Inventory inventory);
    void closeInventory();
}
