// Stand-in for the game server's API, not the real one: the enchantments the plug-in uses.
package org.bukkit.enchantments;

public enum Enchantment {
    ARROW_FIRE
}
