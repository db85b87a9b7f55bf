// Stand-in for the game server's API, not the real one: the materials the plug-in and the console use.
package org.bukkit;

public enum Material {
    AIR, STONE, SIGN, EMERALD, BUCKET, WATER_BUCKET, DIAMOND, DIAMOND_AXE, DIAMOND_SWORD, BOW, PAPER,
    MAGMA_CREAM, GHAST_TEAR, ITEM_FRAME, ENDER_CHEST, FEATHER, STAINED_GLASS_PANE
}
