/*
 * Bukkit plugin that lets players add or remove lore lines on the item in their main hand and
 * turns '&' codes into '§' color codes. onEnable registers the plugin as its own listener so that
 * onInventoryClick runs. Both the lore commands and anvil renames pass text through
 * translateColors, which checks a separate permission for each code against the player involved.
 * Each edit reads the item meta, changes it and writes it back with setItemMeta.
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
		// Without this registration onInventoryClick is never called.
		Bukkit.getPluginManager().registerEvents(this, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
    	String prefix = "§6Anvil Name Formatting";
    	String devider = "§7: ";
    	
    	// The later casts to Player depend on this check.
    	if(!(sender instanceof Player)) {
    		sender.sendMessage(prefix+devider+"§cError, Command can only be executed by a §bPLAYER§c.");
    		return true;
    	}
    	
    	// The two command branches are separate ifs, and any other command name reaches the final
    	// return true.
    	if(cmd.getName().equalsIgnoreCase("addlore")) {
    		if(!sender.hasPermission("anf.lores")) {
    			sender.sendMessage(prefix+devider+"§cError, Insufficient Permission.");
    			return true;
    		}
    		if(args.length <= 0) {
    			sender.sendMessage(prefix+devider+"§cError, No input to set as lore.");
    			sender.sendMessage(prefix+devider+"§aUsage, /addlore <Text>");
    			return true;
    		}
    		
    		Player player = (Player) sender;
    		ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
    		if(meta == null) {
    			sender.sendMessage(prefix+devider+"§cError, No held item detected.");
    			return true;
    		}
    		String newLore = "";
    		// Arguments are joined with a space after each one, so ["&aHi", "there"] gives "&aHi
    		// there " with a trailing space.
    		for(String arg : args) {
    			newLore = newLore+arg+" ";
    		}
    		
    		List<String> lore = meta.getLore();
    		if(lore == null) {
    			lore = new ArrayList<String>();
    		}
    		
    		// Colors are translated with the sender's permissions, so codes the sender may not use
    		// stay as literal '&' text.
    		lore.add(translateColors(sender, newLore));
    		meta.setLore(lore);
    		player.getInventory().getItemInMainHand().setItemMeta(meta);
    		sender.sendMessage(prefix+devider+"§aLore has been set to item.");
    	}
    	if(cmd.getName().equalsIgnoreCase("removelore")) {
    		if(!sender.hasPermission("anf.lores")) {
    			sender.sendMessage(prefix+devider+"§c Error, Insufficient Permission.");
    			return true;
    		}
    		if(args.length <= 0) {
    			sender.sendMessage(prefix+devider+"§cError, No line number provided.");
    			sender.sendMessage(prefix+devider+"§aUsage, /removelore <LineNumber>");
    			return true;
    		}
    		int index;
    		try {
    			// Only the first argument is read, and any further ones are ignored.
    			index = Integer.parseInt(args[0]);
    		}
    		catch(Exception e) {
    			sender.sendMessage(prefix+devider+"§cError, Invalid number value provided.");
    			sender.sendMessage(prefix+devider+"§aUsage, /removelore <LineNumber>");
    			return true;
    		}
    		// Line numbers start at 1, so zero and negative values are rejected.
    		if(index <= 0) {
    			sender.sendMessage(prefix+devider+"§cError, Invalid number value provided.");
    			sender.sendMessage(prefix+devider+"§aUsage, /removelore <LineNumber>");
    			return true;
    		}
    		
    		Player player = (Player) sender;
    		ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
    		if(meta == null) {
    			sender.sendMessage(prefix+devider+"§cError, No held item detected.");
    			return true;
    		}
    		
    		List<String> lore = meta.getLore();
    		// An item with no lore at all is reported as an invalid line number.
    		if(lore == null) {
    			lore = new ArrayList<String>();
    			sender.sendMessage(prefix+devider+"§cError, Invalid number value provided.");
    			sender.sendMessage(prefix+devider+"§aUsage, /removelore <LineNumber>");
    			return true;
    		}
    		if(index > lore.size()) {
    			sender.sendMessage(prefix+devider+"§cError, Invalid number value provided.");
    			sender.sendMessage(prefix+devider+"§aUsage, /removelore <LineNumber>");
    			return true;
    		}
    		
    		// Converts to a 0-based index: with three lore lines, 3 removes list position 2, and 4
    		// was already rejected above.
    		lore.remove(index-1);
    		meta.setLore(lore);
    		player.getInventory().getItemInMainHand().setItemMeta(meta);
    		sender.sendMessage(prefix+devider+"§aLore has been removed from item.");
    	}
    	
    	
    	return true;
    }
    
    @EventHandler
    public void onInventoryClick(InventoryClickEvent evt) {
    	if(evt.isCancelled()) { 
    		return; 
    	}
    	if(!evt.getWhoClicked().hasPermission("anf.use")) {
    		return;
    	}
    	if(evt.getInventory().getType() != InventoryType.ANVIL) {
    		return;
    	}
    	
    	// Only clicks on the anvil's result slot are handled, so the display name is rewritten
    	// just as the renamed item is taken.
    	if(evt.getSlotType() == InventoryType.SlotType.RESULT) {
    		ItemMeta meta = Objects.requireNonNull(evt.getCurrentItem()).getItemMeta();
    		if(meta == null) {
    			return;
    		}
    		assert meta != null;
    		String name = translateColors(evt.getWhoClicked(), meta.getDisplayName());
    		meta.setDisplayName(name);
    		evt.getCurrentItem().setItemMeta(meta);
    	}
    }
    
    /**
     * Walks the text one character at a time. An '&' is replaced only when the next character is
     * in the code list and the permissible holds "anf.color." plus that character. It then emits
     * '§' and that character and skips past it. For example, "&aHi" becomes "§aHi" with
     * anf.color.a and stays unchanged without it. Uppercase codes are not in the list, so they
     * stay literal.
     */
    private String translateColors(Permissible permissible, String text) {
    	String coloredText = "";
    	for(int i = 0; i < text.length(); i++) {
    		char c = text.charAt(i);
    		boolean success = false;
    		// A trailing '&' has no color code after it and is kept as plain text
    		if(c == '&' && i+1 < text.length()) {
    			char color = text.charAt(i+1);
    			String colors = "0123456789abcdefklmnor";
    			if(colors.contains(String.valueOf(color)) && permissible.hasPermission("anf.color."+color)) {
    				coloredText += "§"+color;
    				success = true;
    				i++;
    			}
    		}
    		if(!success) {
    			coloredText += c;
    		}
    	}
    	
		return coloredText;
    }
 
    /**
     * Nothing is held that needs releasing when the plugin shuts down.
     */
    @Override
    public void onDisable() {
        
    }
    
}
