/*
 * A Volley string request sent by POST to the endpoint URL, with the link to look up sent as a
 * form field; replies go to the listener and error listener passed in.
 */
package app.listeners2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** Asks the tweet-video endpoint, by POST, for the videos of the tweet link sent as "url". */
public final class VideoRequest extends StringRequest {
    /**
     * The link is kept in a field because Volley calls getParams later, when it builds the request
     * body.
     */
    public final String link;

    public VideoRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String link) {
        super(Method.POST, url, listener, errorListener);
        this.link = link;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on each call, holding only the single "url" field.
        Map<String, String> params = new HashMap<>();
        params.put("url", link);
        return params;
    }
}
