/* Stand-in for the server API (Paper): only the members this plug-in calls. */
package com.destroystokyo.paper.profile;

public final class ProfileProperty {
    private final String name, value;

    public ProfileProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
}
