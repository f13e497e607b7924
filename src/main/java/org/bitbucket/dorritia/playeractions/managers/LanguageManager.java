package org.bitbucket.dorritia.playeractions.managers;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import org.bitbucket.dorritia.playeractions.Main;

/**
 * Language manager reading strings from lang-files.
 * Language files should be in *.yml format and "key: value" structure only.
 */
@AllArgsConstructor
public class LanguageManager {
    /**
     * Language code; selects the file lang/&lt;code&gt;.yml.
     */
    @Getter
    @Setter
    @NonNull public String lang;

    /**
     * Reads lang/<lang>.yml on every call, so changing lang takes effect at once; a missing key
     * yields whatever getString returns for it.
     */
    public String get(String s) {
        return Main.cfg.get("lang/" + lang + ".yml").getString(s);
    }
}
