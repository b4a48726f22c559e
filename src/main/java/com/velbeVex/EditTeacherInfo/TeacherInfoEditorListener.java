/*
 * Receives region choices from RegionSpinnerManager for TeacherBaseInfoFragment. City, district
 * and street names go straight into submitData, while a province becomes a RegionSubjectItem
 * passed to addRegion. Codes are kept only for provinces, and the name-only callbacks do nothing.
 */
package com.velbeVex.EditTeacherInfo;

import com.obvivo.RegionSpinnerManager.RegionCallback;

// TeacherBaseInfoFragment 中 RegionCallback 接口实现
class TeacherInfoEditorListener implements RegionCallback {
    final TeacherBaseInfoFragment outer;
    TeacherInfoEditorListener(TeacherBaseInfoFragment outer){
        this.outer = outer;
    }
    @Override
    public void setCity(String code, String name){
        // submitData must be non-null when the spinner reports a choice; the same holds for
        // district and street.
        outer.submitData.cityName = name;
    }
    @Override
    public void setProvince(String code, String name){
        // The province's name becomes the item label and its code the item code.
        TeacherBaseInfoFragment.RegionSubjectItem item = new TeacherBaseInfoFragment.RegionSubjectItem();
        item.label = name;
        item.code = code;
        outer.addRegion(item);
    }
    @Override
    public void setCityName(String name){

    }
    @Override
    public void setDistrict(String code, String name){
        outer.submitData.districtName = name;
    }
    @Override
    public void setStreet(String code, String name){
        outer.submitData.streetName = name;
    }
    @Override
    public void setProvinceName(String name){

    }
}
