package app.analytics2

import java.io.File
import java.io.FilenameFilter

// kind 0: names starting with ".ae"; kind 1: "event" files not ending in "_"; else: analysis_log_<n>.json
class FileNameFilter(val kind: Int) : FilenameFilter {
    /**
     * The directory is never consulted; only the name decides. Any kind other than 0 and 1 uses
     * the regex.
     */
    override fun accept(dir: File?, name: String): Boolean {
        return when (kind) {
            0 -> name.startsWith(".ae")
            1 -> name.startsWith("event") && !name.endsWith("_")
            else -> name.matches(String.format("^%s[0-9]+.json\$", "analysis_log_").toRegex())
        }
    }
}
