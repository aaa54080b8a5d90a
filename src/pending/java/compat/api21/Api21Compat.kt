/*
 * Marks this CompatBase subclass as targeting API 21 for lint's API checks.
 */
package compat.api21

import android.annotation.TargetApi

@TargetApi(21)
class Api21Compat : CompatBase()
