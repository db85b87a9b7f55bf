/*
 * Runs the fly command for players only: a non-player sender is turned away, a player lacking
 * sgestion.fly is refused, and only a single argument of on or off, in any case, changes flight,
 * while any other argument count or word gets the help line.
 */
package com.galnorix.sgestion.fly;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /fly <on/off>, with the permission and the replies of the menu's feather.
 */
public class Fly implements CommandExecutor {

    public String HELP_MESSAGE = ChatColor.AQUA + "Erreur, essayez : /fly <on/off> !";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.AQUA + "Seul un joueur peut faire cette commande !");
            return true;
        }
        Player p = (Player)sender;
        if (!p.hasPermission("sgestion.fly")) {
            p.sendMessage(ChatColor.AQUA + "Vous n'avez pas la permission !");
        } else if (args.length == 1 && args[0].equalsIgnoreCase("on")) {
            // Flight must be allowed before setFlying(true).
            p.setAllowFlight(true);
            p.setFlying(true);
            p.sendMessage(ChatColor.AQUA + "Mode vol actif !");
        } else if (args.length == 1 && args[0].equalsIgnoreCase("off")) {
            p.setAllowFlight(false);
            p.setFlying(false);
            p.sendMessage(ChatColor.AQUA + "Mode vol désactivé !");
        } else {
            p.sendMessage(HELP_MESSAGE);
        }
        // Every branch ends here with true, so the server never appends the command's usage line
        // after these replies.
        return true;
    }

}
