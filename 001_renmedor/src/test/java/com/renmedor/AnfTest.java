/*
 * Runs the shared lore and anvil cases with this plug-in's prefix and error messages.
 */
package com.renmedor;

class AnfTest extends AbstractAnfTest {
    AnfTest() {
        super("§6Anvil Name Formatting§7: ", "§cError, Invalid number value provided.", "§c Error, Insufficient Permission.");
    }
}
