/*
 * Writes one key's saved state through cache.store in three steps: a user-data JSON with userId
 * when cache.reference holds a value, the headers map when it is not empty, and the rollouts list
 * to the rollouts-state file when it is not empty. Empty inputs skip their step without touching
 * existing files. Exceptions in the user-data write are swallowed, and a failed rollouts write
 * deletes its file.
 */
package app.cache;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.common.IoUtils;

public final class PersistTask implements Runnable {

    public final ContentCache cache;
    public final String key;
    public final Map headers;
    public final List rollouts;

    public PersistTask(ContentCache cache, String key, Map headers, List rollouts) {
        this.cache = cache;
        this.key = key;
        this.headers = headers;
        this.rollouts = rollouts;
    }

    @Override
    public final void run() {
        ContentCache cache = this.cache;
        String ref = cache.reference.getReference();
        String key = this.key;
        // A null reference skips the user-data file entirely, leaving any earlier one in place.
        if (ref != null) {
            String reference = cache.reference.getReference();
            File file = cache.store.files.fileFor(key, "user-data");
            BufferedWriter writer = null;
            try {
                JSONObject json = new MetadataJson();
                json.put("userId", reference);
                String content = json.toString();
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CacheStore.charset));
                writer.write(content);
                writer.flush();
            } catch (Exception ignored) {
                // a failed write of the user data is ignored
            } catch (Throwable th) {
                // Throwables that are not Exceptions still close the writer before propagating.
                IoUtils.closeQuietly(writer);
                throw th;
            }
            // Reached after success or a swallowed exception, so the writer is closed in both
            // cases.
            IoUtils.closeQuietly(writer);
        }
        Map map = this.headers;
        if (!map.isEmpty()) {
            CacheStore store = cache.store;
            store.writeHeaders(key, map, false);
        }
        List list = this.rollouts;
        if (!list.isEmpty()) {
            File file = cache.store.files.fileFor(key, "rollouts-state");
            if (list.isEmpty()) {
                if (file.exists() && file.delete()) {
                    file.getAbsolutePath();
                }
            } else {
                BufferedWriter writer = null;
                try {
                    // serializeRollouts runs inside the try, so a failure there also ends in the
                    // file being deleted.
                    String content = CacheStore.serializeRollouts(list);
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CacheStore.charset));
                    writer.write(content);
                    writer.flush();
                } catch (Exception e) {
                    // a partly written file is removed
                    CacheStore.deleteFile(file);
                } finally {
                    IoUtils.closeQuietly(writer);
                }
            }
        }
    }
}
