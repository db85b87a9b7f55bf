/*
 * Checks the plug-in's commands end to end: each test joins players with chosen permissions, types
 * lines through the server's chat, and compares the exact lines each player saw, including
 * bracketed records of teleports and flight changes. Restarts stop the server and build a new
 * Server on the same folder, so anything that must survive has to go through the config on disk.
 * clear empties the seen lists so each assertion covers only what follows it.
 */
package com.galnorix.sgestion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void startWritesTheConfigAndRegistersCommandsAndStopSavesIt() throws Exception {
        // ServerTest already enabled the plug-in, so the config must be on disk with the bundled
        // join line before this test acts.
        File config = new File(dir, "plugins/sgestion/config.yml");
        assertTrue(Files.readString(config.toPath()).contains("join: Bienvenue sur le serveur !"));
        // getPluginCommand returns null for a name plugin.yml lacks, so a missing command fails
        // here with a NullPointerException rather than an assertion.
        for (String name : List.of("spawn", "zorvan?", "fly", "report", "menu", "hub", "dmenu")) {
            assertNotNull(server.getPluginCommand(name).getExecutor(), name);
        }
        List<String> logged = new ArrayList<>();
        // Collects the message of every record sent to the sgestion logger while attached, that is
        // across the stop and restart below.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("sgestion").addHandler(handler);
        // With the file deleted first, the exists check can only pass if disabling the plug-in
        // writes the config again.
        config.delete();
        server.stop();
        assertTrue(config.exists());
        // Keeps only Message.join, with a value unlike the bundled one, so Bob's welcome shows
        // which source was read.
        Files.writeString(config.toPath(), "Message:\n  join: Salut\n");
        server = new Server(dir, null);
        Logger.getLogger("sgestion").removeHandler(handler);
        // Disabling logs first and the new server's enabling second; any other line logged in
        // between breaks the equality.
        assertEquals(List.of("Arret du plugin !", "Lancement du plugin !"), logged);
        // An edited file is kept; the bundled defaults fill what it lacks.
        Player p = server.join("Bob");
        assertTrue(p.seen.containsAll(List.of("Salut", "[teleport world 0.5 64.0 0.5]")), p.seen::toString);
    }

    @Test
    void spawnSetStoresThePositionThatSpawnHubAndSTeleportToAfterARestart() throws Exception {
        Player admin = server.join("Admin", "sgestion.setspawn");
        admin.teleport(new Location(server.getWorld("world"), 10, 70, -5));
        clear(admin);
        server.chat(admin, "/spawn set");
        assertEquals(List.of("Spawn défini"), admin.seen);
        // A new Server discards the plug-in instance, so the three teleports below must read the
        // point back from disk.
        server.stop();
        server = new Server(dir, null);
        Player p = server.join("Bob");
        for (String command : List.of("/spawn", "/hub", "/s")) {
            clear(p);
            server.chat(p, command);
            // The teleport record precedes the confirmation, and the 10, 70, -5 given at set time
            // come back as doubles.
            assertEquals(List.of("[teleport world 10.0 70.0 -5.0]", "Vous venez de vous téléporter au spawn !"), p.seen);
        }
    }

    @Test
    void spawnSetWithoutPermissionOrAnotherWordDoesNothing() {
        Player p = server.join("Bob"), admin = server.join("Admin", "sgestion.setspawn");
        clear(p, admin);
        server.chat(p, "/spawn set");
        server.chat(admin, "/spawn sett");
        // Neither a player without sgestion.setspawn nor a word other than set may draw any reply.
        assertEquals(List.of(), p.seen);
        assertEquals(List.of(), admin.seen);
    }

    @Test
    void zorvanAnswersHoldersOfItsPermissionAndRefusesOthers() {
        Player admin = server.join("Admin", "sgestion.zorvan?"), p = server.join("Bob");
        clear(admin, p);
        server.chat(admin, "/zorvan?");
        server.chat(p, "/zorvan?");
        assertTrue(admin.seen.get(0).startsWith("[Admin] Zorvan: Quoi ?!"), admin.seen::toString);
        assertEquals(List.of("Vous n'avez pas la permission de faire /zorvan?"), p.seen);
    }

    @Test
    void flyOnThenOffTurnsFlightOnAndOff() {
        Player p = server.join("Pilot", "sgestion.fly");
        clear(p);
        server.chat(p, "/fly on");
        server.chat(p, "/fly off");
        assertEquals(List.of("[flying true]", "Mode vol actif !", "[flying false]", "Mode vol désactivé !"), p.seen);
    }

    @Test
    void flyRefusesWithoutPermissionAndExplainsOtherArguments() {
        Player p = server.join("Bob"), pilot = server.join("Pilot", "sgestion.fly");
        clear(p, pilot);
        server.chat(p, "/fly on");
        server.chat(pilot, "/fly");
        server.chat(pilot, "/fly haut");
        assertEquals(List.of("Vous n'avez pas la permission !"), p.seen);
        // No argument and an unknown word each get the help line once.
        assertEquals(Collections.nCopies(2, "Erreur, essayez : /fly <on/off> !"), pilot.seen);
    }

    @Test
    void reportConfirmsToTheReporterAndAlertsReportReceivers() {
        Player bob = server.join("Bob"), eve = server.join("Eve"), mod = server.join("Mod", "sgestion.receivereport");
        clear(bob, eve, mod);
        // Lower-case eve still finds Eve, and both replies use the online player's own spelling.
        server.chat(bob, "/report eve triche");
        assertEquals(List.of("Vous avez signalé Eve pour triche."), bob.seen);
        assertEquals(List.of("[REPORTER] : Bob a signalé Eve pour triche."), mod.seen);
        assertEquals(List.of(), eve.seen);
    }

    @Test
    void reportOfAnOfflinePlayerOrWithoutAReasonExplains() {
        Player bob = server.join("Bob");
        clear(bob);
        server.chat(bob, "/report Zed triche");
        server.chat(bob, "/report Zed");
        // An offline target is reported even when a reason is given, and a missing reason gets the
        // usage line, in that order.
        assertEquals(List.of("Erreur, ce joueur n'est pas en ligne !", "Erreur, essayez : /report <Joueur> <Raison> !"),
                bob.seen);
    }

    @Test
    void dmenuStoresTheDestinationOnDisk() throws Exception {
        Player admin = server.join("Admin", "sgestion.dmenu");
        admin.teleport(new Location(server.getWorld("world"), 3, 65, 4));
        clear(admin);
        server.chat(admin, "/dmenu arc");
        assertEquals(List.of("ARC : Défini"), admin.seen);
        // Pins the block layout: the destination sits two spaces in under its parent, with the
        // world name and the coordinates as doubles.
        assertTrue(Files.readString(new File(dir, "plugins/sgestion/config.yml").toPath())
                .contains("  arc:\n    world: world\n    x: 3.0\n    y: 65.0\n    z: 4.0\n"));
    }

    @Test
    void dmenuWithoutPermissionDoesNothingAndOtherArgumentCountsGetTheUsage() {
        Player p = server.join("Bob"), admin = server.join("Admin", "sgestion.dmenu");
        clear(p, admin);
        server.chat(p, "/dmenu arc");
        server.chat(admin, "/dmenu");
        assertEquals(List.of(), p.seen);
        assertEquals(List.of("Erreur, essayez /dmenu <arc/epee/item_frame/larme/magma_cream/paper/axe> !"), admin.seen);
    }

    @Test
    void serverCommandsAreRefusedAndHelpIsShortWithoutOp() {
        Player p = server.join("Bob"), op = server.join("Op", "sgestion.op");
        clear(p, op);
        // Upper case, a namespaced name and a command nothing declares are all refused alike, so
        // the filter acts before the server looks the command up.
        for (String command : List.of("/stop", "/PL", "/bukkit:version", "/nuke")) {
            server.chat(p, command);
        }
        assertEquals(Collections.nCopies(4, "Commande non autorisée !"), p.seen);
        clear(p);
        server.chat(p, "/help");
        assertEquals(7, p.seen.size());
        assertTrue(p.seen.contains("AAA  /fly <on/off> : Active la possibilité de voler.  AAA"), p.seen::toString);
        server.chat(op, "/stop");
        server.chat(op, "/?");
        // With sgestion.op both lines pass the filter and reach dispatch, which knows neither and
        // gives its own unknown-command line.
        assertEquals(Collections.nCopies(2, "Unknown command. Type \"/help\" for help."), op.seen);
    }
}
