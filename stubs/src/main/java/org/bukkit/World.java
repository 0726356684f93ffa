// Bukkit API stand-in: a world built from "name:Type,Type"; it prints and keeps each dropped item.
package org.bukkit;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class World
{
	final String name;
	final List<Entity> entities = new ArrayList<>();
	public final List<ItemStack> drops = new ArrayList<>();

	public World(String spec) throws ClassNotFoundException
	{
		String[] names = spec.split("[:,]");
		name = names[0];
		for (int i = 1; i < names.length; i++)
		{
			Location location = new Location(i, 64, 0);
			Class<?> type = Class.forName("org.bukkit.entity." + names[i]);
			// Any method called on these proxies returns the location; on a Bukkit entity only
			// getLocation does.
			entities.add((Entity) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> location));
		}
	}

	public String getName()
	{
		return name;
	}

	public List<Entity> getEntities()
	{
		return entities;
	}

	public void dropItem(Location location, ItemStack item)
	{
		System.out.println(name + " " + location + " " + item);
		drops.add(item);
	}
}
