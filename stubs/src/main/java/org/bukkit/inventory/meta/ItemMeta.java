// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private String displayName;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Stores any level and ignores the flag, unlike Bukkit, whose addEnchant without the flag
     * refuses levels outside the enchantment's range and returns whether the meta changed.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName)
                && enchants.equals(((ItemMeta) other).enchants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, enchants);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(displayName == null ? "" : " \"" + displayName + "\"");
        for (Map.Entry<Enchantment, Integer> enchant : enchants.entrySet()) {
            text.append(' ').append(enchant.getKey()).append(' ').append(enchant.getValue());
        }
        return text.toString();
    }
}
