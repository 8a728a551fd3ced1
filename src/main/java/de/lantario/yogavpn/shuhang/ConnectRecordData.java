package de.lantario.yogavpn.shuhang;

public class ConnectRecordData {
    private int connectTime;
    private String connectEvent;
    private String failReason;
    private String debugInfo;
    private String note;

    private int serviceId;

    private boolean connected;


    public int getConnectTime() {
        return connectTime;
    }

    public boolean isConnected(){return connected;}

    public String getNote(){return note;}

    public void setNote(String note) {
        this.note = note;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setRetryCount(int retryCount){

    }

    public void setVerbose(boolean verbose){

    }

    public int getServiceId(){
        return serviceId;
    }

    public String getFailReason(){
        return failReason;
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getConnectEvent() {
        return connectEvent;
    }

    public String getDebugInfo() {
        return debugInfo;
    }

    public void setConnectEvent(String connectEvent){this.connectEvent=connectEvent;}
}
