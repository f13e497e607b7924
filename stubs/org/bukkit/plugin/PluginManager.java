/* Stand-in for the server API: loads, enables and disables plug-ins and dispatches events to their listeners. */
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Registration(Plugin plugin, Listener listener, Method method) { }

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    public Plugin loadPlugin(JavaPlugin plugin, PluginDescriptionFile description, File pluginsFolder) {
        // Commands are registered on load here; Bukkit registers them when the plug-in is enabled.
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugins.put(description.getName(), plugin);
        PluginCommandYamlParser.parse(plugin).forEach(command -> Bukkit.getCommandMap().register(description.getName(), command));
        return plugin;
    }

    public Collection<Plugin> getPlugins() { return plugins.values(); }
    public Plugin getPlugin(String name) { return plugins.get(name); }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
        synchronized (registrations) {
            registrations.removeIf(registration -> registration.plugin() == plugin);
        }
        Bukkit.getScheduler().cancelTasks(plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, and a disabled plug-in is accepted; Bukkit also finds
        // private handlers and rejects disabled plug-ins.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                synchronized (registrations) {
                    registrations.add(new Registration(plugin, listener, method));
                }
            }
        }
    }

    public void callEvent(Event event) {
        List<Registration> copy;
        synchronized (registrations) {
            copy = new ArrayList<>(registrations);
        }
        // Handlers run in registration order; Bukkit sorts them by priority and can skip cancelled
        // events.
        for (Registration registration : copy) {
            if (registration.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    registration.method().invoke(registration.listener(), event);
                } catch (ReflectiveOperationException e) {
                    Bukkit.getServer().getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
                            + " to " + registration.plugin().getName(), e.getCause() == null ? e : e.getCause());
                }
            }
        }
    }
}
