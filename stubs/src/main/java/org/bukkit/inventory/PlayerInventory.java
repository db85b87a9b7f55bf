// Stand-in for the game server's API, not the real one: a player's own slots; the player sees each change.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {

    private final Player holder;
    private int heldItemSlot;

    public PlayerInventory(Player holder) {
        super(36, "Inventory");
        this.holder = holder;
    }

    @Override
    public void setItem(int slot, ItemStack item) {
        super.setItem(slot, item);
        holder.see("[slot " + slot + ": " + (item == null ? "empty" : item) + "]");
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
