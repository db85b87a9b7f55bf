// Stand-in server's console, not part of the real API: starts the server in the current folder, reads
// one act a line from standard input and prints what each player sees, led by the player's name.
// Acts: join NAME [PERMISSION...], NAME /command args, NAME move X Y Z [WORLD], NAME hold SLOT,
// NAME right air|block|sign, NAME click SLOT, quit NAME, stop (also at the end of the input).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class Console {

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        Server server = new Server(new File("."), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("join")) {
                    server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
                } else if (words[0].equals("quit")) {
                    server.quit(online(server, words[1]));
                } else if (!words[0].isEmpty()) {
                    act(server, online(server, words[0]), line.trim().substring(words[0].length()).trim(), words);
                }
            } catch (RuntimeException e) {
                out.println("? " + line + ": " + e.getMessage());
            }
        }
        server.stop();
    }

    private static Player online(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    private static void act(Server server, Player player, String rest, String[] words) {
        switch (words.length > 2 ? words[1] : "") {
            case "move" -> player.teleport(new Location(
                    words.length > 5 ? server.createWorld(words[5]) : player.getWorld(),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "right" -> server.interact(player,
                    words[2].equals("air") ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
                    words[2].equals("air") ? null : new Block(words[2].equals("sign") ? Material.SIGN : Material.STONE));
            case "click" -> server.click(player, Integer.parseInt(words[2]));
            default -> server.chat(player, rest);
        }
    }
}
