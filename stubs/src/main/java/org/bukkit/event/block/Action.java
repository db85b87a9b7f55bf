// Stand-in for the game server's API, not the real one: what a player's click was.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
