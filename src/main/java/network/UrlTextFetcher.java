package network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A GET of url with the app's parameters; fetchText() gives the body as UTF-8 text or null (manual country/city lists). */
public class UrlTextFetcher extends HttpStreamRequest {

    public UrlTextFetcher(Context context, String url) {
        super(context, url);
    }

    public String fetchText() {
        InputStream stream = openStream();
        if (stream == null) {
            return null;
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            connection.disconnect();
        }
    }
}
