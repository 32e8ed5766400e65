/*
 * Integration tests that run the plug-in's features from console lines. Before each test the jar
 * named by the ffa.jar system property is copied into a fresh folder's plugins directory, and a
 * Console is started on that folder so the plug-in is loaded at once. Each test sends batches of
 * lines through run(), which returns only that batch's printed text. Tests check that text and the
 * plug-in's configuration, read live through the static Bukkit server or reloaded from config.yml
 * on disk. Most gameplay tests call setSpawns first, so the leave spot and all thirty map spawns
 * exist.
 */
package me.velverix.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import me.velverix.standin.Console;

/** Each job of the plug-in, run from console lines on the stand-in server that loads FFA's jar through plugin.yml. */
class FfaIT {
    /**
     * JUnit gives each test a new directory, so every test starts with no config.yml and no stored
     * stats or flags.
     */
    @TempDir
    File folder;
    /**
     * Every Console made in a test prints here; run() resets it, so old batches never leak into
     * later assertions.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Replaced by the enable test, which starts a second Console on the same folder.
     */
    private Console console;

    @BeforeEach
    void start() throws IOException {
        // The jar must be in place before the Console is built, because its constructor loads
        // plugins/ immediately; without the ffa.jar property, Paths.get receives null and throws.
        new File(folder, "plugins").mkdirs();
        Files.copy(Paths.get(System.getProperty("ffa.jar")), new File(folder, "plugins/FFA.jar").toPath());
        console = new Console(folder, new PrintStream(output, true, "UTF-8"));
    }

