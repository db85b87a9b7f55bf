// Stand-in for the game server's API, not the real one: the kinds of inventory the plug-in opens.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27);

    private final int defaultSize;

    InventoryType(int defaultSize) {
        this.defaultSize = defaultSize;
    }

    public int getDefaultSize() {
        return defaultSize;
    }
}
