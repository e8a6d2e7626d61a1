// Stand-in for the Bukkit API, not the real one (see README.md): a few of Minecraft 1.7's sound names.
package org.bukkit;

public enum Sound {
	CLICK, LEVEL_UP, NOTE_BASS, NOTE_PLING, ORB_PICKUP
}
