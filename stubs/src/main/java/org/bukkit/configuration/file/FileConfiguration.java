// Stand-in for the Bukkit API, not the real one (see README.md): a plug-in's settings, kept as YAML by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public void load(InputStream in) {
		Map<String, Object> loaded = new Yaml().load(in);
		if (loaded != null)
			values.putAll(loaded);
	}

	/** Writes the values set, and with copyDefaults the defaults not set as well. */
	public void save(File file) throws IOException {
		Map<String, Object> saved = copyDefaults ? new LinkedHashMap<>(defaults) : new LinkedHashMap<>();
		saved.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(saved, writer);
		}
	}

	/** The value set, else the default, as text (a YAML true reads "true"). */
	public String getString(String path) {
		// Dots don't nest here, unlike Bukkit's sections.
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		// Null is stored and hides the default; Bukkit removes the key.
		values.put(path, value);
	}

	public boolean contains(String path) {
		return getString(path) != null;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** The configuration's options are kept on itself: copyDefaults is the one there is. */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
