/*
 * A Bukkit plugin that periodically drops a spawn egg beside living creatures. On enable, it first
 * reconciles config.yml, then caches the logger and config. If the configured delay is positive,
 * it schedules a repeating task on the main server thread. Each run of that task walks every
 * entity in every world and asks GetCreatureId whether to lay an egg and which kind. GetCreatureId
 * reads a per-creature percentage from the cached config on every call, so the chances are re-read
 * for each entity on each cycle.
 */
package me.pelritix.EggLayers;

import java.util.Calendar;
import java.util.logging.Logger;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class EggLayers extends JavaPlugin 
{ 
	Logger log;
	/**
	 * Set only in onEnable, after CheckConfigurationFile has reloaded the file, so the task and
	 * GetCreatureId see the reconciled values.
	 */
	FileConfiguration config;            			
	
    public void onDisable() 
    {
        this.log.info(getDescription().getName() + " v" + getDescription().getVersion() + " is disabled!");
    }
    
    public void onEnable() 
    {
    	// Runs before log and config are assigned, so it must not use either field.
    	CheckConfigurationFile();
        this.log = this.getServer().getLogger();        
        this.config = this.getConfig();
        this.log.info(getDescription().getName() + " v" + getDescription().getVersion() + " is enabled!");
        
        // seconds to server ticks (20 ticks per second)
        final long eggDelay = config.getLong("LayEggDelayInSeconds", 60) * 20;
        
        // A delay of zero or less schedules nothing and turns egg laying off; the default of 60
        // seconds gives 1200 ticks, used as both the first delay and the period.
        if(eggDelay > 0)
        {
	        this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
	        {
	            @Override
	            public void run()
	            {
	                long begin = Calendar.getInstance().getTimeInMillis();
	                int counter = 0;
	                for (World world : getServer().getWorlds()) 
	                {
	                    for(Entity entity : getServer().getWorld(world.getName()).getEntities())
	                    {
	                        // -1 means no egg this cycle, either because the entity is not a
	                        // listed creature or because its chance roll failed.
	                        final short entityId = GetCreatureId(entity);
	                        if(entityId != -1)
	                        {
	                            // item 383 is the spawn egg; its data value selects the creature
	                            world.dropItem(entity.getLocation(), new ItemStack(383, 1, entityId));
	                            counter++;
	                        }
	                    }
	                }
	                // Read on every run, so changing Debug takes effect without rescheduling.
	                if(config.getBoolean("Debug", false))
	                {
	                	log.info("EggLayer took: " + (Calendar.getInstance().getTimeInMillis() - begin) + "ms - Laid eggs: " + counter);
	                }
	            }
	        }, eggDelay, eggDelay);
        }
    }
    
    public short GetCreatureId(final Entity entity)
	{
		short entityId = -1;
		// Unmatched entities keep entityId -1, so the roll below returns -1 for them whatever the
		// chance.
		double chance = 100;
		
        if(entity instanceof Pig)
        {
        	chance = config.getDouble("LayEggChance.Pig", 0);
        	entityId = 90;
        }
        if(entity instanceof Sheep)
        {
        	chance = config.getDouble("LayEggChance.Sheep", 0);
        	entityId = 91;
        }
        // MushroomCow is a subtype of Cow, so it is tested first and the else keeps the Cow branch
        // from overwriting it; the Spider, Zombie and Slime pairs below use the same order for
        // CaveSpider, PigZombie and MagmaCube.
        if(entity instanceof MushroomCow)
        {
        	chance = config.getDouble("LayEggChance.MushroomCow", 0);
        	entityId = 96;
        }
        else if (entity instanceof Cow)
        {
        	chance = config.getDouble("LayEggChance.Cow", 0);
        	entityId = 92;
        }
        if(entity instanceof Chicken )
        {
        	chance = config.getDouble("LayEggChance.Chicken", 0);
        	entityId = 93;
        }
        if(entity instanceof Squid)
        {
        	chance = config.getDouble("LayEggChance.Squid", 0);
        	entityId = 94;
        }
        if(entity instanceof Wolf)
        {
        	chance = config.getDouble("LayEggChance.Wolf", 0);
        	entityId = 95;
        }
        if(entity instanceof Creeper)
        {
        	chance = config.getDouble("LayEggChance.Creeper", 0);
        	entityId = 50;
        }
        if(entity instanceof Skeleton)
        {
        	chance = config.getDouble("LayEggChance.Skeleton", 0);
        	entityId = 51;
        }
        if(entity instanceof CaveSpider)
        {
        	chance = config.getDouble("LayEggChance.CaveSpider", 0);
        	entityId = 59;
        }
        else if(entity instanceof Spider)
        {
        	chance = config.getDouble("LayEggChance.Spider", 0);
        	entityId = 52;
        }
        if(entity instanceof PigZombie)
        {
        	chance = config.getDouble("LayEggChance.PigZombie", 0);
        	entityId = 57;
        }
        else if(entity instanceof Zombie)
        {
        	chance = config.getDouble("LayEggChance.Zombie", 0);
        	entityId = 54;
        }
        if(entity instanceof MagmaCube)
        {
        	chance = config.getDouble("LayEggChance.MagmaCube", 0);
        	entityId = 62;
        }
        else if(entity instanceof Slime)
        {
        	chance = config.getDouble("LayEggChance.Slime", 0);
        	entityId = 55;
        }
        if(entity instanceof Ghast)
        {
        	chance = config.getDouble("LayEggChance.Ghast", 0);
        	entityId = 56;
        }
        if(entity instanceof Enderman)
        {
        	chance = config.getDouble("LayEggChance.Enderman", 0);
        	entityId = 58;
        }
        if(entity instanceof Silverfish)
        {
        	chance = config.getDouble("LayEggChance.Silverfish", 0);
        	entityId = 60;
        }
        if(entity instanceof Blaze)
        {
        	chance = config.getDouble("LayEggChance.Blaze", 0);
        	entityId = 61;
        }
        if(entity instanceof Villager)
        {
        	chance = config.getDouble("LayEggChance.Villager", 0);
        	entityId = 120;
        }
        
        // Chance is a percentage compared inclusively: with 25, a roll of 0.2 gives 20 <= 25 and
        // lays an egg, and 100 or more always lays. A missing key gives 0, which passes only on an
        // exact 0.0 roll.
        if((Math.random() * 100) <= chance)
        {
        	return entityId;
        }
        return -1;
	}
    
    /**
     * Loads config.yml from disk and writes it back. If ConfigVersion is not set in the loaded
     * file, it overwrites config.yml with the bundled resource and reloads it.
     */
    public void CheckConfigurationFile()
	{
	    this.reloadConfig();
	    this.saveConfig();
	    
	 	if(!this.getConfig().isSet("ConfigVersion"))
		{
	 		// The true argument replaces an existing file, discarding the user's settings.
	 		this.saveResource("config.yml", true);
	 		this.reloadConfig();
		}
	}
}
