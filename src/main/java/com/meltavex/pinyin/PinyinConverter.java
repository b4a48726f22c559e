/*
 * Splits a string into tokens for spaces, Latin-1 text, other non-Han characters, and Han
 * characters converted to toneless uppercase pinyin. tokenize walks the input once, buffering runs
 * of one kind and flushing a run whenever the kind changes. Each character from 0x3400 up goes
 * through toToken and fillFromDictionary, which ask PinyinResolver for its readings. A character
 * that resolves becomes its own PINYIN token carrying the first reading, while one that does not
 * joins the surrounding UNMATCH run.
 */
package com.meltavex.pinyin;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.pinyin.dict.PinyinResolver;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class PinyinConverter {
    private static PinyinConverter instance = null;
    /**
     * Shared output format; fillFromDictionary resets its case and tone before each lookup.
     */
    private static final HanyuPinyinOutputFormat dictionary = new HanyuPinyinOutputFormat();
    private static Context context;

    protected PinyinConverter(boolean init) {
        super();
    }

    public static PinyinConverter getInstance(Context caller) {
        synchronized (PinyinConverter.class) {
            if (instance == null) {
                instance = new PinyinConverter(true);
            }
            // Replaced on every call, so lookups use the context of the latest caller.
            context = caller;
            return instance;
        }
    }

    /**
     * Holds either one converted character or a run of characters of one kind; for a run, pinyin
     * equals text.
     */
    public static class Token {
        // 空格
        public static final int SPACE = 0;
        // 0x100 以下的拉丁字符
        public static final int LATIN = 1;
        // 已转成拼音的汉字
        public static final int PINYIN = 2;
        // 无法匹配拼音的字符
        public static final int UNMATCH = 3;

        public String text;
        public int type;
        public String pinyin;

        public Token() {

        }

        public Token(int type, String text, String pinyin) {
            this.type = type;
            this.text = text;
            this.pinyin = pinyin;
        }
    }


    private static Token fillFromDictionary(Token token, char character, String defaultPinyin) {
        dictionary.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        dictionary.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        // Starts as PINYIN and is downgraded to UNMATCH, with the character itself as pinyin, when
        // no reading is found or the format is rejected.
        try {
            token.type = Token.PINYIN;
            String[] pinyin = PinyinResolver.resolve(context,character, dictionary);
            if (pinyin == null) {
                // 查不到拼音时，保留原字符
                token.type = Token.UNMATCH;
                token.pinyin = defaultPinyin;
            } else {
                // Only the first of several readings is kept.
                token.pinyin = pinyin[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // 错误处理，将token注明为无法匹配
            e.printStackTrace();
            token.type = Token.UNMATCH;
            token.pinyin = defaultPinyin;
        }
        return token;
    }

    // 转化到汉字范围内的单字token
    private Token toToken(char character) {
        Token token = new Token();
        String characterStr = Character.toString(character);
        token.text = characterStr;

        // Below 0x100 is Latin, 0x100 to 0x33FF is left unmatched, and only 0x3400 and above is
        // looked up.
        if (character < 0x100) {
            // 拉丁字符
            token.type = Token.LATIN;
            token.pinyin = characterStr;
        }
        else if (character < 0x3400) {
            token.type = Token.UNMATCH;
            token.pinyin = characterStr;
        }
        else {
            token = fillFromDictionary(token, character, characterStr);
        }
        return token;
    }

    /**
     * 分析文本，切分为各种token
     */
    public ArrayList<Token> tokenize(String input) {
        ArrayList<Token> result = new ArrayList<Token>();

        if (TextUtils.isEmpty(input)) {
            return result;
        }

        StringBuilder buffer = new StringBuilder();
        int lastType = Token.LATIN;

        int i = 0;
        char ch0 = 0;
        int length = input.length();
        for (i = 0; i < length; i++) {
            ch0 = input.charAt(i);

            // Space is tested before the 0x100 range, so spaces form SPACE runs apart from other
            // Latin characters. For example, "ab  cd" gives LATIN "ab", SPACE "  " and LATIN "cd".
            if (ch0 == ' ') {
                if (lastType != Token.SPACE && buffer.length() > 0) {
                    flushToken(buffer, result, lastType);

                }
                lastType = Token.SPACE;
                buffer.append(ch0);
            }
            else if (ch0 < 0x100) {
                // 拉丁字符
                if (lastType != Token.LATIN && buffer.length() > 0) {
                    flushToken(buffer, result, lastType);

                }
                lastType = Token.LATIN;
                buffer.append(ch0);
            }
            else if (ch0 < 0x3400) {
                // 非汉字
                if (lastType != Token.UNMATCH && buffer.length() > 0) {
                    flushToken(buffer, result, lastType);

                }
                lastType = Token.UNMATCH;
                buffer.append(ch0);
            }
            else {
                Token token = toToken(ch0);
                // A resolved character flushes whatever run is pending, of any kind, and is added
                // alone, so two Han characters in a row yield two tokens.
                if (token.type == Token.PINYIN) {
                    if (buffer.length() > 0) {
                        flushToken(buffer, result, lastType);

                    }
                    lastType = Token.PINYIN;
                    result.add(token);
                }
                else {
                    // An unresolved Han character merges with a preceding UNMATCH run, such as one
                    // made of characters in 0x100 to 0x33FF.
                    if (lastType != token.type && buffer.length() > 0) {
                        flushToken(buffer, result, lastType);

                    }
                    lastType = token.type;
                    buffer.append(ch0);
                }
            }
        }

        // Emits the final run, which no later change of kind has flushed.
        if (buffer.length() > 0) {
            flushToken(buffer, result, lastType);
        }

        return result;
    }

    /**
     * Turns the buffer into a token of the given type and empties the buffer for the next run.
     */
    private void flushToken(StringBuilder buffer, ArrayList<PinyinConverter.Token> result,
            int type) {
        String left = buffer.toString();
        Token token = new Token(type, left, left);
        result.add(token);
        buffer.setLength(0);
    }
}
