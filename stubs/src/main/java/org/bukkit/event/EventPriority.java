// Stand-in for the game server's API, not the real one: handlers run in this order, LOWEST first.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, NORMAL
}
