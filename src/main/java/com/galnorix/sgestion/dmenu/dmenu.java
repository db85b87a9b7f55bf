/*
 * Handles a command that stores the calling player's current world name, x, y and z coordinates
 * and facing direction in the plugin configuration under menu.<name>. The name is the single
 * argument and must be one of arc, epee, item_frame, larme, magma_cream, paper or axe, matched
 * without regard to case. Each match writes five keys and saves the configuration at once. The
 * MainClass instance given to the constructor provides both getConfig and saveConfig, so it must
 * be the running plugin.
 */
package com.galnorix.sgestion.dmenu;

import com.galnorix.sgestion.MainClass;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class dmenu implements CommandExecutor{
	
	/**
	 * Plugin whose configuration every branch writes to and saves; set once by the constructor.
	 */
	MainClass plugin;
	
	public dmenu(MainClass instance) {
		plugin = instance;
	}
	
	/**
	 * Usage reply listing the seven accepted arguments; it is sent only when the outer test below
	 * fails.
	 */
	String Error = ChatColor.AQUA + "Erreur, essayez /dmenu <arc/epee/item_frame/larme/magma_cream/paper/axe> !";
	
	 @Override
	 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		 
		 // Only a player has a position to save.
		 if (!(sender instanceof Player)) {
			 sender.sendMessage(ChatColor.AQUA + "Seul un joueur peut faire cette commande !");
			 return true;
		 }
		 Player p = (Player) sender;
		 
		 if(cmd.equals("dmenu") || args.length == 1){
			 // Without the sgestion.dmenu permission nothing is stored and no message is sent.
			 if(p.hasPermission("sgestion.dmenu")){
				 // For arc, menu.arc.world holds the world name as text, and x, y and z hold the
				 // exact double coordinates (for example 12.5, 64.0, -3.7). Direction holds the
				 // unit look vector from getDirection, so the five keys are enough to rebuild both
				 // position and facing.
				 if(args[0].equalsIgnoreCase("arc")){
					 plugin.getConfig().set("menu.arc.world", p.getWorld().getName());
					 plugin.getConfig().set("menu.arc.x", p.getLocation().getX());
					 plugin.getConfig().set("menu.arc.y", p.getLocation().getY());
					 plugin.getConfig().set("menu.arc.z", p.getLocation().getZ());
					 plugin.getConfig().set("menu.arc.direction", p.getLocation().getDirection());
					 // Saving right after the five sets writes them to the config file on disk, so
					 // the point survives a restart.
					 plugin.saveConfig();
					 p.sendMessage(ChatColor.AQUA + "ARC : Défini");
				 }if(args[0].equalsIgnoreCase("epee")){
					 plugin.getConfig().set("menu.epee.world", p.getWorld().getName());
					 plugin.getConfig().set("menu.epee.x", p.getLocation().getX());
					 plugin.getConfig().set("menu.epee.y", p.getLocation().getY());
					 plugin.getConfig().set("menu.epee.z", p.getLocation().getZ());
					 plugin.getConfig().set("menu.epee.direction", p.getLocation().getDirection());
					 plugin.saveConfig();
					 p.sendMessage(ChatColor.AQUA + "Epee : Défini");
				 }if(args[0].equalsIgnoreCase("item_frame")){
					 plugin.getConfig().set("menu.item_frame.world", p.getWorld().getName());
					 plugin.getConfig().set("menu.item_frame.x", p.getLocation().getX());
					 plugin.getConfig().set("menu.item_frame.y", p.getLocation().getY());
					 plugin.getConfig().set("menu.item_frame.z", p.getLocation().getZ());
					 plugin.getConfig().set("menu.item_frame.direction", p.getLocation().getDirection());
					 plugin.saveConfig();
					 p.sendMessage(ChatColor.AQUA + "Item frame : Défini");
				 }if(args[0].equalsIgnoreCase("larme")){
					 plugin.getConfig().set("menu.larme.world", p.getWorld().getName());
					 plugin.getConfig().set("menu.larme.x", p.getLocation().getX());
					 plugin.getConfig().set("menu.larme.y", p.getLocation().getY());
					 plugin.getConfig().set("menu.larme.z", p.getLocation().getZ());
					 plugin.getConfig().set("menu.larme.direction", p.getLocation().getDirection());
					 plugin.saveConfig();
					 p.sendMessage(ChatColor.AQUA + "Larme de ghast : Défini");
				 }if(args[0].equalsIgnoreCase("magma_cream")){
					 plugin.getConfig().set("menu.magma_cream.world", p.getWorld().getName());
					 plugin.getConfig().set("menu.magma_cream.x", p.getLocation().getX());
					 plugin.getConfig().set("menu.magma_cream.y", p.getLocation().getY());
					 plugin.getConfig().set("menu.magma_cream.z", p.getLocation().getZ());
					 plugin.getConfig().set("menu.magma_cream.direction", p.getLocation().getDirection());
					 plugin.saveConfig();
					 p.sendMessage(ChatColor.AQUA + "Magma cream : Défini");
				 }if(args[0].equalsIgnoreCase("paper")){
					 plugin.getConfig().set("menu.paper.world", p.getWorld().getName());
					 plugin.getConfig().set("menu.paper.x", p.getLocation().getX());
					 plugin.getConfig().set("menu.paper.y", p.getLocation().getY());
					 plugin.getConfig().set("menu.paper.z", p.getLocation().getZ());
					 plugin.getConfig().set("menu.paper.direction", p.getLocation().getDirection());
					 plugin.saveConfig();
					 p.sendMessage(ChatColor.AQUA + "Papier : Défini");
				 }if(args[0].equalsIgnoreCase("axe")){
					 plugin.getConfig().set("menu.axe.world", p.getWorld().getName());
					 plugin.getConfig().set("menu.axe.x", p.getLocation().getX());
					 plugin.getConfig().set("menu.axe.y", p.getLocation().getY());
					 plugin.getConfig().set("menu.axe.z", p.getLocation().getZ());
					 plugin.getConfig().set("menu.axe.direction", p.getLocation().getDirection());
					 plugin.saveConfig();
					 p.sendMessage(ChatColor.AQUA + "Axe : Défini");
				 }
			 }
		 }
		 else{
			 p.sendMessage(Error);
		 }
	 
			 // Each path sends its own reply, so none asks the server for the usage text.
			 return true;
	 }
}
