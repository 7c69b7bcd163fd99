/*
 * Mutable description of one chart legend item: a type, a key, display text, a unit key, a color
 * resource, a second resource id, a URL and three toggles for checked, fill and circle. The three
 * shorter constructors all delegate to the ten-argument one, filling the URL with an empty string
 * and enableCircle with false. A circle can therefore only be switched on through the full
 * constructor or setEnableCircle.
 */
package com.draradex.rrgf.bean.chart;

public class ChartLegendEntity {
    private int type;
    private String key;
    private String text;
    private int unitKey;
    private int colorRes;

    private int resId;
    private String url;
    private boolean isChecked;
    private boolean enableFill;
    private boolean enableCircle;

    /**
     * Defaults to checked and filled, with an empty URL and no circle; for example (0, "k", "t",
     * 1, c, r) yields isChecked true, enableFill true and enableCircle false.
     */
    public ChartLegendEntity(int type, String key, String text, int unitKey, int colorRes, int resId) {
        this(type, key, text, unitKey, colorRes, resId, "", true, true, false);
    }

    /**
     * Same as the six-argument form, but the caller chooses the checked state; fill stays true.
     */
    public ChartLegendEntity(int type, String key, String text, int unitKey, int colorRes, int resId,
                             boolean isChecked) {
        this(type, key, text, unitKey, colorRes, resId, "", isChecked, true, false);
    }

    /**
     * The caller chooses both the checked state and fill, while the URL stays empty and the circle
     * stays off.
     */
    public ChartLegendEntity(int type, String key, String text, int unitKey, int colorRes, int resId,
                             boolean isChecked, boolean enableFill) {
        this(type, key, text, unitKey, colorRes, resId, "", isChecked, enableFill, false);
    }

    /**
     * This is the only constructor that assigns fields, and every other constructor ends here, so
     * a new field must be added here and passed through the chain.
     */
    public ChartLegendEntity(int type, String key, String text, int unitKey, int colorRes, int resId,
                             String url, boolean isChecked, boolean enableFill, boolean enableCircle) {
        this.type = type;
        this.key = key;
        this.text = text;
        this.unitKey = unitKey;
        this.colorRes = colorRes;
        this.resId = resId;
        this.url = url;
        this.isChecked = isChecked;
        this.enableFill = enableFill;
        this.enableCircle = enableCircle;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEnableFill() {
        return enableFill;
    }

    public void setEnableFill(boolean enableFill) {
        this.enableFill = enableFill;
    }

    public boolean isEnableCircle() {
        return enableCircle;
    }

    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
    }
}
