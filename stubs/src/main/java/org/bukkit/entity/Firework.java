// Stand-in for the Bukkit API, not the real one (see README.md): a firework, printed by the console when its
// meta is set, with the place (the player) it was spawned at.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {
	private final Location location;
	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location) {
		this.location = location;
	}

	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		Bukkit.getServer().out.println("[firework at " + location + "] " + meta);
	}
}
