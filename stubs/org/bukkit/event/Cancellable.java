/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();
    void setCancelled(boolean cancel);
}
