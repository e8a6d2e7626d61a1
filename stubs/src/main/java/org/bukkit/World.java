// Stand-in for the Bukkit API, not the real one (see README.md): Minecraft's worlds are not rebuilt; the one
// thing spawned here is a firework, which the console prints when it is given its meta.
package org.bukkit;

import org.bukkit.entity.Firework;

public class World {
	public <T> T spawn(Location location, Class<T> type) {
		return type.cast(new Firework(location));
	}
}
