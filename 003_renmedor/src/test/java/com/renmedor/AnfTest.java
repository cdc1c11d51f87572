/*
 * Runs the config-backed cases, where an invalid line number draws the no-line-number error.
 */
package com.renmedor;

class AnfTest extends AbstractConfigAnfTest {
    AnfTest() {
        super("§6Anvil Formatting§7: ", "§cError, No line number provided.", "§cError, Insufficient Permission.");
    }
}
