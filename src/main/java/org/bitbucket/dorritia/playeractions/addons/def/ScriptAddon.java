/*
 * Built-in addon for the "script" action ID. Like the command addon, its action can first collect
 * typed inputs through a chain of anvil prompts, but it then evaluates each entry of the script
 * list with the Nashorn JavaScript engine. Before substitution, every placeholder value is escaped
 * by escapeValues and escapeScriptString, so names and typed answers can sit inside JavaScript
 * string literals without ending them.
 */
package org.bitbucket.dorritia.playeractions.addons.def;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import net.wesjd.anvilgui.AnvilGUI;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.addons.PAddon;
import org.bitbucket.dorritia.playeractions.events.PlayerActionAddonPrepareItemEvent;
import org.bitbucket.dorritia.playeractions.utils.Placeholders;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

public class ScriptAddon extends PAddon
{
    public ScriptAddon()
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
        if (event.getAddonID().equalsIgnoreCase("script"))
        {
            event.setEvent((e) ->
            {
                // Scripts come as a list with one entry per evaluation, unlike the command addon's
                // semicolon-separated string; when absent, the list is empty and the final step
                // evaluates nothing.
                final ArrayList<String> scripts = (ArrayList) event.getArguments().getVar("script", List.class, new ArrayList<>());
                final ArrayList<String> inputs = event.getArguments().getVar("inputs", ArrayList.class, new ArrayList<String>());

                // Starts with the executor's and the target's names; input_N entries are added as
                // prompts complete.
                HashMap<String, String> placeholders = new HashMap<String, String>()
                {{
                    put("executor_name", event.getPlayer().getName());
                    put("target_name", event.getTarget().getName());
                }};

                if (event.getArguments().getVar("close", Boolean.class, false))
                {
                    e.getWhoClicked().closeInventory();
                }
                // Same chain as the command addon: one prompt per input, each scheduling the next
                // on close, with the script runnable appended last.
                final ArrayList<Runnable> runnables = new ArrayList<>();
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
                                    // continue with the next input, or the scripts after the last one
                                    if (index + 1 < runnables.size())
                                    {
                                        Main.scheduler.runTimeout(runnables.get(index + 1), 100);
                                    }
                                }) // called when the inventory is closing
                                .onComplete((player, text) -> // called when the inventory output slot is clicked
                                {
                                    if (text.length() < 1)
                                    {
                                        return AnvilGUI.Response.text(Main.getInstance().getLanguageManager().get("incorrect"));
                                    }
                                    // Answers are stored raw here; escaping happens once, when the
                                    // script runnable copies the map.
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
                    // Engine lookup errors are ignored; if no "nashorn" engine is found, engine
                    // stays null. The engine is looked up where the nashorn library is loaded.
                    ScriptEngine engine = null;
                    try {
                        engine = new ScriptEngineManager(NashornScriptEngineFactory.class.getClassLoader()).getEngineByName("nashorn");
                    }
                    catch (Exception ignored) {}
                    // For example, an answer It's "ok" becomes It\'s \"ok\" before it is
                    // substituted.
                    final ImmutableMap<String, String> scriptPlaceholders = escapeValues(placeholders);
                    for (int d = 0; d < scripts.size(); d++)
                    {
                        final String command = Placeholders.prepare(event.getPlayer(), scripts.get(d).trim(), scriptPlaceholders);
                        // Each script is evaluated on its own; an exception is printed and the
                        // next script still runs.
                        try {
                            engine.eval(command);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });
                Iterator<Runnable> iterator = runnables.iterator();
                // Runs the first step; with no inputs, that is the script runnable itself.
                iterator.next().run();
            });
        }
    }

    /**
     * Copies the map into an immutable one whose keys are unchanged and whose values are escaped;
     * a null value becomes an empty string.
     */
    private static ImmutableMap<String, String> escapeValues(Map<String, String> values)
    {
        ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
        for (Map.Entry<String, String> entry : values.entrySet())
        {
            builder.put(entry.getKey(), escapeScriptString(entry.getValue()));
        }
        return builder.build();
    }

    /**
     * Escapes one character at a time, so a backslash added for one character is never escaped
     * again: a\b becomes a\\b, and a tab becomes \t.
     */
    private static String escapeScriptString(String value)
    {
        if (value == null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray())
        {
            switch (c)
            {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '`': sb.append("\\`"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029)
                    {
                        sb.append(String.format("\\u%04x", (int) c));
                    }
                    else
                    {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
