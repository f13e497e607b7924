/* Stand-in for the server API: the commands a plug-in declares in plugin.yml. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {
    public static List<Command> parse(Plugin plugin) {
        List<Command> commands = new ArrayList<>();
        // Aliases, usage and permission are ignored, unlike Bukkit's parser.
        plugin.getDescription().getCommands().keySet().forEach(name -> commands.add(new PluginCommand(name, plugin)));
        return commands;
    }
}
