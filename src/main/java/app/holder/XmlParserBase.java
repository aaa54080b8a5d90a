package app.holder;

import android.content.Context;

import com.torvavan.android.services.utils.ApiUrlBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the app's server readers (ConfigXmlHolder, ConfigXmlParser): a GET of url with the app's parameters
 * (ApiUrlBuilder.buildUrl), whose connection the reader disconnects when done.
 */
public class XmlParserBase {

    public final Context context;
    public final String url;
    public HttpURLConnection connection;

    public XmlParserBase(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** The response body, or null when the server cannot be reached or answers with an error. */
    public InputStream openStream() {
        try {
            connection = (HttpURLConnection) new URL(ApiUrlBuilder.buildUrl(context, url)).openConnection();
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Pragma", "no-cache");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            return connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }
}
