/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
    boolean hasPermission(String name);
}
