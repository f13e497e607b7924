/* Stand-in for the server API: a position and facing, without a world. */
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private final double x, y, z;
    private final float yaw, pitch;

    /**
     * Coordinates are final here; Bukkit's Location has setters.
     */
    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public Vector toVector() { return new Vector(x, y, z); }

    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        double xz = Math.cos(pitchRad);
        return new Vector(-xz * Math.sin(yawRad), -Math.sin(pitchRad), xz * Math.cos(yawRad));
    }
}
