package com.tankonyako.apis.utils;

import java.util.HashMap;

public class SimplePlaceholders {
    /**
     * Replaces every {key} in the text with its value.
     */
    public static String replaceParams(HashMap<String, String> params, String text) {
        for (HashMap.Entry<String, String> param : params.entrySet()) {
            text = text.replace("{" + param.getKey() + "}", param.getValue());
        }
        return text;
    }
}
