// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler
{
	/**
	 * Bukkit's version takes any Plugin, not only a JavaPlugin.
	 */
	int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period);
}
