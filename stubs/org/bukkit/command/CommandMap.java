/* Stand-in for the server API: commands by name, "prefix:name" and alias. */
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandMap {
    private final Map<String, Command> knownCommands = new HashMap<>();

    public Map<String, Command> getKnownCommands() { return knownCommands; }

    public boolean register(String fallbackPrefix, Command command) {
        knownCommands.put(fallbackPrefix.toLowerCase() + ":" + command.getName().toLowerCase(), command);
        command.getAliases().forEach(alias -> knownCommands.putIfAbsent(alias.toLowerCase(), command));
        return knownCommands.putIfAbsent(command.getName().toLowerCase(), command) == null;
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = knownCommands.get(words[0].toLowerCase());
        if (command == null) {
            return false;
        }
        // Passes the label as typed and lets exceptions escape; Bukkit lowercases it and wraps
        // failures in CommandException.
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
