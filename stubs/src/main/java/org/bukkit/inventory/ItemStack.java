// Stand-in for the game server's API, not the real one: an amount of one material, with its meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    /** Null for AIR, which holds no meta. */
    public ItemMeta getItemMeta() {
        // This hands out the stack's own meta, so edits take effect without setItemMeta; Bukkit
        // returns a copy.
        if (type != Material.AIR && meta == null) {
            meta = new ItemMeta();
        }
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack stack && type == stack.type && amount == stack.amount
                && Objects.equals(getItemMeta(), stack.getItemMeta());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount);
    }

    @Override
    public String toString() {
        String name = meta == null ? null : meta.getDisplayName();
        return type + (name == null ? "" : " \"" + ChatColor.stripColor(name) + "\"");
    }
}
