// Stand-in for the game server's API, not the real one: an online player. What the player sees (chat
// lines and, in brackets, teleports, sounds, slots, menus, other players, flight) is kept in seen and
// printed to the server's output, led by the player's name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity, CommandSender {

    public final List<String> seen = new ArrayList<>();
    private final Server server;
    private final String name;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Location location;
    private Inventory openInventory;
    private boolean allowFlight, flying;

    public Player(Server server, String name, Location location, String... permissions) {
        this.server = server;
        this.name = name;
        this.location = location;
        this.permissions = Set.of(permissions);
    }

    public void see(String line) {
        seen.add(line);
        if (server.out != null) {
            server.out.println(name + ": " + line);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        see(ChatColor.stripColor(message));
    }

    /**
     * Only the names passed to the constructor count here, unlike Bukkit, where permission
     * defaults and operator status also grant permissions.
     */
    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean performCommand(String command) {
        return server.dispatch(this, command);
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    /**
     * This stub always succeeds and fires no teleport event, whereas a Bukkit teleport can fail
     * and returns false then.
     */
    public boolean teleport(Location destination) {
        location = destination;
        see("[teleport " + destination + "]");
        return true;
    }

    /**
     * The location, volume and pitch are ignored here; only the sound's name is recorded.
     */
    public void playSound(Location at, String sound, float volume, float pitch) {
        see("[sound " + sound + "]");
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The held hotbar slot, AIR when it is empty. */
    public ItemStack getItemInHand() {
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    /**
     * This gives null when no menu is open, unlike Bukkit, which returns an inventory view that is
     * never null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory menu) {
        openInventory = menu;
        see("[opens " + ChatColor.stripColor(menu.getName()) + "]");
    }

    public void closeInventory() {
        if (openInventory != null) {
            see("[closes " + ChatColor.stripColor(openInventory.getName()) + "]");
        }
        openInventory = null;
    }

    public void hidePlayer(Player other) {
        if (other != this) {
            see("[hides " + other.name + "]");
        }
    }

    public void showPlayer(Player other) {
        if (other != this) {
            see("[shows " + other.name + "]");
        }
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    /** Disallowing flight also ends it. */
    public void setAllowFlight(boolean allow) {
        allowFlight = allow;
        if (!allow) {
            setFlying(false);
        }
    }

    public void setFlying(boolean fly) {
        if (fly && !allowFlight) {
            throw new IllegalArgumentException(name + " may not fly: flight is not allowed");
        }
        if (fly != flying) {
            see("[flying " + fly + "]");
        }
        flying = fly;
    }
}
