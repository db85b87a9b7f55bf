package com.galnorix.sgestion.menu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuCommand implements CommandExecutor{
	
	/**
	 * Opens the menu, plays a cue and puts the menu emerald in hotbar slot 8.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.AQUA + "Seul un joueur peut faire cette commande !");
			return true;
		}
		Player p = (Player) sender;
		
		PluginThreads.ouvertureDuMenu(p);
		
		p.playSound(p.getLocation(), "note.bass", 1, 1);
		
		PlayerInventory inventory = p.getInventory();
		
		ItemStack menu = new ItemStack(Material.EMERALD, 1);
		ItemMeta menumeta = menu.getItemMeta();
		menumeta.setDisplayName(ChatColor.DARK_PURPLE + "Menu" + ChatColor.GRAY + " (Clique-droit)");
		menu.setItemMeta(menumeta);
		
		// Matches only a single emerald with exactly this name. Slot 8 gets it when empty, and the
		// first empty slot otherwise, so what slot 8 holds is kept.
		if(!p.getInventory().contains(menu)){
			if (inventory.getItem(8) == null) {
				inventory.setItem(8, menu);
			} else {
				inventory.addItem(menu);
			}
		}
		return true;
		
	}
}
