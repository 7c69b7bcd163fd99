/*
 * Mutable record for one bar of a bar chart: a date label, a float value with an int scale, a unit
 * given both as an int key and as text, a type string and a validity flag. The only constructor
 * takes all seven values in field order, so no instance exists without them, and each field can
 * later be replaced through its setter.
 */
package com.draradex.rrgf.bean.chart;

public class ChartBarDataEntity {
    private String dateStr;
    private float value;
    private int scale;
    private int unitKey;
    private String unitStr;
    private String typeValue;
    private boolean isValid;

    public ChartBarDataEntity(String dateStr,float value,int scale,int unitKey,String unitStr,
                              String typeValue,boolean isValid){
        this.dateStr=dateStr;
        this.value=value;
        this.scale=scale;
        this.unitKey=unitKey;
        this.unitStr=unitStr;
        this.typeValue=typeValue;
        this.isValid=isValid;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    public String getUnitStr() {
        return unitStr;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    /**
     * The boolean accessors follow the JavaBean is/set pattern, so the property reads as valid
     * rather than isValid.
     */
    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
