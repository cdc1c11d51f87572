package com.renmedor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permissible;
import org.bukkit.plugin.java.JavaPlugin;

public final class anf extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Registers this class so that onInventoryClick receives events.
        Bukkit.getPluginManager().registerEvents(this, this);
        // Writes the bundled config only if none exists yet. ForceItalic is read from it.
        this.saveDefaultConfig();
    }

    public String prefix = "§6Anvil Formatting";
    public String devider = "§7: ";
    public String onlyPlayer = "§cError, Command can only be executed by a §bPLAYER§c.";
    public String noPermission = "§cError, Insufficient Permission.";
    public String noLoreInput = "§cError, No input to set as lore.";
    public String noLineNumber = "§cError, No line number provided.";
    public String addLoreUsage = "§aUsage, /addlore <Text>";
    public String removeLoreUsage = "§aUsage, /removelore <LineNumber>";
    public String loreSet = "§aLore has been set to item.";
    public String loreRemoved = "§aLore has been removed from item.";
    public String noHeldItem = "§cError, No held item detected.";

    //permissions:
    //anf.use = general use of anvil formatting
    //anf.color.<code> = Use the <code> colour in anvil
    //anf.lores = Use /addlore and /removelore.

    @SuppressWarnings("NullableProblems") //Ignore missing @NonNull errors, they are not needed here.
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        //Checks for non-player sender.
        if (!(sender instanceof Player)) {
            sender.sendMessage(prefix + devider + onlyPlayer);
            return true;
        }

        //Lore Adder Command
        if (cmd.getName().equalsIgnoreCase("addlore")) {

            //Check for permission
            if (!sender.hasPermission("anf.lores")) {
                sender.sendMessage(prefix + devider + noPermission);
                return true;
            }

            //No text input to set
            if (args.length == 0) {
                sender.sendMessage(prefix + devider + noLoreInput);
                sender.sendMessage(prefix + devider + addLoreUsage);
                return true;
            }

            //Currently held item
            Player p = (Player) sender;
            ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();

            //No meta means no held item
            if (meta == null) {
                sender.sendMessage(prefix + devider + noHeldItem);
                return true;
            }

            //Constructs input string
            StringBuilder newLore = new StringBuilder();
            // Each word is followed by a space, so ["a", "b"] becomes "a b " with a trailing
            // space.
            for (String arg : args) {
                newLore.append(arg).append(" ");
            }

            //Gets existing lore and adds new lore
            List<String> lore = meta.getLore();

            if (lore == null) { //If no lore, create lore list
                lore = new ArrayList<>();
            }
            // Colours are checked against the sender's own anf.color permissions.
            lore.add(translateColors(sender, newLore.toString()));

            //Sets item meta
            meta.setLore(lore);
            // Changes to meta reach the held item only through setItemMeta.
            p.getInventory().getItemInMainHand().setItemMeta(meta);
            sender.sendMessage(prefix + devider + loreSet);

        }


        //Lore Remover Command
        if (cmd.getName().equalsIgnoreCase("removelore")) {
            //Check for permission
            if (!sender.hasPermission("anf.lores")) {
                sender.sendMessage(prefix + devider + noPermission);
                return true;
            }

            //No text input for line number
            if (args.length == 0) {
                sender.sendMessage(prefix + devider + noLineNumber);
                sender.sendMessage(prefix + devider + removeLoreUsage);
                return true;
            }
            //Convert input to integer
            int index;
            try {
                // Non-numeric or out-of-range input throws and gets the usage message.
                index = Integer.parseInt(args[0]);
            } catch (Exception e) {
                sender.sendMessage(prefix + devider + noLineNumber);
                sender.sendMessage(prefix + devider + removeLoreUsage);
                return true;
            }

            //Error if input int is <= 0
            if (index <= 0) {
                sender.sendMessage(prefix + devider + noLineNumber);
                sender.sendMessage(prefix + devider + removeLoreUsage);
                return true;
            }

            //Gets Player and Item Meta
            Player p = (Player) sender;

            //Currently held item
            ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();

            //No meta means no held item
            if (meta == null) {
                sender.sendMessage(prefix + devider + noHeldItem);
                return true;
            }

            //Gets existing lore
            List<String> lore = meta.getLore();

            //No lore or line number past the last line
            if (lore == null || index > lore.size()) {
                sender.sendMessage(prefix + devider + noLineNumber);
                sender.sendMessage(prefix + devider + removeLoreUsage);
                return true;
            }

            //Removes specified line
            lore.remove(index - 1);

            //Sets item meta
            meta.setLore(lore);
            p.getInventory().getItemInMainHand().setItemMeta(meta);
            sender.sendMessage(prefix + devider + loreRemoved);
        }
        // Always returns true, so Bukkit never adds its own usage message.
        return true;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent evt) {

        //Non-Cancelled inventory click
        if (evt.isCancelled()) {
            // Cancelled clicks are left alone, so the result of a blocked take is never renamed.
            return;
        }

        //Permission check player
        if (!evt.getWhoClicked().hasPermission("anf.use")) {
            return;
        }

        //Non-Anvil Inventory check
        if (evt.getInventory().getType() != InventoryType.ANVIL) {
            return;
        }

        //Result slot check
        if (evt.getSlotType() == InventoryType.SlotType.RESULT) {
            //Renames item in output slot with formatting
            ItemMeta meta = Objects.requireNonNull(evt.getCurrentItem()).getItemMeta();
            //Empty result slot has no meta
            if (meta == null) {
                return;
            }
            assert meta != null; //Resolve intelliJ stress, ignored check
            String name = translateColors(evt.getWhoClicked(), meta.getDisplayName());
            meta.setDisplayName(name);

            //Set new item name in ItemStack
            evt.getCurrentItem().setItemMeta(meta);
        }
    }

    /**
     * Replaces each permitted "&" code with "§" and the code character, and skips that character.
     * Only lowercase codes in the set are matched, so "&C" stays as typed. An unknown code, a
     * missing anf.color.<code> permission or a trailing "&" leaves the "&" in the text.
     */
    private String translateColors(Permissible p, String text) {
        StringBuilder coloredText = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean success = false;
            if (c == '&' && i + 1 < text.length()) {
                char color = text.charAt(i + 1);
                String colors = "0123456789abcdefklmnor";
                if (colors.contains(String.valueOf(color)) && p.hasPermission("anf.color." + color)) {
                    // With ForceItalic on, "&cHi" becomes "§c§oHi". With it off, it becomes
                    // "§cHi". The config is read again for every code.
                    if (this.getConfig().getBoolean("ForceItalic")) {
                        coloredText.append("§").append(color).append("§o");
                    } else {
                        coloredText.append("§").append(color);
                    }
                    success = true;
                    // Skips the code character so it does not also appear as plain text.
                    i++;
                }
            }

            if(!success) {
                coloredText.append(c);
            }
        }
        return coloredText.toString();
    }

}
