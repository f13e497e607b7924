/* Stand-in for the server API: the stand-in PluginManager dispatches events itself, so this holds nothing. */
package org.bukkit.event;

public class HandlerList {
}
