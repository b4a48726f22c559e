// Stand-in for xUtils' RequestParams (obfuscated name d; see com.d.a.c_2): the form fields of a
// request, in the order added.
package com.d.a.e;

import java.util.ArrayList;
import java.util.List;

public class d {
    private final List<String[]> fields = new ArrayList<String[]>();

    /** Adds a form field (addBodyParameter). */
    public void a(String name, String value) {
        fields.add(new String[] {name, value});
    }

    /** The fields as application/x-www-form-urlencoded text. */
    public String b() {
        StringBuilder body = new StringBuilder();
        try {
            for (String[] field : fields) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(java.net.URLEncoder.encode(field[0], "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(field[1] == null ? "" : field[1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
