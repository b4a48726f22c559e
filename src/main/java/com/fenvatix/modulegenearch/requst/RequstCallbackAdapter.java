/*
 * Receives region picks from a RegionSpinnerManager and writes chosen arguments into the
 * fragment's requestData. The province, province-name and city-name callbacks store nothing.
 */
package com.fenvatix.modulegenearch.requst;

import com.obvivo.RegionSpinnerManager;

class RequstCallbackAdapter implements RegionSpinnerManager.RegionCallback {
    final CreateRequestFragment fragment;


    RequstCallbackAdapter(CreateRequestFragment par1) {
        fragment = par1;
    }

    @Override
    public void setProvinceName(String provinceName) {
    }

    @Override
    public void setCityName(String cityName) {
    }

    @Override
    public void setCity(String area, String city) {
        // Only the area argument is kept; the city argument is dropped.
        fragment.requestData.region = area;
    }

    @Override
    public void setProvince(String marker, String province) {
    }

    @Override
    public void setDistrict(String district, String area) {
        // The first argument of setDistrict goes into subjectName, and the first argument of
        // setStreet goes into city.
        fragment.requestData.subjectName = district;

    }

    @Override
    public void setStreet(String street, String cityName) {
        fragment.requestData.city = street;

    }
}
