/*
 * Built-in addon for the "command" action ID. When a prepare-item event names it, the event gets
 * an action that first asks the player for each configured input in turn through an anvil text
 * prompt. It then runs the configured commands as chat from the player and sends the optional
 * messages to the player and the target. The collected inputs and the two player names fill
 * placeholders in every command and message.
 */
package org.bitbucket.dorritia.playeractions.addons.def;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.wesjd.anvilgui.AnvilGUI;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.addons.PAddon;
import org.bitbucket.dorritia.playeractions.events.PlayerActionAddonPrepareItemEvent;
import org.bitbucket.dorritia.playeractions.utils.Placeholders;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;

public class CommandAddon extends PAddon
{
    public CommandAddon()
    {
        super("Default Addon");
    }

    @Override
    public void init()
    {
        Bukkit.getPluginManager().registerEvents(this, Main.getInstance());
    }

    @Override
    public void uninit()
    {

    }

    @EventHandler
    public void prepareItem(PlayerActionAddonPrepareItemEvent event)
    {
        if (event.getAddonID().equalsIgnoreCase("command"))
        {
            event.setEvent((e) ->
            {
                final String message = event.getArguments().getVar("message_sender", String.class, null);
                final String targetMessage = event.getArguments().getVar("message_target", String.class, null);
                // Commands come as one semicolon-separated string: "a; b" splits into "a" and "
                // b", which are trimmed before use, and a missing value gives the single entry "".
                final String[] commands = event.getArguments().getVar("command", String.class, "").split(";");
                final ArrayList<String> inputs = event.getArguments().getVar("inputs", ArrayList.class, new ArrayList<String>());

                // Shared by all the prompts below. Inputs are added as they arrive, and the map is
                // copied only when the commands run, so every answer is in place by then.
                HashMap<String, String> placeholders = new HashMap<String, String>() 
                {{
                    put("executor_name", event.getPlayer().getName());
                    put("target_name", event.getTarget().getName());
                }};

                if (event.getArguments().getVar("close", Boolean.class, false))
                {
                    e.getWhoClicked().closeInventory();
                }
                final ArrayList<Runnable> runnables = new ArrayList<>();
                // Builds a chain. With inputs ["Name?", "Amount?"] the list becomes prompt 0,
                // prompt 1 and the command runnable, size 3. Closing prompt 0 schedules prompt 1
                // (1 < 3), and closing prompt 1 schedules the commands (2 < 3).
                for (int i = 0; i < inputs.size(); i++)
                {
                    final String input = inputs.get(i);
                    final int index = i;
                    runnables.add(() ->
                    {
                        Main.log.debug("Opened ANVILGUI");
                        new AnvilGUI.Builder()
                                .onClose((player) ->
                                {
                                    // continue with the next input, or the commands after the last one
                                    if (index + 1 < runnables.size())
                                    {
                                        Main.scheduler.runTimeout(runnables.get(index + 1), 100);
                                    }
                                }) // called when the inventory is closing
                                .onComplete((player, text) -> // called when the inventory output slot is clicked
                                {
                                    // An empty answer keeps the prompt open and shows the
                                    // localized "incorrect" text instead of closing.
                                    if (text.length() < 1) 
                                    {
                                        return AnvilGUI.Response.text(Main.getInstance().getLanguageManager().get("incorrect"));
                                    }
                                    // Prompt index 0 stores its answer as input_1, and index 1
                                    // stores its answer as input_2.
                                    placeholders.put("input_" + (index + 1), text);
                                    return AnvilGUI.Response.close();
                                })
                                .preventClose() // prevents the inventory from being closed
                                .text(input) // sets the text the GUI should start with
                                .plugin(Main.getInstance()) // set the plugin instance
                                .open(event.getPlayer()); // opens the GUI for the player provided
                    });
                }
                runnables.add(() ->
                {
                    for (int d = 0; d < commands.length; d++)
                    {
                        final String command = Placeholders.prepare(event.getPlayer(), commands[d].trim(), ImmutableMap.copyOf(placeholders));
                        // Sent through chat, so the server handles it as if the player had typed
                        // it.
                        event.getPlayer().chat(command);
                    }
                    if (message != null)
                    {
                        event.getPlayer().sendMessage(Placeholders.prepare(event.getPlayer(), message, ImmutableMap.copyOf(placeholders)));
                    }
                    if (targetMessage != null)
                    {
                        event.getTarget().sendMessage(Placeholders.prepare(event.getTarget(), targetMessage, ImmutableMap.copyOf(placeholders)));
                    }
                });
                // Starts the chain. The command runnable is always last, so the list is never
                // empty, and with no inputs it runs at once.
                Iterator<Runnable> iterator = runnables.iterator();
                iterator.next().run();
            });
        }
    }
}
