package com.galnorix.sgestion;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a fresh folder before each test; it loads the plug-in from plugin.yml.
 */
abstract class ServerTest {

    @TempDir
    File dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir, null);
    }

    /** Forgets what the players have seen so far. */
    static void clear(Player... players) {
        for (Player p : players) {
            p.seen.clear();
        }
    }
}
