/*
 * Runs a free-for-all arena on a Bukkit server. Players join by command, are teleported to one of
 * up to thirty stored spawn points, receive a fixed kit, and gain or lose kills, deaths and points
 * on each player death. Persistent state lives in the plugin configuration: spawn positions under
 * Pos, stats under Stats, and per-player Ingame and Save flags that many handlers read as 1 or 0.
 * Event handlers enforce arena rules and update stats, while onCommand dispatches ffa, stats, fix,
 * save, getsave, kit and nick. Several flows chain through commands the player is made to run,
 * such as respawn to "ffa join2" to "kit" and "getsave", with scheduled delays setting their
 * order. Saved inventory layouts and nicknames live only in in-memory maps.
 */
package me.velverix.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.kitteh.tag.PlayerReceiveNameTagEvent;
import org.kitteh.tag.TagAPI;

/**
 * Acts as both the plugin and its own listener. onEnable registers this same instance, so the maps
 * and the inv field are shared by every event handler and command branch.
 */
public class Main extends JavaPlugin implements Listener {
	
	public void loadConfig(){};
	//Inventars
	HashMap<String, ItemStack[]> inventory = new HashMap<String, ItemStack[]>();
	/**
	 * Works with the inventory map above, both keyed by player name. /save fills them and getsave
	 * reads them back. Entries are never removed in this class, so a stored layout outlives a quit
	 * even though onLeave resets the Save flag to 0.
	 */
	HashMap<String, ItemStack[]> armor = new HashMap<String, ItemStack[]>();
	/**
	 * Holds the stats inventory most recently built by /stats, whichever player asked for it. One
	 * field serves all players, and onPickInInv reopens it when wool is clicked.
	 */
	private Inventory inv = null;
	//HashMap für /nick
	public HashMap<String, String> nickcmd = new HashMap<String, String>();
	//Prefix des Plugins
	String ffa = "§3FFA §8│  ";
	//NickName Prefix
	String nick = "§3Nick §8│  ";
	public void onEnable(){
		// Must run before any event can reach the handlers below; without it none of the
		// @EventHandler methods are called.
		getServer().getPluginManager().registerEvents(this, this);
		//Sagt die Plugin wurde geladen
		System.out.println("FFA | Das FFA Plugin wurde geladen.");
		// Only this one key is tested. A config that already has it but lacks another key, such as
		// ItemNames.Bow, is not topped up here.
		if(getConfig().getString("Messages.NoItemDrop") == null){
			//Config
			getConfig().set("Infos (NICHT BEARBEITEN).1", "Dieses Plugin ist noch in der BETA. Bei Fehlern bitte Melden.");
			getConfig().set("Infos (NICHT BEARBEITEN).2", "In den Nachricten bitte KEINE Umlaute verwenden. (Nur: AE, OE, UE)");
			getConfig().set("Messages.NoItemDrop", "You are not allowed to drop items.");
			getConfig().set("Messages.NoBlockDestroy", "You are not allowed to destroy blocks in FFA.");
			getConfig().set("Messages.AlreadyInGame", "You are alredy ingame.");
			getConfig().set("Messages.NotInGame", "You are not ingame.");
			getConfig().set("Messages.FFA_Leave", "You are no longer in FFA.");
			getConfig().set("Messages.Fix", "You have been fixed.");
			getConfig().set("Messages.TooLongCMD", "This command is too long.");
			getConfig().set("Messages.InvSaved", "Your inventar bas been saved.");
			getConfig().set("ItemNames.Sword", "Sword");
			getConfig().set("ItemNames.Rod", "Rod");
			getConfig().set("ItemNames.Bow", "Bow");
			getConfig().set("ItemNames.Arrow", "Arrow");
			getConfig().set("ItemNames.Fire", "Fire");
			getConfig().set("ItemNames.Helmet", "Helmet");
			getConfig().set("ItemNames.Chestplate", "Chestplate");
			getConfig().set("ItemNames.Leggings", "Leggings");
			getConfig().set("ItemNames.Boots", "Boots");
			// Writes the seeded values to disk immediately, so the defaults appear in the file
			// where admins can edit them.
			saveConfig();
		}
	}
	public void onDisable(){
		//Sagt das Plugin wurde entladen
		System.out.println("FFA | The FFA plugin has been unloaded..");
	}
	/**
	 * Rewards the killer only when a killer exists and their Ingame flag is 1. The killer is
	 * healed to 20, their fire is put out, Stats.<killer>.Kills rises by one, and they get 5
	 * arrows plus one fire item. These items use fixed German display names rather than the
	 * ItemNames settings. The +10 announced here is applied by onGetPoint, a separate handler for
	 * the same event.
	 */
	@EventHandler
	public void onKill(PlayerDeathEvent e){
		// Victim's name, used only in the message to the killer.
		String o = e.getEntity().getPlayer().getName();
		Player p = e.getEntity().getKiller();
		// getInt gives 0 for a missing key, so a killer never recorded under Ingame counts as
		// outside the arena and gets nothing here.
		if(p != null && getConfig().getInt("Ingame." +p.getName())==1)
		{
			// Read, increment, write: a stored 4 becomes 5 and is saved at once, so the count
			// survives a restart.
			int kills = getConfig().getInt("Stats."+e.getEntity().getKiller().getName()+".Kills");
			ItemStack arrow = new ItemStack(Material.ARROW, 5);
			ItemStack fire = new ItemStack(Material.FIRE);
			ItemMeta arrow_m = arrow.getItemMeta();
			ItemMeta fire_m = fire.getItemMeta();
			arrow_m.setDisplayName("§aPfeil");
			fire_m.setDisplayName("§aFeuer");
			arrow.setItemMeta(arrow_m);
			fire.setItemMeta(fire_m);
			p.sendMessage(ffa +"§cYou killed " +o +".");
			p.sendMessage(ffa+"§e+10 Points");
			// Full health and zero fire ticks let the killer start the next fight fresh.
			p.setHealth(20);
			p.setFireTicks(0);
			kills++;
			getConfig().set("Stats."+e.getEntity().getKiller().getName()+".Kills", kills);
			saveConfig();
			// The sound plays only for the killer, at their own location.
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 2F, 1F);
			// addItem merges into existing arrow stacks where it can, so repeated kills build up
			// the arrow count.
			p.getInventory().addItem(arrow);
			p.getInventory().addItem(fire);
			}
	}
	/**
	 * Counts a death only for players killed by another player. Deaths from falls, lava and the
	 * like leave Stats.<name>.Deaths unchanged. Unlike onKill, this handler does not check the
	 * Ingame flag.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		if(e.getEntity().getKiller() == null){
			return;
		}
		Player p = e.getEntity().getPlayer();
		// getKiller() is known to be non-null because of the guard above.
		String k = e.getEntity().getKiller().getPlayer().getName();
		// Read under the entity's name and written under p's name, which is the same player; a
		// stored 2 becomes 3.
		int deaths = getConfig().getInt("Stats."+e.getEntity().getName()+".Deaths");
		p.sendMessage(ffa +"§cYou have been killed by "+k+".");
		p.sendMessage(ffa +"§e-5 Points");
		deaths++;
		getConfig().set("Stats."+p.getName()+".Deaths", deaths);
		saveConfig();
		p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 2F, 1F);
	}
	/**
	 * Adds 10 points to the killer, one increment at a time, for every player kill, whether or not
	 * either side is in the arena. For example, a killer with 7 points ends with 17.
	 */
	@EventHandler
	public void onGetPoint(PlayerDeathEvent e){
		if(e.getEntity().getKiller() == null){
			return;
		}
		int get = getConfig().getInt("Stats."+e.getEntity().getKiller().getName()+".Points");
		get++;
		get++;
		get++;
		get++;
		get++;
		get++;
		get++;
		get++;
		get++;
		get++;
		getConfig().set("Stats."+e.getEntity().getKiller().getName()+".Points", get);
		saveConfig();
	}
	/**
	 * Takes 5 points from every player who dies, with or without a killer, so points can go below
	 * zero: a victim at 3 ends at -2. The "-5 Points" message comes only from onDeath, and only
	 * when there is a killer.
	 */
	@EventHandler
	public void onLosePoint(PlayerDeathEvent e){
		// getInt returns 0 for a player with no Points entry yet, so a first death stores -5.
		int lose = getConfig().getInt("Stats."+e.getEntity().getName()+".Points");
		lose--;
		lose--;
		lose--;
		lose--;
		lose--;
		getConfig().set("Stats."+e.getEntity().getName()+".Points", lose);
		saveConfig();
	}
	/**
	 * Fired by TagAPI when a client is about to see p's overhead name. A stored /nick entry
	 * replaces the name; otherwise the real name is used. The nick command calls
	 * TagAPI.refreshPlayer so that clients ask again.
	 */
	@EventHandler
	public void onNameTag(PlayerReceiveNameTagEvent e){
		Player p = e.getNamedPlayer();
		// Looks up by real name, the key the nick command stores under.
		if(nickcmd.containsKey(p.getName())){
			e.setTag(nickcmd.get(p.getName()));
		}else{
			e.setTag(p.getName());
			}
	}
	/**
	 * Sends a player who was in the arena straight back in. After a 10-tick delay the player runs
	 * "ffa join2", which picks a new spawn and hands out the kit again.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e)
	{
		final Player p = e.getPlayer();
		if(getConfig().getInt("Ingame." +p.getName())==1)
		{
			// Deferring the command lets the respawn finish first, so the teleport done by join2
			// comes after the respawn position has been applied.
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				public void run() {
                      // Goes through onCommand like a typed command, so it depends on the ffa
                      // command and its join2 branch.
                      p.performCommand("ffa join2");  
				}
			}, 10);
		}
	}
	/**
	 * Clears both flags for a quitting player in memory only. Nothing here calls saveConfig, so
	 * the values reach the file the next time another path saves. The layout in the inventory and
	 * armor maps stays, but with Save at 0 it is no longer restored on join.
	 */
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		Player p = e.getPlayer();
		getConfig().set("Ingame." +p.getName(), 0);
		getConfig().set("Save." +p.getName(), 0);
	}
	/**
	 * Places every joining player at the Pos.leave spot with an empty inventory and no armor, and
	 * marks them as out of the arena. A player who quit mid-fight therefore does not come back
	 * with the kit or an Ingame flag of 1. Pos.leave is written by "/ffa set leave".
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// The world is looked up by the name stored by "/ffa set leave"; x, y and z default to 0
		// when not set.
		World w = Bukkit.getServer().getWorld(getConfig().getString("Pos.leave.world"));
		double x = getConfig().getDouble("Pos.leave.x");
		double y = getConfig().getDouble("Pos.leave.y");
		double z = getConfig().getDouble("Pos.leave.z");
		ItemStack helmet = new ItemStack(Material.AIR);
		ItemStack chestplate = new ItemStack(Material.AIR);
		ItemStack leggings = new ItemStack(Material.AIR);
		ItemStack boots = new ItemStack(Material.AIR);
		// The new Location has yaw and pitch 0, so the player arrives facing that fixed direction.
		p.teleport(new Location(w, x, y, z));
		// clear() empties the main slots. The four setItem calls with AIR then empty 39 (helmet),
		// 38 (chestplate), 37 (leggings) and 36 (boots), the armor indexes of a player inventory.
		p.getInventory().clear();
		p.getInventory().setItem(39, helmet);
		p.getInventory().setItem(38, chestplate);
		p.getInventory().setItem(37, leggings);
		p.getInventory().setItem(36, boots);
		// Not followed by saveConfig, so this change stays in memory until the next save.
		getConfig().set("Ingame."+p.getName(), 0);
	}
	/**
	 * Blocks item drops for everyone without FFA.admin, inside or outside the arena, and explains
	 * why with Messages.NoItemDrop.
	 */
	@EventHandler
	public void onDropItem(PlayerDropItemEvent e)
	{
		Player p = e.getPlayer();
		// The permission is the only condition; the Ingame flag plays no part here.
		if(!p.hasPermission("FFA.admin"))
		{
			p.sendMessage(ffa +"§c" +getConfig().getString("Messages.NoItemDrop"));
			e.setCancelled(true);
		}
	}
	/**
	 * Cancels pickups only for players whose Ingame flag is 1, so they cannot collect items from
	 * the floor; everyone else picks up normally.
	 */
	@EventHandler
	public void onPickUpItem(PlayerPickupItemEvent e)
	{
		if(getConfig().getInt("Ingame." +e.getPlayer().getName())==1){
			e.setCancelled(true);
		}
	}
	/**
	 * Applies to every player death: the empty death message suppresses the chat broadcast, no
	 * experience orbs drop, and the victim respawns at level 0.
	 */
	@EventHandler
	public void onOtherDeath(PlayerDeathEvent e)
	{
		// An empty string rather than null is passed, so the message is simply blank.
		e.setDeathMessage("");
		e.setDroppedExp(0);
		e.setNewLevel(0);
	}
	/**
	 * Makes the stats view read-only: every click in an inventory whose title contains "§7's
	 * Stats" is cancelled. Clicking one of its wool items reopens inv, the stats inventory most
	 * recently built by any player.
	 */
	@EventHandler
	public void onPickInInv(InventoryClickEvent e)
	{
		// The cast assumes the clicker is a player.
		Player p = (Player) e.getWhoClicked();
		// Matches the title suffix that the stats command builds, whatever name comes before it.
		if(e.getInventory().getName().contains("§7's Stats")){
			e.setCancelled(true);
			// getCurrentItem can be null for clicks outside any slot, hence the null test before
			// reading the type.
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.WOOL){
				p.openInventory(inv);
			}
		}
	}
	/**
	 * Stops anyone without FFA.blocks from breaking blocks anywhere, and tells them so with
	 * Messages.NoBlockDestroy.
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e)
	{
		Player p = e.getPlayer();
		if(!p.hasPermission("FFA.blocks"))
		{
			e.setCancelled(true);
			p.sendMessage(ffa +"§c" +getConfig().getString("Messages.NoBlockDestroy"));
		}
	}
	 /**
	  * Handles ffa, stats, fix, save, getsave, kit and nick, choosing by cmd.getName() so that
	  * aliases reach the same branch. The sender is cast to Player up front, and every branch
	  * works on p. Some branches return true early; the rest fall through to the final return
	  * false.
	  */
	 public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args){
	  Player p = (Player) sender;
	  if(cmd.getName().equalsIgnoreCase("ffa"))
	  {
		  // With no arguments, /ffa prints only the version taken from the plugin description.
		  if(args.length == 0)
		  {
			  p.sendMessage(ffa+"§cFFA Plugin " +getDescription().getVersion()+" by ExampleDev");
			  return true;
		  }
		  if(args.length >= 0){
			  // "/ffa set" requires RavezFFA.admin. With no second word it lists the targets;
			  // otherwise it stores the sender's current world name and x, y, z under
			  // Pos.<target>. Yaw and pitch are not stored.
			  if(args[0].equalsIgnoreCase("set"))
			  {
				  if(p.hasPermission("RavezFFA.admin")){
					  // args[1] is only read after this length check, so "/ffa set" alone prints
					  // the help instead of indexing past the array.
					  if(args.length == 1)
					  {
						  p.sendMessage( ffa +"§6§lSet Commands §e(Permission: FFA.admin)");
						  p.sendMessage(ffa);
						  p.sendMessage(ffa +"§b/ffa set map(1-30)");
						  p.sendMessage(ffa +"§b/ffa set leave");
						  return true;
					  }
					  // Pos.leave is where onJoin and "/ffa leave" place players.
					  if(args[1].equalsIgnoreCase("leave"))
					  {
						  // Stores the world by name, so the spot follows that world as long as it
						  // keeps the same name.
						  getConfig().set("Pos.leave.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.leave.x", p.getLocation().getX());
						  getConfig().set("Pos.leave.y", p.getLocation().getY());
						  getConfig().set("Pos.leave.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn Leave §e has been set.");
						  return true;
					  }
					  // map1 to map30 each write their own Pos.mapN section in the same way. join
					  // and join2 detect a map by its world key, so a map counts as set once its
					  // world is saved.
					  if(args[1].equalsIgnoreCase("map1"))
					  {
						  getConfig().set("Pos.map1.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map1.x", p.getLocation().getX());
						  getConfig().set("Pos.map1.y", p.getLocation().getY());
						  getConfig().set("Pos.map1.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 1 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map2"))
					  {
						  getConfig().set("Pos.map2.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map2.x", p.getLocation().getX());
						  getConfig().set("Pos.map2.y", p.getLocation().getY());
						  getConfig().set("Pos.map2.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 2 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map3"))
					  {
						  getConfig().set("Pos.map3.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map3.x", p.getLocation().getX());
						  getConfig().set("Pos.map3.y", p.getLocation().getY());
						  getConfig().set("Pos.map3.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 3 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map4"))
					  {
						  getConfig().set("Pos.map4.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map4.x", p.getLocation().getX());
						  getConfig().set("Pos.map4.y", p.getLocation().getY());
						  getConfig().set("Pos.map4.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 4 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map5"))
					  {
						  getConfig().set("Pos.map5.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map5.x", p.getLocation().getX());
						  getConfig().set("Pos.map5.y", p.getLocation().getY());
						  getConfig().set("Pos.map5.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 5 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map6"))
					  {
						  getConfig().set("Pos.map6.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map6.x", p.getLocation().getX());
						  getConfig().set("Pos.map6.y", p.getLocation().getY());
						  getConfig().set("Pos.map6.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 6 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map7"))
					  {
						  getConfig().set("Pos.map7.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map7.x", p.getLocation().getX());
						  getConfig().set("Pos.map7.y", p.getLocation().getY());
						  getConfig().set("Pos.map7.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 7 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map8"))
					  {
						  getConfig().set("Pos.map8.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map8.x", p.getLocation().getX());
						  getConfig().set("Pos.map8.y", p.getLocation().getY());
						  getConfig().set("Pos.map8.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 8 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map9"))
					  {
						  getConfig().set("Pos.map9.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map9.x", p.getLocation().getX());
						  getConfig().set("Pos.map9.y", p.getLocation().getY());
						  getConfig().set("Pos.map9.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 9 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map10"))
					  {
						  getConfig().set("Pos.map10.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map10.x", p.getLocation().getX());
						  getConfig().set("Pos.map10.y", p.getLocation().getY());
						  getConfig().set("Pos.map10.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 10 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map11"))
					  {
						  getConfig().set("Pos.map11.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map11.x", p.getLocation().getX());
						  getConfig().set("Pos.map11.y", p.getLocation().getY());
						  getConfig().set("Pos.map11.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 11 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map12"))
					  {
						  getConfig().set("Pos.map12.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map12.x", p.getLocation().getX());
						  getConfig().set("Pos.map12.y", p.getLocation().getY());
						  getConfig().set("Pos.map12.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 12 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map13"))
					  {
						  getConfig().set("Pos.map13.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map13.x", p.getLocation().getX());
						  getConfig().set("Pos.map13.y", p.getLocation().getY());
						  getConfig().set("Pos.map13.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 13 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map14"))
					  {
						  getConfig().set("Pos.map14.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map14.x", p.getLocation().getX());
						  getConfig().set("Pos.map14.y", p.getLocation().getY());
						  getConfig().set("Pos.map14.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 14 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map15"))
					  {
						  getConfig().set("Pos.map15.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map15.x", p.getLocation().getX());
						  getConfig().set("Pos.map15.y", p.getLocation().getY());
						  getConfig().set("Pos.map15.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 15 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map16"))
					  {
						  getConfig().set("Pos.map16.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map16.x", p.getLocation().getX());
						  getConfig().set("Pos.map16.y", p.getLocation().getY());
						  getConfig().set("Pos.map16.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 16 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map17"))
					  {
						  getConfig().set("Pos.map17.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map17.x", p.getLocation().getX());
						  getConfig().set("Pos.map17.y", p.getLocation().getY());
						  getConfig().set("Pos.map17.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 17 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map18"))
					  {
						  getConfig().set("Pos.map18.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map18.x", p.getLocation().getX());
						  getConfig().set("Pos.map18.y", p.getLocation().getY());
						  getConfig().set("Pos.map18.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 18 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map19"))
					  {
						  getConfig().set("Pos.map19.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map19.x", p.getLocation().getX());
						  getConfig().set("Pos.map19.y", p.getLocation().getY());
						  getConfig().set("Pos.map19.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 19 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map20"))
					  {
						  getConfig().set("Pos.map20.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map20.x", p.getLocation().getX());
						  getConfig().set("Pos.map20.y", p.getLocation().getY());
						  getConfig().set("Pos.map20.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 20 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map21"))
					  {
						  getConfig().set("Pos.map21.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map21.x", p.getLocation().getX());
						  getConfig().set("Pos.map21.y", p.getLocation().getY());
						  getConfig().set("Pos.map21.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 21 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map22"))
					  {
						  getConfig().set("Pos.map22.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map22.x", p.getLocation().getX());
						  getConfig().set("Pos.map22.y", p.getLocation().getY());
						  getConfig().set("Pos.map22.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 22 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map23"))
					  {
						  getConfig().set("Pos.map23.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map23.x", p.getLocation().getX());
						  getConfig().set("Pos.map23.y", p.getLocation().getY());
						  getConfig().set("Pos.map23.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 23 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map24"))
					  {
						  getConfig().set("Pos.map24.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map24.x", p.getLocation().getX());
						  getConfig().set("Pos.map24.y", p.getLocation().getY());
						  getConfig().set("Pos.map24.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 24 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map25"))
					  {
						  getConfig().set("Pos.map25.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map25.x", p.getLocation().getX());
						  getConfig().set("Pos.map25.y", p.getLocation().getY());
						  getConfig().set("Pos.map25.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 25 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map26"))
					  {
						  getConfig().set("Pos.map26.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map26.x", p.getLocation().getX());
						  getConfig().set("Pos.map26.y", p.getLocation().getY());
						  getConfig().set("Pos.map26.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 26 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map27"))
					  {
						  getConfig().set("Pos.map27.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map27.x", p.getLocation().getX());
						  getConfig().set("Pos.map27.y", p.getLocation().getY());
						  getConfig().set("Pos.map27.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 27 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map28"))
					  {
						  getConfig().set("Pos.map28.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map28.x", p.getLocation().getX());
						  getConfig().set("Pos.map28.y", p.getLocation().getY());
						  getConfig().set("Pos.map28.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 28 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map29"))
					  {
						  getConfig().set("Pos.map29.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map29.x", p.getLocation().getX());
						  getConfig().set("Pos.map29.y", p.getLocation().getY());
						  getConfig().set("Pos.map29.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 29 §e has been set.");
						  return true;
					  }
					  if(args[1].equalsIgnoreCase("map30"))
					  {
						  getConfig().set("Pos.map30.world", p.getLocation().getWorld().getName());
						  getConfig().set("Pos.map30.x", p.getLocation().getX());
						  getConfig().set("Pos.map30.y", p.getLocation().getY());
						  getConfig().set("Pos.map30.z", p.getLocation().getZ());
						  saveConfig();
						  p.sendMessage(ffa +"§6Spawn 30 §e has been set.");
						  return true;
					  }
				  }else{
					  // Shown when the permission is missing. With the permission but an unknown
					  // target such as map31, no test matches and the method ends at the final
					  // return false.
					  p.sendMessage(ffa +"§cNo permissions.");
				  }
			  }
			  // "/ffa join" refuses players already flagged 1. Otherwise it shows the command
			  // list, sets Ingame to 1 and saves, optionally queues the saved layout, then
			  // teleports the player to a random configured spawn in survival mode and runs "kit".
			  if(args[0].equalsIgnoreCase("join"))
			  {
				  if(getConfig().getInt("Ingame." +p.getName())== 1)
				  {
					  p.sendMessage(ffa +"§c" +getConfig().getString("Messages.AlreadyInGame"));
				  }
				  else
				  {
				  // Inside this else branch the flag is not 1; a player with no Ingame key reads
				  // as 0 and also sees the list.
				  if(getConfig().getInt("Ingame."+p.getName())== 0)
				  {
					  p.sendMessage(ffa +"§6Befehle:");
					  p.sendMessage(ffa +"§7/ffa leave §b- Leafe FFA");
					  p.sendMessage(ffa +"§7/stats || /stats <NAME> §b- Show the stats");
					  p.sendMessage(ffa +"§7/fix §b- You get fixed");
					  p.sendMessage(ffa + "§7/save §b- Save you inventar layout");
				  }
				  // The flag is saved before teleporting, so the kill, pickup and respawn handlers
				  // already treat the player as in the arena.
				  getConfig().set("Ingame." +p.getName(), 1);
				  saveConfig();
				  // Restoring the /save layout is delayed 20 ticks so that it runs after the "kit"
				  // command below. getsave then clears the kit and, 5 ticks later, puts back the
				  // saved contents and armor.
				  if(getConfig().getInt("Save." +p.getName())==1)
				  {
					  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
							public void run() {
                                 p.performCommand("getsave");
								}
						},20);
				  }
				  // Builds the list of configured spawns as zero-based indexes: i is added when
				  // Pos.map(i+1).world exists. Example: with only map3 and map7 set, spawns is [2,
				  // 6]; nextInt(2) gives 0 or 1, so zufall is 2 or 6, and case 2 reads Pos.map3.
				  // If no map is set, zufall is instead a random value from 0 to 29.
				  Random r = new Random();
				  ArrayList<Integer> spawns = new ArrayList<Integer>();
				  for(int i = 0; i < 30; i++)
				  {
					  // A spawn is recognised by its world key alone; the coordinates are not
					  // checked.
					  if(getConfig().getString("Pos.map" +(i+1) +".world") != null) spawns.add(i);
				  }
				  int zufall = spawns.isEmpty() ? r.nextInt(30) : spawns.get(r.nextInt(spawns.size()));
				  // Each case N teleports the player to Pos.map(N+1) in that world, sets survival
				  // mode, then runs "kit", which overwrites slots 0 to 3, slot 8 and the armor.
				  switch (zufall) {
				  case 0:
					  World w1 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map1.world"));
					  double x1 = getConfig().getDouble("Pos.map1.x");
					  double y1 = getConfig().getDouble("Pos.map1.y");
					  double z1 = getConfig().getDouble("Pos.map1.z");
					  p.teleport(new Location(w1, x1, y1, z1));
					  // Survival is set after the teleport, so a player arriving in another mode
					  // plays the fight in survival.
					  p.setGameMode(GameMode.SURVIVAL);
					  // Runs through onCommand as the player, so the kit branch below hands out
					  // the items.
					  p.performCommand("kit");
					  break;
				  case 1:
					  World w2 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map2.world"));
					  double x2 = getConfig().getDouble("Pos.map2.x");
					  double y2 = getConfig().getDouble("Pos.map2.y");
					  double z2 = getConfig().getDouble("Pos.map2.z");
					  p.teleport(new Location(w2, x2, y2, z2));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 2:
					  World w3 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map3.world"));
					  double x3 = getConfig().getDouble("Pos.map3.x");
					  double y3 = getConfig().getDouble("Pos.map3.y");
					  double z3 = getConfig().getDouble("Pos.map3.z");
					  p.teleport(new Location(w3, x3, y3, z3));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 3:
					  World w4 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map4.world"));
					  double x4 = getConfig().getDouble("Pos.map4.x");
					  double y4 = getConfig().getDouble("Pos.map4.y");
					  double z4 = getConfig().getDouble("Pos.map4.z");
					  p.teleport(new Location(w4, x4, y4, z4));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 4:
					  World w5 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map5.world"));
					  double x5 = getConfig().getDouble("Pos.map5.x");
					  double y5 = getConfig().getDouble("Pos.map5.y");
					  double z5 = getConfig().getDouble("Pos.map5.z");
					  p.teleport(new Location(w5, x5, y5, z5));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 5:
					  World w6 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map6.world"));
					  double x6 = getConfig().getDouble("Pos.map6.x");
					  double y6 = getConfig().getDouble("Pos.map6.y");
					  double z6 = getConfig().getDouble("Pos.map6.z");
					  p.teleport(new Location(w6, x6, y6, z6));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 6:
					  World w7 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map7.world"));
					  double x7 = getConfig().getDouble("Pos.map7.x");
					  double y7 = getConfig().getDouble("Pos.map7.y");
					  double z7 = getConfig().getDouble("Pos.map7.z");
					  p.teleport(new Location(w7, x7, y7, z7));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 7:
					  World w8 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map8.world"));
					  double x8 = getConfig().getDouble("Pos.map8.x");
					  double y8 = getConfig().getDouble("Pos.map8.y");
					  double z8 = getConfig().getDouble("Pos.map8.z");
					  p.teleport(new Location(w8, x8, y8, z8));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 8:
					  World w9 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map9.world"));
					  double x9 = getConfig().getDouble("Pos.map9.x");
					  double y9 = getConfig().getDouble("Pos.map9.y");
					  double z9 = getConfig().getDouble("Pos.map9.z");
					  p.teleport(new Location(w9, x9, y9, z9));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 9:
					  World w10 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map10.world"));
					  double x10 = getConfig().getDouble("Pos.map10.x");
					  double y10 = getConfig().getDouble("Pos.map10.y");
					  double z10 = getConfig().getDouble("Pos.map10.z");
					  p.teleport(new Location(w10, x10, y10, z10));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 10:
					  World w11 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map11.world"));
					  double x11 = getConfig().getDouble("Pos.map11.x");
					  double y11 = getConfig().getDouble("Pos.map11.y");
					  double z11 = getConfig().getDouble("Pos.map11.z");
					  p.teleport(new Location(w11, x11, y11, z11));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 11:
					  World w12 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map12.world"));
					  double x12 = getConfig().getDouble("Pos.map12.x");
					  double y12 = getConfig().getDouble("Pos.map12.y");
					  double z12 = getConfig().getDouble("Pos.map12.z");
					  p.teleport(new Location(w12, x12, y12, z12));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 12:
					  World w13 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map13.world"));
					  double x13 = getConfig().getDouble("Pos.map13.x");
					  double y13 = getConfig().getDouble("Pos.map13.y");
					  double z13 = getConfig().getDouble("Pos.map13.z");
					  p.teleport(new Location(w13, x13, y13, z13));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 13:
					  World w14 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map14.world"));
					  double x14 = getConfig().getDouble("Pos.map14.x");
					  double y14 = getConfig().getDouble("Pos.map14.y");
					  double z14 = getConfig().getDouble("Pos.map14.z");
					  p.teleport(new Location(w14, x14, y14, z14));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 14:
					  World w15 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map15.world"));
					  double x15 = getConfig().getDouble("Pos.map15.x");
					  double y15 = getConfig().getDouble("Pos.map15.y");
					  double z15 = getConfig().getDouble("Pos.map15.z");
					  p.teleport(new Location(w15, x15, y15, z15));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 15:
					  World w16 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map16.world"));
					  double x16 = getConfig().getDouble("Pos.map16.x");
					  double y16 = getConfig().getDouble("Pos.map16.y");
					  double z16 = getConfig().getDouble("Pos.map16.z");
					  p.teleport(new Location(w16, x16, y16, z16));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 16:
					  World w17 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map17.world"));
					  double x17 = getConfig().getDouble("Pos.map17.x");
					  double y17 = getConfig().getDouble("Pos.map17.y");
					  double z17 = getConfig().getDouble("Pos.map17.z");
					  p.teleport(new Location(w17, x17, y17, z17));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 17:
					  World w18 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map18.world"));
					  double x18 = getConfig().getDouble("Pos.map18.x");
					  double y18 = getConfig().getDouble("Pos.map18.y");
					  double z18 = getConfig().getDouble("Pos.map18.z");
					  p.teleport(new Location(w18, x18, y18, z18));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 18:
					  World w19 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map19.world"));
					  double x19 = getConfig().getDouble("Pos.map19.x");
					  double y19 = getConfig().getDouble("Pos.map19.y");
					  double z19 = getConfig().getDouble("Pos.map19.z");
					  p.teleport(new Location(w19, x19, y19, z19));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 19:
					  World w20 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map20.world"));
					  double x20 = getConfig().getDouble("Pos.map20.x");
					  double y20 = getConfig().getDouble("Pos.map20.y");
					  double z20 = getConfig().getDouble("Pos.map20.z");
					  p.teleport(new Location(w20, x20, y20, z20));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 20:
					  World w21 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map21.world"));
					  double x21 = getConfig().getDouble("Pos.map21.x");
					  double y21 = getConfig().getDouble("Pos.map21.y");
					  double z21 = getConfig().getDouble("Pos.map21.z");
					  p.teleport(new Location(w21, x21, y21, z21));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 21:
					  World w22 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map22.world"));
					  double x22 = getConfig().getDouble("Pos.map22.x");
					  double y22 = getConfig().getDouble("Pos.map22.y");
					  double z22 = getConfig().getDouble("Pos.map22.z");
					  p.teleport(new Location(w22, x22, y22, z22));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 22:
					  World w23 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map23.world"));
					  double x23 = getConfig().getDouble("Pos.map23.x");
					  double y23 = getConfig().getDouble("Pos.map23.y");
					  double z23 = getConfig().getDouble("Pos.map23.z");
					  p.teleport(new Location(w23, x23, y23, z23));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 23:
					  World w24 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map24.world"));
					  double x24 = getConfig().getDouble("Pos.map24.x");
					  double y24 = getConfig().getDouble("Pos.map24.y");
					  double z24 = getConfig().getDouble("Pos.map24.z");
					  p.teleport(new Location(w24, x24, y24, z24));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 24:
					  World w25 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map25.world"));
					  double x25 = getConfig().getDouble("Pos.map25.x");
					  double y25 = getConfig().getDouble("Pos.map25.y");
					  double z25 = getConfig().getDouble("Pos.map25.z");
					  p.teleport(new Location(w25, x25, y25, z25));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 25:
					  World w26 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map26.world"));
					  double x26 = getConfig().getDouble("Pos.map26.x");
					  double y26 = getConfig().getDouble("Pos.map26.y");
					  double z26 = getConfig().getDouble("Pos.map26.z");
					  p.teleport(new Location(w26, x26, y26, z26));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 26:
					  World w27 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map27.world"));
					  double x27 = getConfig().getDouble("Pos.map27.x");
					  double y27 = getConfig().getDouble("Pos.map27.y");
					  double z27 = getConfig().getDouble("Pos.map27.z");
					  p.teleport(new Location(w27, x27, y27, z27));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 27:
					  World w28 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map28.world"));
					  double x28 = getConfig().getDouble("Pos.map28.x");
					  double y28 = getConfig().getDouble("Pos.map28.y");
					  double z28 = getConfig().getDouble("Pos.map28.z");
					  p.teleport(new Location(w28, x28, y28, z28));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 28:
					  World w29 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map29.world"));
					  double x29 = getConfig().getDouble("Pos.map29.x");
					  double y29 = getConfig().getDouble("Pos.map29.y");
					  double z29 = getConfig().getDouble("Pos.map29.z");
					  p.teleport(new Location(w29, x29, y29, z29));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 29:
					  World w30 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map30.world"));
					  double x30 = getConfig().getDouble("Pos.map30.x");
					  double y30 = getConfig().getDouble("Pos.map30.y");
					  double z30 = getConfig().getDouble("Pos.map30.z");
					  p.teleport(new Location(w30, x30, y30, z30));
					  p.setGameMode(GameMode.SURVIVAL);
					  p.performCommand("kit");
					  break;
				  case 30:
					  p.sendMessage("FEHLE!");
					  break;
				  default:
					  break;
				  }
				  }
			  }
			  // Re-entry used by onRespawn. It runs the same spawn pick, teleport and kit as join
			  // but skips the command list, and proceeds only when the player's Ingame flag is
			  // already 1. With 0 it sends the AlreadyInGame message and does nothing else.
			  if(args[0].equalsIgnoreCase("join2"))
			  {
				  if(getConfig().getInt("Ingame." +p.getName())==0)
				  {
					  p.sendMessage(ffa +"§c" +getConfig().getString("Messages.AlreadyInGame"));
				  }
				  else
				  {
					  // Writing 1 again and saving also flushes any flag changes made elsewhere
					  // without a save.
					  getConfig().set("Ingame." +p.getName(), 1);
					  saveConfig();
					  // The same 20-tick getsave as in join, so a player who used /save gets the
					  // layout back after every respawn too.
					  if(getConfig().getInt("Save." +p.getName())==1)
					  {
						  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
							public void run() {
	                                 p.performCommand("getsave");
									}
							},20);
					  }
					  // The same spawn selection as in join: the indexes of set maps, or a value
					  // from 0 to 29 when none is set.
					  Random r = new Random();
					  ArrayList<Integer> spawns = new ArrayList<Integer>();
					  for(int i = 0; i < 30; i++)
					  {
						  if(getConfig().getString("Pos.map" +(i+1) +".world") != null) spawns.add(i);
					  }
				int zufall = spawns.isEmpty() ? r.nextInt(30) : spawns.get(r.nextInt(spawns.size()));
				  // Mirrors the join switch case by case, with the same teleport, survival mode
				  // and kit.
				  switch (zufall) {
				  case 0:
					  World w1 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map1.world"));
						double x1 = getConfig().getDouble("Pos.map1.x");
						double y1 = getConfig().getDouble("Pos.map1.y");
						double z1 = getConfig().getDouble("Pos.map1.z");
						p.teleport(new Location(w1, x1, y1, z1));
						p.setGameMode(GameMode.SURVIVAL);
						p.performCommand("kit");
					  break;
				  case 1:
					  World w2 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map2.world"));
						  double x2 = getConfig().getDouble("Pos.map2.x");
						  double y2 = getConfig().getDouble("Pos.map2.y");
						  double z2 = getConfig().getDouble("Pos.map2.z");
						  p.teleport(new Location(w2, x2, y2, z2));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 2:
					  World w3 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map3.world"));
						  double x3 = getConfig().getDouble("Pos.map3.x");
						  double y3 = getConfig().getDouble("Pos.map3.y");
						  double z3 = getConfig().getDouble("Pos.map3.z");
						  p.teleport(new Location(w3, x3, y3, z3));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 3:
					  World w4 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map4.world"));
						  double x4 = getConfig().getDouble("Pos.map4.x");
						  double y4 = getConfig().getDouble("Pos.map4.y");
						  double z4 = getConfig().getDouble("Pos.map4.z");
						  p.teleport(new Location(w4, x4, y4, z4));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 4:
					  World w5 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map5.world"));
						  double x5 = getConfig().getDouble("Pos.map5.x");
						  double y5 = getConfig().getDouble("Pos.map5.y");
						  double z5 = getConfig().getDouble("Pos.map5.z");
						  p.teleport(new Location(w5, x5, y5, z5));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 5:
					  World w6 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map6.world"));
						  double x6 = getConfig().getDouble("Pos.map6.x");
						  double y6 = getConfig().getDouble("Pos.map6.y");
						  double z6 = getConfig().getDouble("Pos.map6.z");
						  p.teleport(new Location(w6, x6, y6, z6));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 6:
					  World w7 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map7.world"));
						  double x7 = getConfig().getDouble("Pos.map7.x");
						  double y7 = getConfig().getDouble("Pos.map7.y");
						  double z7 = getConfig().getDouble("Pos.map7.z");
						  p.teleport(new Location(w7, x7, y7, z7));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 7:
					  World w8 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map8.world"));
						  double x8 = getConfig().getDouble("Pos.map8.x");
						  double y8 = getConfig().getDouble("Pos.map8.y");
						  double z8 = getConfig().getDouble("Pos.map8.z");
						  p.teleport(new Location(w8, x8, y8, z8));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 8:
					  World w9 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map9.world"));
						  double x9 = getConfig().getDouble("Pos.map9.x");
						  double y9 = getConfig().getDouble("Pos.map9.y");
						  double z9 = getConfig().getDouble("Pos.map9.z");
						  p.teleport(new Location(w9, x9, y9, z9));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 9:
					  World w10 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map10.world"));
						  double x10 = getConfig().getDouble("Pos.map10.x");
						  double y10 = getConfig().getDouble("Pos.map10.y");
						  double z10 = getConfig().getDouble("Pos.map10.z");
						  p.teleport(new Location(w10, x10, y10, z10));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 10:
					  World w11 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map11.world"));
						  double x11 = getConfig().getDouble("Pos.map11.x");
						  double y11 = getConfig().getDouble("Pos.map11.y");
						  double z11 = getConfig().getDouble("Pos.map11.z");
						  p.teleport(new Location(w11, x11, y11, z11));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 11:
					  World w12 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map12.world"));
						  double x12 = getConfig().getDouble("Pos.map12.x");
						  double y12 = getConfig().getDouble("Pos.map12.y");
						  double z12 = getConfig().getDouble("Pos.map12.z");
						  p.teleport(new Location(w12, x12, y12, z12));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 12:
					  World w13 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map13.world"));
						  double x13 = getConfig().getDouble("Pos.map13.x");
						  double y13 = getConfig().getDouble("Pos.map13.y");
						  double z13 = getConfig().getDouble("Pos.map13.z");
						  p.teleport(new Location(w13, x13, y13, z13));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 13:
					  World w14 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map14.world"));
						  double x14 = getConfig().getDouble("Pos.map14.x");
						  double y14 = getConfig().getDouble("Pos.map14.y");
						  double z14 = getConfig().getDouble("Pos.map14.z");
						  p.teleport(new Location(w14, x14, y14, z14));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 14:
					  World w15 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map15.world"));
						  double x15 = getConfig().getDouble("Pos.map15.x");
						  double y15 = getConfig().getDouble("Pos.map15.y");
						  double z15 = getConfig().getDouble("Pos.map15.z");
						  p.teleport(new Location(w15, x15, y15, z15));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 15:
					  World w16 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map16.world"));
						  double x16 = getConfig().getDouble("Pos.map16.x");
						  double y16 = getConfig().getDouble("Pos.map16.y");
						  double z16 = getConfig().getDouble("Pos.map16.z");
						  p.teleport(new Location(w16, x16, y16, z16));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 16:
					  World w17 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map17.world"));
						  double x17 = getConfig().getDouble("Pos.map17.x");
						  double y17 = getConfig().getDouble("Pos.map17.y");
						  double z17 = getConfig().getDouble("Pos.map17.z");
						  p.teleport(new Location(w17, x17, y17, z17));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 17:
					  World w18 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map18.world"));
						  double x18 = getConfig().getDouble("Pos.map18.x");
						  double y18 = getConfig().getDouble("Pos.map18.y");
						  double z18 = getConfig().getDouble("Pos.map18.z");
						  p.teleport(new Location(w18, x18, y18, z18));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 18:
					  World w19 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map19.world"));
						  double x19 = getConfig().getDouble("Pos.map19.x");
						  double y19 = getConfig().getDouble("Pos.map19.y");
						  double z19 = getConfig().getDouble("Pos.map19.z");
						  p.teleport(new Location(w19, x19, y19, z19));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 19:
					  World w20 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map20.world"));
						  double x20 = getConfig().getDouble("Pos.map20.x");
						  double y20 = getConfig().getDouble("Pos.map20.y");
						  double z20 = getConfig().getDouble("Pos.map20.z");
						  p.teleport(new Location(w20, x20, y20, z20));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 20:
					  World w21 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map21.world"));
						  double x21 = getConfig().getDouble("Pos.map21.x");
						  double y21 = getConfig().getDouble("Pos.map21.y");
						  double z21 = getConfig().getDouble("Pos.map21.z");
						  p.teleport(new Location(w21, x21, y21, z21));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 21:
					  World w22 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map22.world"));
						  double x22 = getConfig().getDouble("Pos.map22.x");
						  double y22 = getConfig().getDouble("Pos.map22.y");
						  double z22 = getConfig().getDouble("Pos.map22.z");
						  p.teleport(new Location(w22, x22, y22, z22));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 22:
					  World w23 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map23.world"));
						  double x23 = getConfig().getDouble("Pos.map23.x");
						  double y23 = getConfig().getDouble("Pos.map23.y");
						  double z23 = getConfig().getDouble("Pos.map23.z");
						  p.teleport(new Location(w23, x23, y23, z23));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 23:
					  World w24 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map24.world"));
						  double x24 = getConfig().getDouble("Pos.map24.x");
						  double y24 = getConfig().getDouble("Pos.map24.y");
						  double z24 = getConfig().getDouble("Pos.map24.z");
						  p.teleport(new Location(w24, x24, y24, z24));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 24:
					  World w25 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map25.world"));
						  double x25 = getConfig().getDouble("Pos.map25.x");
						  double y25 = getConfig().getDouble("Pos.map25.y");
						  double z25 = getConfig().getDouble("Pos.map25.z");
						  p.teleport(new Location(w25, x25, y25, z25));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 25:
					  World w26 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map26.world"));
						  double x26 = getConfig().getDouble("Pos.map26.x");
						  double y26 = getConfig().getDouble("Pos.map26.y");
						  double z26 = getConfig().getDouble("Pos.map26.z");
						  p.teleport(new Location(w26, x26, y26, z26));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 26:
					  World w27 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map27.world"));
						  double x27 = getConfig().getDouble("Pos.map27.x");
						  double y27 = getConfig().getDouble("Pos.map27.y");
						  double z27 = getConfig().getDouble("Pos.map27.z");
						  p.teleport(new Location(w27, x27, y27, z27));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 27:
					  World w28 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map28.world"));
						  double x28 = getConfig().getDouble("Pos.map28.x");
						  double y28 = getConfig().getDouble("Pos.map28.y");
						  double z28 = getConfig().getDouble("Pos.map28.z");
						  p.teleport(new Location(w28, x28, y28, z28));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 28:
					  World w29 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map29.world"));
						  double x29 = getConfig().getDouble("Pos.map29.x");
						  double y29 = getConfig().getDouble("Pos.map29.y");
						  double z29 = getConfig().getDouble("Pos.map29.z");
						  p.teleport(new Location(w29, x29, y29, z29));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 29:
					  World w30 = Bukkit.getServer().getWorld(getConfig().getString("Pos.map30.world"));
						  double x30 = getConfig().getDouble("Pos.map30.x");
						  double y30 = getConfig().getDouble("Pos.map30.y");
						  double z30 = getConfig().getDouble("Pos.map30.z");
						  p.teleport(new Location(w30, x30, y30, z30));
						  p.setGameMode(GameMode.SURVIVAL);
						  p.performCommand("kit");
					  break;
				  case 30:
					  p.sendMessage("FEHLE!");
					  break;
				  default:
					  break;
				  }
				  }
			  }
			  // "/ffa leave" works only for players flagged as in game. It teleports to Pos.leave,
			  // empties the inventory and armor, clears fire, heals to 20, and resets both Ingame
			  // and Save to 0 with a save, so a later join no longer restores the saved layout.
			  if(args[0].equalsIgnoreCase("leave"))
			  {
				  if(getConfig().getInt("Ingame."+ p.getName())==0)
				  {
					  p.sendMessage(ffa+"§c" +getConfig().getString("Messages.NotInGame"));
				  }
				  else
				  {
				  // Same Pos.leave lookup as onJoin, so both exits from the arena end at one spot.
				  World w = Bukkit.getServer().getWorld(getConfig().getString("Pos.leave.world"));
				  double x = getConfig().getDouble("Pos.leave.x");
				  double y = getConfig().getDouble("Pos.leave.y");
				  double z = getConfig().getDouble("Pos.leave.z");
				  ItemStack helmet = new ItemStack(Material.AIR);
				  ItemStack chestplate = new ItemStack(Material.AIR);
				  ItemStack leggings = new ItemStack(Material.AIR);
				  ItemStack boots = new ItemStack(Material.AIR);
				  p.teleport(new Location(w, x, y, z));
				  p.sendMessage(ffa +"§2" +getConfig().getString("Messages.FFA_Leave"));
				  // Same clear-then-AIR sequence as onJoin for armor slots 36 to 39, so no kit
				  // leaves the arena.
				  p.getInventory().clear();
				  p.getInventory().setItem(39, helmet);
				  p.getInventory().setItem(38, chestplate);
				  p.getInventory().setItem(37, leggings);
				  p.getInventory().setItem(36, boots);
				  // Fire ticks are cleared before healing so a burning player does not lose health
				  // right after being restored.
				  p.setFireTicks(0);
				  p.setHealth(20);
				  // Unlike onLeave, these resets are saved to disk straight away.
				  getConfig().set("Ingame." +p.getName(), 0);
				  getConfig().set("Save." +p.getName(), 0);
				  saveConfig();
				  }
			  }
			  // reloadConfig rereads the file, discarding in-memory changes that were never saved,
			  // such as the flags set by onJoin, onLeave or /save.
			  if(args[0].equalsIgnoreCase("reload"))
			  {
				  // Checks FFA.admin.
				  if(p.hasPermission("FFA.admin")){
					  reloadConfig();
					  p.sendMessage(ffa +"§6The confi has been reloaded.1");
				  }else{
					  p.sendMessage(ffa +"§c§oNO PERMISSIONS");
				  }
			  }
			  // Informational only. No return true follows, so the method still ends at the final
			  // return false.
			  if(args[0].equalsIgnoreCase("help"))
			  {
				  p.sendMessage(ffa +"§6§lFFA COMMANDS:");
				  p.sendMessage(ffa);
				  p.sendMessage(ffa +"§b/ffa help §7- Show help");
				  p.sendMessage(ffa +"§b/ffa set §7- Set Spawns");
				  p.sendMessage(ffa +"§b/ffa join §7- Join FFA");
				  p.sendMessage(ffa +"§b/ffa leave §7- Leave FFA");
				  p.sendMessage(ffa +"§b/stats §7- Show youre Stats");
				  p.sendMessage(ffa +"§b/fix §7- You get fixed");
				  p.sendMessage(ffa +"§b/save §7- Save youre inventar layout");
			  }
		  }
	  }
	  // With no argument this shows the sender's stats; with one, the stats stored under that
	  // exact name; more arguments fall through to return false. Both forms build a 27-slot chest
	  // with four wool items in slots 10, 12, 14 and 16, and store it in inv for onPickInInv.
	  if(cmd.getName().equalsIgnoreCase("stats"))
	  {
		  if(args.length == 0)
		  {
			  // getInt returns 0 for any missing value, so a new player reads as 0 kills, 0 deaths
			  // and 0 points.
			  int k = getConfig().getInt("Stats."+p.getName()+".Kills");
			  int d = getConfig().getInt("Stats."+p.getName()+ ".Deaths");
			  int points = getConfig().getInt("Stats."+p.getName()+ ".Points");
			  // Ratios guarded against division by zero: k=6 and d=3 give kd 2.0, and d=0 makes kd
			  // equal to k. dk is the reverse ratio, used when deaths exceed kills, and k=0 makes
			  // it equal to d.
			  double kd = d == 0 ? k : (double) k/d;
			  double dk = k == 0 ? d : (double) d/k;
			  // The title ends in "§7's Stats", the text onPickInInv matches to lock this view.
			  inv = p.getServer().createInventory(null, 27, "§6§l" +p.getName() +"§7's Stats");
			  ItemStack kills = new ItemStack(Material.WOOL);
			  ItemMeta killsmeta = kills.getItemMeta();
			  // getInt above already yields 0 for a missing key, so each of these null checks
			  // chooses between a literal 0 and the stored value.
			  if(getConfig().getString("Stats."+p.getName()+".Points") == null)
			  {
				  killsmeta.setDisplayName("§cKills: §6§l0");
			  }else{
				  killsmeta.setDisplayName("§cKills: §6§l"+k);
			  }
				kills.setItemMeta(killsmeta);
			  ItemStack deaths = new ItemStack(Material.WOOL);
			  ItemMeta deathsmeta = deaths.getItemMeta();
			  if(getConfig().getString("Stats."+p.getName()+".Deaths") == null)
			  {
				  deathsmeta.setDisplayName("§cDeaths: §6§l0");
			  }else{
				  deathsmeta.setDisplayName("§cDeaths: §6§l"+d);
			  }
				deaths.setItemMeta(deathsmeta);
			  ItemStack pointsitem = new ItemStack(Material.WOOL);
			  ItemMeta pointsmeta = pointsitem.getItemMeta();
			  if(getConfig().getString("Stats."+p.getName()+".Points") == null)
			  {
				  pointsmeta.setDisplayName("§cPoints: §6§l0");
			  }else{
				  pointsmeta.setDisplayName("§cPoints: §6§l"+points);
			  }
			  pointsitem.setItemMeta(pointsmeta);
			  ItemStack kditem = new ItemStack(Material.WOOL);
			  ItemMeta kdmeta = kditem.getItemMeta();
			  // When deaths exceed kills, the label shows the inverse ratio with a minus sign: k=2
			  // and d=8 give dk 4.0 and the text -4.0, and k=0 with d=5 shows -5.0. Equal counts
			  // use kd, so 3 and 3 show 1.0.
			  if(d > k)
			  {
				  kdmeta.setDisplayName("§cK/D: §6§l-" +dk);
			  }else{
				  kdmeta.setDisplayName("§cK/D: §6§l" +kd);
			  }
			  kditem.setItemMeta(kdmeta);
			  
			  // Slots 10, 12, 14 and 16 sit in the middle row of the 3-by-9 chest, with an empty
			  // slot between each item.
			  inv.setItem(10, kills);
			  inv.setItem(12, deaths);
			  inv.setItem(14, pointsitem);
			  inv.setItem(16, kditem);
			  // Opening this inventory is what later triggers onPickInInv for clicks inside it.
			  p.openInventory(inv);
			  return true;
		  }
		  // The same view for another player's name. The name is used as typed in the config path,
		  // so an unknown name shows 0, 0, 0 and a K/D of 0.0, because d=0 makes kd equal to k,
		  // which is 0.
		  if(args.length == 1){
          int k = getConfig().getInt("Stats."+args[0]+".Kills");
			  int d = getConfig().getInt("Stats."+args[0]+ ".Deaths");
			  int points = getConfig().getInt("Stats."+args[0]+ ".Points");
			  double kd = d == 0 ? k : (double) k/d;
			  double dk = k == 0 ? d : (double) d/k;
			  // Overwrites the shared inv field, replacing whatever stats view was built last.
			  inv = p.getServer().createInventory(null, 27, "§6§l" +args[0] +"§7's Stats");
			  ItemStack kills = new ItemStack(Material.WOOL);
			  ItemMeta killsmeta = kills.getItemMeta();
			  if(getConfig().getString("Stats."+args[0]+".Points") == null)
			  {
				  killsmeta.setDisplayName("§cKills: §6§l0");
			  }else{
				  killsmeta.setDisplayName("§cKills: §6§l"+k);
			  }
				kills.setItemMeta(killsmeta);
			  ItemStack deaths = new ItemStack(Material.WOOL);
			  ItemMeta deathsmeta = deaths.getItemMeta();
			  if(getConfig().getString("Stats."+args[0]+".Deaths") == null)
			  {
				  deathsmeta.setDisplayName("§cDeaths: §6§l0");
			  }else{
				  deathsmeta.setDisplayName("§cDeaths: §6§l"+d);
			  }
				deaths.setItemMeta(deathsmeta);
			  ItemStack pointsitem = new ItemStack(Material.WOOL);
			  ItemMeta pointsmeta = pointsitem.getItemMeta();
			  if(getConfig().getString("Stats."+args[0]+".Points") == null)
			  {
				  pointsmeta.setDisplayName("§cPoints: §6§l0");
			  }else{
				  pointsmeta.setDisplayName("§cPoints: §6§l"+points);
			  }
			  pointsitem.setItemMeta(pointsmeta);
			  ItemStack kditem = new ItemStack(Material.WOOL);
			  ItemMeta kdmeta = kditem.getItemMeta();
			  if(d > k)
			  {
				  kdmeta.setDisplayName("§cK/D: §6§l-" +dk);
			  }else{
				  kdmeta.setDisplayName("§cK/D: §6§l" +kd);
			  }
			  kditem.setItemMeta(kdmeta);
			  
			  inv.setItem(10, kills);
			  inv.setItem(12, deaths);
			  inv.setItem(14, pointsitem);
			  inv.setItem(16, kditem);
			  p.openInventory(inv);
			  return true;
		  }
	  }
	  // "/fix" with no arguments teleports the player to their own current location. With any
	  // argument it only sends Messages.TooLongCMD and ends at return false.
	  if(cmd.getName().equalsIgnoreCase("fix")){
		  if(args.length == 0)
		  {
			  p.sendMessage(ffa +"§3" +getConfig().getString("Messages.Fix"));
			  // Teleporting to the spot the player already occupies moves them nowhere but sends
			  // their position through a teleport.
			  p.teleport(p.getLocation());
			  return true;
		  }
		  p.sendMessage(ffa +"§c" +getConfig().getString("Messages.TooLongCMD"));
	  }
	  // Stores the current inventory and armor arrays in the maps under the player's name and sets
	  // Save.<name> to 1. This makes the next join or respawn run getsave. Any argument only
	  // produces a usage message.
	  if(cmd.getName().equalsIgnoreCase("save")){
		 if(args.length == 0){
			 p.sendMessage(ffa +"§6" +getConfig().getString("Messages.InvSaved"));
			 inventory.put(p.getName(), p.getInventory().getContents());
			 armor.put(p.getName(), p.getInventory().getArmorContents());
			 // Set without saveConfig, so the flag lives in memory until a later save; a reload
			 // before then drops it.
			 getConfig().set("Save." +p.getName(),1);
		 }else{
			 p.sendMessage(ffa+"§cOnly /save");
		 }
	  }
	  // Empties the inventory and armor at once, then 5 ticks later writes back the arrays stored
	  // by /save. join and join2 run it 20 ticks after the kit, so the saved layout replaces the
	  // kit.
	  if(cmd.getName().equalsIgnoreCase("getsave"))
      {
		  if(args.length == 0){
			  ItemStack helmet = new ItemStack(Material.AIR);
			  ItemStack chestplate = new ItemStack(Material.AIR);
			  ItemStack leggings = new ItemStack(Material.AIR);
			  ItemStack boots = new ItemStack(Material.AIR);
			  // The clear comes before the delayed restore, so for those 5 ticks the player holds
			  // nothing.
			  p.getInventory().clear();
			  p.getInventory().setItem(39, helmet);
			  p.getInventory().setItem(38, chestplate);
			  p.getInventory().setItem(37, leggings);
			  p.getInventory().setItem(36, boots);
			  // The maps are read when the task runs, not when it is scheduled, so the layout
			  // restored is whatever /save stored last by then.
			  Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
					public void run() {
			  ItemStack[] contents = inventory.get(p.getName());
			  ItemStack[] armorContents = armor.get(p.getName());
			  p.getInventory().setContents(contents);
			  p.getInventory().setArmorContents(armorContents);
					}
			  }, 5);
		  }else{
			  p.sendMessage(ffa+"§cOnly /getsave");
		  }
      }
	  // Builds the arena kit and places it by slot index, replacing whatever was in those slots:
	  // sword, rod, bow, 5 arrows and a fire item in hotbar slots 0, 1, 2, 3 and 8, and iron armor
	  // in slots 39 down to 36. Display names come from the ItemNames settings with a green §a
	  // prefix.
	  if(cmd.getName().equalsIgnoreCase("kit"))
	  {
		  ItemStack sword = new ItemStack(Material.STONE_SWORD);
		  ItemStack rod = new ItemStack(Material.FISHING_ROD);
		  ItemStack bow = new ItemStack(Material.BOW);
		  // Five arrows match the five that onKill adds per kill.
		  ItemStack arrow = new ItemStack(Material.ARROW, 5);
		  ItemStack fire = new ItemStack(Material.FIRE);
		  ItemStack helmet = new ItemStack(Material.IRON_HELMET);
		  ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
		  ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		  ItemStack boots = new ItemStack(Material.IRON_BOOTS);
		  ItemMeta sword_m = sword.getItemMeta();
		  ItemMeta rod_m = rod.getItemMeta();
		  ItemMeta bow_m = bow.getItemMeta();
		  ItemMeta arrow_m = arrow.getItemMeta();
		  ItemMeta fire_m = fire.getItemMeta();
		  ItemMeta helmet_m = helmet.getItemMeta();
		  ItemMeta chestplate_m = chestplate.getItemMeta();
		  ItemMeta leggings_m = leggings.getItemMeta();
		  ItemMeta boots_m = boots.getItemMeta();
		  sword_m.setDisplayName("§a" +getConfig().getString("ItemNames.Sword"));
		  rod_m.setDisplayName("§a" +getConfig().getString("ItemNames.Rod"));
		  bow_m.setDisplayName("§a" +getConfig().getString("ItemNames.Bow"));
		  arrow_m.setDisplayName("§a" +getConfig().getString("ItemNames.Arrow"));
		  fire_m.setDisplayName("§a" +getConfig().getString("ItemNames.Fire"));
		  helmet_m.setDisplayName("§a" +getConfig().getString("ItemNames.Helmet"));
		  chestplate_m.setDisplayName("§a" +getConfig().getString("ItemNames.Chestplate"));
		  leggings_m.setDisplayName("§a" +getConfig().getString("ItemNames.Leggings"));
		  boots_m.setDisplayName("§a" +getConfig().getString("ItemNames.Boots"));
		  // Unbreaking III goes on the sword, the bow and all four armor pieces; the rod, arrows
		  // and fire item get none. The true argument lifts the usual level cap, though 3 is
		  // already Unbreaking's normal maximum.
		  sword_m.addEnchant(Enchantment.DURABILITY, 3, true);
		  bow_m.addEnchant(Enchantment.DURABILITY, 3, true);
		  helmet_m.addEnchant(Enchantment.DURABILITY, 3, true);
		  chestplate_m.addEnchant(Enchantment.DURABILITY, 3, true);
		  leggings_m.addEnchant(Enchantment.DURABILITY, 3, true);
		  boots_m.addEnchant(Enchantment.DURABILITY, 3, true);
		  // getItemMeta hands out a separate copy, so the names and enchantments take effect only
		  // when written back here.
		  sword.setItemMeta(sword_m);
		  rod.setItemMeta(rod_m);
		  bow.setItemMeta(bow_m);
		  arrow.setItemMeta(arrow_m);
		  fire.setItemMeta(fire_m);
		  helmet.setItemMeta(helmet_m);
		  chestplate.setItemMeta(chestplate_m);
		  leggings.setItemMeta(leggings_m);
		  boots.setItemMeta(boots_m);
		  // setItem replaces rather than adds, so running kit again does not stack extra copies in
		  // these slots.
		  p.getInventory().setItem(0, sword);
		  p.getInventory().setItem(1, rod);
		  p.getInventory().setItem(2, bow);
		  p.getInventory().setItem(3, arrow);
		  p.getInventory().setItem(8, fire);
		  p.getInventory().setItem(39, helmet);
		  p.getInventory().setItem(38, chestplate);
		  p.getInventory().setItem(37, leggings);
		  p.getInventory().setItem(36, boots);
	  }
	  // Requires Nick.use. No arguments prints help. "off" removes the stored nick, resets the tab
	  // name and kicks the player 20 ticks later. Any other single word becomes the nick, shown in
	  // blue in the tab list and above the player's head through onNameTag.
	  if(cmd.getName().equalsIgnoreCase("nick")){
		  if(p.hasPermission("Nick.use")){
			  if(args.length == 0){
				  p.sendMessage(nick +"§6§lNickName Commands:");
				  p.sendMessage(nick +"§7/nick <NickName> §b- Set a NickName");
				  p.sendMessage(nick +"§7/nick off §b- Remove the NickName");
			  }
			  if(args.length == 1){
				  // "off" is matched case-insensitively, so it can never be set as a nick itself.
				  if(args[0].equalsIgnoreCase("off")){
					  if(nickcmd.containsKey(p.getName())){
							nickcmd.remove(p.getName());
							// Restores the plain real name in the tab list before the kick.
							p.setPlayerListName(p.getName());
							TagAPI.refreshPlayer(p);
					    	p.sendMessage(nick +"§cYou're NickName has been removed.");
					    	// The one-second delay lets the removal message reach the player
					    	// before the kick.
					    	Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
								public void run() {
									p.kickPlayer(nick+"§cYou have been kicked from the server, to get a colored tab name.");
								}
							}, 20);
						}else{
							p.sendMessage(nick +"§cYou dont have a NickName");
						}
				  }else{
					  // Replaces any existing nick. The entry is keyed by real name and kept only
					  // in memory, so it is lost on restart.
					  nickcmd.put(p.getName(), args[0]);
				      p.setPlayerListName("§9" +args[0]);
				      // Makes clients request the tag again, which fires onNameTag with the new
				      // entry.
				      TagAPI.refreshPlayer(p);
				      p.sendMessage(nick+"§eYou're NickName is now §6" +args[0] +"§e.");
				  }
			  }
			  // Reruns the command with no arguments, which passes the permission check again and
			  // lands in the help branch.
			  if(args.length>=2){
				  p.performCommand("nick");
			  }
		  }else{
			  p.sendMessage(nick +"§cKeine Permissions.");
		  }
	  }
	  // Every branch that did not return true earlier, such as join, leave, save, getsave, kit and
	  // nick, ends here with false.
	  return false;
	 }
}
