/*
 * Extends BaseResult with one Info payload whose inner class repeats the five News fields: ID,
 * creation time, type, title and content. Info is a non-static inner class, so it needs an
 * enclosing NewsDetailed to be created and carries that reference when serialized.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class NewsDetailed extends BaseResult implements Serializable {

    private Info Info;

    public Info getInfo() {
        return Info;
    }


    /**
     * The parameter is lower-case info, so this.Info and a bare Info name the same field here.
     */
    public void setInfo(Info info) {
        this.Info = info;
    }

    public class Info implements Serializable{
        private Integer ID;
        private String CreateTime;
        private String Type;
        private String Title;
        private String Content;
        public Integer getID() {
            return ID;
        }

        public void setID(Integer iD) {
            ID = iD;
        }
        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            this.CreateTime = createTime;
        }
        public String getType() {
            return Type;
        }

        public void setType(String type) {
            this.Type = type;
        }
        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            this.Title = title;
        }
        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            this.Content = content;
        }
    }







}
