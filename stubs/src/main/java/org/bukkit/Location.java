// Stand-in for the game server's API, not the real one: a position in a world, with a facing.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

    private final World world;
    private final double x, y, z;
    private Vector direction = new Vector(0, 0, 1);

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vector getDirection() {
        return new Vector(direction.getX(), direction.getY(), direction.getZ());
    }

    /**
     * Kept as given in this stub; Bukkit turns it into yaw and pitch, returning a unit vector.
     */
    public Location setDirection(Vector facing) {
        direction = new Vector(facing.getX(), facing.getY(), facing.getZ());
        return this;
    }

    @Override
    public String toString() {
        return (world == null ? null : world.getName()) + " " + x + " " + y + " " + z;
    }
}
