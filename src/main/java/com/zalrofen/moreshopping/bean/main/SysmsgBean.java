/*
 * Holds one page of messages: a total count and a list of entries, each with an id, title, content
 * and creation time. Both the outer class and the entry class build a readable text form in
 * toString.
 */
package com.zalrofen.moreshopping.bean.main;

import java.util.List;

public class SysmsgBean {
    /**
     * Set on its own; nothing here ties it to the size of list.
     */
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // String concatenation prints a null list as null; otherwise the list's own toString is
        // used, which for standard lists calls each entry's toString.
        return "SysmsgBean{" +
                "totalCount=" + totalCount +
                ", list=" + list +
                '}';
    }

    public static class ListBean {
        /**
         * Primitive long, so an unset id reads as 0.
         */
        private long id;
        private String title;
        private String content;
        /**
         * Kept as text; no date parsing happens here.
         */
        private String createTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        @Override
        public String toString() {
            // Leaves out content, so message bodies do not appear in this text form.
            return "ListBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }
}
