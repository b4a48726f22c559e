// Stand-in for xUtils' RequestParams (see HttpUtils): the form fields of a request, in the order
// added.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> fields = new ArrayList<String[]>();

    /** Adds a form field. */
    public void addBodyParameter(String name, String value) {
        fields.add(new String[] {name, value});
    }

    /** The fields as application/x-www-form-urlencoded text. */
    public String toFormText() {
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
