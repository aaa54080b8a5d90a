package network;

import android.content.Context;

import app.holder.XmlParserBase;

/** A GET of url with the app's parameters; openStream() gives the body or null (FetchCalculationMethodsCoroutine). */
public class HttpStreamRequest extends XmlParserBase {

    public HttpStreamRequest(Context context, String url) {
        super(context, url);
    }
}
