/*
 * Runs the shared and ForceItalic cases with the "Anvil Formatting" prefix and messages.
 */
package com.renmedor;

class AnfTest extends AbstractConfigAnfTest {
    AnfTest() {
        super("§6Anvil Formatting§7: ", "§cError, Invalid number value provided.", "§c Error, Insufficient Permission.");
    }
}
