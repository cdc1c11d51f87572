// Stand-in for a Bukkit server, which cannot be had here: it loads one plug-in jar, passes on the
// commands that its plugin.yml declares and fires anvil clicks, for one player read from standard input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    public final JavaPlugin plugin;
    private final Set<String> commands;

    /**
     * Loads the plug-in in the jar (or classes folder) as a server does: reads its plugin.yml, loads
     * its main class in a class loader of its own, gives it the data folder named after it beside the
     * jar, and enables it.
     */
    public StandInServer(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        commands = declared == null ? Set.of() : Set.copyOf(declared.keySet().stream().map(String::valueOf).toList());
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(jar.getAbsoluteFile().getParentFile(), (String) description.get("name"));
        Bukkit.setPluginManager(new PluginManager());
        plugin.onEnable();
    }

    /** A command line without its '/': a declared command goes to the plug-in, any other is unknown. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        String name = words[0].toLowerCase();
        if (!commands.contains(name)) {
            sender.sendMessage("Unknown command");
            return;
        }
        plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The player takes from an anvil's result slot a copy of the held item renamed to name. */
    public void anvil(Player player, String name) {
        ItemStack result = player.getInventory().getItemInMainHand().clone();
        ItemMeta meta = result.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            result.setItemMeta(meta);
        }
        InventoryClickEvent click = new InventoryClickEvent(player, new Inventory(InventoryType.ANVIL),
                InventoryType.SlotType.RESULT, result);
        Bukkit.getPluginManager().callEvent(click);
        if (!click.isCancelled()) {
            player.getInventory().setItemInMainHand(result);
        }
    }

    /** A sender holding a set of permissions, that keeps the messages it is sent. */
    public static class Sender implements CommandSender {
        public final List<String> messages = new ArrayList<>();
        private final Set<String> permissions;

        public Sender(String... permissions) {
            this.permissions = Set.copyOf(Arrays.asList(permissions));
        }

        @Override
        public void sendMessage(String message) {
            messages.add(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return permissions.contains(name);
        }
    }

    public static class StandInPlayer extends Sender implements Player {
        private final PlayerInventory inventory;

        public StandInPlayer(ItemStack held, String... permissions) {
            super(permissions);
            inventory = new PlayerInventory(held);
        }

        @Override
        public PlayerInventory getInventory() {
            return inventory;
        }
    }

    /** java -jar stubs.jar PLUGIN.jar [PERMISSION...]; then "/command words" or "anvil name" lines. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args[0]));
        StandInPlayer player = new StandInPlayer(new ItemStack("DIAMOND_SWORD"), Arrays.copyOfRange(args, 1, args.length));
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.startsWith("/")) {
                server.dispatch(player, line.substring(1));
            } else if (line.startsWith("anvil ")) {
                server.anvil(player, line.substring("anvil ".length()));
            } else {
                player.sendMessage("Type /<command> [words] or anvil <name>");
            }
            player.messages.forEach(out::println);
            player.messages.clear();
            ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
            out.println("  name: " + meta.getDisplayName());
            List<String> lore = meta.getLore();
            for (int i = 0; lore != null && i < lore.size(); i++) {
                out.println("  lore " + (i + 1) + ": " + lore.get(i));
            }
        }
        server.plugin.onDisable();
    }
}
