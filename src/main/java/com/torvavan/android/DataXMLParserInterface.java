/*
 * Lists the element names the parser matches, with XML as the root, and declares init, which must
 * run before parseData.
 */
package com.torvavan.android;

public interface DataXMLParserInterface {

    // dataXML strings
    String XML = "xml";
    String POPUP = "popup";
    String POPUP_URL = "popupUrl";
    String FORCE_UPDATE = "forceUpdate";
    String FORCE_UPDATE_URL = "updateURL";
    String REGISTRATION_ID = "token";


    void init();
    DataXML parseData();
}
