/*
 * Checks the plug-in's event handling: joins and quits, right clicks with hotbar items or on
 * blocks, clicks in the chest menu, and the /menu command. Each test drives the server's join,
 * quit, interact and click methods, then checks the returned event's cancellation or the bracketed
 * records and messages the player saw. OFF and ON are the records of slot 6 receiving the bucket
 * in each state, so a test can tell which way the toggle went.
 */
package com.galnorix.sgestion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ListenersTest extends ServerTest {

    static final String OFF = "[slot 6: BUCKET \"Cacher les joueurs --- Off\"]";
    static final String ON = "[slot 6: WATER_BUCKET \"Cacher les joueurs --- On\"]";

    @Test
    void joinWelcomesTeleportsToTheSpawnAndGivesTheMenuAndToggleItems() {
        // Alice joins and is cleared first, so afterwards her list holds only what Bob's join
        // sends her.
        Player alice = server.join("Alice");
        clear(alice);
        Player bob = server.join("Bob");
        // containsAll because joining sends more lines than these; "[shows Alice]" and OFF mean
        // Bob starts seeing the players already online.
        assertTrue(bob.seen.containsAll(List.of("Bienvenue sur le serveur !", "[teleport world 0.5 64.0 0.5]",
                "[slot 8: EMERALD \"Menu (Clique-droit)\"]", "[shows Alice]", OFF,
                "Nous avons forcé l'affichage des autres joueurs", "Bob rejoint le serveur !")), bob.seen::toString);
        // A count of one catches the notice being repeated within a single join.
        assertEquals(1, Collections.frequency(bob.seen, "Nous avons forcé l'affichage des autres joueurs"));
        assertEquals(List.of("Bob rejoint le serveur !"), alice.seen);
    }

    @Test
    void theBucketHidesThenShowsTheOthers() {
        Player alice = server.join("Alice");
        server.join("Bob");
        // Slot 6 is where joining put the bucket.
        alice.getInventory().setHeldItemSlot(6);
        clear(alice);
        // Air and block clicks both toggle and both come back cancelled; the frequency checks
        // catch a notice sent twice per toggle.
        assertTrue(server.interact(alice, Action.RIGHT_CLICK_AIR, null).isCancelled());
        assertTrue(alice.seen.containsAll(List.of("[hides Bob]", ON)), alice.seen::toString);
        assertEquals(1, Collections.frequency(alice.seen, "Les joueurs sont desormais invisible"));
        clear(alice);
        assertTrue(server.interact(alice, Action.RIGHT_CLICK_BLOCK, new Block(Material.STONE)).isCancelled());
        assertTrue(alice.seen.containsAll(List.of("[shows Bob]", OFF)), alice.seen::toString);
        assertEquals(1, Collections.frequency(alice.seen, "Les joueurs sont desormais visible"));
    }

    @Test
    void anEmptyHandOrAnUnnamedItemDoesNothing() {
        Player alice = server.join("Alice");
        server.join("Bob");
        // Slot 0 stays empty, which interact turns into a null item, and slot 1 holds a feather
        // that has no name.
        alice.getInventory().setItem(1, new ItemStack(Material.FEATHER));
        clear(alice);
        for (int slot : new int[] {0, 1}) {
            alice.getInventory().setHeldItemSlot(slot);
            assertFalse(server.interact(alice, Action.RIGHT_CLICK_AIR, null).isCancelled());
        }
        assertEquals(List.of(), alice.seen);
    }

    @Test
    void rightClickingASignShowsTheOthersAgain() {
        Player alice = server.join("Alice");
        server.join("Bob");
        alice.getInventory().setHeldItemSlot(6);
        // Hides Bob with the bucket, then switches to the empty slot 0 so only the clicked block
        // can matter.
        server.interact(alice, Action.RIGHT_CLICK_AIR, null);
        alice.getInventory().setHeldItemSlot(0);
        clear(alice);
        // A plain stone block gives nothing, while a sign shows the others again whatever the hand
        // holds.
        server.interact(alice, Action.RIGHT_CLICK_BLOCK, new Block(Material.STONE));
        assertEquals(List.of(), alice.seen);
        server.interact(alice, Action.RIGHT_CLICK_BLOCK, new Block(Material.SIGN));
        assertTrue(alice.seen.containsAll(List.of("[shows Bob]", "Les joueurs sont desormais visible")),
                alice.seen::toString);
        assertEquals(1, Collections.frequency(alice.seen, "Les joueurs sont desormais visible"));
    }

    @Test
    void quitIsToldToThoseLeftAndResetsTheLeaversView() {
        Player alice = server.join("Alice"), bob = server.join("Bob");
        clear(alice, bob);
        // The quit event fires while Bob is still online, yet the quit line reaches only Alice,
        // because the broadcast happens after his removal.
        server.quit(bob);
        assertEquals(List.of("Bob s'est déconnecté du serveur !"), alice.seen);
        // Bob's own view is reset to show Alice.
        assertEquals(List.of("[shows Alice]"), bob.seen);
    }

    @Test
    void menuOpensTheChestAndGivesTheEmeraldUnlessHeld() {
        Player p = server.join("Alice");
        clear(p);
        server.chat(p, "/menu");
        // Opening comes before the note sound.
        assertEquals(List.of("[opens Menu]", "[sound note.bass]"), p.seen);
        Inventory menu = p.getOpenInventory();
        // The 14 even slots of the 27-slot chest are glass panes, and the ten odd slots listed
        // below must hold items.
        for (int slot = 0; slot < 27; slot += 2) {
            assertEquals(Material.STAINED_GLASS_PANE, menu.getItem(slot).getType());
        }
        for (int slot : new int[] {1, 3, 5, 7, 11, 13, 15, 19, 21, 23}) {
            assertNotNull(menu.getItem(slot));
        }
        // With slot 8 empty, /menu hands the emerald back there; with stone in slot 8, the emerald
        // lands in slot 0 and the stone stays.
        p.getInventory().setItem(8, null);
        clear(p);
        server.chat(p, "/menu");
        assertTrue(p.seen.contains("[slot 8: EMERALD \"Menu (Clique-droit)\"]"), p.seen::toString);
        p.getInventory().setItem(8, new ItemStack(Material.STONE));
        server.chat(p, "/menu");
        assertEquals(Material.STONE, p.getInventory().getItem(8).getType());
        assertEquals(Material.EMERALD, p.getInventory().getItem(0).getType());
    }

    @Test
    void menuClicksAreCancelledAndTheAxeTeleportsToItsDestination() {
        Player p = server.join("Alice", "sgestion.dmenu");
        p.teleport(new Location(server.getWorld("world"), 7, 80, 9));
        // Stores Alice's point 7, 80, 9 as the axe's destination before the menu opens.
        server.chat(p, "/dmenu axe");
        server.chat(p, "/menu");
        clear(p);
        // A cancelled click leaves the item in place, since the server only takes it and records
        // "[takes ...]" when the event is not cancelled; a glass pane and slot 9 give no other
        // output.
        assertTrue(server.click(p, 0).isCancelled());
        assertTrue(server.click(p, 9).isCancelled());
        assertEquals(List.of(), p.seen);
        // The axe in slot 19 closes the menu before teleporting, then plays the click sound.
        assertTrue(server.click(p, 19).isCancelled());
        assertEquals(List.of("[closes Menu]", "[teleport world 7.0 80.0 9.0]", "[sound random.click]"), p.seen);
    }

    @Test
    void theMenuDiamondTeleportsToTheSpawn() {
        Player p = server.join("Alice");
        // Moving away first keeps the spawn teleport from the diamond in slot 13 a real change of
        // place.
        p.teleport(new Location(server.getWorld("world"), 100, 70, 100));
        server.chat(p, "/menu");
        clear(p);
        server.click(p, 13);
        assertEquals(List.of("[closes Menu]", "[teleport world 0.5 64.0 0.5]", "Vous venez de vous téléporter au spawn !",
                "[sound random.click]"), p.seen);
    }

    @Test
    void theMenuFeatherTogglesFlightWithPermissionAndTheEnderChestCloses() {
        Player pilot = server.join("Pilot", "sgestion.fly"), p = server.join("Bob");
        // Each feather click is preceded by /menu so a menu is open; otherwise the click would hit
        // the player's own inventory. Pilot's two clicks turn flight on, then off.
        for (Player player : List.of(pilot, pilot, p)) {
            server.chat(player, "/menu");
            server.click(player, 11);
        }
        server.chat(p, "/menu");
        clear(p);
        // The ender chest in slot 15 only closes the menu and sounds.
        server.click(p, 15);
        assertEquals(List.of("[closes Menu]", "[sound random.click]"), p.seen);
        assertTrue(pilot.seen.containsAll(List.of("Mode vol actif !", "Mode vol désactivé !")), pilot.seen::toString);
        server.chat(p, "/menu");
        server.click(p, 11);
        // Bob lacks sgestion.fly, so the feather's last reply is the fly command's refusal.
        assertEquals("Vous n'avez pas la permission !", p.seen.get(p.seen.size() - 1));
    }

    @Test
    void rightClickingWithTheEmeraldOpensTheMenu() {
        Player p = server.join("Alice");
        // Slot 8 holds the emerald given on joining, and air and block right clicks each open the
        // menu.
        p.getInventory().setHeldItemSlot(8);
        clear(p);
        server.interact(p, Action.RIGHT_CLICK_AIR, null);
        server.interact(p, Action.RIGHT_CLICK_BLOCK, new Block(Material.STONE));
        assertEquals(2, Collections.frequency(p.seen, "[opens Menu]"));
    }
}
