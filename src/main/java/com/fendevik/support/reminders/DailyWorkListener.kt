/*
 * Hook that lets a caller narrow the loaded reminder tasks before they are synced and published.
 */
package com.fendevik.support.reminders

interface DailyWorkListener {
    fun filterTasks(tasks: List<Task>): ArrayList<Task>
}