    /** What the server prints for these console lines. */
    private String run(String... lines) {
        output.reset();
        for (String line : lines) {
            console.handle(line);
        }
        // Decoded as UTF-8 to match the PrintStream, so the "│" in the plug-in's messages compares
        // correctly.
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    private FileConfiguration config() {
        // Goes through Bukkit.getServer(), so it reads the plug-in of the newest Console; this is
        // the in-memory config, which can differ from config.yml until the plug-in saves or
        // reloads.
        return ((JavaPlugin) Bukkit.getServer().getPluginManager().getPlugin("FFA")).getConfig();
    }

    private Path configFile() {
        return new File(folder, "plugins/FFA/config.yml").toPath();
    }

    private void editConfigFile(String from, String to) throws IOException {
        String text = new String(Files.readAllBytes(configFile()), StandardCharsets.UTF_8);
        // String.replace changes every occurrence and does nothing if the text is absent, so a
        // changed default shows up later as a failed assertion rather than here.
        Files.write(configFile(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /** An operator sets the leave spot at lobby 5 65 5 and map N at arena N 70 0. */
    private void setSpawns() {
        // Admin is made an operator so /ffa set passes the permission check; Admin stays online
        // for the rest of the test.
        run("join Admin", "op Admin", "move Admin lobby 5 65 5", "Admin /ffa set leave");
        // Map N sits at arena N 70 0, so any random map draw prints a line matching "arena <N>.0
        // 70.0 0.0".
        for (int map = 1; map <= 30; map++) {
            run("move Admin arena " + map + " 70 0", "Admin /ffa set map" + map);
        }
    }

    private static void assertHas(String out, String... parts) {
        for (String part : parts) {
            // The failure message includes the whole output, so a missing line can be read off
            // directly.
            assertTrue(out.contains(part), "no «" + part + "» in:\n" + out);
        }
    }

    @Test
    void enableWritesTheDefaultConfigKeepsAnEditedOneAndDisables() throws IOException {
        // Reading config.yml straight after @BeforeEach shows that enabling already wrote the
        // default file.
        String written = new String(Files.readAllBytes(configFile()), StandardCharsets.UTF_8);
        assertHas(written, "NoItemDrop: You are not allowed to drop items.", "Sword: Sword", "BETA");
        editConfigFile("You have been fixed.", "Fixed by hand.");
        PrintStream systemOut = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The load and unload lines are checked on standard output, not the console buffer, so
        // System.out is redirected while the second Console is started and stopped.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            console = new Console(folder, new PrintStream(output, true, "UTF-8"));
            // The second load keeps the hand-edited value, so enabling does not overwrite an
            // existing file.
            assertEquals("Fixed by hand.", config().getString("Messages.Fix"));
            console.handle("stop");
        } finally {
            // Restoring in finally stops later tests from printing into this buffer if an
            // assertion fails.
            System.setOut(systemOut);
        }
        assertHas(printed.toString("UTF-8"), "FFA | Das FFA Plugin wurde geladen.", "FFA | The FFA plugin has been unloaded..");
    }

    @Test
    void infoAndHelp() {
        String out = run("join Bob", "Bob /ffa", "Bob /ffa help");
        assertHas(out, "to Bob: FFA │  FFA Plugin 1.0 by ExampleDev", "to Bob: FFA │  /ffa join - Join FFA");
    }

    @Test
    void setSpawnsNeedsThePermissionAndStoresThePlace() throws IOException {
        // Bob has neither op nor a permission yet, so the command is refused and no leave world is
        // stored.
        assertHas(run("join Bob", "Bob /ffa set leave"), "No permissions.");
        assertNull(config().getString("Pos.leave.world"));
        // "/ffa set" without a map prints the usage line; the decimals 1.5 and -3 must survive
        // unchanged.
        String out = run("op Bob", "Bob /ffa set", "move Bob arena 1.5 70 -3", "Bob /ffa set map7");
        assertHas(out, "/ffa set map(1-30)", "Spawn 7  has been set.");
        // A separate FileConfiguration loaded from disk shows that the spawn is saved to the file
        // at once, not only in memory.
        FileConfiguration saved = new FileConfiguration();
        saved.load(configFile().toFile());
        assertEquals("arena", saved.getString("Pos.map7.world"));
        assertEquals(1.5, saved.getDouble("Pos.map7.x"));
        assertEquals(70, saved.getDouble("Pos.map7.y"));
        assertEquals(-3, saved.getDouble("Pos.map7.z"));
    }

    @Test
    void joinFfaTakesARandomMapSpawnAndTheKit() {
        // Only map 3 is set here, and every one of the four joins below is expected to land on it;
        // join2 is sent three times and teleports each time.
        run("join Carl", "op Carl", "move Carl arena 3 70 0", "Carl /ffa set map3", "join Dan");
        for (String command : new String[] {"join", "join2", "join2", "join2"}) {
            assertHas(run("Dan /ffa " + command), "Dan teleported to arena 3.0 70.0 0.0");
        }
        setSpawns();
        String out = run("join Bob", "Bob /ffa join", "look Bob");
        assertHas(out, "Befehle:", "game mode SURVIVAL", "slot 0: STONE_SWORD");
        // The map is random, so the check is a pattern over any map number rather than one exact
        // line.
        assertTrue(out.matches("(?s).*Bob teleported to arena \\d+\\.0 70\\.0 0\\.0.*"), out);
        // Ingame.<name> = 1 marks a player in FFA; the second join is then refused.
        assertEquals(1, config().getInt("Ingame.Bob"));
        assertHas(run("Bob /ffa join"), "You are alredy ingame.");
    }

    @Test
    void leaveFfaSendsToTheLeaveSpotEmptyHanded() {
        setSpawns();
        // Leaving before joining is refused; /save then sets Save.Bob to 1, and leaving must reset
        // it and Ingame.Bob to 0.
        assertHas(run("join Bob", "Bob /ffa leave"), "You are not ingame.");
        run("Bob /ffa join", "Bob /save");
        String out = run("Bob /ffa leave", "look Bob");
        assertHas(out, "Bob teleported to lobby 5.0 65.0 5.0", "You are no longer in FFA.");
        // The test treats the absence of any "slot " text in look's output as an empty inventory.
        assertFalse(out.contains("slot "), out);
        assertEquals(0, config().getInt("Ingame.Bob"));
        assertEquals(0, config().getInt("Save.Bob"));
    }

    @Test
    void reloadNeedsThePermissionAndRereadsTheFile() throws IOException {
        editConfigFile("You have been fixed.", "Edited.");
        // Without permission the reload is refused, and /fix still prints the old text because the
        // edited file has not been read.
        assertHas(run("join Bob", "Bob /ffa reload", "Bob /fix"), "NO PERMISSIONS", "You have been fixed.");
        // FFA.admin allows the reload, after which /fix prints the edited message.
        assertHas(run("perm Bob FFA.admin", "Bob /ffa reload", "Bob /fix"), "The confi has been reloaded", "FFA │  Edited.");
    }

    @Test
    void statsShowKillsDeathsPointsAndKd() {
        setSpawns();
        // In a console kill line the victim comes first, then the killer: Bob dies to Alice,
        // giving Alice 1 kill, 0 deaths and 10 points, and Bob 0 kills, 1 death and -5 points.
        run("join Alice", "join Bob", "Alice /ffa join", "Bob /ffa join", "kill Bob Alice");
        assertHas(run("Alice /stats", "look Alice"), "Alice opens \"Alice's Stats\"", "slot 10: WOOL x1 \"Kills: 1\"",
                "slot 12: WOOL x1 \"Deaths: 0\"", "slot 14: WOOL x1 \"Points: 10\"", "slot 16: WOOL x1 \"K/D: 1.0\"");
        assertHas(run("Alice /stats Bob", "look Alice"), "Alice opens \"Bob's Stats\"", "\"Kills: 0\"", "\"Deaths: 1\"",
                "\"Points: -5\"", "\"K/D: -1.0\"");
        // After these four kills Alice has 3 kills and 2 deaths, and Bob has 2 kills and 3 deaths;
        // the expected K/D values are 1.5 and -1.5.
        run("kill Bob Alice", "kill Bob Alice", "kill Alice Bob", "kill Alice Bob");
        assertHas(run("Alice /stats", "look Alice", "Alice /stats Bob", "look Alice"), "\"K/D: 1.5\"", "\"K/D: -1.5\"");
    }

    @Test
    void statsClicksAreCancelledAndWoolReopens() {
        run("join Bob", "Bob /stats");
        // Clicking wool slot 10 is cancelled and reopens the stats menu.
        assertHas(run("click Bob 10"), "Bob opens \"Bob's Stats\"", "Bob clicks slot 10 of \"Bob's Stats\": cancelled");
        String out = run("click Bob 0");
        assertHas(out, "Bob clicks slot 0 of \"Bob's Stats\": cancelled");
        // Clicking empty slot 0 is cancelled too, but nothing is reopened.
        assertFalse(out.contains("opens"), out);
    }

    @Test
    void fixTeleportsOnTheSpot() {
        String out = run("join Bob", "move Bob arena 3 70 3", "Bob /fix", "Bob /fix now");
        // The "\n" requires the teleport to the current spot to follow the message directly; any
        // extra argument is refused.
        assertHas(out, "You have been fixed.\nBob teleported to arena 3.0 70.0 3.0", "This command is too long.");
    }

    @Test
    void saveKeepsTheLayoutThatJoiningFfaRestores() {
        setSpawns();
        // Wool picked up before /save is in slot 0 of the saved layout; "/save now" is refused
        // because of the extra word.
        assertHas(run("join Bob", "pickup Bob wool", "Bob /save", "Bob /save now"),
                "Your inventar bas been saved.", "Only /save");
        assertEquals(1, config().getInt("Save.Bob"));
        // Nineteen ticks after joining the kit is still there; by tick 25 the saved layout has
        // replaced it.
        assertHas(run("Bob /ffa join", "tick 19", "look Bob"), "slot 0: STONE_SWORD");
        String out = run("tick 6", "look Bob");
        assertHas(out, "slot 0: WOOL x1");
        assertFalse(out.contains("STONE_SWORD"), out);
    }

    @Test
    void getsaveClearsThenRestoresFiveTicksLater() {
        run("join Bob", "Bob /kit", "Bob /save");
        // /getsave empties the inventory at once, and exactly five ticks later restores the /kit
        // layout saved before.
        assertFalse(run("Bob /getsave", "look Bob").contains("slot "));
        assertHas(run("tick 5", "look Bob"), "slot 0: STONE_SWORD", "slot 39: IRON_HELMET");
        assertHas(run("Bob /getsave now"), "Only /getsave");
    }

    @Test
    void kitFillsTheSlotsAndArmour() {
        // Each expected part ends in "\n", so nothing may follow on that slot's line; slots 36 to
        // 39 hold the armour, from boots up to helmet.
        assertHas(run("join Bob", "Bob /kit", "look Bob"),
                "slot 0: STONE_SWORD x1 \"Sword\" DURABILITY 3\n", "slot 1: FISHING_ROD x1 \"Rod\"\n",
                "slot 2: BOW x1 \"Bow\" DURABILITY 3\n", "slot 3: ARROW x5 \"Arrow\"\n", "slot 8: FIRE x1 \"Fire\"\n",
                "slot 36: IRON_BOOTS x1 \"Boots\" DURABILITY 3\n", "slot 37: IRON_LEGGINGS x1 \"Leggings\" DURABILITY 3\n",
                "slot 38: IRON_CHESTPLATE x1 \"Chestplate\" DURABILITY 3\n", "slot 39: IRON_HELMET x1 \"Helmet\" DURABILITY 3\n");
    }

    @Test
    void nickNeedsThePermissionSetsTheTabNameAndOffKicks() {
        // Without Nick.use the command is refused; with it, "off" fails while no nickname is set.
        assertHas(run("join Bob", "Bob /nick Ghost"), "Keine Permissions.");
        assertHas(run("perm Bob Nick.use", "Bob /nick off"), "You dont have a NickName");
        assertHas(run("Bob /nick Ghost", "look Bob"), "You're NickName is now Ghost.", "tab name Ghost");
        // Nineteen ticks after removal Bob is still online with his own tab name; on the twentieth
        // tick he is kicked, and the kick prints the server's leave line.
        assertHas(run("Bob /nick off", "tick 19", "look Bob"), "You're NickName has been removed.", "tab name Bob, online");
        assertHas(run("tick 1"), "Bob is kicked", "Bob left the game");
    }

    @Test
    void nameTagsShowTheNickElseTheName() {
        run("join Bob", "join Carl", "perm Bob Nick.use");
        assertHas(run("Bob /nick Ghost"), "Carl sees Bob as Ghost");
        assertHas(run("Bob /nick off"), "Carl sees Bob as Bob");
    }

    @Test
    void killAndDeathScoring() {
        setSpawns();
        run("join Alice", "join Bob", "join Carl", "Alice /ffa join", "Bob /ffa join");
        // A kill gives the killer +10 points, a sound and extra items, takes 5 points from the
        // victim, and sets the death message to empty.
        assertHas(run("kill Bob Alice", "look Alice"), "to Alice: FFA │  You killed Bob.", "to Alice: FFA │  +10 Points",
                "Alice hears LEVEL_UP", "ARROW x5 \"Pfeil\"", "FIRE x1 \"Feuer\"", "to Bob: FFA │  You have been killed by Alice.",
                "to Bob: FFA │  -5 Points", "Bob hears CHICKEN_EGG_POP", "Bob died, death message: \"\"");
        assertEquals(1, config().getInt("Stats.Alice.Kills"));
        assertEquals(10, config().getInt("Stats.Alice.Points"));
        assertEquals(1, config().getInt("Stats.Bob.Deaths"));
        assertEquals(-5, config().getInt("Stats.Bob.Points"));

        // A death without a killer costs Bob another 5 points (-5 to -10) but does not add a
        // death.
        assertFalse(run("kill Bob").contains("killed"));
        assertEquals(-10, config().getInt("Stats.Bob.Points"));
        assertEquals(1, config().getInt("Stats.Bob.Deaths"));

        // Carl never joined FFA: he still gets 10 points, but no kill and no kill message, while
        // Bob's deaths rise to 2.
        assertFalse(run("kill Bob Carl").contains("You killed"));
        assertEquals(10, config().getInt("Stats.Carl.Points"));
        assertEquals(0, config().getInt("Stats.Carl.Kills"));
        assertEquals(2, config().getInt("Stats.Bob.Deaths"));
    }

    @Test
    void respawnRejoinsFfaTenTicksLater() {
        setSpawns();
        run("join Bob", "join Carl", "Bob /ffa join", "kill Bob", "kill Carl");
        // Respawn itself teleports both players to world 0 64 0, so the check looks for "arena",
        // which must not appear before tick 10.
        assertFalse(run("respawn Bob", "respawn Carl", "tick 9").contains("arena"));
        String out = run("tick 1", "look Bob", "look Carl");
        assertTrue(out.matches("(?s).*Bob teleported to arena .*slot 0: STONE_SWORD.*"), out);
        // Carl was not in FFA, so he is not sent back.
        assertFalse(out.contains("Carl teleported"), out);
    }

    @Test
    void serverJoinSendsToTheLeaveSpotEmptyHanded() {
        setSpawns();
        run("join Bob", "Bob /ffa join", "quit Bob");
        // Quitting had reset Ingame.Bob, so it is set back to 1 by hand to test a player who
        // rejoins the server still marked in game.
        config().set("Ingame.Bob", 1);
        String out = run("join Bob", "look Bob");
        assertHas(out, "Bob teleported to lobby 5.0 65.0 5.0");
        assertFalse(out.contains("slot "), out);
        assertEquals(0, config().getInt("Ingame.Bob"));
    }

    @Test
    void serverQuitLeavesFfa() {
        setSpawns();
        // Quitting the server resets both the in-game flag and the save flag.
        run("join Bob", "Bob /ffa join", "Bob /save", "quit Bob");
        assertEquals(0, config().getInt("Ingame.Bob"));
        assertEquals(0, config().getInt("Save.Bob"));
    }

    @Test
    void dropIsCancelledWithoutThePermission() {
        assertHas(run("join Bob", "Bob /kit", "drop Bob 0", "look Bob"), "You are not allowed to drop items.",
                "Bob drops STONE_SWORD x1 \"Sword\" DURABILITY 3: cancelled", "slot 0: STONE_SWORD");
        String out = run("perm Bob FFA.admin", "drop Bob 0", "look Bob");
        assertHas(out, "Bob drops STONE_SWORD x1 \"Sword\" DURABILITY 3: done");
        // With FFA.admin the drop goes through, and the console empties slot 0.
        assertFalse(out.contains("slot 0:"), out);
    }

    @Test
    void pickupIsCancelledInFfa() {
        setSpawns();
        assertHas(run("join Bob", "pickup Bob wool"), "Bob picks up WOOL x1: done");
        // Pickup works outside FFA but is cancelled once Bob has joined FFA.
        assertHas(run("Bob /ffa join", "pickup Bob arrow"), "Bob picks up ARROW x1: cancelled");
    }

    @Test
    void blockBreakingIsCancelledWithoutThePermission() {
        assertHas(run("join Bob", "break Bob"), "You are not allowed to destroy blocks in FFA.", "Bob breaks a block: cancelled");
        String out = run("perm Bob FFA.blocks", "break Bob");
        assertHas(out, "Bob breaks a block: done");
        // With FFA.blocks the break goes through and no warning is printed.
        assertFalse(out.contains("destroy"), out);
    }
}
