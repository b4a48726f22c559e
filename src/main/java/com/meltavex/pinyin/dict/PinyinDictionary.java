/*
 * Keeps a lazily created shared table, loaded from a properties asset, that maps a character's
 * uppercase hexadecimal code to a parenthesized, comma-separated list of readings. lookupPinyins
 * finds the entry through lookupEntry, which rejects malformed or placeholder values, then strips
 * the parentheses and splits the rest.
 */
package com.meltavex.pinyin.dict;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PinyinDictionary {
    private Properties properties = null;
    private static class InstanceHolder {
        static PinyinDictionary instance = null;
    }

    private PinyinDictionary(Context context) {
        loadProperties(context);
    }

    private void setProperties(Properties properties) {
        this.properties = properties;
    }

    private Properties getProperties() {
        return this.properties;
    }

    /**
     * The Properties object is set before loading, so a missing asset or any caught error leaves
     * an empty table and every lookup returns null. The try-with-resources accepts a null stream
     * and skips closing it.
     */
    private void loadProperties(Context context) {
        try {
            setProperties(new Properties());
            try (InputStream stream = AssetLoader.open(context,"pinyindb/unicode_to_hanyu_pinyin.properties")) {
                if (stream != null) {
                    getProperties().load(stream);
                }
            }
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
    }

    String[] lookupPinyins(char codePoint) {
        String entry = lookupEntry(codePoint);
        String[] pinyins = null;

        if (entry != null) {
            int start = entry.indexOf("(");
            int end = entry.lastIndexOf(")");
            // The text between the first "(" and the last ")" is split on commas, so "(x1,y2)"
            // gives x1 and y2.
            String pinyinsStr = entry.substring(start + "(".length(), end);
            pinyins = pinyinsStr.split(",");
        }

        return pinyins;
    }

    private boolean isValidEntry(String entry) {
        return entry != null && !entry.equals("(none0)") && entry.startsWith("(")
                && entry.endsWith(")");
    }

    private String lookupEntry(char codePoint) {
        // Keys are uppercase hex without padding; for example, 0x3400 becomes "3400".
        String hex = Integer.toHexString(codePoint).toUpperCase();
        String entry = getProperties().getProperty(hex);

        if (!isValidEntry(entry)) {
            return null;
        }

        return entry;
    }

    /**
     * Returns the shared dictionary, loading it from the assets on first use.
     *
     * @param context the context whose assets hold the dictionary
     * @return instance pinyin resource
     */
    static PinyinDictionary getInstance(Context context) {
        // Only the first call's context loads the table; contexts passed in later calls are
        // ignored.
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new PinyinDictionary(context);
        }
        return InstanceHolder.instance;
    }
}
