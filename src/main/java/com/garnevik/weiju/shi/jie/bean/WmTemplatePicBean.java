/*
 * Describes a selectable template picture given either by a URL string or by an Integer resource
 * id. Each constructor sets only one of the two, leaving the other null, so readers must check
 * which one is present. The selection flag starts false.
 */
package com.garnevik.weiju.shi.jie.bean;

public class WmTemplatePicBean {
    private Boolean isSelect = false;
    private String url;
    private Integer resourceUrl;

    public WmTemplatePicBean(Integer resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public WmTemplatePicBean(String url) {
        this.url = url;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(Integer resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
