/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit;

public enum ChatColor {
    /**
     * Just two of Bukkit's colours, and no format codes.
     */
    BLUE('9'), YELLOW('e');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00a7[0-9a-fk-orA-FK-OR]", "");
    }
}
