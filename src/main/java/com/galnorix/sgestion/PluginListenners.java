/*
 * Runs a hub through player events. On join it sends the configured greeting, teleports to the
 * stored spawn, and hands out an emerald menu item and a bucket that toggles whether other players
 * are visible. Right-clicking the emerald runs /menu, and clicks in that inventory, titled "Menu",
 * teleport to config locations under menu.<key> or toggle flight. Visibility lives only in the
 * hide/show calls and in which bucket sits in slot 6; joining, quitting and right-clicking a sign
 * reset it by showing online players. A command filter blocks some server commands and replaces
 * /help for players without sgestion.op.
 */
package com.galnorix.sgestion;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class PluginListenners implements Listener {

    /**
     * getConfig() is called on each use, so handlers read the plugin's current in-memory config.
     */
    MainClass plugin;

    /**
     * Holds the plugin so handlers can reach its config; no other state is kept between events.
     */
    public PluginListenners(MainClass instance) {
        plugin = instance;
    }

    /**
     * First of two PlayerJoinEvent handlers; both run on every join, and this one also replaces
     * the broadcast join message.
     */
    @EventHandler
    public void event(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // On recupere le message a partir du fichier config.yml
        p.sendMessage(plugin.getConfig().getString("Message.join"));
        e.setJoinMessage(ChatColor.AQUA + e.getPlayer().getName() + " rejoint le serveur !");
        // These are the same spawn.* keys that /spawn set writes, so every join lands at the last
        // spawn saved.
        String worldname = plugin.getConfig().getString("spawn.world");
        double x = plugin.getConfig().getDouble("spawn.x");
        double y = plugin.getConfig().getDouble("spawn.y");
        double z = plugin.getConfig().getDouble("spawn.z");
        Vector d = plugin.getConfig().getVector("spawn.direction");
        p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z).setDirection(d));
        //Donner un item
        PlayerInventory inventory = p.getInventory();
        // The emerald is rebuilt on each join with the exact display name that onPlayerInteract
        // compares against, so changing one text means changing both.
        ItemStack menu = new ItemStack(Material.EMERALD, 1);
        ItemMeta menumeta = menu.getItemMeta();
        menumeta.setDisplayName(ChatColor.DARK_PURPLE + "Menu" + ChatColor.GRAY + " (Clique-droit)");
        menu.setItemMeta(menumeta);
        // contains(ItemStack) matches amount and meta as well as type, so only an identical named
        // emerald stops the re-give. It goes to slot 8, the last hotbar slot, when that slot is
        // empty, and to the first empty slot otherwise, so what slot 8 holds is kept.
        if (!e.getPlayer().getInventory().contains(menu)) {
            if (inventory.getItem(8) == null) {
                inventory.setItem(8, menu);
            } else {
                inventory.addItem(menu);
            }
        }
    }

    /**
     * Second join handler: it resets the joiner's view by showing every online player, and it
     * always puts the "Off" bucket in slot 6, overwriting whatever was there.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();

        ItemStack clockoff = new ItemStack(Material.BUCKET);
        ItemMeta clockoffM = clockoff.getItemMeta();
        clockoffM.setDisplayName(ChatColor.YELLOW + "Cacher les joueurs " + ChatColor.GREEN + "--- " + ChatColor.RED + "Off");
        clockoff.setItemMeta(clockoffM);

        // Only the joiner's own view is reset; what the others see of the joiner is not touched
        // here.
        for(Player autres : Bukkit.getServer().getOnlinePlayers()){
            p.showPlayer(autres);
        }
        p.getInventory().setItem(6,clockoff);
        p.sendMessage(ChatColor.GOLD + "Nous avons forcé l'affichage des autres joueurs");
    }

    /**
     * Toggles the visibility bucket on right-click. Both bucket stacks are built up front with the
     * same names onJoin uses, so the equals checks below depend on those strings staying identical
     * in all three places.
     */
    @EventHandler
    public void onClick(PlayerInteractEvent e){
        Player p = e.getPlayer();
        Action a = e.getAction();
        ItemMeta m = p.getItemInHand().getItemMeta();

        ItemStack clockon = new ItemStack(Material.WATER_BUCKET);
        ItemMeta clockonM = clockon.getItemMeta();
        clockonM.setDisplayName(ChatColor.YELLOW + "Cacher les joueurs " + ChatColor.GREEN + "--- " + ChatColor.BLUE + "On");
        clockon.setItemMeta(clockonM);

        ItemStack clockoff = new ItemStack(Material.BUCKET);
        ItemMeta clockoffM = clockoff.getItemMeta();
        clockoffM.setDisplayName(ChatColor.YELLOW + "Cacher les joueurs " + ChatColor.GREEN + "--- " + ChatColor.RED + "Off");
        clockoff.setItemMeta(clockoffM);

        // Left clicks and physical actions fall through and leave the event untouched.
        if (a == Action.RIGHT_CLICK_AIR || a == Action.RIGHT_CLICK_BLOCK){
            // Meta is null for an empty hand, and an item without a display name cannot match
            // either bucket, so both cases return early.
            if (m == null) {
                return;
            }
            if (m != null && p.getItemInHand().getItemMeta().getDisplayName() == null) {
                return;
            }
            // "Off" hides the others and swaps slot 6 to the "On" water bucket, and "On" does
            // the reverse. The loop handles each other online player; the message is sent once.
            if(e.getItem().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Cacher les joueurs " + ChatColor.GREEN + "--- " + ChatColor.RED + "Off")){
                p.sendMessage(ChatColor.GOLD + "Les joueurs sont desormais invisible");
                for(Player autres : Bukkit.getOnlinePlayers()){
                    p.hidePlayer(autres);
                }
                // The new bucket always goes to slot 6, even when the clicked one was held in
                // another slot. Cancelling stops the bucket's normal use, such as scooping or
                // placing water.
                p.getInventory().setItem(6, clockon);
                e.setCancelled(true);
            }
            // Worked case: holding the water bucket named "... On", a right-click shows everyone
            // and puts the empty "Off" bucket back in slot 6, so the next right-click hides them
            // again.
            if(e.getItem().getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Cacher les joueurs " + ChatColor.GREEN + "--- " + ChatColor.BLUE + "On")){
                p.sendMessage(ChatColor.GOLD + "Les joueurs sont desormais visible");
                for(Player autres : Bukkit.getOnlinePlayers()){
                    p.showPlayer(autres);
                }
                p.getInventory().setItem(6,clockoff);
                e.setCancelled(true);
            }
        }
    }

    /**
     * Right-clicking a sign block shows every online player to the clicker. Unlike the bucket, it
     * leaves slot 6 as it is, so a bucket reading "On" keeps that name afterward.
     */
    @EventHandler
    public void onClickPanneau(PlayerInteractEvent e){
        Player p = e.getPlayer();
        Block b = e.getClickedBlock();
        Action a = e.getAction();

        // Air clicks have no clicked block, so they stop here before getType is reached.
        if (b == null) {
            return;
        }
        if (a == Action.RIGHT_CLICK_BLOCK && b.getType() == Material.SIGN) {
            for(Player autres : Bukkit.getOnlinePlayers()) {
                p.showPlayer(autres);
            }
            p.sendMessage(ChatColor.GOLD + "Les joueurs sont desormais visible");
        }
    }

    /**
     * Shows every online player to the one leaving; the join handler does the same again, so each
     * session starts with everyone visible.
     */
    @EventHandler
    public void onLeave(PlayerQuitEvent e){
        for(Player autres : Bukkit.getServer().getOnlinePlayers()){
            Player p = e.getPlayer();
            p.showPlayer(autres);
        }
    }

    /**
     * Replaces the default quit broadcast with the player's name in aqua.
     */
    @EventHandler
    public void event1(PlayerQuitEvent e) {
        e.setQuitMessage(ChatColor.AQUA + e.getPlayer().getName() + " s'est déconnecté du serveur !");
    }

    /**
     * Runs before a typed command is dispatched; cancelling here stops it from reaching any
     * executor.
     */
    @EventHandler
    public void onPlayerCommandProcess(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        // Each test compares the whole message ignoring case, so "/PL" matches but a message with
        // arguments added does not. Holders of sgestion.op pass because the cancel flag is cleared
        // for them.
        if ((e.getMessage().equalsIgnoreCase("/stop")) || (e.getMessage().equalsIgnoreCase("/pl")) || e.getMessage().equalsIgnoreCase("/bukkit:pl") || e.getMessage().equalsIgnoreCase("/ver") || e.getMessage().equalsIgnoreCase("/bukkit:ver") || e.getMessage().equalsIgnoreCase("/about") || e.getMessage().equalsIgnoreCase("/bukkit:about") || e.getMessage().equalsIgnoreCase("/version") || e.getMessage().equalsIgnoreCase("/bukkit:version") || e.getMessage().equalsIgnoreCase("/nuke") || e.getMessage().equalsIgnoreCase("/bukkit:?") ) {
            if (p.hasPermission("sgestion.op")) {
                e.setCancelled(false);
            } else {
                e.setCancelled(true);
                p.sendMessage(ChatColor.AQUA + "Commande non autorisée !");
            }
        }
        // Non-ops get this hand-written list in place of the server's help. Ops get the normal
        // output, because setCancelled(false) also clears a cancel set by an earlier handler.
        if ((e.getMessage().equalsIgnoreCase("/help")) || (e.getMessage().equalsIgnoreCase("/?"))) {
            if (p.hasPermission("sgestion.op")) {
                e.setCancelled(false);
            } else {
                e.setCancelled(true);
                p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "---------------------------------------------");
                p.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "Liste des commandes disponible :");
                p.sendMessage(ChatColor.RED + "" + ChatColor.MAGIC + "AAA  " + ChatColor.AQUA + "/spawn : Permet de retourner au spawn." + ChatColor.RED + "" + ChatColor.MAGIC + "  AAA");
                p.sendMessage(ChatColor.RED + "" + ChatColor.MAGIC + "AAA  " + ChatColor.AQUA + "/fly <on/off> : Active la possibilité de voler." + ChatColor.RED + "" + ChatColor.MAGIC + "  AAA");
                p.sendMessage(ChatColor.RED + "" + ChatColor.MAGIC + "AAA  " + ChatColor.AQUA + "/report : Signale un joueur." + ChatColor.RED + "" + ChatColor.MAGIC + "  AAA");
                p.sendMessage(ChatColor.RED + "" + ChatColor.MAGIC + "AAA  " + ChatColor.AQUA + "/menu : Ouvre un menu graphique." + ChatColor.RED + "" + ChatColor.MAGIC + "  AAA");
                p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "---------------------------------------------");
            }
        }
    }

    /**
     * Handles clicks in the menu opened by /menu, which is recognised only by its title "Menu" in
     * aqua. Every click in it is cancelled, so its items cannot be taken or moved.
     */
    @EventHandler
    public void onInventoryClick (InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        if (e.getInventory().getName().equals(ChatColor.AQUA + "Menu")) {
            e.setCancelled(true);
            // Clicking outside the menu or on an empty slot gives no item
            if (e.getCurrentItem() == null) {
                return;
            }
            // Each teleport item reads world, x, y, z and direction from its own section under
            // menu (axe, arc, epee, paper, magma_cream, larme, item_frame); the bow, for example,
            // reads menu.arc.world and menu.arc.x. The inventory is closed before teleporting, and
            // the click sound then plays at the player's new location.
            if (e.getCurrentItem().getType() == Material.DIAMOND_AXE) {
                p.closeInventory();
                String worldname = plugin.getConfig().getString("menu.axe.world");
                double x = plugin.getConfig().getDouble("menu.axe.x");
                double y = plugin.getConfig().getDouble("menu.axe.y");
                double z = plugin.getConfig().getDouble("menu.axe.z");
                Vector d = plugin.getConfig().getVector("menu.axe.direction");
                p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z).setDirection(d));
                p.playSound(p.getLocation(), "random.click", 1, 1);
            }
            if (e.getCurrentItem().getType() == Material.BOW) {
                p.closeInventory();
                String worldname = plugin.getConfig().getString("menu.arc.world");
                double x = plugin.getConfig().getDouble("menu.arc.x");
                double y = plugin.getConfig().getDouble("menu.arc.y");
                double z = plugin.getConfig().getDouble("menu.arc.z");
                Vector d = plugin.getConfig().getVector("menu.arc.direction");
                p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z).setDirection(d));
                p.playSound(p.getLocation(), "random.click", 1, 1);
            }
            if (e.getCurrentItem().getType() == Material.DIAMOND_SWORD) {
                p.closeInventory();
                String worldname = plugin.getConfig().getString("menu.epee.world");
                double x = plugin.getConfig().getDouble("menu.epee.x");
                double y = plugin.getConfig().getDouble("menu.epee.y");
                double z = plugin.getConfig().getDouble("menu.epee.z");
                Vector d = plugin.getConfig().getVector("menu.epee.direction");
                p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z).setDirection(d));
                p.playSound(p.getLocation(), "random.click", 1, 1);
            }
            if (e.getCurrentItem().getType() == Material.PAPER) {
                p.closeInventory();
                String worldname = plugin.getConfig().getString("menu.paper.world");
                double x = plugin.getConfig().getDouble("menu.paper.x");
                double y = plugin.getConfig().getDouble("menu.paper.y");
                double z = plugin.getConfig().getDouble("menu.paper.z");
                Vector d = plugin.getConfig().getVector("menu.paper.direction");
                p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z).setDirection(d));
                p.playSound(p.getLocation(), "random.click", 1, 1);
            }
            if (e.getCurrentItem().getType() == Material.MAGMA_CREAM) {
                p.closeInventory();
                String worldname = plugin.getConfig().getString("menu.magma_cream.world");
                double x = plugin.getConfig().getDouble("menu.magma_cream.x");
                double y = plugin.getConfig().getDouble("menu.magma_cream.y");
                double z = plugin.getConfig().getDouble("menu.magma_cream.z");
                Vector d = plugin.getConfig().getVector("menu.magma_cream.direction");
                p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z).setDirection(d));
                p.playSound(p.getLocation(), "random.click", 1, 1);
            }
            if (e.getCurrentItem().getType() == Material.GHAST_TEAR) {
                p.closeInventory();
                String worldname = plugin.getConfig().getString("menu.larme.world");
                double x = plugin.getConfig().getDouble("menu.larme.x");
                double y = plugin.getConfig().getDouble("menu.larme.y");
                double z = plugin.getConfig().getDouble("menu.larme.z");
                Vector d = plugin.getConfig().getVector("menu.larme.direction");
                p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z).setDirection(d));
                p.playSound(p.getLocation(), "random.click", 1, 1);
            }
            if (e.getCurrentItem().getType() == Material.ITEM_FRAME) {
                p.closeInventory();
                String worldname = plugin.getConfig().getString("menu.item_frame.world");
                double x = plugin.getConfig().getDouble("menu.item_frame.x");
                double y = plugin.getConfig().getDouble("menu.item_frame.y");
                double z = plugin.getConfig().getDouble("menu.item_frame.z");
                Vector d = plugin.getConfig().getVector("menu.item_frame.direction");
                p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z).setDirection(d));
                p.playSound(p.getLocation(), "random.click", 1, 1);
            }
            // The ender chest only closes the menu and plays the sound.
            if (e.getCurrentItem().getType() == Material.ENDER_CHEST) {
                p.closeInventory();
                p.playSound(p.getLocation(), "random.click", 1, 1);
            }
            // The diamond makes the player run the command "s" as if they had typed it.
            if (e.getCurrentItem().getType() == Material.DIAMOND) {
                p.closeInventory();
                p.performCommand("s");
                p.playSound(p.getLocation(), "random.click", 1, 1);
            }
            if (e.getCurrentItem().getType() == Material.FEATHER) {
                p.closeInventory();
                p.playSound(p.getLocation(), "random.click", 1, 1);
                // Flight toggles on getAllowFlight: if flight is allowed it is removed and the
                // player is grounded, otherwise flight is allowed and started at once. The
                // permission needed is sgestion.fly, and the menu closes and the sound plays even
                // without it.
                if (p.hasPermission("sgestion.fly")) {
                    if (p.getAllowFlight()) {
                        p.setAllowFlight(false);
                        p.setFlying(false);
                        p.sendMessage(ChatColor.AQUA + "Mode vol désactivé !");
                    } else {
                        p.setAllowFlight(true);
                        p.setFlying(true);
                        p.sendMessage(ChatColor.AQUA + "Mode vol actif !");
                    }
                } else {
                    p.sendMessage(ChatColor.AQUA + "Vous n'avez pas la permission !");
                }
            }
        }
    }

    /**
     * LOWEST priority makes this run before the other interact handlers here. Trace with the
     * emerald in hand: RIGHT_CLICK_AIR runs /menu and, falling into the else of the second check,
     * is also cancelled; RIGHT_CLICK_BLOCK runs /menu without cancelling; a left click is only
     * cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        Action a = e.getAction();
        ItemMeta m = p.getItemInHand().getItemMeta();
        if (m == null) return;
        // Same early exits as onClick: an empty hand or an unnamed item cannot be the menu
        // emerald.
        if (m != null && p.getItemInHand().getItemMeta().getDisplayName() == null) return;
        // The name must match the join handler's emerald exactly, colour codes included.
        if (p.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Menu" + ChatColor.GRAY + " (Clique-droit)")) {
            if (a == Action.RIGHT_CLICK_AIR) {
                p.performCommand("menu");
            }
            if (a == Action.RIGHT_CLICK_BLOCK) {
                p.performCommand("menu");
            } else {
                e.setCancelled(true);
            }
        }
    }

}
