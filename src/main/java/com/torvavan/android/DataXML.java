/*
 * Holds the values read from the server XML: two integer flags, two URLs and a registration ID,
 * each with a plain setter and getter. DataXMLParser fills one instance as each element ends, and
 * callers read the values back through the getters.
 */
package com.torvavan.android;

public class DataXML {

    private int popup;
    private String popupUrl;
    private int forceUpdate;
    private String updateUrl;
    private String registerationID;

    /**
     * Ints start at 0 and strings at "", so a field whose element is missing from the parsed XML
     * reads as that default rather than null.
     */
    public DataXML(){

        this.popup = 0;
        this.popupUrl = "";
        this.forceUpdate = 0;
        this.updateUrl = "";
        this.registerationID = "";
    }

    /** setters **/
    public void setPopup(int popup){
        this.popup = popup;
    }

    public void setForceUpdate(int forceUpdate){
        this.forceUpdate = forceUpdate;
    }

    public void setPopupUrl(String  url){
        this.popupUrl = url;
    }

    public void setUpdateUrl(String url){
        this.updateUrl = url;
    }

    public void setRegisterationID(String id){
        this.registerationID = id;
    }

    /** getters **/
    public int getForceUpdate(){
        return this.forceUpdate;
    }

    public int getPopup(){
        return this.popup;
    }

    public String getPopupUrl(){
        return this.popupUrl;
    }

    public String getUpdateUrl(){
        return this.updateUrl;
    }

    public String getRegisterationID(){
        return this.registerationID;
    }

}
