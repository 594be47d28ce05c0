/*
 * Reply of a company search: a list of Company entries, each an id and a display name.
 */
package com.example.administrator.xiayidan_rider.feature.register.model;

import java.util.ArrayList;

/**
 * Companies whose name matches a search.
 */
public class CompanyModel {
    private ArrayList<Company> data;

    public ArrayList<Company> getData() {
        return data;
    }

    public void setData(ArrayList<Company> data) {
        this.data = data;
    }

    /**
     * Because it is static, an entry exists without an outer model. Both fields are text and have
     * no setters.
     */
    public static class Company {
        private String companyId;
        private String companyName;

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
