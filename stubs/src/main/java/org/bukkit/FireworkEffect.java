// Stand-in for the Bukkit API, not the real one (see README.md): what a firework does when it bursts.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Bukkit, type starts null, not BALL, and build returns the builder's one effect, not a
 * fresh one.
 */
public class FireworkEffect {
	public enum Type {
		BURST
	}

	private boolean flicker, trail;
	private Type type;
	private final List<Color> colors = new ArrayList<>(), fadeColors = new ArrayList<>();

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + " trail " + trail + " flicker " + flicker + " colours " + colors + " fade " + fadeColors;
	}

	public static class Builder {
		private final FireworkEffect effect = new FireworkEffect();

		public Builder flicker(boolean flicker) {
			effect.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			effect.trail = trail;
			return this;
		}

		public Builder with(Type type) {
			effect.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			effect.colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			effect.fadeColors.add(color);
			return this;
		}

		public FireworkEffect build() {
			return effect;
		}
	}
}
