/*
 * Forwards each parsed data document to a shared live-data holder.
 */
package com.torvavan.android

import com.torvavan.android.models.DataXML
import com.torvavan.android.services.utils.SyderioUtils

/**
 * Hands the parsed [DataXML] to [SyderioUtils].
 */
internal class DataXmlSaveHandler : (DataXML) -> Unit {
    override fun invoke(xml: DataXML) {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        SyderioUtils.xmlDataLiveData.postValue(xml)
    }
}
