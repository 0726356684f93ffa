package me.pelritix.EggLayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EggLayersTest
{
	/**
	 * With these lines a written config takes effect, and without them the same file lays nothing,
	 * as the last two runs of configCheckOnEnable show; each test appends the delay and its
	 * chances.
	 */
	static final String KEPT = "ConfigVersion: 1\nDebug: true\nLayEggDelayInSeconds: ";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	String log;

	/** Runs the plug-in from target/classes in a server folder of its own; returns the eggs' data values. */
	String run(String yaml, long ticks, String... worlds) throws Exception
	{
		File root = folder.newFolder();
		if (yaml != null)
		{
			Files.writeString(Files.createDirectories(root.toPath().resolve("plugins/EggLayers")).resolve("config.yml"), yaml);
		}
		Server server = new Server(worlds);
		StringBuilder messages = new StringBuilder();
		// keeps each message and lets it through to the console
		server.getLogger().setFilter(record -> messages.append(record.getMessage() + "\n") != null);
		server.run(new File("target/classes"), root, ticks);
		log = messages.toString();
		// an item that is not one spawn egg shows as -1
		return server.getWorlds().stream().map(world -> world.drops.stream().map(item -> item.typeId() == 383 && item.amount() == 1 ? item.data() : -1).toList()).toList().toString();
	}

	@Test
	public void configCheckOnEnable() throws Exception
	{
		// a fresh server lays by the bundled file at once
		assertTrue(run(null, 1200, "world:" + "Pig,".repeat(300)).matches("\\[\\[90(, 90)*\\]\\]"));
		assertTrue(log.contains("EggLayers v1.0 is enabled!") && log.contains("EggLayers v1.0 is disabled!"));
		assertFalse(log.contains("EggLayer took"));
		assertEquals("[[]]", run("LayEggDelayInSeconds: 1\nLayEggChance: {Pig: 100}\n", 20, "world:Pig"));
		assertEquals("[[90]]", run(KEPT + "1\nLayEggChance: {Pig: 100}\n", 20, "world:Pig"));
	}

	@Test
	public void eachListedCreatureLaysItsOwnEggEveryDelay() throws Exception
	{
		String yaml = KEPT + "1\nLayEggChance: {Pig: 100, MushroomCow: 100, Cow: 100, CaveSpider: 100, PigZombie: 100, MagmaCube: 100, Ghast: 100}\n";
		String[] worlds = { "world:Pig,MushroomCow,Entity,CaveSpider", "nether:PigZombie,MagmaCube,Ghast" };
		// Nineteen ticks stop one short of the first pass, which the 20-tick runs show falls on
		// tick 20 for a one-second delay.
		assertEquals("[[], []]", run(yaml, 19, worlds));
		// Forty ticks give passes at ticks 20 and 40; each pass lays one value per creature in
		// world order, and the plain Entity lays none.
		assertEquals("[[90, 96, 59, 90, 96, 59], [57, 62, 56, 57, 62, 56]]", run(yaml, 40, worlds));
		assertTrue(log.matches("(?s).*EggLayer took: \\d+ms - Laid eggs: 6\n.*"));
	}

	@Test
	public void zeroChanceLaysNothingAndZeroDelaySchedulesNothing() throws Exception
	{
		assertEquals("[[]]", run(KEPT + "1\nLayEggChance: {Pig: 0}\n", 20, "world:Pig"));
		assertEquals("[[]]", run(KEPT + "0\nLayEggChance: {Pig: 100}\n", 100, "world:Pig"));
		assertFalse(log.contains("EggLayer took"));
	}
}
