package com.draradex.rrgf.constant;

/**
 * Logger address, UDP port and the first-command strings sent to it.
 */
public class ConfigConstant {
    // The settings rrgf.logger.ip / rrgf.logger.port point these at another logger (a stand-in).
    public static final String LOGGER_IP = System.getProperty("rrgf.logger.ip", "10.10.100.254");
    public static final int LOGGER_UDP_PORT = Integer.getInteger("rrgf.logger.port", 48899);
    public static final String LPB_FIRST_COMMAND = "WIFIKIT-214028-READ";
    public static final String A11_FIRST_COMMAND = "HF-A11ASSISTHREAD";

}
