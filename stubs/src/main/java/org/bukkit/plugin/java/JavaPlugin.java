// Bukkit API stand-in: the stand-in server hands a plug-in its server, description and data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
	Server server;
	PluginDescriptionFile description;
	File dataFolder;
	FileConfiguration config;

	public void init(Server server, PluginDescriptionFile description, File dataFolder)
	{
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public Server getServer()
	{
		return server;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig()
	{
		// Unlike Bukkit, this sets no defaults from the plug-in's bundled config.yml, so only keys
		// in the written file are read.
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig()
	{
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public void saveResource(String name, boolean replace)
	{
		File file = new File(dataFolder, name);
		try
		{
			if (replace || !file.exists())
			{
				Files.copy(getClass().getClassLoader().getResourceAsStream(name), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
