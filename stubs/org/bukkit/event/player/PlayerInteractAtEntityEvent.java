/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Not cancellable and has no clicked position here; Bukkit's version has both.
 */
public class PlayerInteractAtEntityEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Entity clickedEntity;
    private final EquipmentSlot hand;

    public PlayerInteractAtEntityEvent(Player who, Entity clickedEntity, EquipmentSlot hand) {
        this.player = who;
        this.clickedEntity = clickedEntity;
        this.hand = hand;
    }

    public Player getPlayer() { return player; }
    public Entity getRightClicked() { return clickedEntity; }
    public EquipmentSlot getHand() { return hand; }
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
