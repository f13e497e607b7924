/* Stand-in for the server API: only the members this plug-in calls. */
package org.bukkit.util;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector subtract(Vector other) {
        x -= other.x;
        y -= other.y;
        z -= other.z;
        return this;
    }

    public double dot(Vector other) { return x * other.x + y * other.y + z * other.z; }
    public double length() { return Math.sqrt(dot(this)); }
}
