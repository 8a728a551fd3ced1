/*
 * Plain holder for one server entry: tag, IP, country, icon, city, service id and a VIP flag, read
 * and written through getters and setters with no validation.
 */
package de.lantario.yogavpn.shuhang;

/**
 * Fields keep Java defaults until a setter runs: 0 for tag and serviceId, false for vip, and null
 * for the four strings.
 */
public class ConnectRecordData {
    private int tag;
    private String ip;
    private String country;
    private String icon;
    private String city;

    private int serviceId;

    private boolean vip;


    public int getTag() {
        return tag;
    }

    public boolean isVip(){return vip;}

    public String getCity(){return city;}

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipIcon(int vipIcon){

    }

    public void setAuto(boolean auto){

    }

    public int getServiceId(){
        return serviceId;
    }

    public String getCountry(){
        return country;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getIp() {
        return ip;
    }

    public String getIcon() {
        return icon;
    }

    public void setIp(String ip){this.ip=ip;}
}
