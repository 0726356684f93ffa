// Bukkit server stand-in: runs a plug-in over the ticks at once. Args: PLUGIN TICKS WORLD...
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.LongConsumer;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server implements BukkitScheduler
{
	final Logger logger = Logger.getAnonymousLogger();
	final List<LongConsumer> tasks = new ArrayList<>();
	final List<World> worlds = new ArrayList<>();

	public Server(String... worlds) throws ClassNotFoundException
	{
		for (String world : worlds)
		{
			this.worlds.add(new World(world));
		}
	}

	public static void main(String[] args) throws Exception
	{
		new Server(Arrays.copyOfRange(args, 2, args.length)).run(new File(args[0]), new File("."), Long.parseLong(args[1]));
	}

	public void run(File plugin, File folder, long ticks) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin javaPlugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		javaPlugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		javaPlugin.onEnable();
		// Each task runs all its due passes back to back right after onEnable, whereas a Bukkit
		// server runs one pass per period as ticks go by.
		tasks.forEach(task -> task.accept(ticks));
		javaPlugin.onDisable();
	}

	public Logger getLogger()
	{
		return logger;
	}

	public BukkitScheduler getScheduler()
	{
		return this;
	}

	/** A task runs on the tick when its delay is due, then every period. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period)
	{
		tasks.add(ticks ->
		{
			for (long tick = delay; tick <= ticks; tick += period)
			{
				runnable.run();
			}
		});
		return tasks.size();
	}

	public List<World> getWorlds()
	{
		return worlds;
	}

	public World getWorld(String name)
	{
		return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
	}
}
