// Bukkit API stand-in: a YAML file read and written by SnakeYAML; a dotted path reads a nested section.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	final Map<String, Object> map;

	public FileConfiguration(File file)
	{
		try
		{
			Map<String, Object> loaded = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			map = loaded == null ? new LinkedHashMap<>() : loaded;
		}
		catch (IOException e)
		{
			// A read error throws here, whereas Bukkit's loadConfiguration logs it and leaves the
			// configuration empty.
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file)
	{
		file.getParentFile().mkdirs();
		try
		{
			Files.writeString(file.toPath(), new Yaml().dump(map));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	Object get(String path)
	{
		Object value = map;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value;
	}

	public boolean isSet(String path)
	{
		return get(path) != null;
	}

	public long getLong(String path, long def)
	{
		return get(path) instanceof Number number ? number.longValue() : def;
	}

	public double getDouble(String path, double def)
	{
		return get(path) instanceof Number number ? number.doubleValue() : def;
	}

	public boolean getBoolean(String path, boolean def)
	{
		return get(path) instanceof Boolean value ? value : def;
	}
}
