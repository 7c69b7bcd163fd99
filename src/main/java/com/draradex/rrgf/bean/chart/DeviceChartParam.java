package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.constant.Type;

import java.util.Date;
import java.util.Map;

/**
 * A device chart: one reading of the device (item, the protocol key asked from the server; dataKey,
 * its key in the device's data text) over one date dimension. appointedDate marks a chart just
 * chosen in the picker, which starts the pages over; requestDate is the date it was chosen for.
 */
public class DeviceChartParam extends BaseChartParam {
    private String item;
    private String dataKey;
    private Map<String, String> showNames;
    private Date requestDate;
    private boolean appointedDate;

    public DeviceChartParam(Type.PlantChartDate dateKey, String item, String dataKey, Map<String, String> showNames,
                            int unitKey, int colorRes, Date requestDate, boolean appointedDate) {
        super(dateKey, unitKey, colorRes);
        this.item = item;
        this.dataKey = dataKey;
        this.showNames = showNames;
        this.requestDate = requestDate;
        this.appointedDate = appointedDate;
    }

    public String getItem() {
        return item;
    }

    public String getDataKey() {
        return dataKey;
    }

    public Map<String, String> getShowNames() {
        return showNames;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public boolean isAppointedDate() {
        return appointedDate;
    }

    public void setAppointedDate(boolean appointedDate) {
        this.appointedDate = appointedDate;
    }
}
