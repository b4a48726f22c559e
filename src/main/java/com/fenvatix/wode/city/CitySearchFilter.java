package com.fenvatix.wode.city;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the cities whose name holds the typed text, or whose pinyin syllables start with it (full
 * syllables, or their initials, e.g. "bj" or "beij" for 北京), and highlights the matched part.
 */
public class CitySearchFilter {

    public interface SearchItem {
        boolean isValid();

        String[] getSearchParts();

        String getName();

        void highlight(int start, int end);
    }

    /** Clears out and fills it with the matching items of all, in their order. */
    public static <T extends SearchItem> ArrayList<T> filter(ArrayList<T> all, String text, ArrayList<T> out) {
        out.clear();
        if (all == null || text == null) {
            return out;
        }
        String key = text.trim().toLowerCase(Locale.ROOT);
        if (key.length() == 0) {
            return out;
        }
        for (T item : all) {
            if (!item.isValid()) {
                continue;
            }
            String name = item.getName();
            int at = name == null ? -1 : name.indexOf(key);
            if (at >= 0) {
                item.highlight(at, at + key.length());
                out.add(item);
                continue;
            }
            String[] parts = item.getSearchParts();
            for (int start = 0; parts != null && start < parts.length; start++) {
                int end = matchParts(parts, start, key);
                if (end > start) {
                    item.highlight(start, end);
                    out.add(item);
                    break;
                }
            }
        }
        return out;
    }

    /** The index after the last syllable the key covers from start, or -1. */
    private static int matchParts(String[] parts, int start, String key) {
        int pos = 0;
        for (int i = start; i < parts.length; i++) {
            String part = parts[i];
            String rest = key.substring(pos);
            if (part.startsWith(rest)) {
                return i + 1;
            }
            if (rest.startsWith(part)) {
                pos += part.length();
            } else if (part.length() > 0 && rest.charAt(0) == part.charAt(0)) {
                pos += 1;
            } else {
                return -1;
            }
            if (pos >= key.length()) {
                return i + 1;
            }
        }
        return -1;
    }
}
