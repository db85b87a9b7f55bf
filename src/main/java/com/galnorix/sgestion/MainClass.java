/*
 * Plugin entry point: on enable it prepares config.yml, binds each command to its executor and
 * registers the event listener, and it handles /spawn and /hub itself. "/spawn set" writes the
 * spawn under the spawn.* keys. Both the teleport branch here and the join handler in
 * PluginListenners read those keys back, so they must keep using the same names.
 */
package com.galnorix.sgestion;

import com.galnorix.sgestion.dmenu.dmenu;
import com.galnorix.sgestion.fly.Fly;
import com.galnorix.sgestion.menu.MenuCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class MainClass extends JavaPlugin {

    /**
     * Fetched once when the plugin object is created; onEnable and both spawn branches of
     * onCommand go through this same reference.
     */
    FileConfiguration config = getConfig();

    String SET = ChatColor.AQUA + "Spawn défini";
    String TP = ChatColor.AQUA + "Vous venez de vous téléporter au spawn !";

    @Override
    public void onEnable() {
        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, and
        // saveConfig then stores the in-memory values with defaults copied in.
        config.options().copyDefaults(true);
        saveDefaultConfig();
        saveConfig();

        getLogger().info("Lancement du plugin !");
        getCommand("spawn").setExecutor(this);
        getCommand("zorvan?").setExecutor(new GalnorixCommand());
        getCommand("fly").setExecutor(new Fly());
        getCommand("report").setExecutor(new Reporter());
        getCommand("menu").setExecutor(new MenuCommand());
        // /hub shares this executor, and onCommand never looks at cmd or label, so /hub behaves
        // exactly like /spawn.
        getCommand("hub").setExecutor(this);
        getCommand("dmenu").setExecutor(new dmenu(this));
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new PluginListenners(this), this);

    }
    @Override
    public void onDisable() {
        getLogger().info("Arret du plugin !");
        saveConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.AQUA + "Seul un joueur peut faire cette commande !");
            return true;
        }
        Player p = (Player) sender;
        // One argument acts only when it is "set" (any case) and the player has sgestion.setspawn;
        // otherwise nothing is done or sent. Any other argument count, including none, teleports
        // to the stored spawn, so "/spawn a b" also teleports.
        if (args.length == 1) {
            if ((args[0].equalsIgnoreCase("set")) && (p.hasPermission("sgestion.setspawn"))) {
                config.set("spawn.world", p.getWorld().getName());
                config.set("spawn.x", p.getLocation().getX());
                config.set("spawn.y", p.getLocation().getY());
                config.set("spawn.z", p.getLocation().getZ());
                config.set("spawn.direction", p.getLocation().getDirection());
                saveConfig();
                p.sendMessage(SET);
            }
        } else {
            String worldname = config.getString("spawn.world");
            double x = config.getDouble("spawn.x");
            double y = config.getDouble("spawn.y");
            double z = config.getDouble("spawn.z");
            Vector d = config.getVector("spawn.direction");
            p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z).setDirection(d));
            p.sendMessage(TP);
        }
        return true;

    }

}
