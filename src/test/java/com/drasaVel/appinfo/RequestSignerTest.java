/*
 * Checks RequestSigner's two ways of signing against a digest the test computes itself.
 * buildSignedQuery returns a URL query that parse splits back into ordered pairs, while
 * buildDigest fills the caller's key and value lists in place and returns only the digest. setUp
 * fixes the values that SettingStore and the secure settings feed into the fixed fields, so both
 * tests can compare them exactly. The upgrade flag is a static field on RequestSigner that the
 * first signed query uses up.
 */
package com.drasaVel.appinfo;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request body carries the fixed client and login fields, then the caller's pairs, signed
 * by an MD5 digest over signKey + key1value1key2value2... + signKey.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    /**
     * The fixed fields in the order they are sent; both tests compare key order against this list,
     * so adding or moving a fixed field breaks them.
     */
    private static final List<String> FIXED = Arrays.asList("plug_key", "channelNum", "clientVersion",
            "clientSource", "apiVersion", "token", "screen_width", "screen_height", "longitude",
            "latitude", "userId", "sid", "t", "userRole");

    @Before
    public void setUp() {
        // A known ANDROID_ID in the secure settings, written before any request is built.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        SettingStore.getInstance().setUserId("42");
        SettingStore.getInstance().setSid("s-1");
        // Role 3 lies inside 1..4, so it is sent as 3.
        SettingStore.getInstance().setLastRole(3);
    }

    private static String md5(String text) throws Exception {
        // MD5 over the UTF-8 bytes. BigInteger(1, ...) reads them as a positive number and %032x
        // pads with leading zeros, so a hash whose first byte is 0x0a still prints as 32 hex
        // digits starting 0a.
        byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, hash));
    }

    private static Map<String, String> parse(String query) throws Exception {
        Map<String, String> pairs = new LinkedHashMap<>();
        // Each pair is split at its first '=', so a value may itself contain '='. Only the value
        // is URL-decoded, and the LinkedHashMap keeps the order in which the pairs were sent.
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            pairs.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return pairs;
    }

    @Test
    public void signedQueryCarriesTheFixedFieldsTheCallerPairsAndADigestOverBoth() throws Exception {
        // The static flag is set so that the first query carries isUpgrade=1.
        RequestSigner.upgradeFlag = 1;
        Map<String, String> q = parse(RequestSigner.buildSignedQuery(
                new String[]{"mobile", "name"}, new String[]{"13800000000", null}));

        List<String> keys = new ArrayList<>(FIXED);
        keys.addAll(Arrays.asList("isUpgrade", "mobile", "name", "digest"));
        assertEquals(keys, new ArrayList<>(q.keySet()));
        // This is compared after URL decoding: a literal '+' in the query would decode to a space,
        // so the raw query must carry it percent-encoded.
        assertEquals("+", q.get("plug_key"));
        assertEquals("local", q.get("channelNum"));
        assertEquals("android", q.get("clientSource"));
        assertEquals("5.5.1", q.get("apiVersion"));
        assertEquals("42", q.get("userId"));
        assertEquals("s-1", q.get("sid"));
        assertEquals("3", q.get("userRole"));
        assertEquals("1", q.get("isUpgrade"));
        // The caller's null value goes out as an empty string.
        assertEquals("", q.get("name"));

        // Rebuilds the signed text from the decoded pairs in sent order, with the fixed fields and
        // isUpgrade included, leaving out only digest itself.
        StringBuilder signed = new StringBuilder(RequestSigner.signKey);
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!e.getKey().equals("digest")) {
                signed.append(e.getKey()).append(e.getValue());
            }
        }
        signed.append(RequestSigner.signKey);
        assertEquals(md5(signed.toString()), q.get("digest"));

        // The upgrade flag goes out once.
        assertEquals("0", parse(RequestSigner.buildSignedQuery(null, null)).get("isUpgrade"));
    }

    @Test
    public void uploadDigestPutsTheFixedFieldsAheadOfTheCallerFields() throws Exception {
        SettingStore.getInstance().setLastRole(7);
        ArrayList<String> k = new ArrayList<>(Arrays.asList("type", "content"));
        ArrayList<String> v = new ArrayList<>(Arrays.asList("1", null));
        // buildDigest changes both lists in place, inserting the fixed keys and their values
        // before the caller's; that is why k and v are read afterwards.
        String digest = RequestSigner.buildDigest(k, v);

        List<String> keys = new ArrayList<>(FIXED);
        keys.addAll(Arrays.asList("type", "content"));
        assertEquals(keys, k);
        // Index 0 is now plug_key, with the same '+' that the query carries.
        assertEquals("+", v.get(0));
        // A role outside 1..4 is sent as no role; a null value as "".
        assertEquals("", v.get(FIXED.indexOf("userRole")));
        assertEquals("", v.get(v.size() - 1));

        StringBuilder signed = new StringBuilder(RequestSigner.signKey);
        // Here the digest covers exactly the list contents in order, with nothing left out.
        for (int i = 0; i < k.size(); i++) {
            signed.append(k.get(i)).append(v.get(i));
        }
        signed.append(RequestSigner.signKey);
        assertEquals(md5(signed.toString()), digest);
    }
}
