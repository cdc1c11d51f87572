package com.renmedor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.StandInServer;
import org.bukkit.plugin.java.StandInServer.Sender;
import org.bukkit.plugin.java.StandInServer.StandInPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The cases that all three parts share; each part's AnfTest hands in its own messages. */
abstract class AbstractAnfTest {
    private final String prefix;
    private final String[] invalid;
    private final String removeLoreDenied;
    StandInServer server;

    AbstractAnfTest(String prefix, String invalidNumber, String removeLoreDenied) {
        this.prefix = prefix;
        this.invalid = new String[] {invalidNumber, "§aUsage, /removelore <LineNumber>"};
        this.removeLoreDenied = removeLoreDenied;
    }

    @BeforeEach
    void load() throws Exception {
        server = new StandInServer(new File("target/classes"));
    }

    @Test
    void addLoreAddsALinePerCallTurningPermittedCodes() {
        StandInPlayer player = withLore("&aShiny &bsword", "second");
        assertEquals(List.of("§aShiny &bsword ", "second "), held(player).getLore());
        assertEquals(prefix + "§aLore has been set to item.", player.messages.get(0));
    }

    @Test
    void addLoreRefusals() {
        Sender console = new Sender("anf.lores");
        server.dispatch(console, "addlore text");
        assertEquals(List.of(prefix + "§cError, Command can only be executed by a §bPLAYER§c."), console.messages);
        assertRefused(player(), "addlore text", "§cError, Insufficient Permission.");
        assertRefused(player("anf.lores"), "addlore", "§cError, No input to set as lore.", "§aUsage, /addlore <Text>");
        StandInPlayer emptyHand = new StandInPlayer(new ItemStack("AIR"), "anf.lores");
        server.dispatch(emptyHand, "addlore text");
        assertEquals(List.of(prefix + "§cError, No held item detected."), emptyHand.messages);
    }

    @Test
    void removeLoreRemovesTheNumberedLine() {
        StandInPlayer player = withLore("one", "two", "three");
        player.messages.clear();
        server.dispatch(player, "removelore 2");
        assertEquals(List.of("one ", "three "), held(player).getLore());
        assertEquals(List.of(prefix + "§aLore has been removed from item."), player.messages);
    }

    @Test
    void removeLoreRefusals() {
        StandInPlayer player = withLore("one", "two");
        assertRefused(player, "removelore", "§cError, No line number provided.", "§aUsage, /removelore <LineNumber>");
        for (String line : List.of("removelore x", "removelore 0", "removelore 3")) {
            assertRefused(player, line, invalid);
        }
        assertRefused(player("anf.lores"), "removelore 1", invalid);
        assertRefused(player(), "removelore 1", removeLoreDenied);
    }

    @Test
    void anvilTurnsOnlyPermittedLowercaseCodes() {
        StandInPlayer player = player("anf.use", "anf.color.c");
        server.anvil(player, "&cBlade &aedge &C&z&");
        assertEquals("§cBlade &aedge &C&z&", held(player).getDisplayName());
    }

    @Test
    void anvilLeavesOtherClicksAlone() {
        assertEquals("&cBlade", click(player("anf.color.c"), InventoryType.ANVIL, SlotType.RESULT, false));
        StandInPlayer player = player("anf.use", "anf.color.c");
        assertEquals("&cBlade", click(player, InventoryType.ANVIL, SlotType.RESULT, true));
        assertEquals("&cBlade", click(player, InventoryType.PLAYER, SlotType.RESULT, false));
        assertEquals("&cBlade", click(player, InventoryType.ANVIL, SlotType.CONTAINER, false));
    }

    @Test
    void anvilLeavesAnEmptyResultSlotAlone() {
        StandInPlayer player = new StandInPlayer(new ItemStack("AIR"), "anf.use", "anf.color.c");
        server.anvil(player, "&cBlade");
        assertEquals(null, held(player));
    }

    static StandInPlayer player(String... permissions) {
        return new StandInPlayer(new ItemStack("DIAMOND_SWORD"), permissions);
    }

    static ItemMeta held(StandInPlayer player) {
        return player.getInventory().getItemInMainHand().getItemMeta();
    }

    private StandInPlayer withLore(String... lines) {
        StandInPlayer player = player("anf.lores", "anf.color.a");
        for (String line : lines) {
            server.dispatch(player, "addlore " + line);
        }
        return player;
    }

    /** The line gets exactly these messages and leaves the held item's lore as it was. */
    private void assertRefused(StandInPlayer player, String line, String... messages) {
        List<String> lore = held(player).getLore();
        player.messages.clear();
        server.dispatch(player, line);
        assertEquals(Stream.of(messages).map(message -> prefix + message).toList(), player.messages);
        assertEquals(lore, held(player).getLore());
    }

    /** Fires a click on an item named "&cBlade" and answers the item's name afterwards. */
    private static String click(StandInPlayer player, InventoryType type, SlotType slot, boolean cancelled) {
        ItemStack item = new ItemStack("DIAMOND_SWORD");
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("&cBlade");
        item.setItemMeta(meta);
        InventoryClickEvent click = new InventoryClickEvent(player, new Inventory(type), slot, item);
        click.setCancelled(cancelled);
        Bukkit.getPluginManager().callEvent(click);
        return item.getItemMeta().getDisplayName();
    }
}
