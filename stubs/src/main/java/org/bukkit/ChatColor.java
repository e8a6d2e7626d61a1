// Stand-in for the Bukkit API, not the real one (see README.md): Minecraft's chat colour codes.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GREEN('a'), AQUA('b'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns altColorChar followed by a colour or format code into the section sign that Minecraft reads. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		// Unlike Bukkit, the following letter isn't lowercased.
		for (int i = 0; i < text.length - 1; i++)
			if (text[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(text[i + 1]) >= 0)
				text[i] = '\u00a7';
		return new String(text);
	}
}
