// Stand-in for the Bukkit API, not the real one (see README.md): the colours a firework is given.
package org.bukkit;

public enum Color {
	AQUA, ORANGE, PURPLE, RED
}
