package com.renmedor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.plugin.java.StandInServer;
import org.bukkit.plugin.java.StandInServer.StandInPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The cases of the parts that write a config.yml with ForceItalic: 002 and 003. */
abstract class AbstractConfigAnfTest extends AbstractAnfTest {
    private static final Path CONFIG = Path.of("target/anf/config.yml");

    AbstractConfigAnfTest(String prefix, String invalidNumber, String removeLoreDenied) {
        super(prefix, invalidNumber, removeLoreDenied);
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
