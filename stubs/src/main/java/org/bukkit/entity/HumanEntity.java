// Stand-in for the game server's API, not the real one: a human in the world; players are the only ones.
package org.bukkit.entity;

public interface HumanEntity {
}
