/*
 * Declares accessors for one primary component and two event request factories.
 */
package sdk.interfaces

import app.factory.EventRequestFactory
import sdk.components.PrimaryComponent

interface SdkProviders {
    fun getPrimary(): PrimaryComponent; fun getSecondary(): EventRequestFactory; fun getTertiary(): EventRequestFactory
}
