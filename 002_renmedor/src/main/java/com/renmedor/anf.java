/*
 * Lets players append and delete lore lines on the item in their main hand through the addlore and
 * removelore commands, and recolors the display name of items clicked in an anvil's result slot.
 * Both paths pass text through translateColors, which turns '&' codes into '§' codes only where
 * the player holds the matching anf.color permission. When the ForceItalic config flag is true,
 * translateColors also adds an italic code after each accepted code. Each command writes the
 * changed meta back onto the held item with setItemMeta.
 */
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
        // Registering this instance as a listener is what lets onInventoryClick receive anvil
        // clicks.
        Bukkit.getPluginManager().registerEvents(this, this);
        // Writes the bundled config if none exists, so translateColors has a ForceItalic value to
        // read.
        saveDefaultConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        String prefix = "§6Anvil Formatting";
        String devider = "§7: ";

        // Non-player senders are rejected first because both commands read the sender's held item.
        if(!(sender instanceof Player)) {
            sender.sendMessage(prefix + devider + "§cError, Command can only be executed by a §bPLAYER§c.");
            return true;
        }
        if(cmd.getName().equalsIgnoreCase("addlore")) {
            if(!sender.hasPermission("anf.lores")) {
                sender.sendMessage(prefix + devider + "§cError, Insufficient Permission.");
                return true;
            }
            if(args.length == 0) {
                sender.sendMessage(prefix + devider + "§cError, No input to set as lore.");
                sender.sendMessage(prefix + devider + "§aUsage, /addlore <Text>");
                return true;
            }
            Player p = (Player) sender;
            ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();
            if(meta == null) {
                sender.sendMessage(prefix + devider + "§cError, No held item detected.");
                return true;
            }
            // Each argument is followed by one space, so "/addlore &aSharp blade" yields "&aSharp
            // blade " before color translation.
            StringBuilder newLore = new StringBuilder();
            for (String s: args) {
                newLore.append(s).append(" ");
            }
            List<String> lore = meta.getLore();
            if(lore == null){
                lore = new ArrayList<>();
            }
            lore.add(this.translateColors(sender, newLore.toString()));

            meta.setLore(lore);
            p.getInventory().getItemInMainHand().setItemMeta(meta);
            sender.sendMessage(prefix + devider + "§aLore has been set to item.");
        }
        if(cmd.getName().equalsIgnoreCase("removelore")) {
            if(!sender.hasPermission("anf.lores")) {
                sender.sendMessage(prefix + devider + "§c Error, Insufficient Permission.");
                return true;
            }
            if(args.length == 0) {
                sender.sendMessage(prefix + devider + "§cError, No line number provided.");
                sender.sendMessage(prefix + devider + "§aUsage, /removelore <LineNumber>");
                return true;
            }

            int index;
            try {
                // Any parse failure, such as "two" or an out-of-range value like "99999999999",
                // lands in the catch.
                index = Integer.parseInt(args[0]);
            } catch(Exception e) {
                sender.sendMessage(prefix + devider + "§cError, Invalid number value provided.");
                sender.sendMessage(prefix + devider + "§aUsage, /removelore <LineNumber>");
                return true;
            }

            // Line numbers are 1-based, so zero and negatives are refused here.
            if(index <= 0) {
                sender.sendMessage(prefix + devider + "§cError, Invalid number value provided.");
                sender.sendMessage(prefix + devider + "§aUsage, /removelore <LineNumber>");
                return true;
            }

            Player p = (Player) sender;
            ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();
            if(meta == null) {
                sender.sendMessage(prefix + devider + "§cError, No held item detected.");
                return true;
            }
            List<String> lore = meta.getLore();
            // An item with no lore, or a number past the last line, is refused; with three lines,
            // 4 fails while 3 removes lore.get(2).
            if(lore == null || index > lore.size()) {
                sender.sendMessage(prefix + devider + "§cError, Invalid number value provided.");
                sender.sendMessage(prefix + devider + "§aUsage, /removelore <LineNumber>");
                return true;
            }
            lore.remove(index - 1);

            meta.setLore(lore);
            p.getInventory().getItemInMainHand().setItemMeta(meta);
            sender.sendMessage(prefix + devider + "§aLore has been removed from item.");
        }

        // Returning true on every path means Bukkit never prints the command's usage text.
        return true;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent evt) {
        // Clicks already cancelled by another handler are left alone.
        if(evt.isCancelled()) return;
        if(!evt.getWhoClicked().hasPermission("anf.use")) return;
        if(evt.getInventory().getType() != InventoryType.ANVIL) return;

        // Only the anvil output slot is handled, so the name typed in the anvil is recolored when
        // the result is clicked.
        if(evt.getSlotType() == InventoryType.SlotType.RESULT) {
            ItemMeta meta = Objects.requireNonNull(evt.getCurrentItem()).getItemMeta();
            if(meta == null) return;
            assert meta != null;
            // Uses the clicking player's permissions, so "&cRed" becomes "§cRed" only with
            // anf.color.c.
            String name = this.translateColors(evt.getWhoClicked(), meta.getDisplayName());
            meta.setDisplayName(name);
            evt.getCurrentItem().setItemMeta(meta);
        }
    }

    // Replaces '&' codes with '§' codes the given permissible is allowed to use.
    private String translateColors(Permissible p, String text) {
        StringBuilder coloredText = new StringBuilder();
        for(int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean success = false;
            // The bound check keeps a trailing '&' as a literal character rather than reading past
            // the end.
            if(c == '&' && i + 1 < text.length()) {
                char color = text.charAt(i+1);
                // Only these lowercase letters and digits are accepted as code characters;
                // uppercase letters are not matched.
                String colors = "0123456789abcdefklmnor";
                if(colors.contains(String.valueOf(color) )
                        && p.hasPermission("anf.color." + color)) {
                    // With ForceItalic on, "&aHi" becomes "§a§oHi".
                    if(this.getConfig().getBoolean("ForceItalic")) {
                        coloredText.append("§").append(color).append("§o");
                    } else {
                        coloredText.append("§").append(color);
                    }

                    success = true;

                    // Skips the code character so it is not copied again as plain text.
                    i += 1;
                }
            }
            // An unmatched '&', a code without permission, and every other character are copied
            // unchanged.
            if(!success) {
                coloredText.append(c);
            }
        }
        return coloredText.toString();
    }
}
