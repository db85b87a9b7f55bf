// Stand-in for the game server's API, not the real one: numbered slots under a title.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    private final ItemStack[] items;
    private final String name;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** True when a slot holds an equal stack: same type, amount and meta. */
    public boolean contains(ItemStack item) {
        return Arrays.asList(items).contains(item);
    }
}
