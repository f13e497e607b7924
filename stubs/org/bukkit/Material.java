/* Stand-in for the server API: a few materials, those the shipped menus and stand-ins use among them. */
package org.bukkit;

public enum Material {
    ANVIL, BARRIER, BOOK, DIAMOND, EMERALD, NAME_TAG, PAPER, PLAYER_HEAD, STONE
}
