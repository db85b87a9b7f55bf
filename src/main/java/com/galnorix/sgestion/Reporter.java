/*
 * Handles /report <player> <reason>. On success it confirms to the sender and relays the report to
 * every online player holding sgestion.receivereport; otherwise it answers with an error message.
 */
package com.galnorix.sgestion;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reporter implements CommandExecutor {

    public String HELP_MESSAGE = ChatColor.AQUA + "Erreur, essayez : /report <Joueur> <Raison> !";
    public String OFFLINE_TARGET_PLAYER_MESSAGE = ChatColor.AQUA + "Erreur, ce joueur n'est pas en ligne !";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Exactly two arguments are required, so the reason is one word: "/report Pseudo triche"
        // is sent, while "/report Pseudo triche fort" gets the help text.
        if (args.length == 2) {
            // A null result means no online player was found for the name, which leads to the
            // offline message.
            Player target = Bukkit.getPlayer(args[0]);
            if (target != null) {
                sender.sendMessage(ChatColor.AQUA + "Vous avez signalé " + target.getName() + " pour " + args[1] + ".");
                for (Player pls : Bukkit.getOnlinePlayers()) {
                    if (pls.hasPermission("sgestion.receivereport")){
                        pls.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[REPORTER] : " + ChatColor.GREEN + sender.getName() + ChatColor.AQUA + " a signalé " + ChatColor.GOLD + target.getName() + ChatColor.AQUA + " pour " + ChatColor.GOLD + args[1] + ".");
                    }
                }
            } else {
                sender.sendMessage(OFFLINE_TARGET_PLAYER_MESSAGE);
            }
        } else {
            sender.sendMessage(HELP_MESSAGE);
        }
        return true;
    }

}
