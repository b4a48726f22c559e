package com.meltavex.pinyin.dict;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Looks up a character's readings in the shared dictionary and applies the requested output format
 * to each one.
 */
public class PinyinResolver {

    /**
     * Returns the Hanyu Pinyin representations of a character as a String
     * array, each formatted with the given output format.
     *
     * @param ch the given Character
     * @return the Hanyu Pinyin representations, or null if no mapping exists
     * @throws BadHanyuPinyinOutputFormatCombination if the format combination is illegal
     */
    public static String[] resolve(Context context,char ch, HanyuPinyinOutputFormat format)
            throws BadHanyuPinyinOutputFormatCombination {
        return resolveConverted(context,ch, format);
    }

    /**
     * Resolves Pinyins of a given Han character. The pinyin output format is determined
     * by the given HanyuPinyinOutputFormat.
     */
    private static String[] resolveConverted(Context context,char han, HanyuPinyinOutputFormat format)
            throws BadHanyuPinyinOutputFormatCombination {
        return PinyinHelper.toHanyuPinyinStringArray(han, format);
    }

    /**
     * Fetch HanYuPinyin strings of a give codepoint.
     */
    private static String[] fetchPinyins(Context context, char ch) {
        PinyinDictionary dict = PinyinDictionary.getInstance(context);
        return dict.lookupPinyins(ch);
    }
}
