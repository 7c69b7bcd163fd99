/*
 * Image request that also keeps an ad link and a title next to the picture url.
 */
package com.draradex.rrgf.image;

public class AdImageRequestBean extends ImageRequestBean{
    private String adUrl;
    private String title;

    public AdImageRequestBean(String url, String adUrl, String title) {
        // Only url reaches the base request.
        super(url);
        this.adUrl = adUrl;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
