/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private CommandExecutor executor;

    protected PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
    }

    public Plugin getPlugin() { return owningPlugin; }
    public CommandExecutor getExecutor() { return executor; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // A disabled plug-in gives false here; Bukkit throws CommandException, and checks
        // permission first.
        return owningPlugin.isEnabled() && executor != null && executor.onCommand(sender, this, commandLabel, args);
    }
}
