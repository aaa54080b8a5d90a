package prefs

/**
 * Keys of the reminder engine's preferences file (TASKS_PREF). The task list is written and read
 * under the one key TASKS (readers spelled it PrefKeys.TASKS_LIST and PrefKeys.TASKS_KEY).
 */
object PreferenceKeys {
    const val TASKS = "TASKS"
}
