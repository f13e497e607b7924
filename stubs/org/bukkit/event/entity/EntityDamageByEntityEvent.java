/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Not cancellable here and carries no damage, unlike Bukkit's event.
 */
public class EntityDamageByEntityEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Entity damager, entity;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee) {
        this.damager = damager;
        this.entity = damagee;
    }

    public Entity getDamager() { return damager; }
    public Entity getEntity() { return entity; }
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
