// Stand-in for the afinal library's request parameters, written for this project.
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Form parameters, sent URL-encoded in UTF-8; a null value is left out. */
public class AjaxParams {
    private final StringBuilder query = new StringBuilder();

    public AjaxParams put(String key, Object value) {
        if (value == null) return this;
        try {
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return query.toString();
    }
}
