/* Stand-in for the server API (Paper): only the members this plug-in calls. */
package com.destroystokyo.paper.profile;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PlayerProfile {
    private final UUID id;
    private final Set<ProfileProperty> properties = new HashSet<>();

    public PlayerProfile(UUID id) { this.id = id; }

    public UUID getId() { return id; }
    public Set<ProfileProperty> getProperties() { return properties; }
}
