/* Stand-in for the server API: a few inventory types with their sizes. */
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27), DISPENSER(9), HOPPER(5), ANVIL(3);

    private final int size;

    InventoryType(int defaultSize) { this.size = defaultSize; }

    public int getDefaultSize() { return size; }
}
