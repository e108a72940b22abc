// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				config.load(in);
			} catch (IOException e) {
				// Real Bukkit logs a read error and still returns the configuration, while this
				// stub throws.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
