// Stand-in for the game server, not the real one: loads the plug-in that plugin.yml names, keeps its
// commands, the worlds and the online players, and fires the events a server fires.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.block.Block;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    /** The server's folder; the plug-in's lies in plugins/<name>/ under it. */
    public final File dir;
    /** Where what the players see is printed; null prints nothing. */
    public final PrintStream out;
    /** plugin.yml, read from the classpath. */
    public final Map<String, Object> description;
    private final Map<String, World> worlds = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final JavaPlugin plugin;

    /** Starts the server: creates the plug-in's main class and enables it. */
    @SuppressWarnings("unchecked")
    public Server(File dir, PrintStream out) throws Exception {
        this.dir = dir;
        this.out = out;
        Bukkit.server = this;
        createWorld("world");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, about) -> {
            Map<String, Object> given = about == null ? Map.of() : about;
            PluginCommand command = new PluginCommand(name, (String) given.getOrDefault("usage", ""));
            commands.put(name.toLowerCase(), command);
            for (Object alias : (List<?>) given.getOrDefault("aliases", List.of())) {
                commands.putIfAbsent(alias.toString().toLowerCase(), command);
            }
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public World createWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    public Player getPlayer(String name) {
        return online.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** A player logs in, in world "world": online when the join event fires, then told to everyone. */
    public Player join(String name, String... permissions) {
        Player player = new Player(this, name, new Location(getWorld("world"), 0, 64, 0), permissions);
        online.add(player);
        broadcast(pluginManager.callEvent(new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game"))
                .getJoinMessage());
        return player;
    }

    /** The quit event fires while the player is still online; its message goes to those left. */
    public void quit(Player player) {
        String message = pluginManager
                .callEvent(new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game"))
                .getQuitMessage();
        online.remove(player);
        broadcast(message);
    }

    private void broadcast(String message) {
        if (message != null) {
            online.forEach(p -> p.sendMessage(message));
        }
    }

    /** A line typed in chat. One starting with "/" is a command, run unless its preprocess event is cancelled. */
    public void chat(Player player, String line) {
        if (!line.startsWith("/")) {
            broadcast("<" + player.getName() + "> " + line);
        } else if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, line)).isCancelled()) {
            dispatch(player, line.substring(1));
        }
    }

    /** Runs a command line without its "/": by name or alias, with the usage line when it returns false. */
    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        CommandExecutor executor = command.getExecutor() == null ? plugin : command.getExecutor();
        try {
            if (!executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))
                    && !command.getUsage().isEmpty()) {
                sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            plugin.getLogger().log(Level.SEVERE, "Command /" + line + " failed", e);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while running this command");
        }
        return true;
    }

    /** A right click holding the held slot's item, on a block or in the air (block null). */
    public PlayerInteractEvent interact(Player player, Action action, Block block) {
        ItemStack held = player.getItemInHand();
        return pluginManager.callEvent(
                new PlayerInteractEvent(player, action, held.getType() == Material.AIR ? null : held, block));
    }

    /** A click on a slot of the open menu, or of the player's own inventory; uncancelled, it takes the item. */
    public InventoryClickEvent click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory() == null ? player.getInventory() : player.getOpenInventory();
        ItemStack item = inventory.getItem(slot);
        InventoryClickEvent event = pluginManager.callEvent(new InventoryClickEvent(player, inventory, item));
        if (!event.isCancelled() && item != null) {
            inventory.setItem(slot, null);
            player.see("[takes " + item + "]");
        }
        return event;
    }
}
