// Stand-in for the Bukkit API, not the real one (see README.md): there are no worlds here, so a location
// only tells whose place it is.
package org.bukkit;

public class Location {
	private final String at;

	public Location(String at) {
		this.at = at;
	}

	@Override
	public String toString() {
		return at;
	}
}
