package org.bitbucket.dorritia.playeractions.commands;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.gui.PlayerActionsGUI;
import org.bitbucket.dorritia.playeractions.gui.PlayersSelectorGUI;
import org.bitbucket.dorritia.playeractions.utils.PermissionUtil;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerListCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if(PermissionUtil.testPermissions(sender, Main.getInstance().getLanguageManager().get("prefix") + Main.getInstance().getLanguageManager().get("commandpermissionerror"), "pa.list.command")) {
    		// The sender is cast to Player with no check, so only players can open the selector.
    		PlayerActionsGUI.open((Player) sender, new PlayersSelectorGUI.MainMenu((Player) sender));
    	}
		return true;
	}
}
