// Stand-in for xUtils' HttpRequest (obfuscated name c_2); a_2 is its HttpMethod, the one method
// type the app's request classes take. The twins com.c.a.e.b.c_2.a_2, com.c.a.e.b.c.a and
// com.lidroid.xutils.http.client.HttpRequest.HttpMethod hand out these same constants.
package com.d.a.e.b;

public class c_2 {
    public enum a_2 {
        GET, POST
    }
}
