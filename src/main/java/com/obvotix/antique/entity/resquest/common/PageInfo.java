package com.obvotix.antique.entity.resquest.common;

import java.util.List;

/**
 * Paging and filters. It travels as Base64 of its Gson JSON in the pageInfo header. pageIndex
 * counts from 0; a pageSize of -1 means no paging, and 10 per page is used when none is set.
 */
public class PageInfo {

    private int pageIndex = 0;
    private int pageSize = 10;
    private List<FiltersBean> filters;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<FiltersBean> getFilters() {
        return filters;
    }

    public void setFilters(List<FiltersBean> filters) {
        this.filters = filters;
    }

    /**
     * One filter: property is compared with value by type (eq, like, ne, isNull, ge, le);
     * valueType is Long, Enum, String or Date (millis). With type "or" any one of the filters in
     * filtersBean must hold.
     */
    public static class FiltersBean {

        private String property;
        private String type;
        private Object value;
        private String valueType;
        private String enumType;
        private List<FiltersBean> filtersBean;

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public String getValueType() {
            return valueType;
        }

        public void setValueType(String valueType) {
            this.valueType = valueType;
        }

        public String getEnumType() {
            return enumType;
        }

        public void setEnumType(String enumType) {
            this.enumType = enumType;
        }

        public List<FiltersBean> getFiltersBean() {
            return filtersBean;
        }

        public void setFiltersBean(List<FiltersBean> filtersBean) {
            this.filtersBean = filtersBean;
        }
    }
}
