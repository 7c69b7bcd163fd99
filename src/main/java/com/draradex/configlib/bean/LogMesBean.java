package com.draradex.configlib.bean;

/**
 * What one configuration run learnt, for the reports: the commands sent in order, the chip type
 * (1 LPB, 2 A11, 0 not known yet) and the firmware version.
 */
public class LogMesBean {
    public static final int CHIP_LPB = 1;
    public static final int CHIP_A11 = 2;

    private final StringBuilder commondFlow = new StringBuilder();
    private int chipType;
    private String firmwareVersion = "";

    public void addCommond(String commond) {
        if (commondFlow.length() > 0) {
            commondFlow.append("->");
        }
        commondFlow.append(commond.trim());
    }

    public String getCommondFlow() {
        return commondFlow.toString();
    }

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
