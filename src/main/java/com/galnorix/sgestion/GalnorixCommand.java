/*
 * Answers the /zorvan? command with a fixed chat reply to senders holding the sgestion.zorvan?
 * permission and a refusal to everyone else.
 */
package com.galnorix.sgestion;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class GalnorixCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender.hasPermission("sgestion.zorvan?")) {
            sender.sendMessage(ChatColor.RED + "[Admin] Zorvan: " + ChatColor.DARK_PURPLE + "Quoi ?! T'a un problème ? Eh ba je m'en fous, FERME TA GEULE !!!");
        } else {
            sender.sendMessage(ChatColor.AQUA + "Vous n'avez pas la permission de faire /zorvan?");
        }

        // Returning true in both branches means Bukkit never prints the command's usage text.
        return true;
    }

}
