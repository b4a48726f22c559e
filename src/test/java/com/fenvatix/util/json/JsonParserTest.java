/*
 * Checks that JsonParser and JsonArray read JSON, give neutral values for missing or mistyped
 * fields, and write JSON back out. MessageList is read through the same parser. Objects come back
 * as JsonParser, arrays as JsonArray, and scalars including null as JsonValue. Numbers are read
 * back as their text. ResponseParser returns a JsonParser only for a JSON object, and wraps any
 * other reply as ResponseText. These are plain JVM tests with no Android runner.
 */
package com.fenvatix.util.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvatix.baseData.message.MessageList;

import org.junit.Test;

public class JsonParserTest {

    @Test
    public void nestedObjectsAndArraysKeepTheirShapeAndOrder() {
        JsonParser json = JsonParser.parse("{\"header\":{\"code\":200},\"data\":{\"z\":1,\"a\":2,"
                + "\"list\":[{\"id\":\"7\"},\"x\",3,null,[1,2]]}}");
        JsonParser data = json.getObject("data");
        // getJson and getObject both return the nested object here, and its number 200 comes back
        // as a number.
        assertEquals(200, json.getJson("header").getNumber("code"));
        // Keys keep their written order, z before a, rather than being sorted.
        assertArrayEquals(new String[]{"z", "a", "list"}, data.getKeys());

        JsonArray list = data.getArray("list");
        assertEquals(5, list.size());
        assertEquals("7", ((JsonParser) list.get(0)).getString("id"));
        assertEquals("x", ((JsonValue) list.get(1)).getValue());
        assertEquals("3", ((JsonValue) list.get(2)).getValue());
        // A JSON null stays as an element whose value is null, so the list still counts 5.
        assertNull(((JsonValue) list.get(3)).getValue());
        assertEquals(2, ((JsonArray) list.get(4)).size());
        // an object or array read as a string gives its JSON text
        assertEquals("[1,2]", JsonParser.parse("{\"a\":[1,2]}").getString("a"));
    }

    @Test
    public void missingFieldsAndWrongTypesGiveNeutralValues() {
        JsonParser json = JsonParser.parse("{\"s\":\"abc\",\"n\":\"12\",\"num\":5,\"nul\":null,"
                + "\"obj\":{},\"arr\":[],\"one\":\"1\",\"t\":\"true\",\"zero\":0,\"b\":true}");
        assertNull(json.getString("missing"));
        assertNull(json.getString("nul"));
        assertEquals(0, json.getLong("missing"));
        assertEquals(-1, json.getLong("missing", -1));
        assertFalse(json.getBoolean("missing"));
        assertNull(json.getObject("missing"));
        assertNull(json.getArray("missing"));

        assertNull(json.getObject("s"));
        assertNull(json.getObject("arr"));
        assertNull(json.getArray("obj"));
        // getLong parses numeric text, so "12" gives 12. Text that is not a number gives 0, or the
        // default passed in, which is 7 here.
        assertEquals(0, json.getLong("s"));
        assertEquals(7, json.getLong("s", 7));
        assertEquals(12, json.getLong("n"));
        assertEquals("5", json.getString("num"));
        assertTrue(json.getBoolean("one"));
        assertTrue(json.getBoolean("t"));
        assertTrue(json.getBoolean("b"));
        // A number is read as a boolean, so 5 counts as true and 0 as false. Text counts as true
        // only when it is "1" or "true", so "abc" is false.
        assertTrue(json.getBoolean("num"));
        assertFalse(json.getBoolean("zero"));
        assertFalse(json.getBoolean("s"));
    }

    @Test
    public void onlyAJsonObjectParsesTheRestIsReplyText() {
        assertNull(JsonParser.parse("not json"));
        // A top-level array, a cut-off object and null all give null. Only a whole JSON object
        // parses.
        assertNull(JsonParser.parse("[1]"));
        assertNull(JsonParser.parse("{\"a\":"));
        assertNull(JsonParser.parse(null));

        assertTrue(ResponseParser.parse("{\"data\":{}}") instanceof JsonParser);
        assertTrue(ResponseParser.parse("") instanceof ResponseText);
        assertTrue(ResponseParser.parse(null) instanceof ResponseText);
        // A reply that is not a JSON object, including an empty or null one, becomes ResponseText
        // holding the raw text.
        assertEquals("<html>", ((ResponseText) ResponseParser.parse("<html>")).text);
    }

    @Test
    public void builtObjectsSerializeAndParseBack() {
        JsonArray people = new JsonArray();
        JsonParser person = new JsonParser();
        person.put("name", "Li");
        person.put("number", "110");
        people.add(person);
        // Keys are written in the order they were put, and "110" stays a quoted string.
        assertEquals("[{\"name\":\"Li\",\"number\":\"110\"}]", people.toJsonString());

        String text = "{\"a\":{\"b\":[\"x\",1,true,null,{\"c\":\"d\"}]},\"e\":null}";
        // Parsing and then writing gives back identical text, so nesting, key order, null,
        // booleans and numbers all survive the round trip.
        assertEquals(text, JsonParser.parse(text).toJsonString());
    }

    @Test
    public void messageListReadsItsEntriesThroughTheParser() {
        MessageList list = MessageList.parse(JsonParser.parse("{\"total\":\"2\",\"noResultsDesc\":\"none\","
                + "\"messageList\":[{\"id\":\"1\",\"title\":\"Hi\",\"link\":\"appTarget://upgradePage\"},"
                + "{\"id\":\"2\",\"title\":\"Yo\"}]}"));
        // The total "2" is read from text as the number 2.
        assertEquals(2, list.total);
        assertEquals("Hi", list.items.get(0).title);
        assertEquals("appTarget://upgradePage", list.items.get(0).link);
        // An entry without a link gets a null link.
        assertNull(list.items.get(1).link);

        // a total below 1 leaves the entries out
        assertNull(MessageList.parse(JsonParser.parse("{\"total\":0,\"messageList\":[{}]}")).items);
    }
}
