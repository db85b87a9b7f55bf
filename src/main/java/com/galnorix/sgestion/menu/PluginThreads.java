/*
 * Builds a 27-slot chest menu titled Menu and opens it for one player; MenuCommand calls it on
 * each use of its command before handing out the emerald. Icons sit on odd slots (1, 3, 5, 7, 11,
 * 13, 15, 19, 21, 23), glass panes fill every even slot from 0 to 26, and slots 9, 17 and 25 stay
 * empty. Every call makes a fresh inventory and stores it in the shared static field, replacing
 * the previous one.
 */
package com.galnorix.sgestion.menu;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PluginThreads {
	
	/**
	 * Holds only the menu made by the latest call, whichever player it was opened for; all players
	 * share this one field.
	 */
	private static Inventory inv ;
	
	public static void ouvertureDuMenu(Player p) {
		
		
		// A null holder means no block or entity owns the inventory; the CHEST type gives 27
		// slots, indexed 0 to 26 in three rows of nine, so slot 13 (9 + 4) is the centre of the
		// middle row.
		inv = Bukkit.createInventory(null, InventoryType.CHEST, ChatColor.AQUA + "Menu");
		
		ItemStack spawn = new ItemStack(Material.DIAMOND);
		ItemMeta spawnmeta = spawn.getItemMeta();
		spawnmeta.setDisplayName(ChatColor.AQUA + "Spawn");
		ArrayList<String> spawnlore = new ArrayList<String>();
		spawnlore.add(ChatColor.BLUE + "> Clique pour être téléporté au spawn !");
		spawnmeta.setLore(spawnlore);
		spawn.setItemMeta(spawnmeta);
		inv.setItem(13, spawn);
		
		ItemStack fly = new ItemStack(Material.FEATHER);
		ItemMeta flymeta = fly.getItemMeta();
		flymeta.setDisplayName(ChatColor.AQUA + "Fly");
		ArrayList<String> flylore = new ArrayList<String>();
		flylore.add(ChatColor.BLUE + "> Clique pour modifier ton mode de déplacement !");
		flymeta.setLore(flylore);
		fly.setItemMeta(flymeta);
		inv.setItem(11, fly);
		
		ItemStack boutique = new ItemStack(Material.ENDER_CHEST);
		ItemMeta boutiquemeta = boutique.getItemMeta();
		// Its name reads Soon and its lore is a single line carrying only a colour code.
		boutiquemeta.setDisplayName(ChatColor.AQUA + "Soon" );
		ArrayList<String> boutiquelore = new ArrayList<String>();
		boutiquelore.add(ChatColor.BLUE + "" );
		boutiquemeta.setLore(boutiquelore);
		boutique.setItemMeta(boutiquemeta);
		inv.setItem(15, boutique);
		
		ItemStack Administration = new ItemStack(Material.ITEM_FRAME);
		ItemMeta Administrationmeta = Administration.getItemMeta();
		// The display name is only a colour code with no text, so this icon and the next six carry
		// no title text of their own, just their lore line.
		Administrationmeta.setDisplayName(ChatColor.AQUA + "");
		ArrayList<String> Administrationlore = new ArrayList<String>();
		Administrationlore.add(ChatColor.BLUE + "> Clique pour être téléporté !");
		Administrationmeta.setLore(Administrationlore);
		Administration.setItemMeta(Administrationmeta);
		inv.setItem(1, Administration);
		
		ItemStack Info = new ItemStack(Material.GHAST_TEAR);
		ItemMeta Infometa = Info.getItemMeta();
		Infometa.setDisplayName(ChatColor.AQUA + "");
		ArrayList<String> Infolore = new ArrayList<String>();
		Infolore.add(ChatColor.BLUE + "> Clique pour être téléporté !");
		Infometa.setLore(Infolore);
		Info.setItemMeta(Infometa);
		inv.setItem(3, Info);
		
		ItemStack YT = new ItemStack(Material.MAGMA_CREAM);
		ItemMeta YTmeta = YT.getItemMeta();
		YTmeta.setDisplayName(ChatColor.AQUA + "");
		ArrayList<String> YTlore = new ArrayList<String>();
		YTlore.add(ChatColor.BLUE + "> Clique pour être téléporté !");
		YTmeta.setLore(YTlore);
		YT.setItemMeta(YTmeta);
		inv.setItem(5, YT);
		
		ItemStack Staff = new ItemStack(Material.PAPER);
		ItemMeta Staffmeta = Staff.getItemMeta();
		Staffmeta.setDisplayName(ChatColor.AQUA + "");
		ArrayList<String> Stafflore = new ArrayList<String>();
		Stafflore.add(ChatColor.BLUE + "> Clique pour être téléporté !");
		Staffmeta.setLore(Stafflore);
		Staff.setItemMeta(Staffmeta);
		inv.setItem(7, Staff);
		
		ItemStack FFA = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta FFAmeta = FFA.getItemMeta();
		FFAmeta.setDisplayName(ChatColor.AQUA + "");
		ArrayList<String> FFAlore = new ArrayList<String>();
		FFAlore.add(ChatColor.BLUE + "> Clique pour être téléporté !");
		FFAmeta.setLore(FFAlore);
		FFA.setItemMeta(FFAmeta);
		inv.setItem(21, FFA);
		
		ItemStack PVP = new ItemStack(Material.BOW);
		ItemMeta PVPmeta = PVP.getItemMeta();
		PVPmeta.setDisplayName(ChatColor.AQUA + "");
		ArrayList<String> PVPlore = new ArrayList<String>();
		PVPlore.add(ChatColor.BLUE + "> Clique pour être téléporté !");
		PVPmeta.setLore(PVPlore);
		PVP.setItemMeta(PVPmeta);
		inv.setItem(23, PVP);
		
		ItemStack  murder = new ItemStack(Material.DIAMOND_AXE);
		ItemMeta  murdermeta = murder.getItemMeta();
		murdermeta.setDisplayName(ChatColor.AQUA + "");
		ArrayList<String> murderlore = new ArrayList<String>();
		murderlore.add(ChatColor.BLUE + "> Clique pour être téléporté !");
		murdermeta.setLore(murderlore);
		murder.setItemMeta(murdermeta);
		inv.setItem(19, murder);
		
		// A single pane ItemStack is built once and then placed in all fourteen even slots.
		ItemStack vitre = new ItemStack(Material.STAINED_GLASS_PANE);
		ItemMeta vitremeta = vitre.getItemMeta();
		// The true flag in addEnchant lets level 10 go past the enchantment's normal maximum
		// instead of being refused.
		vitremeta.addEnchant(Enchantment.ARROW_FIRE, 10, true);
		// A single space as name leaves the pane with no readable title.
		vitremeta.setDisplayName(" ");
		vitre.setItemMeta(vitremeta);
		// Even slots only: 0 to 8 in the first row, then 10 to 16 and 18 to 26; slots 9, 17 and 25
		// are odd and receive nothing.
		inv.setItem(0, vitre);
		inv.setItem(2, vitre);
		inv.setItem(4, vitre);
		inv.setItem(6, vitre);
		inv.setItem(8, vitre);				// Première ligne
		inv.setItem(10, vitre);	
		inv.setItem(12, vitre);	
		inv.setItem(14, vitre);	
		inv.setItem(16, vitre);			//Deuxième ligne
		inv.setItem(18, vitre);
		inv.setItem(20, vitre);
		inv.setItem(22, vitre);
		inv.setItem(24, vitre);
		inv.setItem(26, vitre);				//Troisième ligne
		
		// Opening comes last, so the player sees the menu only after every slot is filled.
		p.openInventory(inv);
	}
}
