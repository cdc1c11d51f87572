package com.renmedor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.plugin.java.StandInServer;
import org.bukkit.plugin.java.StandInServer.StandInPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AnfTest extends AbstractAnfTest {
    private static final Path CONFIG = Path.of("target/anf/config.yml");

    AnfTest() {
        super("§6Anvil Formatting§7: ", "§cError, No line number provided.", "§cError, Insufficient Permission.");
    }

    @Override
    @BeforeEach
    void load() throws Exception {
        Files.deleteIfExists(CONFIG);
        super.load();
    }

    @Test
    void forceItalicFromTheDataFolderConfig() throws Exception {
        assertEquals("ForceItalic: false\n", Files.readString(CONFIG));
        Files.writeString(CONFIG, "ForceItalic: true\n");
        server = new StandInServer(new File("target/classes"));
        StandInPlayer player = player("anf.use", "anf.color.c", "anf.color.a");
        server.anvil(player, "&cBlade &aedge");
        assertEquals("§c§oBlade §a§oedge", held(player).getDisplayName());
    }
}
