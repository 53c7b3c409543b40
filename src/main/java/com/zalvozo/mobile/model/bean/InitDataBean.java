/*
 * Holds the startup data shown in the sample below: the latest version, an upgrade flag, a slogan,
 * filter color names and the language list. The fields are public and also have getters and
 * setters. The class implements Serializable, so instances can be written with Java serialization.
 * The nested Slogan also implements it, because every field reachable from a serialized object
 * must be serializable.
 */
package com.zalvozo.mobile.model.bean;

import java.io.Serializable;
import java.util.List;

public class InitDataBean implements Serializable {


    /**
     * languages : [{"update":1,"name":"简体中文","code":"zh"},{"update":0,"name":"英语","code":"en"},{"update":0,"name":"繁體中文","code":"zh-Hant"},{"update":0,"name":"日语","code":"ja"},{"update":0,"name":"德语","code":"de"},{"update":0,"name":"法语","code":"fr"},{"update":0,"name":"西班牙语","code":"es"},{"update":0,"name":"俄语","code":"ru"},{"update":0,"name":"阿拉伯语","code":"ar"}]
     * latestVersion : 1.3
     * needUpgrade : true
     * slogan : {"title":"Snap . Zoom","subTitle":"Share your Creative world","background":"..."}
     * filterColors : ["Red","Orange","Yellow","Green","Cyan","Blue","Magenta","Purple"]
     */

    public String latestVersion;
    /**
     * A primitive boolean, so it reads false until set.
     */
    public boolean needUpgrade;
    public Slogan slogan;
    /**
     * Plain color names, as in the sample. These reference fields stay null until assigned.
     */
    public List<String> filterColors;
    public List<LanguageBean> languages;


    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public Slogan getSlogan() {
        return slogan;
    }

    public void setSlogan(Slogan slogan) {
        this.slogan = slogan;
    }

    public List<String> getFilterColors() {
        return filterColors;
    }

    public void setFilterColors(List<String> filterColors) {
        this.filterColors = filterColors;
    }

    public List<LanguageBean> getLanguages() {
        return languages;
    }

    public void setLanguages(List<LanguageBean> languages) {
        this.languages = languages;
    }

    /**
     * A non-static inner class, so each Slogan keeps a hidden reference to an enclosing
     * InitDataBean. Java serialization writes that enclosing object along with the Slogan.
     */
    public class Slogan implements Serializable {
        /**
         * title : Snap . Zoom
         * subTitle : Share your Creative world
         * background : image URL
         */

        public String title;
        public String subTitle;
        /**
         * Holds an image URL, per the sample above.
         */
        public String background;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }
    }
}
